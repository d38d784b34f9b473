/*
 * Wraps the shared wallet API error handler so the screen can run it with one call.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.content.Context
import androidx.compose.runtime.State
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

internal class TransferMoneyTilesScreenErrorHandler(
    private val errorEvent: State<ErrorEvent?>,
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils
) {
    /**
     * Reads errorEvent.value when called, so the latest event, possibly null, is passed on.
     */
    operator fun invoke() = handleWalletApiError(errorEvent.value, context, appUtils, retrofitUtils)
}
