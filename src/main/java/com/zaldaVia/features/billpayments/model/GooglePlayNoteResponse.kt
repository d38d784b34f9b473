/*
 * Reads a "content" object holding a note under the capitalised key "Note"; either level may be
 * null.
 */
package com.zaldaVia.features.billpayments.model

import com.google.gson.annotations.SerializedName

data class GooglePlayNoteResponse(
    @SerializedName("content")
    val content: NoteObject?
){
    data class NoteObject(
        @SerializedName("Note")
        val note: String?
    )
}
