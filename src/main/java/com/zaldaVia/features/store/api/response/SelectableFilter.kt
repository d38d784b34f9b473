/*
 * Shared contract for a filter option: nullable slug, title and int pair, non-null type.
 */
package com.zaldaVia.features.store.api.response

interface SelectableFilter {
    val slug: String?
    val title: String?
    val data: Pair<Int, Int>?
    val type: String
}
