/*
 * Acts as a one-argument click handler for the upload options sheet: it starts hiding the bottom
 * sheet in the given scope and passes the chosen option index to uploadPrescriptionOptionClick,
 * together with the camera flag and the gallery launcher.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class ReturnOrPartialUploadClick(
    private val scope: CoroutineScope,
    private val context: Context,
    private val appUtils: AppUtils,
    private val screenState: ReturnOrPartialState,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val modalBottomSheetState: ModalBottomSheetState
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // hide runs in a launched coroutine, so the upload call below does not wait for the sheet
        // to finish closing.
        scope.launch { modalBottomSheetState.hide() }
        uploadPrescriptionOptionClick(
            context,
            appUtils,
            screenState.openCamera,
            index,
            galleryLauncher
        )
    }
}
