/*
 * Handles taps in the credit-line settings sheet. Each tap either sets a flag on the shared
 * CreditLineSummaryState, calls that state or the view model, navigates on the hosting
 * DashboardActivity, or opens another bottom sheet through openSheet. Several handlers call
 * onClose first, so the settings sheet is dismissed before the next UI appears.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import android.app.Activity
import android.content.Context
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.dpsummary.ui.screens.common.DPSummaryBottomSheet
import com.zaldaVia.features.dpsummary.ui.screens.common.SettingsBottomSheetItemClickInterface
import com.zaldaVia.features.dpsummary.ui.screens.state.CreditLineSummaryState
import com.zaldaVia.features.dpsummary.viewmodel.CreditLineSummaryViewModel
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils
import java.nio.charset.StandardCharsets
import kotlin.math.ceil

/**
 * The cancel handler casts context to Activity, and the FAQ, invoice and terms handlers cast it to
 * DashboardActivity; each cast throws if context is not that type.
 */
class CreditLineSettingsItemClickListener(
    private val screenState: CreditLineSummaryState,
    private val openSheet: (DPSummaryBottomSheet) -> Unit,
    private val onClose: () -> Unit,
    private val viewModel: CreditLineSummaryViewModel,
    val context: Context) :
    SettingsBottomSheetItemClickInterface {

    override fun onCancelPlanClicked() {
        // When the Plus membership is allowed, a progress dialog is shown and the subscription is
        // cancelled directly. Otherwise the dialog shown depends on whether money is still due: a
        // due amount such as 150.0 asks the user to pay first, and no positive due amount shows
        // the cancel confirmation.
        if (screenState.balanceResponse.value?.dof?.isRaltevoPlusMembershipAllowed == true) {
            DialogUtils.showProgress(context as Activity, "")
            viewModel.cancelSubscription()
        } else {
            if ((screenState.curativeTileResponse.value?.dueAmount).orZero() > 0.0)
                screenState.showPayNowDialog.value =  true
            else
                screenState.showCancelCreditDialog.value =  true
        }
    }

    override fun onDownloadNOCClicked() {
        onClose()
        // A null amount counts as 0.0, and ceil rounds any positive fraction up. So a due amount
        // of 0.01 gives 1.0 and shows the pay-now prompt instead of the NOC download.
        if (ceil(screenState.curativeTileResponse.value?.amount ?: 0.0) > 0 ||
            ceil(screenState.curativeTileResponse.value?.dueAmount ?: 0.0) > 0
        ) screenState.nocPayNowValue.value = true
        else screenState.downloadNOCInfo()
    }

    override fun onFaqClicked() {
        // Does nothing when no FAQ link is loaded; otherwise the title and the link are passed as
        // encoded pairs under key_title and t_n_c_url.
        screenState.applicationResponse.value?.faqLink?.let {
            (context as DashboardActivity).navigateTo(
                AppNav.DPWebLinkScreen,
                ComposeUtils.encodedPair(StandardCharsets.UTF_8, context.getString(R.string.faqs), "key_title"),
                ComposeUtils.encodedPair(StandardCharsets.UTF_8, it, "t_n_c_url")
            )
        }
    }

    override fun onHowItWorksClicked() {
        onClose()
        screenState.howItWorksClick.value = true
    }

    override fun onLoanDetailsStatementClicked() {
        onClose()
        screenState.loanDetailsStatement()
    }

    override fun onContactUsClicked() {
        openSheet(DPSummaryBottomSheet.ContactUsBottomSheet)
    }

    override fun onDownloadInVoiceClicked() {
        (context as DashboardActivity).navigateTo(AppNav.DownloadInvoice)
    }

    override fun onTermsAndConditionClicked() {
        // The view action opens the terms link in the web-link screen and is skipped if no link is
        // loaded; the download action hands off to the screen state.
        openSheet(
            DPSummaryBottomSheet.DownloadBottomSheet(
                onViewClicked = {
                    screenState.applicationResponse.value?.termsAndConditions?.let {
                        (context as DashboardActivity).navigateTo(
                            AppNav.DPWebLinkScreen,
                            ComposeUtils.encodedPair(StandardCharsets.UTF_8, context.getString(R.string.terms_Conditions_new), "key_title"),
                            ComposeUtils.encodedPair(StandardCharsets.UTF_8, it, "t_n_c_url")
                        )
                    }
                },
                onDownloadClicked = {
                    screenState.downloadApplicationInfo()
                }
            )
        )
    }
}
