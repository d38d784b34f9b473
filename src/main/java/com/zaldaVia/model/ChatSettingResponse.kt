/*
 * Chat settings holder nesting a ChatConfig; url, provider and config all default to null.
 */
package com.zaldaVia.model

data class ChatSettingResponse(
    var url : String? = null,
    var provider : String? = null,
    var config: ChatConfig? = null
)
