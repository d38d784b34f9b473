package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Lays out the prescription section: any uploaded prescriptions, a title, the upload options in a
 * row, and a divider.
 */
@Composable
fun OrderViaPrescriptionView(
    viewModel: StoreOrderMedicineViewModel,
    displayTitle: String,
    displayText: String,
    uploadPrescriptionOptionList: ArrayList<UploadPrescriptionOption>,
    selectedPrescriptionList: List<PrescriptionData>,
    isDoNotHavePrescriptionSelected: Boolean,
    showValidPrescriptionDialog: MutableState<Boolean>,
    onOptionClicked : (Int) -> Unit,
    onCrossButtonClicked : (PrescriptionData) -> Unit,
    onLongClicked : (PrescriptionData) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
    ) {
        // Uploaded prescriptions are hidden whenever the "do not have a prescription" choice is
        // set, even if some are still in the list.
        if (selectedPrescriptionList.isNotEmpty()&&!isDoNotHavePrescriptionSelected) {
            UploadedPrescriptionView(viewModel,selectedPrescriptionList,onCrossButtonClicked,onLongClicked)
        }
        Text(
            text = displayTitle,
            modifier = Modifier.padding(top = 15.dp, start = 15.dp),
            color = parseColor("#323232"),
            fontSize = 15.sp,
            fontFamily = nunito600,
        )
        // The subtitle is left out when empty, so no stray 2dp gap appears under the title.
        if(displayText.isNotEmpty()) {
            Text(
                text = displayText,
                modifier = Modifier.padding(top = 2.dp, start = 15.dp),
                color = parseColor("#7D7D7D"),
                fontSize = 12.sp,
                fontFamily = nunito600,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, top = 18.dp, end = 25.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            for (index in uploadPrescriptionOptionList.indices) {
                // With weight(1f), each option gets an equal share of the row's width, so three
                // options each take a third. An empty list leaves this row blank.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(
                            painter = painterResource(uploadPrescriptionOptionList[index].displayImage),
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                // Only the image reacts to taps, not the label under it, and it
                                // reports the option's clickType rather than its position in the
                                // list.
                                onOptionClicked(uploadPrescriptionOptionList[index].clickType)
                            })
                        Text(
                            text = uploadPrescriptionOptionList[index].displayText,
                            modifier = Modifier.padding(
                                top = 5.dp, end = 5.dp
                            ),
                            color = parseColor("#323232"),
                            fontSize = 12.sp,
                            fontFamily = nunito600,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            thickness = 0.8.dp
        )
        // This gets the MutableState itself rather than its current value, so the guide view reads
        // and can change the same flag the caller holds.
        ValidPrescriptionGuideView(showValidPrescriptionDialog)
    }
}
