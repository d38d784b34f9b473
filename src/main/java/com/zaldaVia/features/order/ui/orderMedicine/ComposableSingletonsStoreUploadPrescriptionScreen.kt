/*
 * Provides four lazy-list item lambdas for a prescription upload screen. Each wraps a no-argument
 * composable call to match @Composable LazyItemScope.() -> Unit, so it can be passed directly as
 * item content.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * topDivider, dividerAfterPrescriptionRequired and dividerAfterUploadOptions all render
 * CustomDivider. Only prescriptionRequiredItem differs, showing PrescriptionRequiredView.
 */
object ComposableSingletonsStoreUploadPrescriptionScreen {

    internal val topDivider: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val prescriptionRequiredItem: @Composable LazyItemScope.() -> Unit = {
        PrescriptionRequiredView()
    }

    internal val dividerAfterPrescriptionRequired: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }

    internal val dividerAfterUploadOptions: @Composable LazyItemScope.() -> Unit = {
        CustomDivider()
    }
}
