package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.Tooltip
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

// Draws the transit wallet balance card, with its amount, label, tooltip and action button.
@Composable
fun MyCardTransitBalanceView(isTransitWalletActive:Boolean?, amount: String, description: String, onButtonClicked:()->Unit) {
    Surface(
        modifier = Modifier.padding(15.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, colorResource(R.color.transit_strock_color))
    ) {
        // Clipping before the background keeps the fill inside the same 10dp corners as the
        // Surface border.
        Row (Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.transit_background_color)), verticalAlignment = Alignment.CenterVertically){

            Column {

                // The amount is shown as given, with no formatting applied here.
                Text(
                    text = amount,
                    modifier = Modifier
                        .padding(start = 15.dp, top = 6.dp),
                    color = colorResource(id = R.color.category_title),
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fonts,
                    style = TextStyle(
                        fontSize = 20.sp)
                )
                Row{

                    Text(
                        text = stringResource(R.string.transit_wallet_balance),
                        modifier = Modifier
                            .padding(start = 15.dp, top = 3.dp, bottom = 10.dp),
                        color = colorResource(id = R.color.store_light_gray_text),
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito700,
                        style = TextStyle(
                            fontSize = 12.sp)
                    )
                    Box () {
                        val toolTipLabelState = remember { mutableStateOf(false) }
                        // Keyed on the state holder, so the same toggle lambda survives
                        // recompositions and each tap flips the flag the tooltip reads.
                        val onToolTipClick = remember(toolTipLabelState) {
                            {
                                toolTipLabelState.value = !toolTipLabelState.value
                            }
                        }
                       // clickable comes before padding, so the 4dp padding is part of the tap
                       // area around the icon.
                       Image(
                            painter = painterResource(id = R.drawable.ic_wallet_balance_description),
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(onClick = onToolTipClick)
                                .padding(4.dp)
                        )
                        // The tooltip gets the state object itself, not its value, so it reads the
                        // same flag the icon toggles.
                        Tooltip(isShown = toolTipLabelState, duration = 4000) {
                            Text(
                                text = description,
                                color = colorResource(id = R.color.white_text),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = nunito700,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }

            // Filling the width left after the Column and arranging at End pins the button to the
            // card's right edge.
            Row (horizontalArrangement = Arrangement.End,modifier = Modifier
                .fillMaxWidth()
                .padding(end = 18.dp)){

                // A null flag hides the button entirely; true shows the details label and false
                // shows the activate label, both upper-cased.
                isTransitWalletActive?.let {
                   // Rebuilt only when the callback instance changes, so the Text's click modifier
                   // keeps a stable lambda across recompositions.
                   val onButtonClick = remember(onButtonClicked) {{
                             onButtonClicked()
                    }}
                    Text(
                        text = stringResource(if(isTransitWalletActive) R.string.details else
                            R.string.activate_now).uppercase(),
                        modifier = Modifier
                            .clickable(onClick = onButtonClick)
                            .wrapContentWidth()
                            .padding(5.dp),
                        color = colorResource(id = R.color.raltevo_brand_color),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = nunito700,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            textDecoration = TextDecoration.Underline)
                    )
                }
            }
        }

    }
}
