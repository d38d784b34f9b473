/*
 * Bundles a display title, an integer icon and an AppNav destination with two nullable strings
 * that default to empty.
 */
package com.zaldaVia.features.store.model

data class AccountOptions(
    val displayTitle: String,
    val displayIcon: Int,
    val destination: AppNav,
    val displayData: String? = "",
    val contentType: String? = ""
)
