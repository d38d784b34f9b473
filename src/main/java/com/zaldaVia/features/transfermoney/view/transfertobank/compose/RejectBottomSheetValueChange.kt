/*
 * A sheet state-change callback that rejects every requested change by always returning false.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.material.ModalBottomSheetValue

internal object RejectBottomSheetValueChange : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue) = false
}
