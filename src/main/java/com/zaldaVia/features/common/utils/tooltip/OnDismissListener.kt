package com.zaldaVia.features.common.utils.tooltip

/** Told when a [Tooltip] closes, whether by a tap, by dismiss() or by its anchor going away. */
interface OnDismissListener {
    fun onDismiss()
}
