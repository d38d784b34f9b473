package com.zaldaVia.features.order.ui.orderMedicine

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

// Decodes a base64 prescription image, stores it on the prescription and shows it;
// a long press reports the prescription through onLongClicked.
@Composable
fun ImagePreview(fileString: String?, extension: String, prescription: PrescriptionData, onLongClicked: (PrescriptionData) -> Unit) {
    // A null or empty string draws nothing and leaves the prescription's fields as they were.
    fileString?.takeIf { it.isNotEmpty() }?.let {
        // Android's Base64.decode throws IllegalArgumentException on malformed input.
        val imageBytes = Base64.decode(fileString, Base64.DEFAULT)
        // Both fields are cleared first, so a non-image extension or undecodable bytes leave no
        // bitmap or bytes from an earlier call.
        prescription.bitmap = null
        prescription.decodedString = null
        // matches needs the whole string to fit: only lowercase "jpg", "jpeg" or "png" pass, so
        // "JPG" or ".png" show nothing.
        if (imageBytes != null &&
            extension.matches(
                Regex("(jpe?g|png)")
            )
        ) {
            // decodeByteArray returns null for bytes it cannot decode; then nothing is drawn and
            // both fields stay null.
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)?.asImageBitmap()?.let { imageBitmap ->
                val dataLogo = "data:image/jpeg;base64," + fileString
                val imageSize = 65.dp
                // Glide loads the image at no more than 512x512 even though it is drawn at 65dp.
                val imageRequestOptions = RequestOptions().override(512, 512).diskCacheStrategy(DiskCacheStrategy.ALL)
                prescription.bitmap = imageBitmap
                prescription.decodedString = imageBytes

                RaltevoImage(
                    Modifier.size(imageSize).padding(2.dp).pointerInput(Unit) {
                        detectTapGestures(onLongPress = { onLongClicked(prescription) })
                    },
                    dataLogo, null, requestOptions = imageRequestOptions,
                )
            }
        }
    }
}

@Composable
fun NoPrescriptionAvailableView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The same gap sits above the image and below the text.
        val paddingDimen = 25.dp
        Image(
            painter = painterResource(R.drawable.ic_no_prescription_available),
            contentDescription = null,
            modifier = Modifier.padding(top = paddingDimen),
        )
        Text(
            text = stringResource(R.string.ep_no_prescription_available),
            modifier = Modifier.padding(top = 40.dp, bottom = paddingDimen),
            color = parseColor("#323232"),
            fontSize = 14.sp,
            fontFamily = nunito600
        )
    }
}
