/*
 * Parses and reformats date strings with SimpleDateFormat in the default locale, and compares
 * dates by calendar day. When parsing fails, each parsing method logs the ParseException through
 * LogUtils. After that, convertCustomDateFormat returns the input unchanged, the three-argument
 * convertDateFormat returns an empty string, and the one-argument convertDateFormat throws from
 * its !! on the null date.
 */
package com.zaldaVia.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    private val TAG = LogUtils.makeLogTag(DateUtils::class.java)

    fun convertCustomDateFormat(
        date: String,
        currentDateFormat: String,
    ): String? {
        // parse the date string into a Date object
        val dateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
        var initDate: Date?
        try {
            // parse reads from the start and ignores trailing text, so "01-05-2023 10:00" with
            // dd-MM-yyyy still parses.
            initDate = dateFormat.parse(date)
        } catch (e: ParseException) {
            LogUtils.error(TAG, e.toString(), e)
            initDate = null
        }
        if (initDate == null) {
            return date
        }
        // The suffix checks use the day of the month of the parsed date.
        val calendar = Calendar.getInstance()
        calendar.time = initDate
        val day = calendar[Calendar.DAY_OF_MONTH]
        val sdf =
            when {
                // The suffix comes from the day of the month, with 11, 12 and 13 taking "th".
                // With "dd-MM-yyyy", "01-05-2023" gets "st".
                day % 10 == 1 && day != 11 -> {
                    SimpleDateFormat("d'st' MMMM", Locale.getDefault())
                }

                day % 10 == 2 && day != 12 -> {
                    SimpleDateFormat("d'nd' MMMM", Locale.getDefault())
                }

                day % 10 == 3 && day != 13 -> {
                    SimpleDateFormat("d'rd' MMMM", Locale.getDefault())
                }

                else -> {
                    SimpleDateFormat("d'th' MMMM", Locale.getDefault())
                }
            }
        // Only the day and month are printed, and the year is dropped. A parsed 22 March 2023
        // comes out as "22nd March" in an English locale.
        return sdf.format(initDate)
    }

    fun convertDateFormat(
        date: String,
        currentDateFormat: String,
        formatToConvert: String,
    ): String {
        // parse the date string into a Date object
        val dateFormat = SimpleDateFormat(currentDateFormat, Locale.getDefault())
        var initDate: Date?
        try {
            initDate = dateFormat.parse(date)
        } catch (e: ParseException) {
            LogUtils.error(TAG, e.toString(), e)
            initDate = null
        }
        val sdf = SimpleDateFormat(formatToConvert, Locale.getDefault())
        return if (initDate != null) {
            sdf.format(initDate)
        } else {
            ""
        }
    }

    /**
     * Compares day of month, month and year in the default time zone. A null d1 leaves c1 at the
     * current moment, so isSameDay(null, today) is true.
     */
    fun isSameDay(
        d1: Date?,
        d2: Date,
    ): Boolean {
        val c1 = Calendar.getInstance()
        if (d1 != null) {
            c1.time = d1
        }
        val c2 = Calendar.getInstance()
        c2.time = d2
        return c1[Calendar.DATE] == c2[Calendar.DATE] && c1[Calendar.MONTH] == c2[
            Calendar.MONTH,
        ] && c1[Calendar.YEAR] == c2[Calendar.YEAR]
    }

    /**
     * Reads only yyyy-MM-dd strings such as 2023-05-01. SimpleDateFormat is lenient by default, so
     * 2023-02-30 becomes 2 March.
     */
    fun convertDateFormat(date: String): Date {
        // parse the date string into a Date object
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var initDate: Date?
        try {
            initDate = dateFormat.parse(date)
        } catch (e: ParseException) {
            LogUtils.error(TAG, e.toString(), e)
            initDate = null
        }
        return initDate!!
    }
}
