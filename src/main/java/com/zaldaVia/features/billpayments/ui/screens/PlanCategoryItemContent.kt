/*
 * Draws one plan-category chip, taking the entry at the given index from the captured items list.
 * An entry counts as selected when it equals selectedPlanCategory, and that one test switches the
 * border, text and background colours together. A click sends the entry's text back through
 * onCategoryClicked.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Colours come in selected and unselected pairs, and the entry equal to selectedPlanCategory uses
 * the selected pair.
 */
internal class PlanCategoryItemContent(
    private val items: List<String?>,
    private val selectedPlanCategory: String?,
    private val selectedBorderColor: Color,
    private val borderColor: Color,
    private val onCategoryClicked: (String) -> Unit,
    private val selectedBackgroundColor: Color,
    private val backgroundColor: Color
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException. A null entry is
        // allowed and shows as empty text.
        val item = items[index]
        // A null entry also matches a null selectedPlanCategory, so in that case it is drawn as
        // selected.
        Surface(
            modifier = (Modifier
                .height(30.dp)
                    then Modifier.composed {
                // The clickable sits inside composed so that remember can hold one
                // MutableInteractionSource per composition. Setting indication to null means no
                // ripple is drawn on press. A null entry is reported to onCategoryClicked as an
                // empty string.
                clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = {
                        onCategoryClicked.invoke(item ?: "")
                    }
                )
            }
                    ),
            shape = RoundedCornerShape(18.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (item == selectedPlanCategory) selectedBorderColor else borderColor
            )
        ) {
            // The Box background fills the area inside the Surface, and the rounded Surface shape
            // clips it.
            Box(
                modifier = Modifier.background(
                    if (item == selectedPlanCategory) selectedBackgroundColor else backgroundColor
                )
            ) {
                // The text colour reuses the border colour pair, so the text and the outline
                // change together. The padding sets the inner spacing within the fixed 30.dp
                // height.
                Text(
                    text = item ?: "",
                    modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp),
                    color = if (item == selectedPlanCategory) selectedBorderColor else borderColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

}
