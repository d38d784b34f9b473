/*
 * Immutable response model holding cash balances, a membership flag, categories, screen texts and
 * a utilization table, each in nested data classes.
 */
package com.zaldaVia.features.store.api.response

/**
 * All fields are nullable, and the defaults apply only when an argument is omitted, so a passed
 * null still needs checking.
 */
data class RaltevoCashInfoResponse(
    val dcAvailable: Double? = 0.0,
    val dcEarned: Double? = 0.0,
    val dcUsed: Double? = 0.0,
    val isRaltevoPlusMember: Boolean? = false,
    val categories: List<Categories>? = arrayListOf(),
    val texts: ScreenText? = null,
    val raltevoCashUtilization: RaltevoCashUtilization? = null
) {
    /**
     * Only id is required and non-null.
     */
    data class Categories(
        val id: Int,
        val name: String? = null,
        val iconUrl: String? = null,
        val slug: String? = null
    )

    data class ScreenText(
        val dcTitle: String? = "",
        val inviteAndEarnTitle: String? = null,
        val dcSubtitle: String? = "",
        val categoryTitle: String? = "",
        val categorySubtitle: String? = "",
        val categorySubtitleSmall: String? = ""
    )

    /**
     * title has no default and must be passed.
     */
    data class RaltevoCashUtilization(
        val title: String?,
        val tableTitle: List<String>? = arrayListOf(),
        val tableValues: List<List<String>>? = arrayListOf()
    )
}
