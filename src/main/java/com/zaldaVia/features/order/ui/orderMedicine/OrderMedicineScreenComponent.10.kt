package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

// Prescription section: the add-new row, the divider, and the grid of
// prescriptions, or a placeholder when none exist.
@Composable
fun StorePrescriptionContent(
    viewModel: StoreOrderMedicineViewModel,
    viewType: Int,
    prescriptionList: List<PrescriptionData>,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit,
    onCheckChanged: (Int, Boolean) -> Unit,
    onAddNewPrescriptionClicked: (() -> Unit)? = null,
) {
    // Padding comes before background, so the top 8dp gap is left out of the white fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(colorResource(id = R.color.white))

        , verticalArrangement = Arrangement.Top
    ) {
        // Only viewType 1 shows the add-new row; any other value hides it.
        if (viewType == 1) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The callback is optional; when it is null, tapping the row does nothing.
                        onAddNewPrescriptionClicked?.invoke()
                    }
                , verticalArrangement = Arrangement.Top
            ) {

                // The label is uppercased here, so the string resource's own casing has no effect.
                Text(
                    text = stringResource(R.string.ep_add_new_prescription).uppercase(),
                    modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
                    color = parseColor("#004899"),
                    fontSize = 12.sp,
                    fontFamily = nunito700,
                )
            }
        }
        // The divider is drawn whether or not any prescriptions exist.
        CustomDivider(Modifier.padding(bottom = 5.dp), 0.8.dp)
        if (prescriptionList.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth()
                , horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Always four columns, whatever the screen width.
                LazyVerticalGrid(columns = GridCells.Fixed(4)) {
                    items(prescriptionList.size) { pos ->

                        PrescriptionItem(
                            viewModel, prescriptionList, onCrossButtonClicked, onLongClicked, onCheckChanged
                        )
                    }
                }


            }
        } else {
            // An empty list shows this placeholder in place of the grid.
            NoPrescriptionAvailableView()
        }

    }
}
