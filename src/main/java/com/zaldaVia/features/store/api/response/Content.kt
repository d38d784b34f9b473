/*
 * Parcelable value holding content text plus an optional name and content type.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(val content: String, val name: String? = "", val contentType: String? = "") : Parcelable
{

}
