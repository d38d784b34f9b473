/*
 * Data-binding adapters that fill a notification row from its content list and timestamp. The
 * title, subtitle and action text are read only from the first content entry. The timestamp is
 * scaled and passed to TimeCalculation for relative text. Null or empty input leaves the title,
 * subtitle and time untouched, while the action view is hidden.
 */
package com.zaldaVia.core.bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zaldaVia.features.notification.TimeCalculation
import com.zaldaVia.features.notification.model.NewNotification
import com.zaldaVia.mobile.R

/**
 * Scales the bound value before getRelationTime, so 5 becomes 5000; Long times Int stays Long.
 */
private const val DATE_TO_TIME_MULTIPLIER = 1000

@BindingAdapter("load_notification_sub_title")
fun loadNotificationSubTitle(textView: TextView, contentList: List<NewNotification.Msg.Content>?) {
    if (contentList.isNullOrEmpty().not()) {
        textView.text = contentList!!.first().message.text
    }
}

@BindingAdapter("load_notification_date")
fun loadNotificationTime(textView: TextView, date: Long?) {
    if (date != null) {
        textView.text = TimeCalculation.getRelationTime(date * DATE_TO_TIME_MULTIPLIER)
    }
}

@BindingAdapter("load_notification_title")
fun loadNotificationTitle(textView: TextView, contentList: List<NewNotification.Msg.Content>?) {
    if (contentList.isNullOrEmpty().not()) {
        textView.text = contentList!!.first().title.text
    }
}

@BindingAdapter("set_action")
fun setAction(textView: TextView, contentList: List<NewNotification.Msg.Content>?) {
    val currentAction = contentList?.firstOrNull()?.action

    if (currentAction != null) {
        // The tvAction view shows link 0 and every other view shows link 1, so with a single link
        // the second view is hidden.
        val actionPosition = if (textView.id == R.id.tvAction) 0 else 1

        if (currentAction.hasLinks && currentAction.links != null && currentAction.links.isNotEmpty() && currentAction.links.size - 1 >= actionPosition) {
            textView.text = currentAction.links[actionPosition]?.text

            textView.visibility = View.VISIBLE
            return
        }
    }
    textView.visibility = View.GONE
}
