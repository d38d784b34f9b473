/*
 * Holds the Compose-observable state for a credit line summary screen and reacts to events from
 * data.creditLineSummaryViewModel. initialize registers the observers and turns the shimmer on.
 * The event observer caches each response and stores it, then drives a chain: an application
 * result either flags location permission or requests the curative tile, and a curative tile
 * result decides whether to show the screen, push a congratulation or error screen, or hand off
 * through launchRaltevoPlus. Error observers dismiss progress, stop the shimmer and show dialogs.
 * removeObservers detaches the three forever-observers, while the errorEvent observer is bound to
 * the lifecycle owner.
 */
package com.zaldaVia.features.dpsummary.ui.screens.state

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observer
import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.dhaniplus.api.response.RaltevoPlusApplicationResponse
import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dpsummary.model.CurativeTileResponse
import com.zaldaVia.features.dpsummary.model.DPSavingsResponse
import com.zaldaVia.features.dpsummary.model.DPUserConsentRequest
import com.zaldaVia.features.dpsummary.model.DocumentLinkResponse
import com.zaldaVia.features.dpsummary.model.MembershipResponse
import com.zaldaVia.features.dpsummary.viewmodel.DPSummaryEvent
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.models.DashboardBottomNav
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import java.util.Locale

/**
 * Navigation paths cast data.context to DashboardActivity and the error handlers cast it to
 * Activity, so those paths need a context of that type.
 */
class CreditLineSummaryState(val data: CreditLineSummaryStateData) {

    /**
     * The response holders start null and are filled only by the event observer, so any composable
     * that reads them recomposes when a response arrives.
     */
    var membershipResponse = mutableStateOf<MembershipResponse?>(null)
    var documentLinkResponse = mutableStateOf<DocumentLinkResponse?>(null)
    var dpSavingsResponse = mutableStateOf<DPSavingsResponse?>(null)
    var balanceResponse = mutableStateOf<BalanceResponse?>(null)
    var curativeTileResponse = mutableStateOf<CurativeTileResponse?>(null)
    var applicationResponse = mutableStateOf<RaltevoPlusApplicationResponse?>(null)
    /**
     * Set true only by handleApplication when geoLocationRequired is true; nothing in this class
     * resets it.
     */
    var locationPermissionRequired = mutableStateOf<Boolean?>(false)
    /**
     * Becomes true only when handleCurativeTile finds a matching onboarded, blocked or free-trial
     * status.
     */
    var isScreenVisible = mutableStateOf<Boolean>(false)
    /**
     * Computed once at construction from the device density, using the root locale's lowercase
     * rules.
     */
    val resolutionType = DeviceUtils.getDeviceDensity(data.context).lowercase(Locale.ROOT)
    /**
     * The pay and activate handlers set this flag together with commonDialogData, so the dialog
     * content is always written in the same step that shows it.
     */
    var isShowDialog = mutableStateOf(false)
    var commonDialogData = mutableStateOf<CommonDialogData?>(null)
    var howItWorksClick = mutableStateOf(false)
    var checkTerms = mutableStateOf(true)
    /**
     * Both amounts start at 0.0, so until one of them is written, the equality check in the
     * PayDueNowSuccess branch holds.
     */
    var moneyTrapAmount = mutableStateOf(0.0)
    var paidAmount = mutableStateOf(0.0)
    var activeAnnualMemberShipClicked = mutableStateOf(false)
    /**
     * Set true by initialize and cleared when the curative tile is handled, on either application
     * error, and on every local error emission.
     */
    val showShimmer = mutableStateOf(false)
    val showCancelCreditDialog = mutableStateOf(false)
    val showPayNowDialog = mutableStateOf(false)
    val nocPayNowValue = mutableStateOf(false)

    /**
     * Dispatches each view-model event to the matching state update; unlisted events fall through
     * to the empty else branch.
     */
    private val creditLineSummaryObserver: Observer<DPSummaryEvent> = observer { event ->
        when (event) {
            is DPSummaryEvent.OnGetApplicationSuccess -> {
                // The response is stored before handleApplication runs, because that method reads
                // it back from applicationResponse.
                RaltevoPlusCache.updateRaltevoPlusResponse(event.response)
                applicationResponse.value = event.response
                handleApplication()
            }

            is DPSummaryEvent.GetBalanceSuccess -> {
                RaltevoPlusCache.updateBalanceResponse(event.response)
                balanceResponse.value = event.response
            }

            is DPSummaryEvent.CurativeTileSuccess -> {
                RaltevoPlusCache.updateCurativeTileResponse(event.response)
                // handleCurativeTile does nothing until applicationResponse is set, so a tile that
                // arrives first is kept and used only on a later call.
                curativeTileResponse.value = event.response
                handleCurativeTile()
            }

            is DPSummaryEvent.GetMembershipSuccess -> {
                // A null response is ignored, which keeps any earlier value on screen.
                event.response?.let {
                    membershipResponse.value = it
                }
            }

            is DPSummaryEvent.GetDocumentLinkSuccess -> {
                event.response?.let {
                    documentLinkResponse.value = it
                }
            }

            is DPSummaryEvent.GetDPSavingsSuccess -> {
                event.response?.let {
                    dpSavingsResponse.value = it
                }
            }

            is DPSummaryEvent.PayDueNowFailure -> {
                isShowDialog.value = true
                commonDialogData.value = CommonDialogData(
                    icon = R.drawable.ic_dof_payment_fail,
                    title = data.context.getString(R.string.oops),
                    meassage = event.message,
                    positiveBtnText = data.context.getString(R.string.try_again_small),
                    isNegativeButtonShouldVisible = false
                )
            }

            is DPSummaryEvent.PayDueNowSuccess -> {
                // For example, with forceDowngrade true and paidAmount 500.0 equal to
                // moneyTrapAmount 500.0, the upgrade congratulation screen replaces this one. Any
                // other case refreshes the data and shows a success dialog.
                when {
                    curativeTileResponse.value != null
                            && curativeTileResponse.value?.forceDowngrade == true
                            && paidAmount.value == moneyTrapAmount.value -> {
                        val title = data.context.getString(R.string.dp_summary_congratulation)
                        val description = data.context.getString(R.string.dp_summary_upgrade)
                        launchCongratulationScreen(
                            title,
                            description,
                            R.drawable.ic_dp_congratulation
                        )
                    }

                    else -> {
                        // These results come back through this same observer, so getApplication
                        // leads to handleApplication again, which can request the curative tile
                        // once more.
                        data.creditLineSummaryViewModel.getCurativeTile()
                        data.creditLineSummaryViewModel.getWalletBalance()
                        data.creditLineSummaryViewModel.getApplication()
                        isShowDialog.value = true
                        commonDialogData.value = CommonDialogData(
                            icon = R.drawable.ic_check_success,
                            title = data.context.getString(R.string.congratulation),
                            meassage = data.context.getString(R.string.thank_you_for_paying_due),
                            positiveBtnText = data.context.getString(R.string.done),
                            isNegativeButtonShouldVisible = false
                        )
                    }
                }
            }

            is DPSummaryEvent.ActivateNowSuccess -> {
                data.creditLineSummaryViewModel.getCurativeTile()
                data.creditLineSummaryViewModel.getWalletBalance()
                data.creditLineSummaryViewModel.getApplication()
                isShowDialog.value = true
                commonDialogData.value = CommonDialogData(
                    icon = R.drawable.ic_check_success,
                    title = data.context.getString(R.string.congratulation),
                    meassage = event.message,
                    positiveBtnText = data.context.getString(R.string.done),
                    isNegativeButtonShouldVisible = false
                )
            }

            is DPSummaryEvent.DPSummaryNotServiceableError -> {
                // A null message becomes an empty description on the error screen.
                showShimmer.value = false
                launchErrorScreen(
                    data.context.getString(R.string.oops), event.message ?: "",
                    R.drawable.ic_not_serviceable
                )
            }

            is DPSummaryEvent.DPSummaryApplicationError -> {
                showShimmer.value = false
                launchErrorScreen(
                    data.context.getString(R.string.oops), event.message ?: "",
                    R.drawable.ic_raltevo_plus_error_image
                )
            }

            is DPSummaryEvent.InvalidMPin -> {
                // The message is handed to retryMPin so the caller can prompt for the MPIN again.
                data.retryMPin(event.message)
            }

            is DPSummaryEvent.SubscriptionCancelled -> {
                // A null message falls back to the cancellation string. Unlike
                // launchCongratulationScreen, this navigates without popBackStack and also passes
                // a close flag and button text.
                val message = event.message ?: data.context.getString(R.string.raltevo_credit_cancelled)
                (data.context as DashboardActivity).navigateTo(
                    AppNav.CreditSummaryCongratulationScreen,
                    "key_title" to data.context.getString(R.string.txt_success),
                    "key_description" to message,
                    "key_drawable" to R.drawable.ic_thumbsup,
                    "key_show_close" to false,
                    "key_button_text" to data.context.getString(R.string.dof_back)
                )
            }

            else -> {}
        }
    }

    /**
     * Progress and shimmer are cleared on every emission, but the dialog handling runs only when
     * getContentIfNotHandled returns content.
     */
    private val creditLineSummaryErrorObserver: Observer<Event<ErrorEvent>> =
        observer { unhandledEvent ->
            DialogUtils.dismissProgress()
            showShimmer.value = false
            unhandledEvent.getContentIfNotHandled()?.let { event ->
                commonErrorObserverHandling(event)
            }
        }

    /**
     * Any unhandled auth error moves the user to the Wallet bottom navigation tab.
     */
    private val authErrorObserver: Observer<Event<Unit>> =
        observer {
            it.getContentIfNotHandled()?.let {
                (data.context as DashboardActivity).navigateBottomNavItemTo(
                    DashboardBottomNav.Wallet
                )
            }
        }

    /**
     * Shared by the local error observer and the lifecycle-bound errorEvent observer; error
     * subtypes other than the three listed are ignored.
     */
    private fun commonErrorObserverHandling(event: ErrorEvent) {

        when (event) {
            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(data.context as Activity)
            }

            is ErrorEvent.ResponseError -> {
                // The raw response goes to APIErrorUtils along with this screen's appUtils and
                // retrofitUtils.
                APIErrorUtils.handleError(
                    data.context as Activity,
                    0,
                    event.response,
                    data.appUtils,
                    data.retrofitUtils
                )
            }

            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(data.context as Activity, event.message)
            }

            else -> {}
        }
    }

    /**
     * A null application does nothing. geoLocationRequired set to false or null requests the
     * curative tile, whose result reaches handleCurativeTile through the event observer.
     */
    private fun handleApplication() {
        applicationResponse.value?.let {
            if (it.geoLocationRequired == true) {
                locationPermissionRequired.value = it.geoLocationRequired
            } else {
                data.creditLineSummaryViewModel.getCurativeTile()
            }
        }
    }

    private fun initObservers(lifecycleOwner: LifecycleOwner) {

        // The three observeForever registrations stay active regardless of lifecycle until
        // removeObservers runs, while errorEvent is detached by LiveData when the owner is
        // destroyed.
        data.creditLineSummaryViewModel.event.observeForever(creditLineSummaryObserver)

        data.creditLineSummaryViewModel.localErrorEvent.observeForever(creditLineSummaryErrorObserver)
        data.creditLineSummaryViewModel.authErrorEvent.observeForever(authErrorObserver)
        data.creditLineSummaryViewModel.errorEvent.observe(lifecycleOwner) { event ->
            DialogUtils.dismissProgress()
            commonErrorObserverHandling(event)
        }
    }

    /**
     * An application status in the list is enough on its own. A creditline status in the list also
     * needs isFreeTrialRaltevoPlusUser to be true. A null status never matches.
     */
    private fun isFreeTrialUser(): Boolean {
        // For example, creditlineApplication status physical_kyc_collected with
        // isFreeTrialRaltevoPlusUser false gives false, unless the application status is also in
        // the list.
        val statusLst = arrayListOf("address_submitted", "physical_kyc_collected")
        return statusLst.contains(applicationResponse.value?.application?.status) ||
                (statusLst.contains(applicationResponse.value?.creditlineApplication?.status)
                        && applicationResponse.value?.isFreeTrialRaltevoPlusUser == true)
    }

    /**
     * Goes through navigateToScreen, so the current entry is popped first.
     */
    private fun launchCongratulationScreen(title: String, desc: String, icon: Int) {
        navigateToScreen(
            AppNav.CreditSummaryCongratulationScreen,
            "key_title" to title,
            "key_description" to desc,
            "key_drawable" to icon
        )
    }

    private fun launchErrorScreen(title: String, desc: String, icon: Int) {
        navigateToScreen(
            AppNav.CreditSummaryErrorScreen,
            "key_title" to title,
            "key_description" to desc,
            "key_drawable" to icon
        )
    }

    /**
     * popBackStack runs before navigateTo, so the target is reached after leaving the current
     * back-stack entry.
     */
    private fun navigateToScreen(route: AppNav, vararg arguments: Pair<String, Any>) {
        (data.context as DashboardActivity).popBackStack()
        (data.context as DashboardActivity).navigateTo(route, *arguments)
    }

    /**
     * Needs both responses. If the tile is missing, it is requested and this method runs again
     * when CurativeTileSuccess arrives. A missing application does nothing.
     */
    fun handleCurativeTile() {
        applicationResponse.value?.let { application ->
            curativeTileResponse.value?.let {
                showShimmer.value = false
                // A null isOverDue counts like true here. For example, isOverDue false with
                // forceDowngrade true takes the else branch, while isOverDue null with
                // forceDowngrade true takes this path.
                if (it.isOverDue != false || !it.forceDowngrade) {
                    val creditlineApplication = application.creditlineApplication
                    val statusLst = arrayListOf("onboarded", "blocked")
                    // For example, application status blocked, creditline status onboarded, or a
                    // qualifying free-trial status each make the summary visible.
                    if (statusLst.contains(application.application?.status)
                        || statusLst.contains(creditlineApplication?.status)
                        || isFreeTrialUser()
                    ) {
                        // Balance is fetched only on the visible path; its result fills
                        // balanceResponse through the observer.
                        data.creditLineSummaryViewModel.getWalletBalance()
                        isScreenVisible.value = true
                    } else {
                        // Any other status hands off to launchRaltevoPlus with the
                        // credit_for_summary argument.
                        if (application.isRaltevoPlusMembershipPaid == true) {
                            (data.context as DashboardActivity).launchRaltevoPlus("credit_for_summary")
                        } else {
                            (data.context as DashboardActivity).launchRaltevoPlus("credit_for_summary")
                        }
                    }
                    // This runs on the normal path whatever the status branch above did, including
                    // after leaving for launchRaltevoPlus.
                    if (it.dofMembership?.isDofMembershipFeeRequired == true) {
                        data.creditLineSummaryViewModel.getSubscriptionFeePopupData()
                    }
                } else {
                    // Reached only when forceDowngrade is true and isOverDue is false. A blocked
                    // application gets the sorry text, and any other status gets the upgrade
                    // congratulation.
                    if (application.application?.status == "blocked") {
                        val title = data.context.getString(R.string.txt_sorry)
                        val description = data.context.getString(R.string.dp_summary_blocked)
                        launchCongratulationScreen(
                            title,
                            description,
                            R.drawable.ic_raltevo_plus_error_image
                        )
                    } else {
                        val title = data.context.getString(R.string.dp_summary_congratulation)
                        val description = data.context.getString(R.string.dp_summary_upgrade)
                        launchCongratulationScreen(
                            title,
                            description,
                            R.drawable.ic_dp_congratulation
                        )
                    }
                }
            } ?: data.creditLineSummaryViewModel.getCurativeTile()
        }
    }

    /**
     * Observers are registered before the shimmer is shown, so responses from calls made after
     * this point are caught.
     */
    fun initialize() {
        initObservers(data.lifecycleOwner)
        showShimmer.value = true
    }

    fun launchGeneralStatement(context: Context) {
        // Uses the passed context rather than data.context.
        AppNav.GeneralWalletStatement.navigate(context)
    }

    /**
     * Only the three forever-observers are removed here; the errorEvent observer ends with its
     * lifecycle owner.
     */
    fun removeObservers() {
        data.creditLineSummaryViewModel.event.removeObserver(creditLineSummaryObserver)
        data.creditLineSummaryViewModel.localErrorEvent.removeObserver(creditLineSummaryErrorObserver)
        data.creditLineSummaryViewModel.authErrorEvent.removeObserver(authErrorObserver)
    }

    /**
     * Sends the current checkTerms value, which is true unless the UI has changed it.
     */
    fun saveUserConsent() {
        data.creditLineSummaryViewModel.userConsent(
            DPUserConsentRequest(
                "membership",
                "dhaniplus",
                checkTerms.value
            )
        )
    }

    /**
     * Only the first howItWorks entry is checked. For example, type dofworking with loanType
     * Monthly gives false because the comparison ignores case, while a null loanType gives true
     * because the null-safe equals returns false.
     */
    fun showHowItWorksLabel(): Boolean {
        var isShowHowItWorks = false
        applicationResponse.value?.howItWorks?.let { howItWorks ->
            if (howItWorks.isNotEmpty()) {
                val type = applicationResponse.value?.howItWorks?.get(0)?.type
                if (type == "dofworking") {
                    val loanType = applicationResponse.value?.creditlineApplication?.loanType
                    isShowHowItWorks = !loanType.equals("monthly", true)

                }
            }
        }
        return isShowHowItWorks
    }

    /**
     * The download and statement calls forward to the view model and change no state here.
     */
    fun downloadApplicationInfo() {
        data.creditLineSummaryViewModel.downloadApplicationInfo()
    }

    fun downloadNOCInfo() {
        data.creditLineSummaryViewModel.downloadNOCInfo()
    }

    fun launchAddMoney() {
        // The ADD_MONEY argument is passed as given to AddMoney navigation.
        AppNav.AddMoney.navigate(data.context, "ADD_MONEY")
    }

    /**
     * Goes through navigateToScreen, so the current entry is popped before the due summary opens.
     */
    fun launchDueSummary() {
        navigateToScreen(AppNav.DueSummaryScreen)
    }

    fun loanDetailsStatement() {
        data.creditLineSummaryViewModel.loanDetailsStatementInfo()
    }

}
