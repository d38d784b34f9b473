/*
 * Four file formats: three image kinds plus PDF.
 */
package com.zaldaVia.enums

enum class ImageType {
    TYPE_JPEG, TYPE_PNG, TYPE_GIF, TYPE_PDF
}
