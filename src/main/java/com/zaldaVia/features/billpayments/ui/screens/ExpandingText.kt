/*
 * Shows a body of text that collapses to its first third plus "..." and an underlined "See More"
 * link, and expands to the full text plus a "Less" link. One remembered flag drives both the built
 * annotated string and the click handler. The link is wrapped in a string annotation whose tag
 * matches the current state, and a tap toggles the flag only when it lands on that annotation.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    text: String
) {

    // Not keyed on text, so the expanded or collapsed state carries over when the text argument
    // changes.
    val isExpanded = remember { mutableStateOf(false) }
    // Remembered with the text as key, so a later change to the text argument replaces the shown
    // text.
    val mText = remember(text) { mutableStateOf(text) }

    val annotatedString = buildAnnotatedString {
        // With a 10-character text, length / 3 is 3, so three characters plus "..." show. An empty
        // text shows just "...".
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fonts
            )
        ) {
            // Collapsed state shows the first third of the text
            append(if (isExpanded.value) mText.value else mText.value.substring(0, mText.value.length / 3) + "...")
        }

        append(" ")

        val lessText = "Less"

        // Only the link text sits inside this annotation, so taps on the body or on the separating
        // space find no annotation and change nothing.
        pushStringAnnotation(
            tag = if (isExpanded.value) "Less" else "See More",
            annotation = ""
        )
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.selected_filter_text_color),
                textDecoration = TextDecoration.Underline,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fonts
            )
        ) {
            append(if (isExpanded.value) lessText else "See More")
        }
        pop()
    }

    ClickableText(
        modifier = modifier,
        text = annotatedString,
        style = MaterialTheme.typography.body1,
        onClick = remember(annotatedString, isExpanded) {
            { offset ->
                val see_more = "See More"
                val see_less = "Less"
                // The lookup uses the tag for the current state, the same one pushed while
                // building. A tap inside the link yields one annotation and flips the flag, and
                // the text recomposes with the other wording and tag.
                annotatedString
                    .getStringAnnotations(
                        tag = if (isExpanded.value) see_less else see_more,
                        start = offset,
                        end = offset
                    )
                    .firstOrNull()
                    ?.also {
                        isExpanded.value = !isExpanded.value
                    }
            }
        }
    )
}
