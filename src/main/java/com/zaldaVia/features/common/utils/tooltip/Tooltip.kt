/*
 * Shows a styled text bubble in a PopupWindow anchored to a view, and keeps it in step with that
 * anchor through two global-layout listeners. The Builder gathers the anchor and the look; build()
 * creates the TextView and the popup, and show() places it and starts watching the anchor. Every
 * way of closing goes through the popup's own dismiss listener, which unregisters both layout
 * listeners and then tells the caller's OnDismissListener. The companion functions do the
 * per-layout checks and receive the tooltip explicitly.
 */
package com.zaldaVia.features.common.utils.tooltip

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A text bubble shown in a PopupWindow just below its anchor view. It follows the anchor on each
 * layout pass and closes when the anchor leaves the window.
 */
class Tooltip private constructor(private val builder: Builder) {

    /**
     * Both listeners are kept as fields so the very same instances can later be removed;
     * anchorListener is registered only by show().
     */
    private val anchorListener = ViewTreeObserver.OnGlobalLayoutListener { onAnchorLayout(this) }
    private val popupListener = ViewTreeObserver.OnGlobalLayoutListener { onPopupLayout(this) }
    private val popup: PopupWindow
    private var anchorObserver: ViewTreeObserver? = null

    init {
        val anchor = builder.anchor
        // 8 dp converted to pixels and truncated: at density 2.75 this gives 22 px.
        val padding = (8 * anchor.resources.displayMetrics.density).toInt()
        val textView = TextView(anchor.context).apply {
            text = builder.text
            setTextColor(builder.textColor)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(builder.backgroundColor)
                cornerRadius = builder.cornerRadius
            }
        }
        popup = PopupWindow(
            textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            // Runs on every close, whether from dismiss() or a close the PopupWindow starts
            // itself, so the cleanup lives here rather than in dismiss().
            setOnDismissListener {
                // Only an alive observer is touched, since removing a listener from a dead
                // ViewTreeObserver throws.
                anchorObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(anchorListener)
                anchorObserver = null
                textView.viewTreeObserver.removeOnGlobalLayoutListener(popupListener)
                builder.onDismissListener?.onDismiss()
            }
        }
        if (builder.dismissOnClick) textView.setOnClickListener { dismiss() }
        textView.viewTreeObserver.addOnGlobalLayoutListener(popupListener)
    }

    val isShowing: Boolean get() = popup.isShowing

    fun show(): Tooltip {
        val anchor = builder.anchor
        // A detached anchor, or a tooltip already showing, leaves everything unchanged, so a
        // second show() cannot register anchorListener twice.
        if (anchor.isAttachedToWindow && !popup.isShowing) {
            popup.showAsDropDown(anchor)
            // The observer instance is stored because a view can hand out a different
            // ViewTreeObserver later, and the listener must be removed from the one it was added
            // to.
            anchorObserver = anchor.viewTreeObserver.also { it.addOnGlobalLayoutListener(anchorListener) }
        }
        return this
    }

    fun dismiss() {
        // The guard means that calling dismiss() on a closed tooltip does not fire the dismiss
        // listener again.
        if (popup.isShowing) popup.dismiss()
    }

    /**
     * The anchor is the only required value; the defaults give white text on black with square
     * corners, and a tap on the bubble does not close it.
     */
    class Builder(internal val anchor: View) {
        internal var text: CharSequence = ""
        internal var backgroundColor: Int = Color.BLACK
        internal var textColor: Int = Color.WHITE
        internal var cornerRadius: Float = 0f
        internal var dismissOnClick: Boolean = false
        internal var onDismissListener: OnDismissListener? = null

        fun setText(text: CharSequence) = apply { this.text = text }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }
        fun setDismissOnClick(dismiss: Boolean) = apply { dismissOnClick = dismiss }
        fun setOnDismissListener(listener: OnDismissListener) = apply { onDismissListener = listener }
        fun build() = Tooltip(this)
        /**
         * Builds and shows the tooltip in one call and returns it, so the caller can dismiss it
         * later.
         */
        fun show() = build().show()
    }

    companion object {
        /** The anchor moved or left the window: follow it, or close. */
        @JvmStatic
        fun onAnchorLayout(tooltip: Tooltip) {
            val anchor = tooltip.builder.anchor
            // isShown is false once the anchor or any ancestor is hidden or detached; update with
            // -1, -1 moves the popup back under the anchor and keeps its current size.
            if (!anchor.isShown) tooltip.dismiss()
            else if (tooltip.popup.isShowing) tooltip.popup.update(anchor, -1, -1)
        }

        /** The bubble was laid out: nothing to adjust beyond the drop-down placement. */
        @JvmStatic
        fun onPopupLayout(tooltip: Tooltip) {
            if (!tooltip.builder.anchor.isAttachedToWindow) tooltip.dismiss()
        }
    }
}
