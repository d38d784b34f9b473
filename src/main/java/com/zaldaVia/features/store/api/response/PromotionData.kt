/*
 * Groups a promotion's required product list with an optional id, name and toast title and
 * subtitle.
 */
package com.zaldaVia.features.store.api.response

data class PromotionData(
    val id: Int? = null,
    val name: String? = null,
    val products: List<BaseProduct>,
    val titleToast: String? = null,
    val subtitleToast: String? = null,
)
