package com.zaldaVia.core.bindings

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DeviceUtils
import java.util.Locale

/**
 * Fetching icons according to the density of the mobile device and
 * loading the image with the help of baseUrl and imageName.
 *
 * @param view imageView in which we have to set Image
 * @param baserUrl base url, of which we need the icons
 * @param imageName name of image that has to be fetched.
 */
@BindingAdapter("baseUrl", "imageName")
fun loadImage(view: ImageView, baserUrl: String?, imageName: String?) {
    if (imageName.isNullOrEmpty().not() && baserUrl.isNullOrEmpty().not()) {
        // The URL is base/density/name with the density lowercased in the root locale, so a
        // density of "XHDPI" yields base/xhdpi/name.
        val deviceDensity = DeviceUtils.getDeviceDensity(view.context).lowercase(Locale.ROOT)
        Glide.with(view.context).load("$baserUrl/$deviceDensity/$imageName").into(view)
    }
}

/**
 * This matches loadImage but binds to the "imageBaseUrl" attribute name.
 */
@BindingAdapter("imageBaseUrl", "imageName")
fun loadImageUrl(view: ImageView, imageBaseUrl: String?, imageName: String?) {
    if (imageName.isNullOrEmpty().not() && imageBaseUrl.isNullOrEmpty().not()) {
        val deviceDensity = DeviceUtils.getDeviceDensity(view.context).lowercase(Locale.ROOT)
        Glide.with(view.context).load("$imageBaseUrl/$deviceDensity/$imageName").into(view)
    }
}

@BindingAdapter("loadImageUrl")
fun loadImageUrl(view: ImageView, loadImageUrl: String?) {
    // Null or empty leaves the current image. The error drawable shows only when a load fails.
    if (loadImageUrl.isNullOrEmpty().not()) {
        Glide.with(view.context).load(loadImageUrl)
            .error(R.drawable.ic_raltevo_rounded_yellow)
            .into(view)
    }
}
