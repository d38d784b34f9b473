package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Shows the prescription tips in a dialog. It never reads visible, so the caller must compose it
 * only while the flag is true. Back, an outside tap and the close icon all set the flag to false.
 */
@Composable
fun ValidPrescriptionDialog(visible: MutableState<Boolean>) {
    val validPrescriptionTips = arrayListOf(
        stringResource(R.string.valid_prescription_tip_1),
        stringResource(R.string.valid_prescription_tip_2),
        stringResource(R.string.valid_prescription_tip_3),
        stringResource(R.string.valid_prescription_tip_4),
        stringResource(R.string.valid_prescription_tip_5),
        stringResource(R.string.valid_prescription_tip_6),
    )
    // Caps the dialog at about 91% of the screen height (800dp gives about 727dp), so a long tip
    // list scrolls instead of filling the screen.
    val screenHeight = (LocalConfiguration.current.screenHeightDp / 1.1).dp

    Dialog(
        onDismissRequest = { visible.value = false },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The padding comes before the background, so the white rounded card is drawn inside a
        // transparent 20dp margin. Swapping them would paint the margin white.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(0.dp, screenHeight)
                .padding(20.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.valid_prescription_guide),
                    color = parseColor("#323232"),
                    fontSize = 15.sp,
                    fontFamily = nunito600
                )
                Image(
                    painter = painterResource(R.drawable.ic_close_1),
                    contentDescription = "",
                    modifier = Modifier.clickable { visible.value = false }
                )
            }
            // The list takes what height remains under the cap and scrolls past it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
            ) {
                items(validPrescriptionTips) { tip ->
                    Text(text = tip)
                }
            }
        }
    }
}

/**
 * A tappable row that only sets the flag to true and never closes the dialog.
 */
@Composable
fun ValidPrescriptionGuideView(showValidPrescriptionDialog: MutableState<Boolean>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { showValidPrescriptionDialog.value = true },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 10.dp,
                bottom = 10.dp,
            ), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_unfilled),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Text(
                text = stringResource(R.string.valid_prescription_guide),
                modifier = Modifier.padding(start = 8.dp),
                color = parseColor("#7D7D7D"),
                fontSize = 12.sp,
                fontFamily = nunito600,
                textAlign = TextAlign.Center,
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_store_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(end = 20.dp)
        )
    }
}
