/*
 * Options read once by AlertDialog.onCreate; a null primaryButtonText or footerText hides that
 * view, and both flags default to false.
 */
package com.zaldaVia.features.onefreedom.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AlertDialogArgs(
        val title: String? = null,
        val bodyText: String? = null,
        val primaryButtonText: String? = null,
        @DrawableRes val headerImageRes: Int? = null,
        val showCloseImage: Boolean = false,
        val isDismissible: Boolean = false,
        val footerText: String? = null,
        @ColorRes val titleColor: Int? = null
)
