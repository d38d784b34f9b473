/*
 * Holds shared helpers: Bundle and Intent readers that use the class-checked getters on Android 13
 * (TIRAMISU) and the deprecated ones below it, null-to-default converters, ImageView data-binding
 * adapters, and a Compose click modifier without ripple.
 */
package com.zaldaVia.features.profile.binding

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaldaVia.mobile.R

import java.io.Serializable

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.getAppParcelable(key: String): T? = when {
    // On API 33 and up the class-checked overload is used; below it the untyped value is cast with
    // as?, so a value of the wrong type yields null instead of a ClassCastException.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(
        key,
        T::class.java
    )

    else -> getParcelable<Parcelable>(key) as? T
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.getAppParcelableArrayList(key: String): ArrayList<T>? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableArrayList(
            key,
            T::class.java
        )

        else -> this.getParcelableArrayList<T>(key)
    }


@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.getAppParcelableExtra(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(
        key,
        T::class.java
    )

    else -> getParcelableExtra<Parcelable>(key) as? T
}

/**
 * The API 33 overload needs className; the older branch ignores it and casts with as? instead.
 */
@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.getAppSerializable(key: String, className: Class<T>): T? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
            key,
            className
        )

        else -> getSerializable(key) as? T
    }

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Intent.getAppSerializableExtra(key: String, className: Class<T>): T? =
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(
            key,
            className
        )

        else -> getSerializableExtra(key) as? T
    }

/**
 * Runs action only for true; false and null both do nothing.
 */
inline fun Boolean?.ifTrue(action: () -> Unit) {
    this?.let { if (it) action() }
}

@BindingAdapter("image")
fun loadImage(view: ImageView, url: String?) {
    // A null or empty URL returns early and leaves whatever image the view already shows.
    if (url.isNullOrEmpty()) return
    Glide.with(view)
        .applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_add_photo))
        .load(url)
        .circleCrop()
        .into(view)
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = composed {
    // indication = null removes the ripple, and the interaction source is remembered so it
    // survives recomposition.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = {
            onClick()
        }
    )
}

fun Int?.orZero() = this ?: 0

@BindingAdapter("ischeck")
fun setCheckVisibility(imageView: ImageView, url: String?) {
    // The string only drives visibility: GONE when it is null or empty, VISIBLE otherwise.
    imageView.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
}

@BindingAdapter("resource")
fun setImageResource(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

fun Double?.orZero() = this ?: kotlin.run { 0.0 }
/**
 * Null and non-numeric text both give 0; for example "12" gives 12 and "12a" gives 0.
 */
fun String?.toIntOrZero() = this?.toIntOrNull() ?: 0
