/*
 * A full-width button fixed at 52 dp high, with one background colour for the enabled state and
 * another for the disabled state. Loading takes priority over enabled, so a caller can pass
 * enabled as true and still block taps while work runs. While loading, the white bouncing dots
 * replace the white text.
 */
package com.zaldaVia.features.addmoney.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.checkout.ui.LoadingIndicator
import com.zaldaVia.features.checkout.ui.LoadingIndicatorTypes
import com.zaldaVia.mobile.R

/**
 * A full-width rounded button; while isLoading it is disabled and shows the bouncing dots instead
 * of its text.
 */
@Composable
fun ButtonComponent(
    onClick: () -> Unit,
    cornerRadius: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    isLoading: Boolean = false
) {
    // For example, enabled true with isLoading true gives an inactive button with the blocked
    // background colour.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(52.dp),
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.store_cta),
            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
        )
    ) {
        // Only one child is drawn, and the 52 dp height does not change between the text and the
        // dots.
        if (isLoading) LoadingIndicator(type = LoadingIndicatorTypes.Bouncing, color = Color.White)
        else Text(text = text, color = Color.White)
    }
}
