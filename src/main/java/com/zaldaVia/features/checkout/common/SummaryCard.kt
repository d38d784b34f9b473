/*
 * Renders an order-summary card in Compose. SummarySection draws an optional title and one
 * SummaryText row per OrderTotalDetails entry, and switches the last entry to larger text below a
 * divider. Each row shows the label on the left and the sign, rupee symbol and display value on
 * the right, both in the entry's color. A row with children passes its label and children to
 * onItemClick when tapped. drawDottedLine returns a drawBehind modifier that dashes under each
 * laid-out line of a label, using the TextLayoutResult that the label's onTextLayout stores.
 */
package com.zaldaVia.features.checkout.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun SummarySection(
    sectionTitle: String,
    orderDetailList: List<OrderTotalDetails>,
    modifier: Modifier,
    highlight: Boolean,
    onItemClick: ((String, List<OrderTotalDetails>) -> Unit)?,
    isSubSummary: Boolean = false
) {
    // A plain local, not Compose state, that starts at 13.sp and is reassigned only inside the
    // loop, so every row before the last gets 13.sp.
    var textSize = 13.sp

    Card(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = if (highlight) "#E7EEFF".parseColor() else Color.White
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Sub-summaries show no title row.
            if (!isSubSummary) {
                Text(
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp),
                    text = sectionTitle,
                    style = TextStyle(
                        colorResource(id = R.color.category_title),
                        fontSize = 14.sp,
                        fontFamily = nunito600
                    )
                )
            }

            // With three entries, indexes 0 and 1 use 13.sp and index 2 gets the divider and
            // 14.sp. An empty list draws nothing, and a one-entry list puts the divider above its
            // only row.
            orderDetailList.forEachIndexed { index, item ->
                // The last entry is the total: larger text, separated by a divider
                if (index == orderDetailList.size.minus(1)) {
                    textSize = 14.sp
                    Divider(
                        modifier = Modifier.padding(bottom = 15.dp)
                    )
                }
                SummaryText(
                    item = item,
                    textSize = textSize,
                    isSubSummary = isSubSummary,
                    onItemClick = onItemClick
                )
            }
        }
    }
}


@Composable
fun SummaryText(
    item: OrderTotalDetails,
    textSize: TextUnit,
    isSubSummary: Boolean,
    onItemClick: ((String, List<OrderTotalDetails>) -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 15.dp)
            .clickable {
                // A tap does nothing when children is null or empty, when the row is in a
                // sub-summary, or when onItemClick is null.
                if (!item.children.isNullOrEmpty() && !isSubSummary) {
                    onItemClick?.invoke(item.label, item.children)
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Holds the label's latest layout. It is null on the first composition, so no dashes are
        // drawn until onTextLayout stores a result and the state change redraws the row.
        val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
        val isLineNeedToDraw = item.underline ?: false
        // A null color falls back to a grey hex string, and the label and value share it.
        val color: String = item.color ?: "#7D7D7D"
        // Sub-summaries never get dashes. Elsewhere the dashes follow underline, and a null
        // underline counts as false.
        var drawDottedLines = when (isSubSummary) {
            true -> false  //If isSubSummary true then dashed lines not required
            else -> isLineNeedToDraw
        }
        Text(text = item.label,
            modifier = drawDottedLine(
                drawDottedLines = drawDottedLines,
                layout = textLayoutResult.value,
                color = color.parseColor()
            ),
            onTextLayout = remember(textLayoutResult) { { textLayoutResult.value = it } },
            style = TextStyle(
                color = color.parseColor(), fontSize = textSize, fontFamily = nunito600
            )
        )
        // A null displayValue prints as an empty string, which leaves only the sign and the rupee
        // symbol.
        Text(
            text = "${item.sign}${stringResource(id = R.string.rupee_symbol)}${item.displayValue.orEmpty()}",
            style = TextStyle(
                color = color.parseColor(), fontSize = textSize, fontFamily = nunito600
            )
        )
    }
}

@Composable
fun drawDottedLine(
    drawDottedLines: Boolean,
    layout: TextLayoutResult?,
    color: Color
): Modifier {
    val destinationSizeModifier = Modifier.drawBehind {
        // The dashes are 4px on and 4px off, starting at phase 0.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.0f, 4.0f), 0.0f)

        // The modifier is always attached, and the flag is checked only when drawing.
        if (!drawDottedLines) return@drawBehind
        layout?.let {
            for (i in 0 until it.lineCount) {
                val path = Path()
                // Each dash sits 4px below its line's bottom (-2 + 6), so the 2px stroke falls
                // under the glyphs. Its ends follow that line's left and right, so each wrapped
                // line gets a dash as wide as its own text.
                path.moveTo(it.getLineLeft(i), it.getLineBottom(i) - 2f + 6f)
                path.lineTo(it.getLineRight(i), it.getLineBottom(i) - 2f + 6f)
                drawPath(
                    path = path,
                    color = color,
                    style = Stroke(
                        width = 2f,
                        cap = StrokeCap.Butt,
                        join = StrokeJoin.Miter,
                        pathEffect = pathEffect
                    )
                )
            }
        }
    }
    return destinationSizeModifier
}
