package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.card.model.BGImages
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.writeToClipboard
import java.util.Locale
import org.koin.androidx.compose.koinViewModel

@Composable
fun PhysicalCardView(
    modifier: Modifier = Modifier,
    cardType: String,
    cardNumber: String,
    cardExpiry: String,
    cardUuid : String,
    cardHolderName: String,
    showMaskedDetails: MutableState<Boolean>,
    cardName: String? = "",
    isDummyCard: Boolean = false,
    bgImages: BGImages? = null,
) {
    val context = LocalContext.current
    // Lowercased because it is used as a path segment of the image URL.
    val deviceDensity = DeviceUtils.getDeviceDensity(context).lowercase(Locale.getDefault())
    val viewModel: MyCardViewModel = koinViewModel()

    // cardType matches "metal" in any case. Example: a metal card with both fields set gives
    // "<baseUrl>/<density>/<metal>". If metal is missing, it falls back to the blue image, and if
    // baseUrl or blue is also missing, an empty URL is passed.
    val imageUrl =
        if (cardType.equals("metal", true) && !bgImages?.baseUrl.isNullOrEmpty() && !bgImages?.metal.isNullOrEmpty()) {
            "${bgImages?.baseUrl}/$deviceDensity/${bgImages?.metal}"
        } else if (!bgImages?.baseUrl.isNullOrEmpty() && !bgImages?.blue.isNullOrEmpty()) {
            "${bgImages?.baseUrl}/$deviceDensity/${bgImages?.blue}"
        } else ""

    Box(modifier = modifier.padding(horizontal = 15.dp)) {
        RaltevoImage(
            modifier = Modifier.fillMaxWidth(),
            imageUrl = imageUrl,
            placeholder = R.drawable.ic_feed_place_holder,
            error = R.drawable.ic_feed_place_holder
        )
        Text(
            text = cardName.orEmpty(),
            modifier = Modifier.padding(start = 35.dp, top = 20.dp),
            color = colorResource(R.color.card_service_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunito700
        )

        // The top paddings of 102, 135 and 165 dp stack these rows over the card image inside the
        // Box.
        Row(
            modifier = Modifier.padding(top = 102.dp, start = 35.dp, end = 25.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val displayNumber = if (showMaskedDetails.value)
                getCardNumber(context, cardNumber).ifEmpty { stringResource(R.string.masked_dummy_card_number) }
            else
                (getMaskedCardNumber(context, cardNumber)).ifEmpty { stringResource(R.string.masked_dummy_card_number) }

            Text(
                text = displayNumber,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Bold,
                fontFamily = nunito700
            )

            // The copy icon appears only for a real card while the flag is true, matching the
            // branch that shows getCardNumber's output.
            if (!isDummyCard && showMaskedDetails.value) {
                Image(
                    painter = painterResource(id = R.drawable.ic_copy_white),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // Feedback (vibration and popup) is given only when the clipboard write
                        // reports success.
                        val isCopied = writeToClipboard(context, cardNumber)
                        if (isCopied) {
                            DeviceUtils.vibrateDevice(context, 50)
                            // Casts the context to DashboardActivity, so this composable must be
                            // hosted there or the copy action throws ClassCastException.
                            DialogUtils.showBottomPopUp(
                                context as DashboardActivity,
                                context.getString(R.string.card_number_copied)
                            )
                        }
                    }
                )
            }

        }

        Row(
            modifier = Modifier.padding(top = 135.dp, start = 35.dp, end = 28.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.card_expiry),
                color = parseColor("#B3FFFFFF"),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = nunito700
            )

            val expiry = if (showMaskedDetails.value) stringResource(R.string.mm_yy_star)
            else cardExpiry.ifEmpty { stringResource(R.string.mm_yy_star) }

            Text(
                text = expiry,
                modifier = Modifier.padding(start = 5.dp),
                color = colorResource(R.color.white),
                fontSize = 12.sp
            )

            Text(
                text = stringResource(R.string.cvv),
                modifier = Modifier.padding(start = 25.dp),
                color = parseColor("#B3FFFFFF"),
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = nunito700
            )

            // With the flag false, this reads the CVV from the view model's LiveData and falls
            // back to stars until a non-empty value arrives.
            val cvv = if (showMaskedDetails.value) stringResource(R.string.three_star)
            else viewModel.cardCvv.observeAsState().value?.second?.cvv.orEmpty()
                .ifEmpty { stringResource(R.string.three_star) }

            Text(
                text = cvv,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                color = colorResource(R.color.white),
                fontSize = 12.sp
            )

            if (!isDummyCard) {
                val icon =
                    if (showMaskedDetails.value) R.drawable.ic_eye_hide_white
                    else R.drawable.ic_eye_show_white

                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // Toggles the flag. The CVV is fetched only on the transition to false,
                        // the state in which the CVV text is read from the view model.
                        val newValue = !showMaskedDetails.value
                        // Fetch the CVV when revealing details, unless it is already loaded for this card
                        if (!newValue && cardUuid.isNotEmpty()) {
                            // cardCvv holds a pair of the card uuid it was fetched for and the
                            // response. A new request is made when no CVV is cached or the cached
                            // one belongs to another card, so switching cards never shows a stale
                            // CVV.
                            val savedValue = viewModel.cardCvv.value
                            val oldValue = savedValue?.second?.cvv
                            if (oldValue.isNullOrEmpty()) {
                                viewModel.getCardCvv(cardUuid)
                            } else if (cardUuid != viewModel.cardCvv.value?.first) {
                                viewModel.getCardCvv(cardUuid)
                            }
                        }
                        showMaskedDetails.value = newValue
                    }
                )
            }

        }

        // Uppercased before the emptiness check, so a blank name shows the masked placeholder.
        Text(
            text = cardHolderName.uppercase().ifEmpty { stringResource(R.string.masked_card_holder_name) },
            modifier = Modifier.padding(top = 165.dp, start = 35.dp),
            color = colorResource(R.color.white),
            fontSize = 13.sp
        )

    }
}
