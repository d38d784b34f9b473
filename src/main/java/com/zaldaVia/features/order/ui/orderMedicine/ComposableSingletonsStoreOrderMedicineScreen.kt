package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * lambda2, lambda3 and lambda4 all render CustomDivider, so a divider change belongs in
 * CustomDivider.
 */
object ComposableSingletonsStoreOrderMedicineScreen {

    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        SearchForMedicineView()
    }

    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }
}
