package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

@Composable
fun UploadedPrescriptionItem(
    viewModel: StoreOrderMedicineViewModel,
    prescription: PrescriptionData,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit
) {
    // Both states start empty; the preview receives empty strings until the view model callback
    // supplies the data.
    val fileBase64State = remember { mutableStateOf("") }
    val extensionState = remember { mutableStateOf("") }

    // Reload the preview data whenever the shown prescription changes
    DisposableEffect(prescription) {
        // A missing prescription name gives an empty extension instead of null.
        extensionState.value = prescription.prescriptionName?.let { getExtension(it) }.orEmpty()
        viewModel.getPrescriptionBase64Data(
            prescription.rawFileUrl,
            { fileBase64State.value = it }
        )
        // Clearing on dispose drops the previous file's data when the prescription key changes, so
        // an old preview is not shown while the new one loads.
        onDispose { fileBase64State.value = "" }
    }

    Row(modifier = Modifier.padding(start = 12.dp), horizontalArrangement = Arrangement.Start) {
        Box(
            modifier = Modifier
                .size(75.dp)
        ) {

            // The preview is pinned to the bottom-start of the 75dp box so the close badge at
            // top-end overlaps its corner.
            val imageModifier =
                Modifier
                    .border(BorderStroke(0.7.dp, colorResource(id = R.color.grey_border_color)), RoundedCornerShape(8.dp))
                    .background(colorResource(id = R.color.grey_background_color))
                    .align(Alignment.BottomStart)

            Row(
                modifier = imageModifier,
                    horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImagePreview(fileBase64State.value, extensionState.value, prescription, onLongClicked)
            }

            // Declared after the preview so the Box draws this badge on top of it.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(parseColor("#C4C4C4"), CircleShape)
                    .align(Alignment.TopEnd)
                    .clickable{
                        onCrossButtonClicked(prescription)
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    modifier = Modifier.size(8.dp), colorFilter = ColorFilter.tint(parseColor("#5B86F2")),
                    contentDescription = null
                )
            }
        }
    }
}
