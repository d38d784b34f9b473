/*
 * Turns a past millisecond timestamp into a relative label for notifications. Spans over a day get
 * English text built here: days or "yesterday" up to a week, weeks up to 30 days, months up to a
 * year, then years. Shorter spans go to DateUtils.getRelativeTimeSpanString with second, minute or
 * hour resolution.
 */
package com.zaldaVia.features.notification

import android.text.format.DateUtils

object TimeCalculation {

    /**
     * A month is a fixed 30 days, which bounds both the weeks and the months branches.
     */
    private const val AVERAGE_MONTH_IN_MILLIS: Long = 30 * 86400000L

    fun getRelationTime(time: Long): String {
        var currentTime = System.currentTimeMillis()
        var elapsedDuration: Long = currentTime - time
        var minResolution = "";
        var value = "";
        if (elapsedDuration <= DateUtils.MINUTE_IN_MILLIS) {
            minResolution = DateUtils.SECOND_IN_MILLIS.toString()
        } else if (elapsedDuration > DateUtils.HOUR_IN_MILLIS) {
            if (elapsedDuration > DateUtils.DAY_IN_MILLIS) {
                if (elapsedDuration <= DateUtils.DAY_IN_MILLIS * 7) {
                    // Integer division floors: 1.5 days gives "yesterday", 3.2 days gives "3 days
                    // ago".
                    val days = (elapsedDuration / DateUtils.DAY_IN_MILLIS).toInt()
                    value = if (days > 1) {
                        "$days days ago"
                    } else {
                        "yesterday"
                    }
                } else if (elapsedDuration <= AVERAGE_MONTH_IN_MILLIS) {
                    // Only 7 to 30 days reach here, so weeks is 1 to 4; for example, 8 days gives
                    // "1 week ago".
                    val weeks = (elapsedDuration / DateUtils.WEEK_IN_MILLIS).toInt()
                    value = if (weeks > 1) {
                        "$weeks weeks ago"
                    } else {
                        "$weeks week ago"
                    }
                } else if (elapsedDuration <= DateUtils.YEAR_IN_MILLIS) {
                    val months = (elapsedDuration / AVERAGE_MONTH_IN_MILLIS).toInt()
                    value = if (months > 1) {
                        "$months months ago"
                    } else {
                        "$months month ago"
                    }
                } else {
                    val years = (elapsedDuration / DateUtils.YEAR_IN_MILLIS).toInt()
                    value = if (years > 1) {
                        "$years years ago"
                    } else {
                        "$years year ago"
                    }
                }
            } else {
                minResolution = DateUtils.HOUR_IN_MILLIS.toString()
            }
        } else {
            minResolution = DateUtils.MINUTE_IN_MILLIS.toString()
        }
        // No custom label was built, so DateUtils formats against the same currentTime using the
        // chosen resolution.
        if (value.isEmpty()) {
            value = DateUtils.getRelativeTimeSpanString(time, currentTime, minResolution.toLong())
                    .toString()
        }
        return value
    }
}
