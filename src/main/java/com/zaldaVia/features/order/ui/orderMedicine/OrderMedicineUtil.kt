/*
 * Builds the list of ways to supply a prescription and acts on a tap on one of them. Each option
 * carries one of four click-type constants, and the click handler maps that constant to an action.
 * The actions are: raise the camera flag, open a picker for images or PDFs, or call back for saved
 * prescriptions. Without a store session, a tap sends the user to login instead.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.order.ui.orderMedicine.OrderMedicineScreenState.Companion.SAVED_PRESCRIPTIONS
import com.zaldaVia.features.order.ui.orderMedicine.OrderMedicineScreenState.Companion.UPLOAD_DOCUMENT_PRESCRIPTION
import com.zaldaVia.features.order.ui.orderMedicine.OrderMedicineScreenState.Companion.UPLOAD_PRESCRIPTION_CAMERA
import com.zaldaVia.features.order.ui.orderMedicine.OrderMedicineScreenState.Companion.UPLOAD_PRESCRIPTION_GALLERY
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.UploadPrescriptionOption
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils

/**
 * The order is always camera (when shown), then gallery, then one extra option. For example,
 * defaults with isForBottomSheet true give camera, gallery and document, while false gives camera,
 * gallery and saved prescriptions. Calling with true, false, false gives only gallery.
 */
fun getUploadPrescriptionOptionList(context: Context, isForBottomSheet: Boolean, showCamera: Boolean = true, showDocumentOption: Boolean = true): ArrayList<UploadPrescriptionOption> {
    val uploadPrescriptionOptionList = ArrayList<UploadPrescriptionOption>()
    if (showCamera) {
        uploadPrescriptionOptionList.add(
            UploadPrescriptionOption(
                context.getString(R.string.camera),
                R.drawable.ic_camera_image,
                UPLOAD_PRESCRIPTION_CAMERA
            )
        )
    }
    // Gallery is the one option that is always present.
    uploadPrescriptionOptionList.add(
        UploadPrescriptionOption(
            context.getString(R.string.gallery),
            R.drawable.ic_gallery_image,
            UPLOAD_PRESCRIPTION_GALLERY
        )
    )

    // Document and saved prescriptions are never both offered. showDocumentOption only matters for
    // the bottom sheet.
    if (isForBottomSheet) {
        if (showDocumentOption) {
            uploadPrescriptionOptionList.add(
                UploadPrescriptionOption(
                    context.getString(R.string.ep_document),
                    R.drawable.ic_prescription_uploaded_by_me,
                    UPLOAD_DOCUMENT_PRESCRIPTION
                )
            )
        }
    } else {
        // This uses the same icon as the document option.
        uploadPrescriptionOptionList.add(
            UploadPrescriptionOption(
                context.getString(R.string.saved_prescriptions_option),
                R.drawable.ic_prescription_uploaded_by_me,
                SAVED_PRESCRIPTIONS
            )
        )
    }
    return uploadPrescriptionOptionList
}

fun handleUploadPrescriptionOptionClick(
    context: Context,
    appUtils: AppUtils,
    openCamera: MutableState<Boolean>,
    clickType: Int,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onSavedPrescriptionClicked: () -> Unit,
) {
    // The session is checked before any action. Without one, the context must be a
    // DashboardActivity for the login redirect.
    if (appUtils.isStoreSessionExists(appUtils.userPreferences.appPreferences)) {
        // A click type that matches none of the four constants does nothing.
        when (clickType) {
            UPLOAD_PRESCRIPTION_CAMERA -> {
                // The camera is not started here. Only the flag is set, for whatever observes
                // openCamera.
                openCamera.value = true
            }

            UPLOAD_PRESCRIPTION_GALLERY -> {
                galleryLauncher.launch("image/*")
            }

            SAVED_PRESCRIPTIONS -> {
                onSavedPrescriptionClicked()
            }

            UPLOAD_DOCUMENT_PRESCRIPTION -> {
                // The gallery launcher is reused with a PDF type, so its callback can receive
                // either an image or a PDF URI.
                galleryLauncher.launch("application/pdf")
            }
        }
    } else {
        (context as DashboardActivity).navigateUserForLogin()
    }
}
