/*
 * Shows a prescription file in a full-width dialog. ImagePreviewDialog chooses the source: a
 * bitmap already held on PrescriptionData, or else the raw file fetched once through the view
 * model as Base64 and kept in remembered state. RenderDialog draws the sized, rounded frame with a
 * close icon, and RenderPreview decides what goes inside it. The caller's visible flag gates the
 * whole dialog, and both an outside dismiss and the close icon clear it.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.order.api.response.PrescriptionData
import com.zaldaVia.mobile.R
import kotlin.text.Regex

@Composable
fun ImagePreviewDialog(
    visible: MutableState<Boolean>, data: PrescriptionData?,
    viewModel: StoreOrderMedicineViewModel,
    onDialogDismissed: (() -> Unit)? = null
){
    if (visible.value) {
        val url=data?.rawFileUrl?:""
        // Uses the extension getter at the end of this file, so "rx/scan.png" gives "png" and a
        // URL with no dot gives "".
        val extension=data?.rawFileUrl?.extension?:""
        val state= remember {
            mutableStateOf<ByteArray?>(null)
        }
        val bitmap=data?.bitmap
        val decodedString=data?.decodedString

        bitmap?.let {
            RenderDialog(visible=visible, pair=Pair(it,decodedString), extension = extension)
        }?: run {
            // No bitmap yet: fetch the file as Base64 and show it once decoded
            LaunchedEffect(key1 = Unit) {
                // Keyed on Unit, the fetch runs once while this branch stays in composition. The
                // callback decodes the Base64 text and writes the bytes into the remembered state,
                // which triggers recomposition and reaches the branch below.
                viewModel.getPrescriptionBase64Data(url){
                    state.value=Base64.decode(it, Base64.DEFAULT)
                }
            }

            // Until the bytes arrive, nothing is drawn.
            state.value?.let {
                RenderDialog(visible=visible,
                    pair=Pair(null,it),
                    extension = extension,
                    onDialogDismissed=onDialogDismissed)
            }
        }

    }
}

@Composable
fun RenderDialog(
    visible: MutableState<Boolean>,
    pair:Pair<ImageBitmap?,ByteArray?>,
    extension:String,
    onDialogDismissed: (() -> Unit)? = null
){
    // The box is two thirds of the screen height; for example, a 900dp screen gives 900 / 1.5 =
    // 600dp.
    val screenHeight = (LocalConfiguration.current.screenHeightDp / 1.5f).dp
    // Back presses and outside taps run onDialogDismissed first, then hide the dialog.
    Dialog(
        onDismissRequest = {
            onDialogDismissed?.invoke()
            visible.value = false
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = ComposeUtils.roundedBackground(
                10f, Modifier
                    .height(screenHeight)
                    .padding(20.dp), colorResource(
                    id = R.color.white
                )
            )
        ) {
            RenderPreview(pair,extension)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.End
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_close_1),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        // The close icon only clears the flag and does not invoke
                        // onDialogDismissed.
                        visible.value = false
                    })
            }

        }
    }
}



@Composable
fun RenderPreview(
    pair:Pair<ImageBitmap?,ByteArray?>,
    extension:String
){
    val bitmapi=pair.first
    val decodedString=pair.second
    // A ready bitmap wins. Otherwise the raw bytes are used. The fallback drawable appears only
    // when both are null.
    bitmapi?.let {
        Image(
            bitmap = it,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(25.dp) ,
        )
    }?:decodedString?.let {
        // matches requires the whole extension to fit, case-sensitively, so "jpg", "jpeg" and
        // "png" pass while "PNG" or "pdf" do not. On a miss the let still yields Unit, so the
        // fallback is skipped and only the close row shows.
        if (extension.matches(regex = Regex("(jpe?g|png)"))){
            val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size);
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(25.dp) ,
            )
        }
    }?:
    Image(
        painter = painterResource(R.drawable.ic_raltevo_fallback), contentDescription =null ,
        modifier = Modifier
            .fillMaxSize()
            .padding(25.dp) ,
    )

}


/**
 * Returns the text after the last dot, for example "a.b.jpeg" gives "jpeg", and "" when there is
 * no dot.
 */
val String.extension:String
    get() = substringAfterLast('.', "")
