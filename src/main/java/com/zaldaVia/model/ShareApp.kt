/*
 * Plain holder of an app's name, package and icon.
 */
package com.zaldaVia.model

import android.graphics.drawable.Drawable

class ShareApp {
    var appName: String? = null
    var packageName: String? = null
    var drawable: Drawable? = null
}
