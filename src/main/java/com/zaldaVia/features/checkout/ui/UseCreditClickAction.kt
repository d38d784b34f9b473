/*
 * Click action for using credit. It forwards the credit details, screen state and callbacks to
 * handleUseCreditButtonClicked, together with a PayLaterResultHandler built from the scope, screen
 * state, next-page callback and sheet state. The nested with blocks only put the captured objects
 * in receiver scope around that one call, and the class's properties are passed as explicit
 * arguments. When the handler is later invoked, its Boolean chooses between loading checkout with
 * pay later on true and going to the account or next page on false.
 */
package com.zaldaVia.features.checkout.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.api.response.CreditDetailsData
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every dependency needed by handleUseCreditButtonClicked and by the PayLaterResultHandler
 * it is given.
 */
internal class UseCreditClickAction(
    private val creditDetailsData: CreditDetailsData,
    private val screenState: StoreCartScreenState,
    private val openBottomSheet: (BottomSheetScreen, RaltevoPlusMembership?) -> Unit,
    private val moveToNextPageCallback: (Bundle?, Boolean, Int) -> Unit,
    private val context: Context,
    private val appUtils: AppUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils,
    private val appPreferences: AppPreferences,
    private val closeBottomSheet: () -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {

    /**
     * A new PayLaterResultHandler is built on every click, so it keeps no result state between
     * clicks.
     */
    override fun invoke() {
        with(modalBottomSheetState) {
            with(scope) {
                with(screenState) {
                    with(appPreferences) {
                        with(retrofitUtils) {
                            with(analyticsHelper) {
                                with(appUtils) {
                                    with(context) {
                                        with(moveToNextPageCallback) {
                                            with(openBottomSheet) {
                                                // Arguments are qualified with
                                                // this@UseCreditClickAction so that the class's own
                                                // properties are passed, not any same-named member
                                                // of the with receivers. closeBottomSheet is passed
                                                // separately from the handler's own sheet hiding.
                                                handleUseCreditButtonClicked(
                                                    creditDetailsData,
                                                    screenState,
                                                    this@UseCreditClickAction.openBottomSheet,
                                                    this@UseCreditClickAction.moveToNextPageCallback,
                                                    this@UseCreditClickAction.context,
                                                    this@UseCreditClickAction.appUtils,
                                                    this@UseCreditClickAction.analyticsHelper,
                                                    this@UseCreditClickAction.retrofitUtils,
                                                    this@UseCreditClickAction.appPreferences,
                                                    this@UseCreditClickAction.closeBottomSheet,
                                                    PayLaterResultHandler(this@UseCreditClickAction.scope, screenState, this@UseCreditClickAction.moveToNextPageCallback, this@UseCreditClickAction.modalBottomSheetState)
                                                )

                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
