/*
 * Keeps one process-wide registry that maps each Notification value to a list of Observer objects,
 * and sends a notification with an optional Bundle to the observers registered under it. Callers
 * get the single instance from getInstance, register with addObserver, send with notifyObservers
 * and unregister with either removeObserver overload. Each method that touches the map
 * synchronizes on the map itself. notifyObservers copies the list inside the lock and calls update
 * outside it, so an observer can add or remove observers while it is being notified without
 * deadlocking.
 */
package com.zaldaVia.utils

import android.os.Bundle

/**
 * Singleton whose instance sInstance is created on the first call
 * to getInstance() and the same instance is returned on all
 * later calls.
 */
class NotificationUtils private constructor() {
    enum class Notification {
        NOTIFY_UPDATE_USER_PROF_PIC,
        NOTIFY_LOCATION_CHANGED,
        NOTIFY_CONTINOUS_LOCATION_CHANGED,
        NOTIFY_CAMERA_PERMISSION_FOR_PROFILE
    }

    interface Observer {
        fun update(notificationName: Notification, data: Bundle?)
    }
    /*
       mNotificationArrayListHashMap would be a hash map with the key as Notification
       and the value would be ArrayList of type Observer
     */
    private var mNotificationArrayListHashMap: HashMap<Notification, ArrayList<Observer>>? = null

    fun addObserver(notificationName : Notification, observer : Observer) {
        mNotificationArrayListHashMap?.let {
            var mObservers: ArrayList<Observer>? = null
            synchronized (it) {
                if (it.containsKey(notificationName)) {
                    mObservers = it[notificationName]
                    // An observer equal to one already in the list is not added again, so it gets
                    // one update per notifyObservers call however often it registers.
                    if (!mObservers!!.contains(observer)) mObservers!!.add(observer)
                } else {
                    mObservers = ArrayList()
                    if (!mObservers!!.contains(observer)) mObservers!!.add(observer)
                    it[notificationName] = mObservers!!
                }
            }
        }
    }

    fun notifyObservers(notificationName: Notification, data: Bundle?) {
        var arrObservers: Array<Observer?>? = null
        mNotificationArrayListHashMap?.let {
            synchronized (it) {
                if (it.containsKey(notificationName)) {
                    arrObservers =
                        (it[notificationName]!! as ArrayList<Observer?>?)!!.toTypedArray()
                }
            }
        }
        if (arrObservers != null) {
            // update runs on the calling thread in registration order; an exception thrown by one
            // observer stops delivery to the observers after it.
            for (observer in arrObservers!!) observer!!.update(notificationName, data)
        }
    }

    fun removeObserver(notificationName: Notification, observer: Observer) {
        mNotificationArrayListHashMap?.let {
            val mObservers: ArrayList<Observer>
            synchronized(it) {
                if (it.containsKey(notificationName)) {
                    mObservers = it[notificationName]!!
                    if (mObservers.contains(observer)) {
                        mObservers.remove(observer)
                    }
                    // Dropping the emptied list keeps containsKey false for notifications that
                    // have no observers left.
                    if (mObservers.isEmpty()) {
                        it.remove(notificationName)
                    }
                }
            }
        }
    }

    fun removeObserver(observer: Observer) {
        mNotificationArrayListHashMap?.let {
            synchronized(it) {
                val keySet: Set<Notification> = it.keys
                // Removes the observer under every notification but, unlike the other overload,
                // leaves emptied lists in the map; notifyObservers then gets an empty array and
                // calls nothing.
                for (notification: Notification in keySet) {
                    val mObservers: ArrayList<Observer> = it[notification]!!
                    if (mObservers.contains(observer)) {
                        mObservers.remove(observer)
                    }
                }
            }
        }
    }

    companion object {
        private var sInstance: NotificationUtils? = null
        /*
       Static method to create instance of Singleton class
    */
        @JvmStatic
        @Synchronized
        fun getInstance(): NotificationUtils {
            // Because of @Synchronized, concurrent first calls still create only one instance.
            if (sInstance == null) {
                sInstance = NotificationUtils()
            }
            return sInstance!!
        }
    }

    init {
        mNotificationArrayListHashMap = HashMap()
    }
}
