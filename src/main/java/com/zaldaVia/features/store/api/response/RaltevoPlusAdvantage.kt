/*
 * Immutable model of one advantage: nullable title, description and icon.
 */
package com.zaldaVia.features.store.api.response

data class RaltevoPlusAdvantage(
    val title : String?,
    val description : String?,
    val icon : String?
)
