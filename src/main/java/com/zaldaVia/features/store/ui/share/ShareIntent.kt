/*
 * Pairs a labeled share intent with an optional name and a message flagged for copying.
 */
package com.zaldaVia.features.store.ui.share

import android.content.pm.LabeledIntent

internal data class ShareIntent(
    val labeledIntent: LabeledIntent,
    val name: String? = null,
    val isMessageCopyingRequired: Boolean = false,
    val message: String = ""
)
