package com.zaldaVia.features.profile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.profileScreenComponentTextColor
import com.zaldaVia.features.store.theme.profileSpacerColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.showQRDialog

@Composable
private fun ProfileToolbar(
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.clickable { onBack() }
            ) {
            }
            Text(
                text = stringResource(id = R.string.profile_caps),
                color = profileScreenComponentTextColor,
                fontSize = 12.sp,
                fontFamily = nunito700
            )
        }

        // A 1dp full-width line in profileSpacerColor divides the toolbar from the content below.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(profileSpacerColor)
        )
    }
}
@Composable
fun UpiInfoRow(
    modifier: Modifier = Modifier,
    vpa: String,
    staticQrUrl: String,
    color: Color,
    alpha: Float,
    isClickable :Boolean
) {
    // LocalContext can only be read during composition, so the context is captured here for use
    // inside the non-composable click lambda.
    val context = LocalContext.current
    // The alpha is applied only to the background tint; the text stays opaque black.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp)).background(color.copy(alpha))
            .clickable{
                // The row stays tappable either way; when isClickable is false a tap does nothing.
                if(isClickable)
                // The dialog receives both the VPA and the static QR URL; this row never checks
                // either value.
                showQRDialog(vpa, staticQrUrl,context)

            },
        contentAlignment = Alignment.Center
    ) {
        // Long VPAs are kept to a single line and cut off with an ellipsis.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            text = stringResource(id = R.string.upi_id_format, vpa),
            color = Color.Black,
            fontSize = 10.sp,
            fontFamily = nunito400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
