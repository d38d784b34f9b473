/*
 * Child entry: image path, redirect target, redirection type, title; redirectionType non-null.
 */
package com.zaldaVia.features.store.api.response

data class Children(
    val imagePath: String?,
    val redirectUrl: String?,
    val redirectionType: String,
    val title: String?
)
