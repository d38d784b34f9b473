/*
 * Draws a full-width, 52dp-tall action button whose label and enabled state come from the caller.
 * The single enable flag drives both the background color and the label color, and taps go to an
 * optional callback.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * A caller passing its own modifier replaces this default, losing the 30dp top padding unless they
 * add it again.
 */
@SuppressLint("ModifierParameter")
@Composable
fun RaltevoPlusCommonButtonTile(
    modifier: Modifier = Modifier.padding(top = 30.dp),
    btnText: String,
   isButtonEnable:Boolean,
    onBtnClicked: (() -> Unit)? = null
) {

    // If onBtnClicked is null, an enabled button still looks tappable but a tap does nothing.
    Button(
        onClick = { onBtnClicked?.invoke() },
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = isButtonEnable,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.store_cta),
            disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)

        )
    ) {
        // The label color is set here rather than through ButtonDefaults: black when enabled,
        // otherwise the intro_button_background color.
        Text(
            text = btnText,
            modifier = Modifier
                .fillMaxWidth(),
            color = if(isButtonEnable) Color.Black else colorResource(R.color.intro_button_background),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )

    }
}
