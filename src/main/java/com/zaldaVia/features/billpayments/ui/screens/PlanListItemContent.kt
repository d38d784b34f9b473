/*
 * Draws one recharge plan as a single list row, laid out as three columns. The first column
 * stretches and holds the description, talktime and validity. The second holds the formatted price
 * at its natural width, and the third is a trailing arrow icon. Calling the instance as a
 * composable builds the whole row from the plan given to the constructor.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.billpayments.model.RechargePlans
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.mobile.R

@Suppress("MatchingDeclarationName")
private class PlanListItemContent(
    private val rechargePlan: RechargePlans,
) {
    @Suppress("LongMethod")
    @Composable
    operator fun invoke() {
        // The outer row centres all three columns vertically, so the price and arrow line up with
        // the middle of the taller details block.
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives this column all the width left after the price and arrow columns
            // are measured, which pushes those two to the row's trailing edge. A long description
            // therefore wraps here instead of squeezing the price.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = stringResource(id = R.string.desc),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontWeight = FontWeight.Medium,
                )
                // A null description falls back to an empty string rather than removing the Text,
                // so every plan gets the same set of elements.
                Text(
                    text = rechargePlan.description ?: "",
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    color = colorResource(id = R.color.black_heading_color),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(top = 5.dp)
                )

                // Talktime and validity sit on one line as two label and value pairs.
                Row(
                    modifier = Modifier.padding(top = 5.dp),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.talktime),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Talktime goes through the same amount formatter as the price, so both appear
                    // in one format.
                    Text(
                        text = DueSummaryCommonBinding.getFormattedAmount(rechargePlan.talktime),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.black_heading_color),
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .padding(start = 5.dp)
                    )
                    // The 14dp start padding separates the validity pair from the talktime value.
                    // The 5dp end padding is the only gap before the validity value, which adds
                    // none of its own.
                    Text(
                        text = stringResource(id = R.string.validity),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 14.dp, end = 5.dp)
                    )
                    Text(
                        text = rechargePlan.validity ?: "",
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.black_heading_color),
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .padding(start = 0.dp)
                    )
                }

            }
            // The price column takes only its content width and starts 32dp after the details
            // column.
            Column(
                modifier = Modifier.padding(start = 32.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = DueSummaryCommonBinding.getFormattedAmount(rechargePlan.amount),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.black_heading_color),
                    fontWeight = FontWeight.Bold,
                )
            }
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // A null contentDescription marks the arrow as decorative, so screen readers don't
                // announce it.
                Image(
                    painter = painterResource(id = R.drawable.ic_blue_right_arrow),
                    contentDescription = null
                )
            }
        }

    }

}
