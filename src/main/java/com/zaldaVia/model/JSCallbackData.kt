/*
 * Gson-mapped payload whose fields use the same names as their JSON keys; each field is an
 * optional string that stays null when its key is absent.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class JSCallbackData {
    @Expose
    @SerializedName(value = "actionPageTitle")
    var actionPageTitle: String? = null

    @Expose
    @SerializedName(value = "actionUrl")
    var actionUrl: String? = null

    /**
     * The amount arrives as a string and is not parsed here.
     */
    @Expose
    @SerializedName(value = "addAmount")
    var addAmount: String? = null

    @Expose
    @SerializedName(value = "displayMessage")
    var displayMessage: String? = null

    @Expose
    @SerializedName(value = "path")
    var path: String? = null

    @Expose
    @SerializedName(value = "referralCode")
    var referralCode: String? = null

    @Expose
    @SerializedName(value = "sourceDeepLink")
    var sourceDeepLink: String? = null

    @Expose
    @SerializedName(value = "status")
    var status: String? = null

    @Expose
    @SerializedName(value = "statusCode")
    var statusCode: String? = null

    /**
     * This key spells Deeplink with a lowercase l, unlike sourceDeepLink; each must match the
     * incoming key exactly.
     */
    @Expose
    @SerializedName(value = "targetDeeplink")
    var targetDeeplink: String? = null
}
