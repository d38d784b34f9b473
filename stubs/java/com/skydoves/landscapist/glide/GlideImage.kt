// Stand-in for Landscapist's GlideImage (com.skydoves.landscapist.glide, not served here). It hands
// the loading on to the real Glide (served) and draws the result in Compose: the loading slot (or a
// plain placeholder of the shimmer's base colour) while Glide works, then the success slot or the
// bitmap drawn with the ImageOptions, or the failure slot. Only the members the app calls.
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.ShimmerParams

sealed class GlideImageState {
    object Loading : GlideImageState()
    class Success(val imageBitmap: ImageBitmap?) : GlideImageState()
    class Failure(val errorDrawable: Drawable?) : GlideImageState()
}

@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    requestOptions: (@Composable () -> RequestOptions)? = null,
    imageOptions: ImageOptions = ImageOptions(),
    success: (@Composable BoxScope.(GlideImageState.Success) -> Unit)? = null,
    loading: (@Composable BoxScope.(GlideImageState.Loading) -> Unit)? = null,
    failure: (@Composable BoxScope.(GlideImageState.Failure) -> Unit)? = null,
    shimmerParams: ShimmerParams? = null,
) {
    val context = LocalContext.current
    val model = imageModel()
    val options = requestOptions?.invoke() ?: RequestOptions()
    var state by remember(model) { mutableStateOf<GlideImageState>(GlideImageState.Loading) }

    DisposableEffect(model, options) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                state = GlideImageState.Success(resource.asImageBitmap())
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                state = GlideImageState.Failure(errorDrawable)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        val requests = Glide.with(context.applicationContext)
        requests.asBitmap().load(model).apply(options).into(target)
        onDispose { requests.clear(target) }
    }

    Box(modifier) {
        when (val current = state) {
            is GlideImageState.Loading -> when {
                loading != null -> loading(current)
                // While loading, with shimmer parameters but no loading slot, this stub fills the
                // box with a flat base colour and ignores the highlight colour, duration, drop-off
                // and tilt, unlike Landscapist, which animates a shimmer from them.
                shimmerParams != null -> Box(Modifier.fillMaxSize().background(shimmerParams.baseColor))
            }
            is GlideImageState.Success -> when {
                success != null -> success(current)
                current.imageBitmap != null -> Image(
                    bitmap = current.imageBitmap,
                    contentDescription = imageOptions.contentDescription,
                    modifier = Modifier.fillMaxSize(),
                    alignment = imageOptions.alignment,
                    contentScale = imageOptions.contentScale,
                )
            }
            is GlideImageState.Failure -> failure?.invoke(this, current)
        }
    }
}
