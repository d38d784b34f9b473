/*
 * Opens the Play Store redeem page with the transaction's pin as its code, using an ACTION_VIEW
 * intent. If no app can handle the intent, it shows a short toast instead and logs the exception
 * message under the given tag.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.zaldaVia.features.billpayments.ui.screens.state.BillPaymentStatusScreenState
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils

import java.net.URLEncoder

internal class RedeemNowAction(
    private val screenState: BillPaymentStatusScreenState,
    private val context: Context,
    private val tag: String
) : Function0<Unit> {

    override fun invoke() {
        val gprcPin = screenState.transactionStatus.value?.gprcPin
        try {
            // URL-encoding keeps characters such as spaces or ampersands in the pin from breaking
            // the query string. A null pin becomes an empty code parameter.
            val toReportIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/redeem?code=" + URLEncoder.encode(
                        gprcPin ?: "", "UTF-8"
                    )
                )
            )
            context.startActivity(toReportIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context.getString(R.string.no_google_play_app_installed),
                Toast.LENGTH_SHORT
            ).show()
            // Only ActivityNotFoundException is caught here; other failures from startActivity
            // propagate.
            LogUtils.info(tag, e.message)
        }
    }
}
