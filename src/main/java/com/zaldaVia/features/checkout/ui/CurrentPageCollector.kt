/*
 * Flow collector that copies every emitted page index into a Compose state, so readers recompose.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class CurrentPageCollector(private val currentPage: MutableState<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        currentPage.value = value
    }
}
