/*
 * Draws a full-width save button with rounded corners in the store call-to-action colour, for use
 * inside a lazy list item. Tapping it always hides the soft keyboard first. Only when
 * isValidAddress accepts the form against minLimit does it pass the same formState to
 * onSaveClicked.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.dhaniplus.ui.state.DPAddressFormState
import com.zaldaVia.mobile.R

@Composable
fun LazyItemScope.EditAddressActions(
    keyboardController: SoftwareKeyboardController?,
    formState: DPAddressFormState,
    minLimit: Int,
    onSaveClicked: (DPAddressFormState) -> Unit
) {
    // The trailing content lambda is empty, so this button shows no label or icon of its own.
    TextButton(
        onClick = {
            keyboardController?.hide()
            if (isValidAddress(formState, minLimit)) {
                // If validation fails, nothing else happens here: no callback runs and the
                // keyboard stays hidden.
                onSaveClicked(formState)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 17.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.store_cta))
    ) { }
}
