/*
 * A menu entry whose title is required, while children and image paths may be null.
 */
package com.zaldaVia.features.store.api.response

data class Menu(
    val children: List<Children>?,
    val selectedImagePath: String?,
    val title: String,
    val unselectedImagePath: String?
)
