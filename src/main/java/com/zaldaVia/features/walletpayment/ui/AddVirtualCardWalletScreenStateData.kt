/*
 * Bundles what AddVirtualCardWalletScreenState needs: Razorpay card helpers, the view model it
 * observes, the lifecycle owner that scopes those observers, and the inputs its error handler
 * takes.
 */
package com.zaldaVia.features.walletpayment.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.Razorpay

data class AddVirtualCardWalletScreenStateData(
    val razorpay: Razorpay,
    val paymentViewModel: WalletPaymentViewModel,
    val context: Context,
    val appUtils: AppUtils,
    val paymentFlow: String?,
    val ccAddMoneyAllowed: Boolean? = true,
    val appPreferences: AppPreferences,
    val retrofitUtils: RetrofitUtils,
    val lifecycleOwner: LifecycleOwner,
)
