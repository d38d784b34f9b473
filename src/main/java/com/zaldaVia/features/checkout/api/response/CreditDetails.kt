/*
 * Models a checkout credit summary, pairing preformatted display strings with the raw numeric
 * amounts they describe.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the three Double amounts lack defaults and must be passed; the nullable fields default to
 * non-null values.
 */
@Parcelize
data class CreditDetails(
    val displayAvailableCredit: String = "",
    val displayPayNow: String = "",
    val displayPayLater: String = "",
    val creditLineSummaryRedirectUrl: String = "",
    val availableCredit: Double,
    val payNow: Double,
    val payLater: Double,
    val userType: String = "",
    val creditDisplayMessage: String? = "",
    val creditDisplayMessageSubTitle: String? = "",
    val isFreeTrialRaltevoPlusUser:Boolean? = true
) : Parcelable
