package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.getNunito400
import com.zaldaVia.features.store.theme.getNunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

// The two prescription-related composables here render the "do not have
// prescription" checkbox row and the "do not have a valid prescription"
// clickable row on the order medicine screen.

@Composable
fun DoNotHavePrescriptionView(screenState: UploadPrescriptionScreenState) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(parseColor("#EDFFF8")),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The callback ignores its Boolean argument and flips the stored value itself, so the
        // state stays the single source of truth. The checkout observer runs only after the flip,
        // so it reads the new selection.
        Checkbox(
            checked = screenState.doNotHavePrescriptionSelected.value,
            onCheckedChange = {
                screenState.doNotHavePrescriptionSelected.value =
                    !screenState.doNotHavePrescriptionSelected.value
                screenState.checkoutButtonObserver()
            },
            modifier = Modifier.padding(start = 8.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.follow_these_step_blue),
                checkmarkColor = colorResource(id = R.color.white)
            )
        )
        // weight(1f) gives the text column all the width left after the checkbox, so long strings
        // wrap instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.dont_have_prescription),
                color = parseColor("#323232"),
                fontSize = 15.sp,
                fontFamily = getNunito600()
            )
            Text(text = stringResource(id = R.string.store_doctor_will_call_you_back),
                modifier = Modifier.padding(top = 6.dp),
                color = colorResource(id = R.color.ep_consult_doc),
                fontSize = 12.sp,
                fontFamily = getNunito600())
            Row(horizontalArrangement = Arrangement.Start) {
                // The fixed "Rs 199" is struck through and sits beside the "free" label, showing
                // the consultation as waived.
                Text(text = "Rs 199",
                    modifier = Modifier.padding(top = 6.dp),
                    color = colorResource(id = R.color.ep_consult_doc),
                    fontSize = 14.sp,
                    fontFamily = getNunito400(),
                    style = TextStyle(textDecoration = TextDecoration.LineThrough))
                Text(text = stringResource(id = R.string.free_caps),
                    modifier = Modifier.padding(top = 6.dp, start = 10.dp),
                    color = parseColor("#6C8DFF"),
                    fontSize = 14.sp,
                    fontFamily = getNunito600())
            }
            // Inside the Column, the image is drawn below the price row, not beside the text. The
            // end padding is applied before size, so the 20.dp is added outside the 60.dp image.
            Image(
                painter = painterResource(id = R.drawable.ic_doctor_prescription),
                contentDescription = null,
                modifier = Modifier.padding(end = 20.dp).size(60.dp)
            )
        }
    }
}

/**
 * This view keeps no state; the caller decides what a click does.
 */
@Composable
fun DoNotHaveValidPrescriptionView(onClicked: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // clickable comes before the padding, so the vertical padding is part of the tap area
        // across the full width.
        Row(
            modifier = Modifier.clickable {
                onClicked.invoke()
            }
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.dont_have_prescription),
                modifier = Modifier.padding(start = 20.dp),
                color = parseColor("#323232"),
                fontSize = 14.sp,
                fontFamily = getNunito600()
            )
            // SpaceBetween pushes this label to the far end of the row, opposite the prompt text.
            Text(
                text = stringResource(id = R.string.click_here),
                modifier = Modifier.padding(end = 20.dp),
                color = parseColor("#5B86F2"),
                fontSize = 14.sp,
                fontFamily = getNunito600()
            )
        }
    }
}
