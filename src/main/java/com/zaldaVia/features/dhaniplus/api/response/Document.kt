/*
 * Holds one titled block of text within DocumentContent's documents list.
 */
package com.zaldaVia.features.dhaniplus.api.response

data class Document(val title: String, val text: String)
