/*
 * A 53 dp toolbar row with a back arrow at the start edge and, at the end edge, a fixed image
 * beside a clickable support icon. The caller supplies both callbacks and handles back navigation
 * and support itself.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.mobile.R

/**
 * Nothing here holds state, so each tap just calls the matching lambda.
 */
@Composable
fun RaltevoPlusToolbar(onBackPressed: () -> Unit, onSupportClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(colorResource(id = R.color.selected_filter_text_color)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 21 dp padding is applied before clickable, so that inset is not part of the tappable
        // area.
        Image(
            painter = painterResource(id = R.drawable.ct_ic_arrow_back_white_24dp), contentDescription = null,
            modifier = Modifier
                .padding(start = 21.dp)
                .clickable { onBackPressed() })
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_dp_credit), contentDescription = null
            )
            // Modifier order matters here: the 4/6 dp outer padding sits outside clickable and is
            // not tappable, while the inner 8 dp padding enlarges the touch target around the
            // icon.
            Image(painter = painterResource(id = R.drawable.ic_raltevo_credit_support), contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp, end = 6.dp)
                    .clickable { onSupportClick() }
                    .padding(8.dp))
        }
    }
}
