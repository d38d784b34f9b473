/*
 * Shows a post-payment status page with a toolbar, a scrollable body and a bottom bar that stays
 * fixed in place. The body holds an arc status view and a numbered list of card activation steps.
 * MyRaltevoCardStatusScreen loads the step strings from a string-array resource and passes them,
 * with the back callback, to SetupMyRaltevoCardStatusScreenView, which lays out the page and hands
 * the steps to ActivateCardStepView for drawing. System back and the bottom button both call
 * popBackToServices on the hosting DashboardActivity, while the toolbar's back arrow calls the
 * caller's onBackPressed instead. The code needs the composition to be hosted by a
 * DashboardActivity.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.billpayments.ui.screens.BillPaymentToolbar
import com.zaldaVia.features.card.mycard.view.CustomArcStatusView
import com.zaldaVia.features.checkout.ui.VerticalDashedDivider
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R

import java.util.Locale

@Composable
fun MyRaltevoCardStatusScreen(onBackPressed: () -> Unit) {

    val context = LocalContext.current

    // The array is read again on every recomposition, and its order sets the step numbers shown,
    // so reordering the resource renumbers the steps.
    val cardActivateSteps = context.resources.getStringArray(R.array.raltevo_card_steps_to_activate)
    SetupMyRaltevoCardStatusScreenView(cardActivateSteps,onBackPressed)

    // While this screen is composed, system back is taken over here rather than passed to
    // onBackPressed; the cast means the hosting context must be a DashboardActivity.
    BackHandler {
        (context as DashboardActivity).popBackToServices()
    }

}

/*********SETUPVIEW METHODS*********/

@Composable
fun SetupMyRaltevoCardStatusScreenView(cardActivateSteps: Array<String>, onBackPressed: () -> Unit) {
    // Remembered so the body's scroll position survives recomposition instead of resetting to the
    // top.
    val scrollState = rememberScrollState()

    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxSize()) {
        // Locale.ROOT keeps the uppercase title independent of the device language, for example
        // avoiding Turkish dotted-I mapping.
        BillPaymentToolbar(title = stringResource(id = R.string.payment_status).uppercase(Locale.ROOT), onBackPressed = {
            onBackPressed()
        })

        // weight(1f, true) gives this column all height left between the toolbar and the 70dp
        // bottom bar, so only this region scrolls and the button stays put.
        Column(modifier = Modifier
            .fillMaxSize()
            .weight(1f, true)
            .verticalScroll(scrollState)
            .background(colorResource(id = R.color.white))
        ) {
            // Arguments are positional: success title, success message, card delivery message,
            // then the success colour.
            CustomArcStatusView(stringResource(R.string.success_text),stringResource(R.string.msg_payment_success),stringResource(R.string.msg_card_delivery), colorResource(R.color.payment_success))
            Column(modifier = Modifier.padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 19.dp)
            ){
                ActivateCardStepView(cardActivateSteps = cardActivateSteps, title = stringResource(id = R.string.step_to_activate_card_title))
            }
        }

        // The bar has a fixed 70dp height, and Arrangement.Bottom pushes the button to its lower
        // edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(70.dp)
                .background(color = colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Bottom) {

            // The button is always enabled, so there is no state in which it is inactive.
            StoreCommonFullButton(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
                buttonText = stringResource(id = R.string.back_to_home),
                isButtonEnabled = true,
                onContinueClicked = {
                    (context as DashboardActivity).popBackToServices()
                }
            )
        }
    }
}

/**
 * The modifier parameter applies only to the outer Card; the inner layout uses its own modifiers.
 */
@Composable
fun ActivateCardStepView(modifier: Modifier = Modifier, cardActivateSteps: Array<String>, title: String) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.services_trading_refer_tile_bg))
                .padding(start = 25.dp, top = 19.dp, end = 18.dp, bottom = 19.dp)
        ) {
            Text(
                text = title,
                color = colorResource(id = R.color.category_title),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Start, modifier = Modifier
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                // index is zero-based and drives both the badge number and whether a divider
                // follows.
                cardActivateSteps.forEachIndexed { index, step ->
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Clipping to CircleShape before setting size and background makes the
                            // 24dp badge render as a filled circle.
                            Column(
                                Modifier
                                    .clip(CircleShape)
                                    .size(24.dp)
                                    .background(colorResource(id = R.color.raltevo_brand_color)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The shown number is index + 1, so three steps are labelled 1, 2
                                // and 3.
                                Text(
                                    text = (index + 1).toString(),
                                    color = colorResource(id = R.color.white),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = fonts,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.padding(2.dp))
                            }
                            Text(
                                text = step,
                                color = colorResource(id = R.color.category_title),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Start,
                                modifier = Modifier.padding(start = 12.dp))
                        }

                        // A divider is drawn only between steps: with three steps, indices 0 and 1
                        // get one and index 2 does not. An empty array draws just the title, and a
                        // single step draws no divider.
                        if (index < cardActivateSteps.size - 1) {
                            VerticalDashedDivider(
                                color = colorResource(id = R.color.color_navy_blue),
                                thickness = 25.dp,
                                modifier = Modifier.padding(start = 12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
