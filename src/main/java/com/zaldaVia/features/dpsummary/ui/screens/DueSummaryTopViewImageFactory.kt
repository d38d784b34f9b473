/*
 * Builds a new, unconfigured ImageView for the given context on every call.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.content.Context
import android.widget.ImageView

internal object DueSummaryTopViewImageFactory : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView {
        return ImageView(context)
    }
}
