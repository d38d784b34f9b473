package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun ContinueButton(
    buttonText: String,
    isButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    showButtonLoader: Boolean = false,
    onContinueClicked: (() -> Unit)? = null,
) {
    // Tapping does nothing when onContinueClicked is null, even though the button still looks
    // enabled.
    Button(
        onClick = { onContinueClicked?.invoke() },
        modifier = modifier,
        enabled = isButtonEnabled,
        elevation = ButtonDefaults.elevation(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.store_cta),
            disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
        )
    ) {
        // The loader replaces the label rather than overlaying it. Taps still reach
        // onContinueClicked while it shows unless the caller also passes isButtonEnabled = false.
        if (showButtonLoader) {
            LoadingIndicator(
                LoadingIndicatorTypes.Bouncing,
                dotSize = 10.dp,
                indicatorColor = colorResource(id = R.color.black)
            )
        } else {
            // The label stays black in both enabled and disabled states. Only the background
            // switches to the blocked colour.
            Text(
                text = buttonText,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }
}


@Composable
fun ContinueButtonTile(
    buttonText: String,
    isButtonEnabled: Boolean,
    modifier: Modifier = Modifier,
    showButtonLoader: Boolean = false,
    onContinueClicked: (() -> Unit)? = null,
) {
    // Width and the 52.dp height come after the caller's modifier, so a size the caller already
    // set there takes precedence over them.
    Button(
        onClick = { onContinueClicked?.invoke() },
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = isButtonEnabled,
        elevation = ButtonDefaults.elevation(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.store_cta),
            disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color)
        )
    ) {
        if (showButtonLoader) {
            LoadingIndicator(
                LoadingIndicatorTypes.Bouncing,
                dotSize = 10.dp,
                indicatorColor = colorResource(id = R.color.black)
            )
        } else {
            Text(
                text = buttonText,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun CustomDivider(modifier: Modifier = Modifier, thickness: Dp = 5.dp, color: Color = "#F3F3F3".parseColor()) {
    // fillMaxWidth is always applied, so the caller's modifier cannot make the divider narrower
    // than its parent unless it sets a width first.
    Divider(
        modifier = modifier
            .fillMaxWidth(),
        color = color,
        thickness = thickness
    )
}
