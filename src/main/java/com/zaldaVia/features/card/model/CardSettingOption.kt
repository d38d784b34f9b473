/*
 * One settings entry pairing label text, an icon Int and a type string.
 */
package com.zaldaVia.features.card.model

data class CardSettingOption(
    val displayText: String,
    val displayIcon: Int,
    val cardSettingType: String
)
