/*
 * One cancellation reason with flags for whether a comment or photos are needed.
 */
package com.zaldaVia.features.store.api.response

data class CancelOption(
    val isCommentRequired: Boolean? = false,
    val isPhotosRequired: Boolean? = false,
    val reason: String? = ""
) {
    /**
     * True only when reason matches Other exactly, case included.
     */
    val isOther: Boolean
        get() = reason == "Other"
}
