/*
 * Converts a picked date, given as epoch milliseconds, into two strings on the shared screen
 * state: one for display and one for a request, both in the device's default time zone.
 */
package com.zaldaVia.features.kyc.minkyc.view

import com.zaldaVia.features.kyc.minkyc.state.PrePaidWalletKycState
import java.text.SimpleDateFormat
import java.util.Date

class DobSelectedHandler(
    private val screenState: PrePaidWalletKycState,
) : Function1<Long, Unit> {

    //****************************************
    // MEMBER METHODS
    //****************************************

    override fun invoke(dateTime: Long) {
        Date(dateTime).let { date ->
            SimpleDateFormat("dd/MM/yyyy").let { formatter ->
                screenState.dob.value = formatter.format(date)
            }
            // The same instant is formatted a second time, year first. For example, 5 March 1990
            // becomes 05/03/1990 above and 1990-03-05 here.
            SimpleDateFormat("yyyy-MM-dd").let { formatter ->
                screenState.dobRequest.value = formatter.format(date)
            }
        }
    }
}
