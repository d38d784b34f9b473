/*
 * Bundles into one immutable value what a loan repayment payment screen receives: the Android
 * context, lifecycle owner, view model, utility helpers, the amount as text, the payment type, an
 * add-money launcher, an activation flag and a back callback.
 */
package com.zaldaVia.features.walletpayment.state

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.walletpayment.viewmodel.WalletPaymentViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * As a data class, equals and copy() include every field, including the context and launcher
 * references.
 */
data class LoanRepaymentPaymentScreenStateData(
  val context: Context,
  val paymentViewModel: WalletPaymentViewModel,
  val lifecycleOwner: LifecycleOwner,
  val appUtils: AppUtils,
  val retrofitUtils: RetrofitUtils,
  val amount: String,
  val walletPaymentType: String,
  val addMoneyLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
  val isActivateNow: Boolean,
  val onBackPressed: () -> Unit
)
