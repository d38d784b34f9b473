/*
 * Builds the content of a white bottom sheet that reports a status with an image and a centered
 * message, and offers a single way out. The isContinueButtonVisible flag chooses the layout. When
 * it is true, a continue button labelled from continueButtonResourceId appears under the text.
 * When it is false, a close cross appears at the top right and a fixed spacer appears at the
 * bottom. On entering composition, it also asks a Koin-provided CardActivationViewModel to load
 * the user profile.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.card.activateDigitalCard.CardActivationViewModel
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun KycStatusBottomSheetView(
    isContinueButtonVisible:Boolean,
    messageText:String,
    imageResourceId: Int,
    continueButtonResourceId: Int,
    onContinueClicked :()->Unit,
    onClose: ()->Unit) {

    // koinViewModel scopes this ViewModel to the current ViewModelStoreOwner, so the sheet shares
    // the instance that other composables under the same owner resolve.
    val cardActivationViewModel = koinViewModel<CardActivationViewModel>()
    // The Unit key never changes, so getUserProfile runs once per entry into composition rather
    // than on every recomposition.
    LaunchedEffect(Unit) {
        cardActivationViewModel.getUserProfile()
    }
    Column(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The cross and the continue button are mutually exclusive. For false the sheet shows the
        // cross, image, text and a 50dp spacer. For true it shows the image, text and button.
        if (!isContinueButtonVisible) {
            Image(
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 20.dp, end = 20.dp)
                    .align(Alignment.End)
                    .size(12.dp)
                    .clickable {
                        onClose()
                    }
            )
        }
            // The 40dp top padding applies in both layouts, so when the cross is shown it stacks
            // under the cross's 20dp top padding and 12dp height.
            Image(
                painter = painterResource(id = imageResourceId),
                contentDescription = null,
                modifier = Modifier.padding(top = 40.dp)
            )
            RenderText(
                text = messageText,
                topPadding = 17.dp,
                startPadding = 15.dp,
                endPadding = 15.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 16.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                ),
            )
            // The else Spacer keeps the bottom gap when there is no button to fill it.
            if (isContinueButtonVisible)
                StoreCommonFullButton(
                    Modifier.padding(
                        start = 15.dp,
                        top = 23.dp,
                        end = 15.dp,
                        bottom = 13.dp
                    ),
                    stringResource(continueButtonResourceId),
                    isButtonEnabled = true,
                ) {
                   onContinueClicked.invoke()
                }
            else
                Spacer(modifier = Modifier.height(50.dp))
    }
}
