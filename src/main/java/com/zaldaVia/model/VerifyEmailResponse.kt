/*
 * Reads one boolean, isLinked; if the key is missing, the field keeps its default of false.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyEmailResponse {
    @SerializedName("isLinked")
    @Expose
    var isLinked = false
}
