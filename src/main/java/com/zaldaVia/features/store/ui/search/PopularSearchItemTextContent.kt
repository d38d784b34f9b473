/*
 * Draws one popular search entry as a small padded label on a coloured background. The entry's
 * display text is shown with its first character converted to title case.
 */
package com.zaldaVia.features.store.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import java.util.Locale

internal class PopularSearchItemTextContent(private val item: SearchProductResponse.SearchProductData) {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    fun invoke() {
        val popular_bg_color = colorResource(id = R.color.popular_bg_color)
        Box(
            modifier = Modifier
                .background(
                    color = popular_bg_color
                )
        ) {
            val text = item.displayText

            // Capitalize the first character of the text
            val capitalizedText = text.replaceFirstChar {
                if (it.isLowerCase()) {
                    // Title-casing with the default locale lets locale rules apply; under a
                    // Turkish locale, "i" becomes the dotted capital "İ".
                    it.titlecase(Locale.getDefault())
                } else {
                    it.toString()
                }
            }

            // The padding sits inside the background Box, so the coloured area extends 13 dp past
            // the text on each side and 7 dp above and below it.
            Text(
                text = capitalizedText,
                modifier = Modifier
                    .padding(
                        horizontal = 13.dp,
                        vertical = 7.dp
                    ),
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center
            )
        }
    }
}
