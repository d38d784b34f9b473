/*
 * Names the group to delete by id, which defaults to 0 when omitted.
 */
package com.zaldaVia.model

data class DeleteGroupRequest(
    val groupId: Long = 0,
)
