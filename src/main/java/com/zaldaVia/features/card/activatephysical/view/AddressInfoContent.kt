/*
 * Renders the address panel of the card delivery sheet as a centered column. It shows a location
 * icon, then one of two states. If an address is saved, it shows the address text with an edit
 * link under it. If not, it shows a tappable "no recorded address" message. Both states are chosen
 * by testing screenState.address.value for null or empty. The context, orderCardAmount and
 * screenState are handed to the click handler built for each state.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.discovery.getAnnotatedString
import com.zaldaVia.mobile.R

@Composable
fun AddressInfoContent(
    screenState: DeliveryCardAddressInfoState,
    context: Context,
    orderCardAmount: String
) {
    // The same null-or-empty test guards the edit link further down, so the link only ever appears
    // together with the address text.
    val address = screenState.address
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(id = R.drawable.ic_address_location), contentDescription = "",
            modifier = Modifier.padding(top = 22.dp)
        )
        if (!address.value.isNullOrEmpty()) {
            // The Elvis fallback never takes effect, because this branch runs only when the value
            // is non-null and non-empty; it only satisfies the non-null String parameter.
            RenderText(
                text = address.value ?: "",
                topPadding = 15.dp,
                startPadding = 25.dp,
                endPadding = 25.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 14.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            // No saved address yet: tapping the message lets the user add one
            Column(
                modifier = Modifier.clickable(onClick = ChangeAddressNavigation(context, orderCardAmount, screenState)),
                verticalArrangement = Arrangement.Top
            ) {
                // Its bottom padding of 22 dp matches the edit link's bottom padding in the other
                // state, so the column ends with the same spacing either way.
                RenderText(
                    text = stringResource(id = R.string.no_recorded_address),
                    topPadding = 15.dp,
                    startPadding = 25.dp,
                    endPadding = 25.dp,
                    bottomPadding = 22.dp,
                    style = TextStyle(
                        color = colorResource(id = R.color.color_navy_blue),
                        fontSize = 16.sp,
                        fontFamily = nunito700,
                        textAlign = TextAlign.Center
                    )
                )
            }

        }
        if (!address.value.isNullOrEmpty()) {
            // One annotatedString instance goes to both ClickableText and EditAddressClickHandler.
            // ClickableText passes onClick the character offset of the tap, so the handler holds
            // the same text that offset refers to.
            val annotatedString = getAnnotatedString(
                clickableText = stringResource(id = R.string.edit_address),
                clickableTextColor = colorResource(id = R.color.follow_these_step_blue)
            )
            // A new handler object is built on every recomposition from the current context,
            // amount and state.
            ClickableText(
                text = annotatedString,
                modifier = Modifier.padding(top = 15.dp, bottom = 22.dp),
                onClick = EditAddressClickHandler(
                    annotatedString = annotatedString,
                    context = context,
                    orderCardAmount = orderCardAmount,
                    screenState = screenState
                )
            )
        }
    }

}
