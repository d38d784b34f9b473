package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.DisposableEffect
import androidx.compose.foundation.BorderStroke
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Shows one saved prescription as a 75dp thumbnail with a close button on its corner and a
 * selection checkbox below it.
 */
@Composable
fun SavedPrescriptionItem(
    viewModel: StoreOrderMedicineViewModel,
    prescription: PrescriptionData,
    onCrossButtonClicked: (PrescriptionData) -> Unit,
    onLongClicked: (PrescriptionData) -> Unit,
    onCheckChanged: (Int, Boolean) -> Unit
) {
    var extension by remember { mutableStateOf("") }
    var fileBase64Data by remember { mutableStateOf("") }

    // remember has no key, so isSelected is read only on first composition; later changes to it do
    // not reset the checkbox.
    var isChecked by remember { mutableStateOf(prescription.isSelected) }

    // Re-runs whenever prescription changes. onDispose clears the old image data so a new
    // prescription shows an empty preview until its own data arrives.
    DisposableEffect(prescription, block = {
        extension = getExtension(prescription.rawFileUrl)
        viewModel.getPrescriptionBase64Data(prescription.rawFileUrl) { base64Image ->
            fileBase64Data = base64Image
        }
        onDispose { fileBase64Data = "" }
    })

    // The thumbnail background follows the checkbox state.
    val colorState =
        if (isChecked)
            "#D4E8FF"
        else
            "#F9F9F9"

    Column(
        modifier = Modifier.padding(start = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The thumbnail is pinned to the bottom-left and the close button to the top-right, so the
        // button overlaps the thumbnail's corner.
        Box(modifier = Modifier.size(75.dp)) {
            Row(
                modifier = ComposeUtils.roundedBackground(
                    8f,
                    Modifier.border(
                        BorderStroke(
                            .7.dp, color = colorResource(
                                id = R.color.grey_border_color
                            )
                        ), RoundedCornerShape(8.dp)
                    ), parseColor(colorState)
                ).align(Alignment.BottomStart),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImagePreview(
                    fileBase64Data,
                    extension,
                    prescription,
                    onLongClicked
                )
            }
            //close Button
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .background(parseColor("#C4C4C4"), CircleShape)
                    .align(Alignment.TopEnd)
                    .clickable { onCrossButtonClicked(prescription) },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_1),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    colorFilter = ColorFilter.tint(parseColor("#5B86F2"))
                )
            }
        }
        // The new state is the negation of the local state, which matches the value Checkbox
        // passes in. The id goes out together with that new state.
        Checkbox(
            checked = isChecked,
            onCheckedChange = { isBoxChecked ->
                isChecked = !isChecked

                onCheckChanged(prescription.id, isChecked)
            },
            colors = CheckboxDefaults.colors(
                checkedColor = parseColor("#004899"),
                checkmarkColor = parseColor("#FFFFFF")
            )
        )
    }


}
