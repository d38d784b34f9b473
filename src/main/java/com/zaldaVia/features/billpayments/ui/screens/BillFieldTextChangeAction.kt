/*
 * Text-change handler for a bill field: it updates the visible text, stores an uppercased copy in
 * the view model's field list at this field's index, revalidates the screen and clears the error
 * once the minimum length is reached.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.runtime.MutableState

import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel

class BillFieldTextChangeAction(
    private val textValue: MutableState<String>,
    private val fetchBillViewModel: FetchBillViewModel,
    private val index: Int,
    private val screenState: RechargeFetchBillState,
    private val fieldInfo: FieldInfo?,
    private val isTxtError: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(newText: String) {
        textValue.value = newText
        // index must be a valid position in fieldInfoList, or this call throws.
        fetchBillViewModel.fieldInfoList[index].value = newText.uppercase()
        screenState.validate()
        // The error is only cleared here and never set, so a short entry is flagged by the focus
        // or keyboard actions rather than while typing.
        if (textValue.value.length >= (fieldInfo?.minLength ?: 0)) {
            isTxtError.value = false
        }
    }
}
