/*
 * Confirm callback for the cancel-credit dialog: it hides the dialog, shows a progress indicator
 * and then asks the view model to cancel the subscription. It reads the state through the shared
 * reference at call time, so it acts on whichever state object the reference holds then.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.app.Activity
import android.content.Context
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.utils.DialogUtils
import kotlin.jvm.internal.Ref

internal class CreditLineSummaryCancelConfirm(
    private val screenState: Ref.ObjectRef<CreditLineSummaryState>,
    private val context: Context,
    private val creditLineSummaryViewModel: CreditLineSummaryViewModel
) : Function0<Unit> {
    override fun invoke() {
        screenState.element.showCancelCreditDialog.value = false
        // The context must be an Activity, because this cast throws ClassCastException for any
        // other Context.
        DialogUtils.showProgress(context as Activity, "")
        creditLineSummaryViewModel.cancelSubscription()
    }}
