/*
 * Holds one bill payment or recharge entry as a Parcelable value whose fields are all nullable,
 * each defaulting to an empty value.
 */
package com.zaldaVia.features.billpayments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties only, so any new field
 * must be a constructor parameter to be kept.
 */
@Parcelize
data class RechargeData(
    val type: String? = "",
    val number: String? = "",
    val name: String? = "",
    val mobileRechargeType: Boolean? = false,
    val serviceProvider: ServiceProvider? = ServiceProvider(),
    val staticFieldInfo: ArrayList<FieldInfo>? = arrayListOf(),
    val amount: Double? = 0.0,
    val rechargePlans: RechargePlans? = RechargePlans(),
    val rechargeLocation: String? = "",
    val isRecent: Boolean? = false,
    val isFetchBill: Boolean? = false
) : Parcelable
