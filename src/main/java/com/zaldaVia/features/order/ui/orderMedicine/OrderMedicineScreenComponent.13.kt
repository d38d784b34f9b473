package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Shows uploaded prescriptions under a header, laid out in a grid, with a divider closing the
 * section. Each callback receives the prescription it was triggered from.
 */
@Composable
fun UploadedPrescriptionView(
    viewModel: StoreOrderMedicineViewModel,
    prescriptionList: List<PrescriptionData>,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit,
    onAddNewPrescriptionClicked: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            stringResource(R.string.ep_uploaded_prescriptions),
            modifier = Modifier.padding(start = 15.dp, top = 15.dp),
            color = parseColor("#323232"),
            fontSize = 14.sp,
            fontFamily = nunito600
        )

        // The grid sits 10dp below the header and is centred horizontally, while the header stays
        // start-aligned.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Four prescriptions per row; an entry flagged for adding shows the add-more tile instead
            PageGridItems(
                false,
                prescriptionList,
                numberOfItemInRow = 4
            ) { item: PrescriptionData ->
                if (item.isForAddPrescription()) {
                    // The add-more callback is optional and is passed through unchanged, so it may
                    // be null here.
                    AddMorePrescriptionItem(onAddNewPrescriptionClicked)
                } else {
                    // Cross and long-press callbacks are forwarded with the tapped prescription,
                    // so the caller decides what removal or preview means.
                    UploadedPrescriptionItem(
                        viewModel,
                        item,
                        onCrossButtonClicked = onCrossButtonClicked,
                        onLongClicked = onLongClicked
                    )
                }
            }
        }

        Divider(modifier = Modifier.fillMaxWidth(), thickness = 0.8.dp)
    }
}
