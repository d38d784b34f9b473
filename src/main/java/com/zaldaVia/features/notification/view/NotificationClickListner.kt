/*
 * Callbacks for the four actions a notification row can trigger, each given the notification that
 * raised it.
 */
package com.zaldaVia.features.notification.view

import com.zaldaVia.features.notification.model.NewNotification

interface NotificationClickListner {
    fun action1ClickListner(notification: NewNotification)
    fun action2ClickListner(notification: NewNotification)
    fun itemClickListner(notification: NewNotification)
    fun deleteClickListner(notification: NewNotification)
}
