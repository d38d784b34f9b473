/*
 * Draws a bordered card summing up a credit line's dues, with a header and a "view details" link,
 * an amount row, a two-colour bar and a colour legend. Both amounts come from
 * screenState.curativeTileResponse. They are rounded up, then sorted into one of four DueType
 * cases. That case sets the bar's fill fraction, its two colours, which amount labels show and
 * which legend entries appear. The only user action, the link tap, calls
 * screenState.launchDueSummary().
 */
package com.zaldaVia.features.dpsummary.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dpsummary.ui.screens.DrawOvalWithName
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

import kotlin.math.ceil

/**
 * Reads the tile response on each recomposition, so a new value in curativeTileResponse redraws
 * the card. A null response is treated as zero dues in both fields.
 */
@Composable
fun DuesOverViewSection(screenState: CreditLineSummaryState) {

    // The three hex colours are passed through parseColor once per composition and reused, so the
    // bar segments and legend ovals for the same due kind match.
    val noDuesColor = "#5FCEDD".parseColor()
    val upComingDuesColor = "#FEAA5C".parseColor()
    val dueNowColor = "#FF4E4E".parseColor()
    // The size constants are plain floats and are turned into dp where used. overAllPadding also
    // serves as the bar's corner radius.
    val overAllPadding = 20f
    val borderWidth = 1f
    val mediumPadding = 16f
    val small7 = 7f

    Column(
        modifier = Modifier
            .padding(
                horizontal = overAllPadding.dp,
                vertical = overAllPadding.dp
            ), verticalArrangement = Arrangement.Top
    ) {
        // The border is drawn before the bottom padding is applied, so the padding sits inside the
        // rounded outline.
        Box(
            modifier = Modifier
                .border(
                    border = BorderStroke(
                        borderWidth.dp,
                        colorResource(id = R.color.graph_background_color)
                    ),
                    RoundedCornerShape(size = 10.dp)
                )
                .padding(bottom = overAllPadding.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = mediumPadding.dp,
                        top = mediumPadding.dp,
                        end = mediumPadding.dp
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    RenderText(
                        text = stringResource(R.string.dues_overview),
                        fontWeight = FontWeight.ExtraBold,
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 16.sp
                    )

                    RenderText(
                        text = stringResource(R.string.view_details),
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(id = R.color.cancel_order),
                        fontSize = 11.sp,
                        modifier =
                        Modifier.composed {
                            // Uses its own remembered interaction source with a null indication,
                            // so taps still reach launchDueSummary but show no press feedback.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null //disable ripple
                            ) { screenState.launchDueSummary() }
                        }
                    )
                }

                Divider(
                    modifier = Modifier
                        .padding(
                            top = small7.dp
                        )
                        .fillMaxWidth(0.2f),
                    color = colorResource(id = R.color.bottom_due_green_color),
                    thickness = borderWidth.dp
                )

                // Both amounts are rounded up with ceil before any comparison, so 0.2 becomes 1.0
                // and counts as a positive due rather than zero.
                var amountDue = screenState.curativeTileResponse.value?.amount ?: 0.0
                val upComingDues = ceil(screenState.curativeTileResponse.value?.upcomingPaymentAmount ?: 0.0)
                amountDue = ceil(amountDue)

                // Sum of the rounded values, used only as the denominator in the mixed case, where
                // both parts are positive and it cannot be zero.
                val totalBalance = amountDue + upComingDues

                var weight: Float
                val dueType: DueType

                val startColor: Color
                val endColor: Color

                // Picks the case from the rounded amounts. Each single-kind case uses a full bar
                // (weight 1) with the same start and end colour, so the bar looks solid.
                when {
                    amountDue == 0.0 && upComingDues == 0.0 -> {
                        dueType = DueType.NoDues
                        weight = 1f
                        startColor = noDuesColor
                        endColor = noDuesColor
                    }

                    amountDue > 0.0 && upComingDues == 0.0 -> {
                        dueType = DueType.FullDues
                        weight = 1f
                        startColor = dueNowColor
                        endColor = dueNowColor
                    }

                    // amountDue is overwritten with the upcoming sum so that the one amount label
                    // below shows the upcoming figure.
                    amountDue == 0.0 && upComingDues > 0.0 -> {
                        dueType = DueType.FullUpComingDues
                        amountDue = upComingDues
                        weight = 1f
                        startColor = upComingDuesColor
                        endColor = upComingDuesColor
                    }

                    else -> {
                        // Due-now share of the total. For example, 300.2 due and 99 upcoming round
                        // to 301 and 99, so the weight is 301/400 = 0.7525.
                        weight = ((amountDue / totalBalance).toFloat())
                        dueType = DueType.BothDues
                        startColor = dueNowColor
                        endColor = upComingDuesColor
                    }
                }

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.padding(
                        top = 18.dp,
                        end = 9.dp
                    )
                ) {

                    // In the FullUpComingDues case this formats the upcoming amount, because
                    // amountDue was replaced above.
                    val amount = DueSummaryCommonBinding.getFormattedAmount(amountDue)

                    // Width fraction for the first label, kept apart from the bar's weight. In the
                    // mixed case it is capped at 0.9 to leave room for the second label. In every
                    // case it is floored at 0.1. For example, 1 due and 999 upcoming give a weight
                    // of 0.001 but a label width of 0.1.
                    val amountWt: Float = if (dueType == DueType.BothDues && weight > 0.9f) {
                        0.9f
                    } else if (weight < 0.1f) {
                        0.1f
                    } else {
                        weight
                    }

                    // End-aligned inside a box as wide as the due-now share, so the figure ends
                    // roughly where the due-now bar segment ends.
                    Text(
                        text = amount,
                        modifier = Modifier.fillMaxWidth(amountWt),
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 12.sp,

                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.End
                    )

                    // A second figure appears only when both kinds are positive. It is end-aligned
                    // across nearly all the width left in the row, so it sits toward the bar's
                    // right end.
                    if (dueType == (DueType.BothDues)) {
                        val upcomingAmt =
                            DueSummaryCommonBinding.getFormattedAmount(upComingDues)

                        Text(
                            text = upcomingAmt,
                            modifier = Modifier.fillMaxWidth(0.99f),
                            color = colorResource(id = R.color.black_heading_color),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.End
                        )
                    }
                }

                // Progress is the raw weight, not the clamped label width. The filled part uses
                // startColor and the track uses endColor, so in the mixed case due-now fills the
                // left share and upcoming fills the rest.
                LinearProgressIndicator(
                    progress = weight,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .padding(horizontal = small7.dp)
                        .clip(RoundedCornerShape(overAllPadding.dp)),
                    color = startColor,
                    backgroundColor = endColor
                )


                // The legend repeats the bar's colours with text labels, one entry per kind
                // present in the bar.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .padding(
                            start = small7.dp
                        )
                ) {
                    // Lists due-now before upcoming in the mixed case, matching the left-to-right
                    // order of the bar segments.
                    when (dueType) {
                        DueType.NoDues -> {
                            DrawOvalWithName(
                                color = noDuesColor,
                                text = stringResource(id = R.string.no_dues)
                            )
                        }

                        DueType.BothDues -> {
                            DrawOvalWithName(
                                color = dueNowColor,
                                text = stringResource(id = R.string.due_now)
                            )

                            DrawOvalWithName(
                                color = upComingDuesColor,
                                text = stringResource(id = R.string.upcoming_dues)
                            )

                        }

                        DueType.FullDues -> {
                            DrawOvalWithName(
                                color = dueNowColor,
                                text = stringResource(id = R.string.due_now)
                            )
                        }

                        DueType.FullUpComingDues -> {
                            DrawOvalWithName(
                                color = upComingDuesColor,
                                text = stringResource(id = R.string.upcoming_dues)
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
