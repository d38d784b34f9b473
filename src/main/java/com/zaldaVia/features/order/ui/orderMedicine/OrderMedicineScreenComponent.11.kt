package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

import java.util.ArrayList

/*
 * Bottom dialog that lists the ways a prescription can be uploaded and
 * reports the click type of the chosen option.
 */

@Composable
fun UploadPrescriptionBottomDialog(
    uploadPrescriptionOptionBottomSheetList: ArrayList<UploadPrescriptionOption>,
    onOptionClicked: (clickType: Int) -> Unit,
) {
    // Padding comes before background here, so the 18dp vertical band lies outside the white
    // background rather than inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 18.dp)
            .background(colorResource(R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
            Text(
                text = stringResource(id = R.string.choose_an_action),
                modifier = Modifier.padding(vertical = 10.dp),
                color = colorResource(id = R.color.category_title),
                fontSize = 14.sp,
                fontFamily = nunito600
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            // All options share one row with no wrapping. Each takes an equal share of the width
            // through weight(1f), so three options get a third each. An empty list leaves only the
            // title row.
            for (index in 0 until uploadPrescriptionOptionBottomSheetList.size) {
                val uploadPrescriptionOption = uploadPrescriptionOptionBottomSheetList[index]
                Row(
                    Modifier.fillMaxWidth().weight(1f),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Column(
                        Modifier,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only the image reacts to clicks; the label under it does not. The
                        // handler looks the option up by index when the click happens, not when
                        // the row is composed.
                        Image(
                            painter = painterResource(uploadPrescriptionOption.displayImage),
                            contentDescription = null,
                            modifier = Modifier.clickable(onClick = {
                                onOptionClicked(uploadPrescriptionOptionBottomSheetList[index].clickType)
                            })
                        )

                        // The label is centred under its image and gets 5dp of end padding.
                        Text(
                            text = uploadPrescriptionOption.displayText,
                            modifier = Modifier.padding(top = 5.dp, end = 5.dp),
                            color = parseColor("#323232"),
                            fontSize = 12.sp,
                            fontFamily = nunito600,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

    }
}
