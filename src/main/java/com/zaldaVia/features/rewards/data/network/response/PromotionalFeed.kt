/*
 * Holds one promotional feed entry parsed from a network response; every field carries @Expose, so
 * all of them are read and written when Gson is set to include only exposed fields.
 */
package com.zaldaVia.features.rewards.data.network.response

import com.google.gson.annotations.Expose

/**
 * Of the two button lists, only webviewButtons is nullable; every other field, including buttons,
 * is declared non-null.
 */
data class PromotionalFeed(
    @Expose
    var imageBaseUrl: String,
    @Expose
    var bannerName: String,
    @Expose
    var imageName: String,
    @Expose
    var title: String,
    @Expose
    var description: String,
    @Expose
    var actionType: String,
    @Expose
    var actionUrl: String,
    @Expose
    var actionPageTitle: String,
    @Expose
    var buttons: List<Button>,
    @Expose
    var webviewButtons: List<Button>?,
    @Expose
    var isFeatured: Boolean,
    @Expose
    var productId: Long,
    @Expose
    var category: String,
    @Expose
    var requiredKycLevel: String
)
