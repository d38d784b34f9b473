/*
 * Holds two process-wide refresh flags in atomic booleans, both starting false.
 */
package com.zaldaVia.features.store.repository

import java.util.concurrent.atomic.AtomicBoolean

object RepositoryCacheManager {
    val refreshHome = AtomicBoolean(false)
    val refreshServices = AtomicBoolean(false)
}
