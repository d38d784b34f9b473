package com.zaldaVia.features.services.view

import android.app.Activity
import android.content.Context
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Shows an error event a view model posted: the progress dialog goes away, then the server-error
 * popup, the API error handling (which signs out on an expired session) or the event's message.
 * The context must be an Activity.
 */
fun handleError(errorEvent: ErrorEvent, context: Context, appUtils: AppUtils, retrofitUtils: RetrofitUtils) {
    val activity = context as Activity
    DialogUtils.dismissProgress()
    when (errorEvent) {
        is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(activity)
        is ErrorEvent.ResponseError -> APIErrorUtils.handleError(activity, errorEvent.response, appUtils, retrofitUtils)
        is ErrorEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(activity, errorEvent.message)
        is ErrorEvent.ShowBottomDialogPopUpWithCode -> DialogUtils.showBottomPopUp(activity, errorEvent.message)
        ErrorEvent.NoError -> {}
    }
}
