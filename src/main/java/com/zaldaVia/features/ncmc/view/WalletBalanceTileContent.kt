/*
 * Draws the transit wallet balance tile as a translucent card. On the left is a column with the
 * balance, a dimmed label and an info icon that toggles a tooltip showing the description. On the
 * right is an underlined recharge link. The tooltip flag is remembered locally inside this
 * composition. The recharge click is passed straight to the caller's callback, so the tile itself
 * holds no navigation logic. The balance text arrives already as a string and is only substituted
 * into a format resource.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.Tooltip
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.mobile.R

internal class WalletBalanceTileContent(
    private val onHowToRechargeClicked: Function0<Unit>,
    private val walletBalance: String,
    private val description: String
) {
    @Composable
    operator fun invoke() {
        val shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 10.dp,
            bottomStart = 10.dp
        )
        // The leading byte of each packed Compose colour literal is the alpha channel, so both the
        // border and the card background are partly transparent.
        val border = BorderStroke(width = 1.dp, color = Color(0x1E698EEF))
        // Elevation is zero, so the card casts no shadow and its edge comes only from the 1 dp
        // border. Inside, the row uses SpaceBetween, which pushes the balance column and the
        // recharge link to opposite ends.
        Card(
            shape = shape,
            backgroundColor = Color(0x505B86F2),
            border = border,
            elevation = 0.dp,
            modifier = Modifier,
            content = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 15.dp,
                            top = 18.dp,
                            end = 13.dp,
                            bottom = 17.dp
                        )
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                    ) {
                        // walletBalance is inserted unchanged as the format argument of the string
                        // resource. No number formatting happens here, so the caller must supply
                        // display-ready text.
                        Text(
                            text = stringResource(
                                id = R.string.rupee_symbol_format,
                                walletBalance
                            ),
                            fontSize = 24.sp,
                            fontFamily = nunito800,
                            color = headingTextColor,
                            modifier = Modifier
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                        ) {
                            // The label uses the same colour as the balance, and alpha 0.5 is what
                            // makes it appear secondary.
                            Text(
                                text = stringResource(id = R.string.transit_wallet_balance),
                                fontSize = 12.sp,
                                fontFamily = nunito600,
                                color = headingTextColor,
                                modifier = Modifier.alpha(0.5f)
                            )
                            // The icon and the Tooltip share one Box parent, so both are laid out
                            // from the same top-start origin.
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopStart,
                                propagateMinConstraints = false
                            ) {
                                // remember keeps the flag across recompositions of this tile, but
                                // not across configuration changes. It starts false, so the
                                // tooltip is hidden when the tile first appears.
                                val showTooltip = remember {
                                    mutableStateOf(false)
                                }
                                // clickable comes before padding in the modifier chain, so the 4
                                // dp padding on every side falls inside the tap area. Each tap
                                // inverts the flag: the first tap shows the tooltip and the next
                                // one hides it.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_wallet_balance_description),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .clickable(onClick = { showTooltip.value = !showTooltip.value })
                                        .padding(4.dp),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit,
                                    alpha = 1f,
                                    colorFilter = null
                                )
                                // The MutableState itself is passed, not its current value. The
                                // icon and the Tooltip therefore read and write one shared flag
                                // rather than separate copies.
                                Tooltip(
                                    expanded = showTooltip,
                                    duration = 4000L,
                                    content = {
                                        Text(
                                            text = description,
                                            fontSize = 14.sp,
                                            fontFamily = nunito400,
                                            color = Color.White
                                        )
                                    }
                                )
                            }
                        }
                    }
                    // clickable is again applied before padding, so the 4 dp above and below the
                    // small 10 sp text enlarge the vertical touch target. A tap invokes
                    // onHowToRechargeClicked directly, with no extra handling in this class.
                    Text(
                        text = stringResource(id = R.string.how_to_recharge_this_wallet),
                        fontSize = 10.sp,
                        fontFamily = nunito700,
                        textDecoration = TextDecoration.Underline,
                        color = menuItemSelectedColor,
                        modifier = Modifier
                            .clickable(onClick = onHowToRechargeClicked)
                            .padding(
                                top = 4.dp,
                                bottom = 4.dp
                            )
                    )
                }
            }
        )
    }
}
