/*
 * Sets the cache manager's shared refreshHome flag to true; calling again changes nothing.
 */
package com.zaldaVia.features.store.ui.account

import com.zaldaVia.features.store.repository.RepositoryCacheManager

fun refreshHomeAction() {
    RepositoryCacheManager.refreshHome.set(true)
}
