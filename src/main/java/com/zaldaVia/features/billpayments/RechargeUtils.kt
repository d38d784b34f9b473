/*
 * Helpers for the bill-payment screens. They look up a device contact's display name for a phone
 * number, choose analytics event names from a service type and send them, split a provider list
 * into prepaid or postpaid, and build an amount-range error message. The object keeps no state
 * apart from its log tag. Both event-tracking functions route through getEventName, so changing
 * its matching rules changes which events are sent.
 */
package com.zaldaVia.features.billpayments

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.zaldaVia.core.analytics.AnalyticsWrapper
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils
import java.util.Locale

object RechargeUtils {

    private val TAG: String = LogUtils.makeLogTag(RechargeUtils::class.java)

    /**
     * Returns an empty string when READ_CONTACTS is not granted, when no contact matches, or when
     * the query throws; otherwise it returns the display name from the first matching row.
     */
    fun getContactName(phoneNumber: String?, context: Context): String {
        var contactName = ""
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val cr: ContentResolver = context.contentResolver
                // The number is URI-encoded and appended to the phone-lookup filter URI, so the
                // contacts provider does the number matching and this code only reads the first
                // row.
                val uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
                )
                val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
                val cursor: Cursor? = cr.query(uri, projection, null, null, null)
                // use closes the cursor even if moving or reading it throws, and the outer catch
                // then logs the exception.
                if (cursor != null) cursor.use {
                    if (cursor.moveToFirst()) {
                        contactName = cursor.getString(0)
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, e.toString(), e)
            }
        }
        return contactName
    }

    /**
     * Types containing "municipal" get the fixed municipletax names. Otherwise the first entry in
     * the chosen list that contains the type's prefix wins, so list order decides ties. With no
     * match, the name is built from the whole type.
     */
    fun getEventName(isTilesClick: Boolean, type: String): String {
        val tilesList = arrayListOf(
            "services_mobilerecharge_tileclick",
            "services_dth_tileclick",
            "services_datacard_tileclick",
            "services_gas_tileclick",
            "services_landline_tileclick",
            "services_broadband_tileclick",
            "services_water_tileclick",
            "services_lpg_tileclick",
            "services_cable_tileclick",
            "services_lifeinsurance_tileclick",
            "services_fastag_tileclick",
            "services_insurance_tileclick",
            "services_electricity_tileclick",
            "services_education_tileclick",
            "services_municipletax_tileclick",
            "services_creditcard_tileclick",
            "services_loan_tileclick",
            "services_gprc_tileclick",
        )
        val paymentList = arrayListOf(
            "services_mobilerecharge_payment",
            "services_dth_payment",
            "services_datacard_payment",
            "services_gas_payment",
            "services_landline_payment",
            "services_broadband_payment",
            "services_water_payment",
            "services_lpg_payment",
            "services_cable_payment",
            "services_lifeinsurance_payment",
            "services_fastag_payment",
            "services_insurance_payment",
            "services_electricity_payment",
            "services_education_payment",
            "services_municipletax_payment",
            "services_creditcard_payment",
            "services_loan_payment",
            "services_gprc_payment"
        )
        // Municipal types map to the "municipletax" event names
        if (type.contains("municipal")) {
            return if (isTilesClick) "services_municipletax_tileclick" else "services_municipletax_payment"
        }
        val recommendedList: ArrayList<String> = if (isTilesClick) tilesList else paymentList
        for (i in recommendedList) {
            // Only the text before the first underscore is matched, and the match is
            // case-sensitive, so "dth_tv" returns services_dth_..., while "DTH" matches no entry
            // and falls through to the built name.
            val newType = type.split("_").toTypedArray()
            if (i.contains(newType[0])) {
                return i
            }
        }
        // The fallback keeps the whole type, underscores included, and lowercases it with
        // Locale.ROOT so the result does not depend on the device locale; for example,
        // "Metro_Card" gives "services_metro_card_payment".
        return if (isTilesClick) "services_${type}_tileclick".lowercase(Locale.ROOT) else "services_${type}_payment".lowercase(
            Locale.ROOT
        )
    }

    /**
     * Returns a new list in input order that keeps only providers whose rechargeType equals
     * POSTPAID when isPrepaid is false, or PREPAID when it is true, ignoring case; any other value
     * is dropped.
     */
    fun getProviderList(isPrepaid: Boolean, serviceList: List<ServiceProvider>): ArrayList<ServiceProvider> {
        val providers = ArrayList<ServiceProvider>()
        for (provider in serviceList) {
            if (!isPrepaid) {
                if ("POSTPAID".equals(provider.rechargeType, ignoreCase = true)) {
                    providers.add(provider)
                }
            } else {
                if ("PREPAID".equals(provider.rechargeType, ignoreCase = true)) {
                    providers.add(provider)
                }
            }
        }
        return providers
    }

    /**
     * The payment event carries the amount as its only property.
     */
    fun handleRechargePaymentEvent(analyticWrapper: AnalyticsWrapper, type: String, amount: Double) {
        val props: MutableMap<String, Any> = HashMap()
        props["amount"] = amount
        val eventName: String = getEventName(false, type)
        if (eventName.isNotEmpty()) {
            analyticWrapper.trackEvent(eventName, props)
        }
    }

    /**
     * The tile-click event is sent with an empty property map.
     */
    fun handleRechargeTilesClickEvent(analyticWrapper: AnalyticsWrapper, type: String,) {
        val props: MutableMap<String, Any> = HashMap()
        val eventName: String = getEventName(true, type)
        if (eventName.isNotEmpty()) {
            analyticWrapper.trackEvent(eventName, props)
        }
    }

    /**
     * Returns an empty string when the amount is acceptable, and a bound of 0.0 counts as unset.
     * For example, min 10.0, max 500.0 and amount 5.0 give the between message with "10" and
     * "500", while min 10.0 alone gives the min message. Bounds are truncated with toInt for
     * display, so 9.99 shows as "9".
     */
    fun validateMinMaxAmount(context: Context, min: Double, max: Double, amount: Double): String {
        var message = ""
        if (min != 0.0 && max != 0.0 && (amount < min || amount > max)) {
            message = context.getString(
                R.string.enter_amount_between,
                min.toInt().toString(), max.toInt().toString()
            )
        } else if (min != 0.0 && amount < min) {
            message = context.getString(R.string.enter_amount_min, min.toInt().toString())
        } else if (max != 0.0 && amount > max) {
            message = context.getString(R.string.enter_amount_max, max.toInt().toString())
        }
        return message
    }

}
