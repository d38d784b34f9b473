package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DobDateChange(
    private val screenState: PanDetailsState
) : (Long) -> Unit {
    /**
     * One timestamp, the picker's UTC midnight, gives two strings read in UTC. dob is for display
     * ("05/03/1990") and dobRequest is year-first ("1990-03-05").
     */
    override fun invoke(timestamp: Long) {
        Date(timestamp).also { date ->

            SimpleDateFormat("dd/MM/yyyy").apply {
                timeZone = TimeZone.getTimeZone("UTC")
                screenState.dob.value = format(date)
            }

            SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply {
                timeZone = TimeZone.getTimeZone("UTC")
                screenState.dobRequest.value = format(date)
            }
        }
    }
}
