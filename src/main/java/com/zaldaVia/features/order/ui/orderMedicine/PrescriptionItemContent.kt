/*
 * Lazy-list item content for ordering via prescription: it pulls the view model, dialog flag and
 * upload options from the screen state and renders OrderViaPrescriptionView. A chosen upload
 * option is handled by handleUploadPrescriptionOptionClick, which receives the camera flag,
 * gallery launcher and a My Prescription navigation callback.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.StoreScreenLaunchSource
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils

class PrescriptionItemContent(
    private val screenState: OrderMedicineScreenState,
    private val context: Context,
    private val appUtils: AppUtils,
    private val openCamera: MutableState<Boolean>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val viewModel = screenState.viewModel
        // Strings are resolved during composition, so they follow the current locale and
        // configuration.
        val orderViaPrescriptionTitle = stringResource(R.string.order_via_prescription)
        val chooseOptionText = stringResource(R.string.choose_option_to_upload_prescription)
        // A new empty list is created on each composition and passed as the prescriptions
        // argument.
        val prescriptions = ArrayList<PrescriptionData>()
        val showValidPrescriptionDialog = screenState.showValidPrescriptionDialog
        OrderViaPrescriptionView(
            viewModel,
            orderViaPrescriptionTitle,
            chooseOptionText,
            screenState.uploadPrescriptionOptionList,
            prescriptions,
            false,
            showValidPrescriptionDialog,
            {
                // The option arrives as it; the trailing lambda needs context to be a
                // DashboardActivity, else the cast throws ClassCastException, and tags navigation
                // with the order-medicine launch source.
                handleUploadPrescriptionOptionClick(
                    context,
                    appUtils,
                    openCamera,
                    it,
                    galleryLauncher
                ) { (context as DashboardActivity).navigateTo(AppNav.MyPrescription, "launch_from" to StoreScreenLaunchSource.ORDER_MEDICINE.type) }
            },
            {},
            {}
        )
    }
}
