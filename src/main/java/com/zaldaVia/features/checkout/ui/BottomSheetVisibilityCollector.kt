/*
 * Collects a stream of visibility flags and, on each false value, resets the shared layout holder
 * to DummyLayout; true values change nothing.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetVisibilityCollector(private val currentBottomSheetLayout: MutableState<BottomSheetLayout>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value.not())
            currentBottomSheetLayout.value = BottomSheetLayout.DummyLayout
    }
}
