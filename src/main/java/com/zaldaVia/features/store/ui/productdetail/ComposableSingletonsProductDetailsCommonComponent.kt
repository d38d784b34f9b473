/*
 * Holds one reusable composable that renders the delivery pin code hint text. It takes no
 * arguments, so it fits any slot parameter that expects content with no inputs.
 */
package com.zaldaVia.features.store.ui.productdetail

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal object ComposableSingletonsProductDetailsCommonComponent {
    /**
     * Text and colour are read from app resources during composition, so they follow the current
     * locale and configuration, while the size stays fixed at 11sp.
     */
    val deliveryPinCodeHint: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delivery_pincode_hint),
            color = colorResource(R.color.color_text_hint),
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
        )
    }
}
