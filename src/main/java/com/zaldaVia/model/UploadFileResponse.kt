/*
 * Gson-mapped holder for the path returned by an upload.
 */
package com.zaldaVia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadFileResponse {

    /**
     * Deserialized from JSON key filePath or imagePath.
     */
    @Expose
    @SerializedName(
        value = "filePath",
        alternate = ["imagePath"]
    )
    var filePath: String? = null

}
