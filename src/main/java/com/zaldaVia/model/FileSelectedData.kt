/*
 * Describes a file-selection item parsed by Gson: title, base URL, image name, description and
 * options.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each field reads the snake_case key in SerializedName, and Expose matters only when Gson
 * excludes unannotated fields.
 */
data class FileSelectedData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("base_url")
    val baseUrl: String? = null,
    @Expose
    @SerializedName("image_name")
    val imageName: String? = null,
    @Expose
    @SerializedName("description")
    val description: String? = null,
    @Expose
    @SerializedName("options")
    val options: ArrayList<String>? = null
)
