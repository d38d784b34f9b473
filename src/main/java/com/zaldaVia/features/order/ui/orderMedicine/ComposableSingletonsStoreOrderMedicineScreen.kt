/*
 * Provides four lazy-list item lambdas for a medicine ordering list. Each one only calls a
 * composable with no arguments, so any change to content or appearance is made in
 * SearchForMedicineView or CustomDivider, not in this object.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * dividerAfterPrescriptions, dividerAfterNoPrescription and dividerBeforeHealthConditions all
 * render CustomDivider, so a divider change belongs in CustomDivider.
 */
object ComposableSingletonsStoreOrderMedicineScreen {

    internal val searchForMedicineItem: @Composable LazyItemScope.() -> Unit = {
        SearchForMedicineView()
    }

    internal val dividerAfterPrescriptions: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val dividerAfterNoPrescription: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val dividerBeforeHealthConditions: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }
}
