package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Tile for adding another prescription. When onAddNewPrescriptionClicked is null the tile still
 * shows, but tapping it does nothing.
 */
@Composable
private fun AddMorePrescriptionItem(onAddNewPrescriptionClicked: (() -> Unit)? = null) {
    // Padding comes before size, so the 65dp square sits inside a 12dp start and 10dp top inset,
    // making the slot about 77 by 75dp.
    Row(modifier = Modifier
        .padding(start = 12.dp, top = 10.dp)
        .size(65.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(65.dp)
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .border(BorderStroke(0.7.dp, parseColor("#335B86F2")), RoundedCornerShape(8.dp))
                    .background(colorResource(R.color.white))
                    .align(Alignment.BottomStart)
                    // click without ripple
                    .composed {
                        // composed gives each use its own remembered interaction source, because
                        // remember needs a composition and a plain modifier chain has none.
                        // Setting indication to null removes the ripple but keeps the click.
                        clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null) { onAddNewPrescriptionClicked?.invoke() }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_plus), contentDescription = null, modifier = Modifier.size(30.dp))
            }
        }
    }
}

/**
 * Full-width strip with the centred hint that images can be long-pressed to enlarge, followed by a
 * thin divider.
 */
@Composable
fun CommonInfoStrip() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(parseColor("#F2F8FF")),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            stringResource(R.string.long_tap_to_enlarge_image),
            modifier = Modifier
                .padding(vertical = 6.dp)
                .fillMaxWidth(),
            color = parseColor("#7D7D7D"),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.grey_border_color),
            thickness = 0.8.dp
        )
    }
}
