/*
 * Draws a full-width column with two reward cells side by side in a 111dp row, split by a thin
 * vertical divider, followed by a full-width horizontal divider and a fixed footer line. The left
 * cell shows the entry at index 0 and the right cell the entry at index 1, each with a label and a
 * message read from screenState.referralScreenResponse. When no response is loaded, every text
 * falls back to an empty string, so the layout keeps its shape.
 */
package com.zaldaVia.features.store.ui.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.features.store.ui.referral.states.ReferAndEarnState
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Rewards content shown on the Refer and Earn screen
 */
internal class ReferAndEarnCardContent(private val screenState: ReferAndEarnState) {

    /**
     * Declaring invoke as an operator lets callers render the card by calling the instance itself,
     * as in ReferAndEarnCardContent(state)().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Horizontal rewards container with divider
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(111.dp)
            ) {

                // Both cells use weight(1f), so they share equally whatever width the row has left
                // after the 1dp divider.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 17.4f.dp)
                ) {
                    Row(modifier = Modifier.padding(top = 16.dp)) {
                        Image(
                            painter = painterResource(R.drawable.ic_trophy),
                            contentDescription = ""
                        )
                        // Shows the label for index 0. It is empty when the response is null or
                        // when the lookup returns null.
                        RenderText(
                            Modifier.padding(start = 6.dp),
                            screenState.referralScreenResponse.value?.referTextLabelAt(0) ?: "",
                            FontWeight.Bold,
                            fontSize = 14.sp
                        )
                    }
                    // The fixed 130dp width caps the message, so longer text wraps inside the left
                    // cell instead of pushing toward the divider.
                    RenderText(
                        Modifier
                            .padding(top = 8.dp)
                            .width(130.dp),
                        screenState.referralScreenResponse.value?.referTextMessageAt(0) ?: "",
                        FontWeight.SemiBold,
                        colorResource(R.color.store_light_gray_text),
                        11.sp
                    )
                }
                // fillMaxHeight stretches the divider to the 111dp row, and the 16dp vertical
                // padding trims it at both ends, leaving a visible line about 79dp tall.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                        .padding(vertical = 16.dp),
                    color = "#F3FBFF".parseColor(),
                    thickness = 1.dp
                )
                // The right cell mirrors the left one using index 1, with a slightly smaller start
                // inset of 14dp.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 14.dp)
                ) {
                    // The top padding matches the left cell's icon row, so both labels line up on
                    // one baseline.
                    Row(modifier = Modifier.padding(top = 16.dp)) {
                        Image(
                            painter = painterResource(R.drawable.ic_party),
                            contentDescription = ""
                        )
                        RenderText(
                            Modifier.padding(start = 6.dp),
                            screenState.referralScreenResponse.value?.referTextLabelAt(1) ?: "",
                            FontWeight.Bold,
                            fontSize = 14.sp
                        )
                    }
                    // Unlike the left message, this one has no fixed width. The 10dp end padding
                    // keeps the wrapped text off the row's right edge.
                    RenderText(
                        Modifier.padding(start = 6.dp, top = 8.dp, end = 10.dp),
                        screenState.referralScreenResponse.value?.referTextMessageAt(1) ?: "",
                        FontWeight.SemiBold,
                        colorResource(R.color.store_light_gray_text),
                        11.sp
                    )
                }
            }

            // Horizontal divider across full width
            Divider(modifier = Modifier.fillMaxWidth())

            // Bottom reward text
            RenderText(
                Modifier
                    .padding(top = 6.dp),
                "Use Example Credits to get an instant discount on your next order.",
                FontWeight.SemiBold,
                fontSize = 11.sp
            )
        }
    }
}
