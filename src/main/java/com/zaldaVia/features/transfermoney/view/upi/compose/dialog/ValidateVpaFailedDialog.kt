/*
 * Shows a bottom dialog with a failure icon, a sorry title and an invalid UPI ID message, and
 * passes navUp as both of its callbacks.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zaldaVia.mobile.R

@Preview
@Composable
fun Preview_ValidateVpaFailedDialog() {
    ValidateVpaFailedDialog(navUp = {})
}

@Composable
fun ValidateVpaFailedDialog(navUp: () -> Unit) {
    // With enabled set to false, this handler does not intercept system back, so navUp is not run
    // from here.
    BackHandler(enabled = false) {
        navUp()
    }
    DialogView {
        BottomBaseDialog(
            Modifier,
            R.drawable.ic_mpin_failed,
            R.string.txt_sorry,
            R.string.text_invalid_upi_id,
            R.string.done,
            navUp,
            navUp
        )
    }
}
