/*
 * Holds a parcelable label and value pair with an optional icon.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaDataMap(val label:String,
                       val value:String,
                       val icon:String?=""):Parcelable {

}
