package com.zaldaVia.model

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zaldaVia.injection.GlobalKoinBridge

class GenericResponse<out T> {
  @Expose
  @SerializedName(value = "code")
  var code = 0

  @Expose
  @SerializedName(value = "message")
  private var _message: String? = ""

  /**
   * Falls back to the default error message when no message was received
   */
  var message: String
    // A null or empty message falls back to the default message.
    get() = _message?.takeIf { it.isNotEmpty() } ?: GlobalKoinBridge.defaultErrorMessage()
    set(message) {
      // An empty message is swapped for the default, so this setter never stores an empty string.
      _message = if (TextUtils.isEmpty(message)) GlobalKoinBridge.defaultErrorMessage()
      else message
    }

  @Expose
  @SerializedName(value = "data")
  var data: @UnsafeVariance T? = null
}
