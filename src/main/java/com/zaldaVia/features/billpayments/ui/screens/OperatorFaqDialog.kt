package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils

/**
 * The operator list's "help us with operator" answer: a bottom popup telling why the operator is
 * asked, under the list's title when the server gave one.
 */
fun DialogUtils.showFAQBottomDialog(activity: DashboardActivity, displayDetails: DisplayDetails?) {
    val faq = activity.getString(R.string.operator_faq)
    showBottomPopUp(activity, displayDetails?.title?.let { "$it\n$faq" } ?: faq)
}
