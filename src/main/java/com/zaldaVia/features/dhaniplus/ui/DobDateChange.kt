package com.zaldaVia.features.dhaniplus.ui

import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DobDateChange(
    private val screenState: PanDetailsState
) : (Long) -> Unit {
    /**
     * One timestamp gives two strings in the default time zone. dob is for display ("05/03/1990")
     * and dobRequest is year-first ("1990-03-05").
     */
    override fun invoke(timestamp: Long) {
        Date(timestamp).also { date ->

            SimpleDateFormat("dd/MM/yyyy").apply {
                screenState.dob.value = format(date)
            }

            SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply {
                screenState.dobRequest.value = format(date)
            }
        }
    }
}
