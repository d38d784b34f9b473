/*
 * A composable image that loads a model through Landscapist's Glide integration, showing the
 * placeholder drawable while loading and the error drawable on failure. In inspection mode, as in
 * layout previews, it skips Glide and paints a local drawable instead. For ContentScale.Fit with a
 * non-GIF model it supplies its own success slot that draws the loaded bitmap; otherwise
 * GlideImage renders the result itself. isGif decides the GIF case from the model string alone.
 */
package com.zaldaVia.common.images

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.request.RequestOptions
import com.zaldaVia.mobile.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun RaltevoImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    alignment: Alignment = Alignment.Center,
    requestOptions: RequestOptions = RequestOptions(),
) {
    // An Int model is taken as a drawable id; any other model falls back to the app logo.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(if (model is Int) model else R.drawable.ic_raltevo_logo),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
        )
        return
    }

    // A custom success slot is only used for fitted, non-GIF images
    val success: @Composable (BoxScope.(GlideImageState.Success) -> Unit)? =
        if (contentScale == ContentScale.Fit && !isGif(model)) {
            { imageState ->
                imageState.imageBitmap?.let {
                    // A null imageBitmap draws nothing. Image's default Fit scale matches the only
                    // case in which this slot is used.
                    Image(
                        bitmap = it,
                        contentDescription = contentDescription,
                        modifier = Modifier.fillMaxSize(),
                        alignment = alignment,
                    )
                }
            }
        } else {
            // GIFs and other content scales pass null, which leaves rendering to GlideImage, since
            // imageBitmap holds a single frame.
            null
        }

    // The model and the request options are passed as lambdas, which GlideImage reads when it
    // loads.
    GlideImage(
        imageModel = { model },
        modifier = modifier,
        requestOptions = { requestOptions },
        imageOptions = ImageOptions(
            alignment = alignment,
            contentDescription = contentDescription,
            contentScale = contentScale,
        ),
        success = success,
        loading = {
            placeholder?.let {
                // With no placeholder, the loading state stays blank.
                Image(
                    painter = painterResource(it),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        },
        failure = {
            error?.let {
                // With no error drawable, the failure state stays blank.
                Image(
                    painter = painterResource(it),
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        },
    )
}

/**
 * A case-sensitive suffix check on strings only: "a.gif" matches, while "a.GIF", "a.gif?w=2" and
 * non-string models do not.
 */
private fun isGif(model: Any?) = model != null && model is String && model.endsWith(".gif")
