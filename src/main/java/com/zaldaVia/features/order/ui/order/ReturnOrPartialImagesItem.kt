/*
 * Renders the package-image row of a return or partial order list: a heading naming the package
 * condition, an add button, then one preview for each picked file in screenState.packageData.
 * Adding and removing are handed to AddPackageImageAction and RemoveImageAction, each built on
 * every click around the same shared state. The previews are read from packageData each time this
 * composes. Each bitmap is rebuilt on every recomposition, either decoded through the state or
 * taken from a video thumbnail.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.order.fileProvider.SaveVideoAndImageData
import com.zaldaVia.features.order.ui.common.AddImageOption
import com.zaldaVia.features.order.ui.common.AddedImageOption
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.mobile.R

internal class ReturnOrPartialImagesItem(
    private val screenState: ReturnOrPartialState,
    private val context: Context,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        val modifier = Modifier
            .padding(top = 6.dp)
            .background(color = Color.White)
            .fillMaxWidth()
        // A missing condition becomes an empty format argument, so the heading never shows the
        // text null.
        val condition: String = screenState.packageCondition.value?.condition ?: ""
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RenderText(
                text = stringResource(R.string.upload_package_image, condition),
                fontWeight = FontWeight.SemiBold,
                style = TextStyle(fontWeight = FontWeight.SemiBold, lineHeight = 16.sp, fontFamily = fonts),
                topPadding = 14.dp,
                startPadding = 19.dp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A new action object is created on each click with the same state and context,
                // then run.
                AddImageOption {
                    AddPackageImageAction(
                        screenState = screenState,
                        context = context
                    ).invoke()
                }
                screenState.packageData.forEach { data: SaveVideoAndImageData ->
                    // Images are decoded directly, anything else gets a video thumbnail
                    val bitmap = when {
                        // matches needs the whole string to equal jpg, jpeg or png. A null
                        // extension, turned empty by orEmpty, or any other value such as mp4 falls
                        // to the thumbnail branch.
                        data.extensionFromMimeType.orEmpty()
                            .matches("(jpe?g|png)".toRegex()) -> {
                            screenState.getBitmapFromUri(
                                data.uri,
                                data.extensionFromMimeType
                            )
                        }
                        else -> {
                            data.uri?.let { uri: Uri ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    ReturnOrPartialState.createVideoThumbnail(context, uri)
                                } else {
                                    ThumbnailUtils.createVideoThumbnail(
                                        uri.path.orEmpty(),
                                        MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
                                    )
                                }
                            }
                        }
                    }
                    // Entries with no bitmap, such as a null uri on the thumbnail branch, are
                    // skipped. They get no preview and no remove button.
                    bitmap?.run {
                        AddedImageOption(this) {
                            RemoveImageAction(
                                screenState = screenState,
                                data = data
                            ).invoke()
                        }
                    }
                }
            }
        }
        // This sits after the Column in the same item, giving a 6dp grey band between this row and
        // the next.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(color = Color(0xFFF5F5F5))
        )
    }
}
