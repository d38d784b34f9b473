/*
 * Turns a store API ErrorEvent into user feedback. The main function checks connectivity first,
 * then dismisses progress and, by event kind, shows a server-error popup, passes response errors
 * to APIErrorUtils, or shows a bottom popup with the event's message; any other kind, null
 * included, only dismisses progress. The extension form gets its helpers from Koin and calls the
 * main function with handleNoInternet left false.
 */
package com.zaldaVia.features.store.utils

import android.app.Activity
import android.content.Context
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.java.KoinJavaComponent.inject

fun handleStoreApiError(
    errorEvent: ErrorEvent?,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    handleNoInternet: Boolean = false
) {
    // context must be an Activity or this cast throws. When offline, this dismisses
    // progress and shows a dialog only if handleNoInternet is set.
    if (!DeviceUtils.isInternetAvailable(context as Activity)) {
        DialogUtils.dismissProgress()
        if (handleNoInternet)
            DialogUtils.showNoNetworkDialog(context)
        return
    }
    DialogUtils.dismissProgress()
    when (errorEvent) {
        is ErrorEvent.APIError -> {
            DialogUtils.showServerErrorPopup(context)
        }
        is ErrorEvent.ResponseError -> {
            APIErrorUtils.handleStoreError(
                context,
                errorEvent.response,
                appUtils,
                appPreferences,
                retrofitUtils
            )
        }
        is ErrorEvent.ShowBottomDialogPopUp -> {
            DialogUtils.showBottomPopUp(context, errorEvent.message)
        }
        else -> {}
    }
}

fun ErrorEvent.handleStoreApiError(context: Context) {
    // These are lazy Koin delegates, each resolved only when it is first read in the call below.
    val appUtils: AppUtils by inject(AppUtils::class.java)
    val appPreferences: AppPreferences by inject(AppPreferences::class.java)
    val retrofitUtils: RetrofitUtils by inject(RetrofitUtils::class.java)
    handleStoreApiError(this, context, appUtils, appPreferences, retrofitUtils)
}
