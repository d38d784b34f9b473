package com.zaldaVia.features.services.view

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Routes every local error event to a ServicesErrorHandler, but only while lifecycleOwner
 * is active; observation ends when it is destroyed.
 */
fun BillPaymentViewModel.observeLocalErrorEvent(
    lifecycleOwner: LifecycleOwner,
    context: DashboardActivity,
    appUtils: AppUtils,
    retrofitUtils: RetrofitUtils
) {
    this.localErrorEvent
        .observe(
            lifecycleOwner,
            Observer(
                ServicesErrorHandler(
                        context,
                        appUtils,
                        retrofitUtils
                    )
            )
        )
}
