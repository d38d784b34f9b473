/*
 * Composable label that draws the bill field's name in 12sp normal-weight text in the shared font
 * family, and shows an empty string when there is no field info.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.store.theme.fonts

class BillFieldLabel(
    private val fieldInfo: FieldInfo?
) {

    @Composable
    operator fun invoke() {
        Text(
            text = fieldInfo?.fieldName ?: "",
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Justify
        )
    }
}
