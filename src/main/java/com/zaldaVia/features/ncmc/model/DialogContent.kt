/*
 * Wraps optional dialog content and exposes a title and description that fall back to empty
 * strings when missing.
 */
package com.zaldaVia.features.ncmc.model

data class DialogContent(
    private val content: Content?,
) {
    val title: String
        get() = this.content?.title.orEmpty()

    val description: String
        get() = this.content?.description.orEmpty()

    /**
     * Actions are read by position: index 1 is primary and index 0 secondary, so a one-item list
     * leaves this null.
     */
    val primaryAction: String?
        get() = this.content?.actions?.getOrNull(1)

    val secondaryAction: String?
        get() = this.content?.actions?.getOrNull(0)

    /**
     * Joins base URL, density and image with slashes, e.g. "base", "hdpi", "icon.png" gives
     * "base/hdpi/icon.png".
     */
    fun getImage(density: String) =
        this.content?.baseImageUrl + "/" + density + "/" + this.content?.image

    data class Content(
        val title: String?,
        val description: String?,
        val actions: List<String>?,
        val baseImageUrl: String?,
        val image: String?,
    )
}
