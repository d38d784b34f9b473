/*
 * Shows an order item's invoice in a dialog and lets the user save it to the device.
 * InvoicePreviewDialog asks the view model for the invoice, Base64-decodes the returned bytes and
 * passes them with their extension to RenderDialog. RenderDialog shows a shimmer until bytes
 * arrive, previews jpg, jpeg and png files as images, and enables the download button only once
 * bytes exist. A button press sets a flag, and the next composition calls saveInvoicePDF. From
 * Android Q onward the file is saved and handed to downloadFileUri directly; older versions go
 * through an activity launcher whose result reaches onDownloadComplete.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zaldaVia.enums.ImageType
import com.zaldaVia.features.checkout.ui.ShimmerItem
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.ui.referral.common.RenderText
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DownloadFileData
import com.zaldaVia.utils.ImageUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.downloadFileUri

import java.io.IOException

/**
 * The row stays clickable even when disabled; isEnabled only picks the background colour and
 * decides whether the click is forwarded.
 */
@Composable
fun DownloadInvoiceButton(onDownloadInvoice: (() -> Unit)? = null, isEnabled: Boolean) {
    Column(modifier = Modifier.padding(bottom = 14.dp)) {
        Row(modifier = Modifier
            .padding(start = 21.dp, end = 10.dp)
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(
                colorResource(
                    id = if (isEnabled) R.color.store_cta
                    else R.color.pay_now_bg_blocked_color
                )
            )
            .clickable {
                if (isEnabled)
                    onDownloadInvoice?.invoke()
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(id = R.string.download_invoice_pdf),
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 12.dp),
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontFamily = fonts,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The caller owns visible; both the dialog's dismiss request and the close icon set it to false,
 * which removes all of this composable's per-opening state.
 */
@Composable
fun InvoicePreviewDialog(
    orderItemId: Int,
    orderId: Int,
    visible: MutableState<Boolean>,
    downloadInvoiceActionUrl: String,
    fileName: String?,
    viewModel: PharmacyOrderViewModel,
    onDialogDismissed: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The launcher is remembered outside the visibility check, so it stays registered while the
    // dialog is hidden and a pre-Q result can still reach onDownloadComplete.
    val downloadLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onDownloadComplete(context, it, onDialogDismissed)
    }
    if (visible.value) {
        // These states are remembered inside the if block. Closing the dialog discards them, and
        // reopening starts again from null with a new fetch, because LaunchedEffect(Unit) restarts
        // when it re-enters composition.
        val extensionType = remember { mutableStateOf<String?>(null) }
        val file64Base = remember { mutableStateOf<ByteArray?>(null) }
        val downloadInvoice = remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            // The extension is stored before the bytes, so by the time file64Base turns non-null
            // the preview already has the extension it needs to choose image or no image.
            viewModel.getOrderItemInvoice(orderItemId, orderId, downloadInvoiceActionUrl) { fileByteArray, extension ->
                val decodedBytes: ByteArray = Base64.decode(fileByteArray, Base64.DEFAULT)
                extensionType.value = extension
                file64Base.value = decodedBytes
            }
        }
        // The bitmap slot is always null, so RenderPreview only ever takes its byte-array branch
        // here. A missing extension becomes "", which matches no image type, so nothing is
        // previewed.
        RenderDialog(visible,
            Pair(null, file64Base.value),
            extensionType.value ?: "",
            onDialogDismissed
        ) {
            // A click before the bytes arrive does nothing. The button is also drawn as disabled
            // then.
            if (file64Base.value != null) {
                downloadInvoice.value = true
            }
        }
        // The save runs as a side effect of composition. The flag is cleared right after, so one
        // click causes exactly one save instead of a save on every recomposition.
        if (downloadInvoice.value && file64Base.value != null) {
            saveInvoicePDF(
                context,
                file64Base.value,
                extensionType.value,
                fileName,
                downloadLauncher,
                onDialogDismissed
            )
            downloadInvoice.value = false
        }
    }
}

@Composable
fun RenderDialog(visible: MutableState<Boolean>,
                 pair: Pair<ImageBitmap?, ByteArray?>,
                 extension: String,
                 onDialogDismissed: (() -> Unit)? = null,
                 onDownloadInvoice: (() -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    // The dialog takes a fraction of the screen height, for example 800 dp / 1.2 ≈ 666.7 dp.
    val screenHeight = (configuration.screenHeightDp / 1.2).dp
    // A back press or outside tap calls onDialogDismissed and then hides the dialog. The close
    // icon below only hides it and does not call the callback. Turning off the platform default
    // width lets the card size itself.
    Dialog(
        onDismissRequest = {
            onDialogDismissed?.invoke()
            visible.value = false
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(modifier = Modifier
            .height(screenHeight)
            .padding(20.dp),
            shape = RoundedCornerShape(20.dp),
            elevation = 4.dp) {
            // The Box stacks its children, so the close icon, the title and the bottom-aligned
            // button are drawn over the preview.
            Box(modifier = Modifier
                .height(screenHeight)
                .background(colorResource(R.color.white))
            ) {
                RenderPreview(pair, extension, screenHeight)
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                    horizontalArrangement = Arrangement.End) {
                    Image(painter = painterResource(id = R.drawable.ic_close_1),
                        contentDescription = "",
                        modifier = Modifier.clickable { visible.value = false }
                    )
                }
                Row(modifier = Modifier.padding(20.dp),
                    horizontalArrangement = Arrangement.Start) {
                    RenderText(style = TextStyle(
                        color = colorResource(id = R.color.add_cart_color),
                        fontSize = 14.sp,
                        fontFamily = nunito700)
                        , text = stringResource(id = R.string.invoice)
                    )
                }
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomEnd),
                    verticalArrangement = Arrangement.Top) {
                    // The button is enabled exactly when decoded bytes are present.
                    DownloadInvoiceButton(onDownloadInvoice, pair.second != null)
                }
            }
        }
    }
}

@Composable
fun RenderPreview(pair: Pair<ImageBitmap?, ByteArray?>, extension: String, screenHeight: Dp) {
    // There are three cases: a ready bitmap is shown as is, bytes are decoded only for image
    // extensions, and a shimmer is shown while both are null.
    val (image, byteArray) = pair
    if (image != null) {
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(25.dp),
        )
    } else if (byteArray != null) {
        // matches needs the whole string to match and is case-sensitive. "jpg", "jpeg" and "png"
        // preview, but "PNG" or "pdf" leave the area empty with no shimmer.
        if (Regex("(jpe?g|png)").matches(extension)) {
            val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(25.dp),
            )
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 50.dp, bottom = 50.dp),
            verticalArrangement = Arrangement.Top
        ) {
            ShimmerItem(shimmerConfigure(), screenHeight)
        }
    }
}

/**
 * Passes the launcher result to ImageUtils.saveFilePreQImpl. Whenever that invokes the lambda with
 * a target Uri and the file data, the file is handed to downloadFileUri and the dismiss callback
 * runs.
 */
fun onDownloadComplete(context: Context, activityResult: ActivityResult?, onDialogDismissed: (() -> Unit)? = null) {
    ImageUtils.saveFilePreQImpl(context, activityResult) {
            uri: Uri, downloadFileData: DownloadFileData ->
        downloadFileUri(
            uri,
            context,
            downloadFileData.fileName,
            downloadFileData.imageType
        )
        onDialogDismissed?.invoke()
    }
}

/**
 * Builds a unique file name and a document type, then saves through the Q or the pre-Q path.
 */
fun saveInvoicePDF(
    context: Context,
    file64Base: ByteArray?,
    extensionType: String?,
    fileName: String?,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onDialogDismissed: (() -> Unit)? = null
) {
    try {
        val extension = ".${extensionType}"
        // Example: a null fileName, the extension "pdf" and the time 12345 give
        // "invoice12345.pdf".
        val fileNameVal = "${(fileName ?: "invoice")}${System.currentTimeMillis()}${extension}"

        // "png" maps to PNG and "jpg" or "jpeg" to JPEG. Any other value, including null (checked
        // as ""), is saved as PDF.
        val docType = if (Regex("(jpe?g|png)").matches(extensionType ?: "")) {
            if (".$extensionType" == ".png") ImageType.TYPE_PNG else ImageType.TYPE_JPEG
        } else {
            ImageType.TYPE_PDF
        }
        // From Q onward the Uri from saveFileQ goes straight to downloadFileUri and the dialog is
        // dismissed here. Before Q, saveFilePreQ uses the launcher, and dismissal happens later in
        // onDownloadComplete.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadFileUri(
                ImageUtils.saveFileQ(context, file64Base, fileNameVal, docType),
                context,
                fileNameVal,
                docType
            )
            onDialogDismissed?.invoke()
        } else {
            ImageUtils.saveFilePreQ(file64Base,
                fileNameVal,
                docType,
                resultLauncher)
        }
    } catch (e: IOException) {
        // Both catch branches do the same thing: show the exception text in a short toast and log
        // it under the same tag.
        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
        LogUtils.error("InvoicePreviewDialog", e.toString(), e)
    } catch (e: Exception) {
        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
        LogUtils.error("InvoicePreviewDialog", e.toString(), e)
    }
}
