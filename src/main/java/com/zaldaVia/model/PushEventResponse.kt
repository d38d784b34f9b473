/*
 * Maps the JSON key "eventDataList" onto events, a nullable list.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PushEventResponse {
    @SerializedName("eventDataList")
    @Expose
    var events:List<EventData>? =null
}
