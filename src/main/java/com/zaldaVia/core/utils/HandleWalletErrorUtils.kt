/*
 * Handles a wallet API error event. Without internet it only closes the progress dialog. Otherwise
 * it closes the dialog, then shows a popup or passes the response to APIErrorUtils, depending on
 * the event type.
 */
package com.zaldaVia.core.utils

import android.app.Activity
import android.content.Context

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

fun handleWalletApiError(errorEvent: ErrorEvent?, context: Context, appUtils: AppUtils, retrofitUtils: RetrofitUtils) {
    // The cast throws ClassCastException when the context is not an Activity.
    if (!DeviceUtils.isInternetAvailable(context as Activity)) {
        DialogUtils.dismissProgress()
        return
    }
    DialogUtils.dismissProgress()
    // A null event or any unlisted subtype only results in the dismissed progress dialog.
    when (errorEvent) {
        is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(context)
        is ErrorEvent.ResponseError -> APIErrorUtils.handleError(context, errorEvent.response, appUtils, retrofitUtils)
        is ErrorEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(context, errorEvent.message)
        else -> Unit
    }
}
