package com.zaldaVia.features.notification

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The notification row: its last child (the notification) slides left with a swipe to reveal the first
 * one (the delete action) at the end edge, and stays open when dragged past half of it.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var downX = 0f
    private var startTranslation = 0f

    private val mainView get() = getChildAt(childCount - 1)
    private val secondaryWidth get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 1) (getChildAt(0).layoutParams as LayoutParams).gravity = Gravity.END
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            startTranslation = mainView.translationX
        }
        return event.actionMasked == MotionEvent.ACTION_MOVE && abs(event.x - downX) > 8 * resources.displayMetrics.density
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE ->
                mainView.translationX = (startTranslation + event.x - downX).coerceIn(-secondaryWidth, 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                mainView.animate().translationX(if (-mainView.translationX > secondaryWidth / 2) -secondaryWidth else 0f)
        }
        return true
    }
}
