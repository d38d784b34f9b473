/*
 * Holds one nullable mpin string, which Gson writes under the key mpin.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateMpinRequest {
    @SerializedName("mpin")
    @Expose
    var mpin: String? = null
}
