/*
 * Supplies the current epoch time in milliseconds and whole-day differences between two such
 * timestamps.
 */
package com.zaldaVia.core.utils

import java.util.concurrent.TimeUnit

class DateTimeFormatter {

    private fun getDays(millis: Long): Int {
        return TimeUnit.MILLISECONDS.toDays(millis).toInt()
    }

    fun getCurrentTimeStamp(): Long {
        return System.currentTimeMillis()
    }

    /**
     * The result truncates toward zero: a 47-hour gap gives 1, and a gap of minus 47 hours gives
     * -1.
     */
    fun getDaysBetweenTimeStamps(current: Long, previous: Long): Int {
        return getDays(current - previous)
    }
}
