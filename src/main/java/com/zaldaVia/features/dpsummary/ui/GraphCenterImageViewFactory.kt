/*
 * Stateless function object that returns a new, unconfigured ImageView for each Context passed to
 * invoke.
 */
package com.zaldaVia.features.dpsummary.ui

import android.content.Context
import android.widget.ImageView

internal object GraphCenterImageViewFactory : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView {
        return ImageView(context)
    }
}
