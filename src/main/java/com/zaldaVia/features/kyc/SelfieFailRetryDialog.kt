/*
 * Shows the notice raised after a selfie check fails, as a sheet pinned to the bottom of a dimmed
 * full-screen backdrop, with a fixed heading, the caller's message, a required button and an
 * optional underlined text link. Each button arrives as a pair of string resource id and click
 * callback. The dialog keeps no state and has no dismiss logic of its own, so any closing or
 * retrying must happen inside those callbacks.
 */
package com.zaldaVia.features.kyc

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.BaseDialogBackground
import com.zaldaVia.mobile.R

/**
 * The modifier parameter styles only the inner sheet, not the backdrop. The first element of each
 * pair is looked up with stringResource, so it must be a valid string resource id.
 */
@Composable
fun SelfieFailRetryDialog(
    modifier: Modifier = Modifier,
    message: String,
    @StringRes primaryButton: Pair<Int, () -> Unit>,
    @StringRes secondaryButton: Pair<Int, () -> Unit>? = null,
) {
    // Bottom-center alignment places the sheet at the screen's lower edge, and fillMaxSize lets
    // the backdrop cover and block the whole screen.
    Box(
        Modifier
            .fillMaxSize()
            // Swallows taps on the dimmed backdrop so they don't reach the screen below
            .clickable {
            }
            .background(Color(0x80000000)),
        contentAlignment = Alignment.BottomCenter
    ) {
        BaseDialogBackground(modifier = modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The heading always comes from a fixed resource; only the body text below varies
                // with the message argument.
                Text(
                    text = stringResource(id = R.string.selfie_failure_sorry_text),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(color = 0xFF184994),
                    fontSize = 18.sp,
                    fontFamily = nunito800,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    color = headingTextColor,
                    fontSize = 13.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))

                // This button is always enabled, and its callback is passed through untouched, so
                // one tap runs exactly the caller's lambda.
                StoreCommonFullButton(
                    modifier = Modifier.padding(horizontal = 50.dp),
                    buttonText = stringResource(primaryButton.first),
                    isButtonEnabled = true,
                    onContinueClicked = primaryButton.second
                )

                // With a null secondaryButton, neither the spacer nor the link is composed, so the
                // sheet ends right after the primary button.
                if (secondaryButton != null) {
                    Spacer(Modifier.height(15.dp))
                    val secondaryButtonStr = stringResource(secondaryButton.first)
                    // Because of fillMaxWidth, the link's clickable area spans the full row width,
                    // not just the underlined text.
                    Text(
                        text = secondaryButtonStr,
                        modifier = Modifier
                            .clickable { secondaryButton.second() }
                            .fillMaxWidth(),
                        color = menuItemSelectedColor,
                        fontSize = 13.sp,
                        fontFamily = nunito400,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
