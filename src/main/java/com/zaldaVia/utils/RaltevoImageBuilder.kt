/*
 * Wraps a Glide request so callers can chain display options and then load the image into an
 * ImageView. Each constructor starts the request from a File, Uri or String. Each option method
 * replaces the stored RequestBuilder with the one Glide returns, and into starts the load with the
 * options applied so far, so options must come before into.
 */
package com.zaldaVia.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

import java.io.File

object RaltevoImageBuilder {

    /**
     * Builder class for [RaltevoImageBuilder]
     */
    class Builder {

        constructor(context: Context, file: File) {
            requestBuilder = Glide.with(context).load(file)
        }

        constructor(context: Context, url: Uri) {
            requestBuilder = Glide.with(context).load(url)
        }

        constructor(context: Context, url: String) {
            requestBuilder = Glide.with(context).load(url)
        }

        /**
         * Assigned by every constructor, so it needs no initializer; option methods reassign it
         * because Glide returns the updated builder.
         */
        private var requestBuilder: RequestBuilder<Drawable>

        fun centerInside(): Builder {
            requestBuilder = requestBuilder.centerInside()
            return this
        }

        fun circleCrop(): Builder {
            requestBuilder = requestBuilder.circleCrop()
            return this
        }

        fun errorHolder(
            @DrawableRes placeHolder: Int
        ): Builder {
            requestBuilder = requestBuilder.error(placeHolder)
            return this
        }

        fun fitCenter(): Builder {
            requestBuilder = requestBuilder.fitCenter()
            return this
        }

        fun placeHolder(
            @DrawableRes placeHolder: Int
        ): Builder {
            requestBuilder = requestBuilder.placeholder(placeHolder)
            return this
        }

        /**
         * Returns the same Builder, but options added afterwards do not affect the load already
         * started.
         */
        fun into(view: ImageView): Builder {
            requestBuilder.into(view)
            return this
        }
    }

}
