/*
 * Draws a flat, full-width, rounded call-to-action button with a centered black label, taking its
 * enabled state and an optional click callback from the caller.
 */
package com.zaldaVia.features.store.utils

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.mobile.R

@Composable
fun StoreCommonFullButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    height: Dp = 52.dp,
    isButtonEnabled: Boolean,
    onContinueClicked: (() -> Unit)? = null
) {

    // Width and height are added after the caller's modifier, so by default the button spans the
    // available width and is 52 dp tall.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(height)

    val shape = RoundedCornerShape(6.dp)
    // Only the background colors are overridden, and a disabled button switches to the blocked
    // color resource.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(R.color.store_cta),
        disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color),
    )

    // When onContinueClicked is null, a click does nothing.
    Button(onClick = { onContinueClicked?.invoke() },
        modifier = buttonModifier,
        enabled = isButtonEnabled,
        elevation = null,
        shape = shape,
        border = null,
        colors = colors) {
        Text(
            text = buttonText,
            modifier = Modifier.alpha(if (isButtonEnabled) 1f else 0.5f),
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = Nunito700,
            textAlign = TextAlign.Center
        )
    }
}
