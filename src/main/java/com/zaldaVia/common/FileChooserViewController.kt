/*
 * Carries three switches for a file chooser's camera, gallery and document sources, all on by
 * default.
 */
package com.zaldaVia.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FileChooserViewController(
    val enableCamera: Boolean = true,
    val enableGallery: Boolean = true,
    val enableDocument: Boolean = true
) : Parcelable
