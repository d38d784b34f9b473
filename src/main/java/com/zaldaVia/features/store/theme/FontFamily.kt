/*
 * Wraps each Roboto font file in its own single-font FontFamily, so callers choose the weight by
 * picking the family. Each Font gets no weight argument, so Compose registers it as Normal.
 */
package com.zaldaVia.features.store.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.zaldaVia.mobile.R

val nunito400: FontFamily = FontFamily(
    Font(R.font.roboto_regular),
)
val nunito600: FontFamily = FontFamily(
    Font(R.font.roboto_medium),
)
val nunito700: FontFamily = FontFamily(
    Font(R.font.roboto_bold),
)
val nunito800: FontFamily = FontFamily(
    Font(R.font.roboto_extra_bold),
)
