/*
 * Gson fills these nullable strings from an article's publish time, source name, title and URL
 * keys, and each stays null when its key is absent.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Payload {
    @SerializedName("articlePublishedAt")
    @Expose
    var articlePublishedAt: String? = null

    @SerializedName("articleSourceName")
    @Expose
    var articleSourceName: String? = null

    @SerializedName("articleTitle")
    @Expose
    var articleTitle: String? = null

    @SerializedName("articleUrl")
    @Expose
    var articleUrl: String? = null
}
