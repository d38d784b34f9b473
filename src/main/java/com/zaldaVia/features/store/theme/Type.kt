/*
 * Builds one FontFamily that maps four Roboto files to weights, so Compose picks the file from the
 * text's FontWeight. The medium file is registered as SemiBold, not Medium.
 */
package com.zaldaVia.features.store.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zaldaVia.mobile.R

val fonts = FontFamily(
    Font(R.font.roboto_regular, FontWeight.Normal),
    Font(R.font.roboto_medium, FontWeight.SemiBold),
    Font(R.font.roboto_bold, FontWeight.Bold),
    Font(R.font.roboto_extra_bold, FontWeight.ExtraBold)
)
