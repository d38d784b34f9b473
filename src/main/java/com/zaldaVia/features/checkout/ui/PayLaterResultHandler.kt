/*
 * Reacts to the pay-later choice by hiding the bottom sheet. On true it marks pay later selected
 * and loads checkout for the credit type; otherwise it moves on.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PayLaterResultHandler(
    private val scope: CoroutineScope,
    private val screenState: StoreCartScreenState,
    private val moveToNextPageCallback: (Bundle?, Boolean, Int) -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        with(scope) {
            with(screenState) {
                with(modalBottomSheetState) {
                    // The hide is launched and not awaited, so the branch below runs while the
                    // sheet is still closing.
                    launch(block = HideBottomSheetRoutine(this@PayLaterResultHandler.modalBottomSheetState))
                    if (result) {
                        isPayLaterSelected.value = true
                        // A null response or null credit details give an empty type.
                        val type = storeCheckoutResponse.value?.creditDetailsData?.type ?: ""

                        getUserCheckout(type)
                    } else {
                        goToMyAccountOrNextPage(moveToNextPageCallback, result)
                    }
                }
            }
        }
    }

}
