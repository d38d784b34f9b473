/*
 * Renders the shipping-label upload section: a heading, an add-image tile, and then one preview
 * tile for each entry in the shared state's shippingLabelData. Each entry becomes a bitmap during
 * composition. It is either decoded as an image or given a video thumbnail, and an entry whose
 * bitmap is null gets no tile. The add and remove tiles get callback objects built on the same
 * screen state, so changes to shippingLabelData are what redraw the row.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.AddImageOption
import com.zaldaVia.features.order.ui.common.AddedImageOption
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.mobile.R

class ShippingLabelItem(
    private val screenState: ReturnOrPartialState,
    val context: Context,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(top = 6.dp)
                .background(Color.White)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                stringResource(R.string.upload_shipping_label),
                FontWeight.SemiBold,
                fontSize = 16.sp,
                startPadding = 14.dp,
                endPadding = 19.dp
            )
            Row(horizontalArrangement = Arrangement.Start) {
                // The add tile always comes first, ahead of all previews.
                AddImageOption(onAddClicked = ShippingLabelAddImageClick(screenState, context))
                // The regex has to match the whole extension. Only lowercase jpg, jpeg or png take
                // the decode branch. A null extension becomes an empty string, so it takes the
                // thumbnail branch.
                screenState.shippingLabelData.forEach { data ->
                    // Images are decoded directly; anything else is treated as a video and thumbnailed
                    val bitmap = if (Regex("(jpe?g|png)").matches(
                            data.extensionFromMimeType ?: ""
                        )
                    ) {
                        screenState.getBitmapFromUri(data.uri, data.extensionFromMimeType)
                    } else {
                        // A null uri gives a null bitmap, and the entry is skipped.
                        data.uri?.let { uri ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ReturnOrPartialState.createVideoThumbnail(context, uri)
                            } else {
                                ThumbnailUtils.createVideoThumbnail(
                                    uri.path ?: "",
                                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
                                )
                            }
                        }
                    }
                    // Nothing here is remembered, so each bitmap is decoded or thumbnailed again
                    // on every recomposition.
                    bitmap?.let {
                        AddedImageOption(
                            onItemRemoveClicked = ShippingLabelRemoveAction(
                                screenState, data
                            ), bitmap = it
                        )
                    }
                }
            }
        }
    }
}
