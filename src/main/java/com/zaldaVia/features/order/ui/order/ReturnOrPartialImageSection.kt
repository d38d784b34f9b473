/*
 * Builds the media picker part of the return or partial screen from one ReturnOrPartialState and
 * context. The add button gets a click action holding that state and context. Each entry in the
 * state's saveVideoAndImageData is turned into a bitmap, decoded through the state for images or
 * built as a video thumbnail, and paired with a remove callback. Whatever the list holds when the
 * composable runs is what gets drawn.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.AddImageOption
import com.zaldaVia.features.order.ui.common.AddedImageOption
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.mobile.R

/**
 * Renders the product image picker inside a lazy list: an add button, one thumbnail per
 * saved image or video, then an upload instruction banner.
 */
class ReturnOrPartialImageSection(private val screenState: ReturnOrPartialState, private val context: Context) {
    /**
     * Declared as an extension on LazyItemScope, so it can only be called from inside a lazy list
     * item; the body never uses the receiver.
     */
    @Composable
    operator fun LazyItemScope.invoke() {

        Column(modifier = Modifier
            .padding(top = 6.dp)
            .background(Color.White)
            .fillMaxWidth(), verticalArrangement = Arrangement.Top) {

            //add image text
            val addImageTxtId = R.string.add_image_txt
            RenderText(text = stringResource(id = addImageTxtId),
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                startPadding = 14.dp,
                endPadding = 19.dp
            )

            Row(horizontalArrangement = Arrangement.Start) {
                AddImageOption(onAddClicked = ReturnOrPartialAddImageAction(screenState, context))
                // matches needs the whole extension to match, so only jpg, jpeg and png count as
                // images; for example JPG in capitals or webp falls to the video branch.
                val regex = Regex("(jpe?g|png)")
                for (saveVideoAndImageData in screenState.saveVideoAndImageData) {
                    // A missing extension becomes an empty string, which fails the regex and is
                    // handled as video.
                    val getMimeType = saveVideoAndImageData.extensionFromMimeType ?: ""
                    val bitmap: Bitmap? = if (regex.matches(getMimeType)) {
                        screenState.getBitmapFromUri(saveVideoAndImageData.uri, saveVideoAndImageData.extensionFromMimeType)
                    } else {
                        //For video view
                        saveVideoAndImageData.uri?.let { uri ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // From Android Q (API 29) on, the state's own helper builds the
                                // thumbnail from the URI; below that, the older path-based
                                // ThumbnailUtils call is used.
                                ReturnOrPartialState.createVideoThumbnail(context, uri)
                            } else {
                                ThumbnailUtils.createVideoThumbnail(uri.path ?: "", MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
                            }
                        }
                    }
                    // Entries whose bitmap comes back null, including a video with a null URI, are
                    // skipped, so they show no thumbnail and no remove button.
                    bitmap?.let { AddedImageOption(bitmap = it, onItemRemoveClicked = ReturnOrPartialRemoveItemAction(screenState, saveVideoAndImageData)) }
                }
            }

        }

        // add upload instruction
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(colorResource(id = R.color.add_image_instrction_bg)),
            verticalAlignment = Alignment.CenterVertically) {
            // This banner sits outside the picker column, so it gets neither the column's top
            // padding nor its white background.
            RenderText(text = stringResource(id = R.string.order_upload_instruction), color = colorResource(id = R.color.cancel_order),
                fontWeight = FontWeight.Medium,
                fontSize = 10.sp,
                startPadding = 13.dp,
                endPadding = 18.dp,
                topPadding = 10.dp,
                bottomPadding = 13.dp)
        }
    }
}
