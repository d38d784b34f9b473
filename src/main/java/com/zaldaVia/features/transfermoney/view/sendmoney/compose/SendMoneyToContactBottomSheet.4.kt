package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.mobile.R

/**
 * Full-width action button that shows either its label or a bouncing loader. With no
 * onContinueClicked given, a tap does nothing.
 */
@Composable
fun ContinueButtonTile(
    buttonText: String,
    isButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    showButtonLoader: Boolean = false,
    onContinueClicked: (() -> Unit)? = null,
) {
    // The fixed 52dp height keeps the button the same size whether it holds the 16sp label or the
    // 10dp loader.
    Button(
        onClick = { onContinueClicked?.invoke() },
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = isButtonEnabled,
        elevation = ButtonDefaults.elevation(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.store_cta),
            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
        )
    ) {
        // The loader only swaps the content. Clicks are still governed by isButtonEnabled alone,
        // so callers must also pass false there to block repeat taps while loading.
        if (showButtonLoader) {
            LoadingIndicator(
                type = LoadingIndicatorTypes.Bouncing,
                size = 10.dp,
                viewColor = colorResource(R.color.black)
            )
        } else {
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
            )
        }
    }
}

/**
 * Shown by the caller while openDeleteGroupAlertDialog is true. Every way out only resets that
 * flag to false.
 */
@Composable
fun DeleteGroupAlertDialog(bottomSheetState: SendMoneyToContactBottomSheetState) {
    // Dismissing outside, OK and CANCEL all set the flag back to false, so the dialog leaves the
    // composition on the next recomposition.
    AlertDialog(
        onDismissRequest = {
            bottomSheetState.openDeleteGroupAlertDialog.value = false
        },
        confirmButton = {
            TextButton(
                onClick = {
                    bottomSheetState.openDeleteGroupAlertDialog.value = false
                }
            ) {
                Text(
                    text = "OK",
                    fontWeight = FontWeight.W500,
                    fontFamily = fonts,
                    fontSize = 14.sp,
                )
            }
        },
        modifier = Modifier.clip(RoundedCornerShape(10.dp)),
        dismissButton = {
            TextButton(
                onClick = {
                    bottomSheetState.openDeleteGroupAlertDialog.value = false
                }
            ) {
                // The 0.6 alpha dims CANCEL against the full-weight OK.
                Text(
                    text = "CANCEL",
                    color = Color.Black.copy(alpha = 0.6f),
                    fontWeight = FontWeight.W500,
                    fontFamily = fonts,
                    fontSize = 14.sp,
                )
            }
        },
        title = {
            Text(
                text = "Delete Group?",
                fontWeight = FontWeight.W500,
                fontFamily = fonts,
                fontSize = 16.sp,
            )
        },
        text = {
            Text(
                text = "Deleting this group will remove all of the members from the group and the related data.",
                fontWeight = FontWeight.W400,
                fontFamily = fonts,
                fontSize = 14.sp,
            )
        },
        backgroundColor = colorResource(R.color.white),
        contentColor = Color.White,
    )
}
