package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * lambda1, lambda3 and lambda4 all render CustomDivider. Only lambda2 differs, showing
 * PrescriptionRequiredView.
 */
object ComposableSingletonsStoreUploadPrescriptionScreen {

    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        PrescriptionRequiredView()
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }
}
