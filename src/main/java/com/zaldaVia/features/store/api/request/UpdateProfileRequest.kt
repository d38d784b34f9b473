/*
 * Profile update body; every field defaults to null, so callers may set only the fields to change.
 */
package com.zaldaVia.features.store.api.request

data class UpdateProfileRequest(
    val first_name: String? = null,
    val last_name: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val occupation: String? = null,
    val fresh_chat_restore_id: String? = null,
)
