// Stand-in for Landscapist's ImageOptions (com.skydoves.landscapist, not served here): how GlideImage
// draws a loaded image. Only the parameters the app passes.
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentDescription: String? = null,
    val contentScale: ContentScale = ContentScale.Crop,
)
