/*
 * Acts as a no-argument click handler: when the screen state reports a supported image type, it
 * creates a file URI for that type, stores it in imageVideoUri, launches the camera with it and
 * clears openCamera.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.zaldaVia.features.order.fileProvider.ComposeFileProvider
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

internal class CameraCaptureClick(
    private val screenState: ReturnOrPartialState,
    private val context: Context,
    private val cameraImageLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // A null type does nothing at all, so openCamera stays set.
        screenState.checkSupportedImageType()?.let { mimeType ->
            val imageUri = ComposeFileProvider.getImageUri(context, mimeType)
            screenState.imageVideoUri.value = imageUri
            cameraImageLauncher.launch(imageUri)
            screenState.openCamera.value = false
        }
    }
}
