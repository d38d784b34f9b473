/*
 * Keeps Compose state for the due summary screen and turns view-model events into dialogs,
 * navigation and cache updates. Construction takes the curative tile from RaltevoPlusCache, or
 * requests it from DueSummaryViewModel behind a progress dialog. Results come back through the
 * view model's event and errorEvent LiveData. addObservers subscribes to these with
 * observeForever, and removeObservers must detach them later. The companion handlers write to the
 * mutable state fields that the UI reads. Context must be a DashboardActivity on the loading,
 * navigation and auth-failure paths.
 */
package com.zaldaVia.features.dpsummary.ui.screens.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.viewmodel.DPDueSummaryEvent
import com.zaldaVia.features.dpsummary.viewmodel.RaltevoPlusTransactionViewModel
import com.zaldaVia.features.dpsummary.viewmodel.DueSummaryViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Implements ScreenLockAuthResults to receive screen-lock outcomes; retryMPin receives the message
 * of an InvalidMPin event.
 */
class DueSummaryState(
    private val dueSummaryViewModel: DueSummaryViewModel,
    private val raltevoPlusTransactionViewModel: RaltevoPlusTransactionViewModel,
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    val retryMPin: (String) -> Unit
) : ScreenLockAuthResults {

    /**
     * Stays null until the cache or a CurativeTileSuccess event fills it; its forceDowngrade flag
     * chooses the PayDueNowSuccess branch.
     */
    var curativeTileResponse = mutableStateOf<CurativeTileResponse?>(null)
    var isShowDialog = mutableStateOf(false)
    var commonDialogData = mutableStateOf<CommonDialogData?>(null)
    /**
     * This class only reads moneyTrapAmount and paidAmount, comparing them on PayDueNowSuccess;
     * both start at 0.0, so untouched they compare equal.
     */
    var moneyTrapAmount = mutableStateOf(0.0)
    var paidAmount = mutableStateOf(0.0)

    /**
     * Inside these Observer lambdas, this is the enclosing DueSummaryState, so each event is
     * forwarded together with this instance.
     */
    private val eventObserver = Observer<DPDueSummaryEvent> {
        handleDueSummaryEvent(this, it)
    }
    private val errorObserver = Observer<ErrorEvent> {
        handleErrorEvent(this, it)
    }

    init {
        // Use the cached tile when available, otherwise fetch it
        val cachedResponse = RaltevoPlusCache.curativeTileResponse
        if (cachedResponse != null) {
            curativeTileResponse.value = cachedResponse
        } else {
            getCurativeTile()
        }
    }

    private fun getCurativeTile() {
        // The dialog stays up until a HideLoading event dismisses it; the cast throws
        // ClassCastException unless context is a DashboardActivity.
        DialogUtils.showProgress(
            context as DashboardActivity,
            context.getString(R.string.loading),
        )
        dueSummaryViewModel.getCurativeTile()
    }

    private fun launchCongratulationScreen(title: String, desc: String, icon: Int) {
        navigateToScreen(
            AppNav.CreditSummaryCongratulationScreen,
            "key_title" to title,
            "key_description" to desc,
            "key_drawable" to icon
        )
    }

    /**
     * Spreads the pairs into navigateTo, so the congratulation screen gets title, description and
     * drawable under the key_ names.
     */
    private fun navigateToScreen(route: AppNav, vararg arguments: Pair<String, Any>) {
        (context as DashboardActivity).navigateTo(route, *arguments)
    }

    /**
     * Must run before view-model results can reach this state; observeForever ignores lifecycles,
     * so each call needs a matching removeObservers.
     */
    fun addObservers() {
        dueSummaryViewModel.event.observeForever(eventObserver)
        dueSummaryViewModel.errorEvent.observeForever(errorObserver)
    }


    fun removeObservers() {
        dueSummaryViewModel.event.removeObserver(eventObserver)
        dueSummaryViewModel.errorEvent.removeObserver(errorObserver)
    }


    companion object {
        @JvmStatic
        fun handleErrorEvent(state: DueSummaryState, event: ErrorEvent) {
            // Other ErrorEvent kinds fall into the empty else branch and are dropped without UI
            // feedback.
            when (event) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(state.context as Activity)
                }

                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleError(
                        activity = state.context as Activity,
                        response = event.response,
                        appUtils = state.appUtils,
                        retrofitUtils = state.retrofitUtils
                    )
                }

                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(state.context as Activity, message = event.message)
                }

                else -> {}
            }
        }

        @JvmStatic
        fun handleDueSummaryEvent(state: DueSummaryState, event: DPDueSummaryEvent) {
            when (event) {
                is DPDueSummaryEvent.HideLoading -> DialogUtils.dismissProgress()
                is DPDueSummaryEvent.CurativeTileSuccess -> {
                    val response = event.curativeTileResponse
                    // A success carrying a null response is ignored, which leaves the cache and
                    // the shown tile unchanged.
                    if (response != null) {
                        // Caching the response lets a later DueSummaryState skip the request in
                        // its init block.
                        RaltevoPlusCache.updateCurativeTileResponse(response)
                        state.curativeTileResponse.value = response
                    }
                }

                is DPDueSummaryEvent.PayDueNowFailure -> {
                    // Setting the flag and the dialog data together shows the failure with the
                    // server message and a try-again button.
                    state.isShowDialog.value = true
                    state.commonDialogData.value =
                        CommonDialogData(
                            icon = R.drawable.ic_dof_payment_fail,
                            title = state.context.getString(R.string.oops),
                            meassage = event.message,
                            positiveBtnText = state.context.getString(R.string.try_again_small)
                        )
                }

                is DPDueSummaryEvent.PayDueNowSuccess -> {
                    // Uses exact Double equality. With forceDowngrade true, paying 500.0 against a
                    // moneyTrapAmount of 500.0 opens the congratulation screen, while 499.99 or a
                    // null tile takes the refresh branch.
                    if (state.curativeTileResponse.value?.forceDowngrade == true && state.paidAmount.value == state.moneyTrapAmount.value) {
                        state.launchCongratulationScreen(title = state.context.getString(R.string.dp_summary_congratulation), desc = state.context.getString(R.string.dp_summary_upgrade), R.drawable.ic_dp_congratulation)
                    }else {
                        // Refetches the tile and the due transactions so the screen reflects the
                        // payment, then shows the thank-you dialog.
                        state.dueSummaryViewModel.getCurativeTile()
                        state.raltevoPlusTransactionViewModel.getDueTransactionData()
                        state.isShowDialog.value = true
                        state.commonDialogData.value =
                            CommonDialogData(
                                icon = R.drawable.ic_check_success,
                                title = state.context.getString(R.string.congratulation),
                                meassage = state.context.getString(R.string.thank_you_for_paying_due),
                                positiveBtnText = state.context.getString(R.string.done)
                            )
                    }
                }

                is DPDueSummaryEvent.InvalidMPin -> {
                    state.retryMPin.invoke(event.message)
                }

                else -> {}
            }
        }
    }

    /**
     * Successful authentication only logs; nothing else follows from it here.
     */
    override fun onAuthSuccess() {
        LogUtils.info("DueSummaryState", "onAuthSuccess")
    }

    /**
     * A failed screen-lock check leaves the screen by popping back to the store, which needs a
     * DashboardActivity context.
     */
    override fun onAuthFailure() {
        (context as DashboardActivity).popBackToStore()
    }

}
