/*
 * One image's URL, redirect data, sequence and text fields; every field is nullable and has no
 * default.
 */
package com.zaldaVia.features.store.api.response

data class Image(
    val alternateAttribute: String?,
    val description: String?,
    val id: Int?,
    val imageUrl: String?,
    val redirectTarget: String?,
    val redirectUrl: String?,
    val sequence: Int?,
    val title: String?
)
