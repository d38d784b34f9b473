/*
 * Gson model carrying one optional event name under the JSON key "eventName".
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PushEventRequest {
    @SerializedName("eventName")
    @Expose
    var eventName:String? =null
}
