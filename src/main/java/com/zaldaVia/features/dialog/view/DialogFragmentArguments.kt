/*
 * Parcelable set of optional dialog texts and an image key, passed to the dialog as a fragment
 * argument, with every field defaulting to null.
 */
package com.zaldaVia.features.dialog.view

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class DialogFragmentArguments(
    val title: String? = null,
    val left: String? = null,
    val right: String? = null,
    val heading: String? = null,
    val imageType: String? = null,
) : Parcelable
