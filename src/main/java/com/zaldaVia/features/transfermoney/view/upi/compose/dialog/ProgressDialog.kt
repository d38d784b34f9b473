/*
 * Draws loading states for the UPI transfer screens. The main composable is a full-width white
 * sheet with rounded top corners that stacks a spinner over a caller-chosen message given as a
 * string resource id. A flag adds a logo and a fixed explanatory line above the spinner. A second
 * composable shows only the spinner, and a preview renders the sheet with the flag set.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

@Composable
@Preview
fun Prev_ProgressDialogFullScreen() {
}

@Composable
@Preview
fun Preview_ProgressDialog() {
    ProgressDialog(
        message = R.string.device_binding_in_progress,
        isDeviceBindingFullScreen = true
    )
}

/**
 * The caller's modifier comes first in the chain, so any padding it carries lies outside the white
 * background rather than inside it.
 */
@Composable
fun ProgressDialog(
    modifier: Modifier = Modifier,
    @StringRes message: Int,
    isDeviceBindingFullScreen: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White, shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With the flag off, the logo, gap and explanation are all skipped, so the sheet opens
        // straight on the 52 dp gap above the spinner.
        if (isDeviceBindingFullScreen) {
            Image(
                painter = painterResource(id = R.drawable.ic_raltevo_upi),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(14.dp))
            // Black at half alpha reads as grey secondary text, and the 24 sp line height spaces
            // the lines if the text wraps.
            Text(
                text = stringResource(id = R.string.upi_process_message),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .alpha(0.5f),
                color = Color.Black,
                fontSize = 14.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }

        // The fixed gaps add up to 52 + 35 + 100 = 187 dp, so the sheet is at least that tall plus
        // the spinner and message, even without the header.
        Spacer(modifier = Modifier.height(52.dp))
        CircularProgressIndicator(color = menuItemSelectedColor)
        Spacer(modifier = Modifier.height(35.dp))
        Text(
            text = stringResource(id = message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 42.dp),
            color = headingTextColor,
            fontSize = 16.sp,
            fontFamily = nunito700,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * The column has no size modifier, so it wraps the spinner and its parent decides where it lands.
 */
@Composable
fun ProgressViewFullScreen() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = menuItemSelectedColor)
    }
}
