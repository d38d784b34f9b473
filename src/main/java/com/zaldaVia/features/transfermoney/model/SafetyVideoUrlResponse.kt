/*
 * Wraps parsed safety-video data and exposes it as a map from language to URL.
 */
package com.zaldaVia.features.transfermoney.model

import com.google.gson.annotations.SerializedName

data class SafetyVideoUrlResponse(

    private val content: UpiSafetyVideoUrl?

){
    /**
     * This is null when content or its list is null. With duplicate languages the later entry
     * wins, because associate keeps the last pair for each key.
     */
    val getSafetyUrl: Map<String?, String?>?
        get() = content?.upiVideoSafetyUrl?.associate { it.lang to it.url }

    data class UpiSafetyVideoUrl(
            @SerializedName("upi_safety_video_url")
        val upiVideoSafetyUrl: List<VideoUrl>?

    )

    data class VideoUrl(
        val lang: String?,
        val url: String?
    )

}
