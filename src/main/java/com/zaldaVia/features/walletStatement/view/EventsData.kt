/*
 * Bundles the lifecycle owner, transaction view model, activity, utility objects and email state
 * into one value, so the statement screen can hand them to its event observer as a single
 * argument.
 */
package com.zaldaVia.features.walletStatement.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

data class EventsData (
    val lifecycleOwner: LifecycleOwner,
    val transactionViewModel: GeneralWalletTransactionViewModel,
    val activity: DashboardActivity,
    val appUtils: AppUtils,
    val retrofitUtils: RetrofitUtils,
    val emailId: MutableState<String?>
)
