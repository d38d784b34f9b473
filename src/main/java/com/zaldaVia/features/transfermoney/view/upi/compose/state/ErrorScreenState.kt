/*
 * A base state holder that turns an ErrorEvent into visible error UI on a given activity. For each
 * handled event, handleErrorEvent first clears the stored error through clearError and dismisses
 * any progress dialog. It then shows a server error popup, hands the response to APIErrorUtils, or
 * shows a bottom pop-up with the event's message.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

import android.content.Context
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatActivity

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

open class ErrorScreenState {

    /**
     * Performs the same walk as DeviceBindingScreenState.getActivityFor: it returns the first
     * AppCompatActivity in the baseContext chain, or null.
     */
    fun getActivityForDialog(context: Context): AppCompatActivity? {
        var ctx: Context? = context

        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }

        return null
    }

    fun handleErrorEvent(
        errorEvent: ErrorEvent?,
        activity: AppCompatActivity,
        appUtils: AppUtils,
        retrofitUtils: RetrofitUtils,
        clearError:()->Unit){
        // A null or unlisted event does nothing and does not call clearError.
        when (errorEvent) {
            is ErrorEvent.APIError -> {
                clearError()
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(activity)
            }
            is ErrorEvent.ResponseError -> {
                clearError()
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(
                    activity as AppCompatActivity, 0,
                    errorEvent.response, appUtils, retrofitUtils
                )
            }
            is ErrorEvent.ShowBottomDialogPopUp -> {
                clearError()
                DialogUtils.dismissProgress()
                DialogUtils.showBottomPopUp(activity, errorEvent.message)
            }
            is ErrorEvent.ShowBottomDialogPopUpWithCode -> {
                // Shown the same way as ShowBottomDialogPopUp; only the message is used here.
                clearError()
                DialogUtils.dismissProgress()
                DialogUtils.showBottomPopUp(activity, errorEvent.message)
            }
            else -> {}
        }
    }
}
