/*
 * Describes a package condition with nullable photo-required and upload-image flags.
 */
package com.zaldaVia.features.store.api.response

data class PackageCondition(
    val condition: String?,
    val isPhotosRequired: Boolean?,
    val showUploadImage: Boolean?
)
