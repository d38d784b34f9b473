/*
 * Optional layout entry fields; entityId defaults to 0, the rest to null.
 */
package com.zaldaVia.features.store.api.response

data class HomeLayouts(
    val endTime: String? = null,
    val entityId: Int? = 0,
    val startTime: String? = null,
    val type: String? = null
)
