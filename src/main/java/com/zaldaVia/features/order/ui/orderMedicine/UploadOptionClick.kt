/*
 * Handles a choice from the upload bottom sheet. It hides the sheet and passes the option code to
 * handleUploadPrescriptionOptionClick, along with the camera flag and the gallery launcher.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class UploadOptionClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val appUtils: AppUtils,
    private val openCamera: MutableState<Boolean>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val modalBottomSheetState: ModalBottomSheetState
) : (Int) -> Unit {
    override fun invoke(option: Int) {

        // Hiding is launched as a coroutine, so the option handler below is called without waiting
        // for the sheet to finish closing.
        scope.launch {
            HideBottomSheet(
                modalBottomSheetState = modalBottomSheetState
            ).invoke()
        }

        // NoOpAction fills the final callback argument, so that callback has no effect from this
        // path.
        handleUploadPrescriptionOptionClick(
            context,
            appUtils,
            openCamera,
            option,
            galleryLauncher,
            NoOpAction
        )
    }
}
