package com.zaldaVia.features.card.mycard.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.card.CardEvent
import com.zaldaVia.features.card.model.CardSettingOption
import com.zaldaVia.features.card.model.CardSettingType
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.card.mycard.MyCardViewModel
import com.zaldaVia.features.ncmc.model.GetBalanceResponse
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.model.BlockCardRequest
import com.zaldaVia.model.CardStatusRequest
import com.zaldaVia.model.RaltevoCard
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Screen state for one card response. Personal and corporate cards are tracked side by side, and
 * details are set only for cards whose status is "active" (ignoring case).
 */
class MyRaltevoCardScreenState(
    private val context: Context,
    val udioCardResponse: GetCardResponse?,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    val myCardViewModel: MyCardViewModel,
    private val analyticsHelper: AnalyticsHelper,
    private val onCardStatusChanged: (String) -> Unit
) {

    val tabTitleList: ArrayList<String> = ArrayList()
    val showMaskedDetails: MutableState<Boolean> = mutableStateOf(true)
    /**
     * These wrappers copy every write into myCardViewModel, so the flags outlive this object.
     */
    val isRaltevoCardActive: MutableState<Boolean> = RaltevoCardActiveState(mutableStateOf(false), this)
    val isCorporateCardActive: MutableState<Boolean> = CorporateCardActiveState(mutableStateOf(false), this)
    val isDigitalCard: MutableState<Boolean> = mutableStateOf(false)
    val cardSettingOptionList: ArrayList<CardSettingOption> = ArrayList()
    val corporateCardSettingOptionList: ArrayList<CardSettingOption> = ArrayList()
    val raltevoCardDetails: MutableState<RaltevoCard?> = mutableStateOf(null)
    val corporateCardDetails: MutableState<RaltevoCard?> = mutableStateOf(null)
    val showBlockCardConfirmationDialog: MutableState<Boolean> = mutableStateOf(false)
    val showActivateCardConfirmationDialog: MutableState<Boolean> = mutableStateOf(false)
    val showSuccessBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    val successBottomSheetMessage: MutableState<String> = mutableStateOf("")
    val screenTitle: MutableState<String> = mutableStateOf(context.getString(R.string.my_card_title))

    val walletBalanceResponse: MutableState<GetBalanceResponse.BalanceResponse?> = mutableStateOf(null)
    val transitBalanceResponse: MutableState<Pair<Boolean, GetBalanceResponse.BalanceResponse?>> =
        mutableStateOf(Pair(false, null))
    val corporateWalletBalance: MutableState<Double> = mutableStateOf(0.0)
    val corporateCompanyName: MutableState<String> = mutableStateOf("")

    init {
        // Only counts 0 to 3 match a branch. With four or more personal cards, neither card's
        // details are set.
        when (udioCardResponse?.raltevoCards?.size ?: 0) {
            UDIO_CARD_COUNT_0 -> {
                udioCardResponse?.corporateCards?.let { cCard ->
                    if (cCard.status.equals("active", ignoreCase = true))
                        corporateCardDetails.value = cCard
                }
            }
            UDIO_CARD_COUNT_1, UDIO_CARD_COUNT_2, UDIO_CARD_COUNT_3 -> {
                // Takes the first active personal card, or null when none is active.
                raltevoCardDetails.value = udioCardResponse?.raltevoCards?.find { uCard ->
                    uCard.status.equals("active", ignoreCase = true)
                }
                udioCardResponse?.corporateCards?.let { cCard ->
                    if (cCard.status.equals("active", ignoreCase = true))
                        corporateCardDetails.value = cCard
                }
                // isDigitalCard must be set before setUpCardOptionList runs, because the option
                // titles and the reset PIN entry depend on it.
                raltevoCardDetails.value?.let { card ->
                    if (card.cardType.equals("digital", true))
                        isDigitalCard.value = true
                }
            }
        }
        setUpCardOptionList()
        // A value already held by the view model wins over the response's cardEnabled, so a toggle
        // made earlier is not reset when this state is rebuilt.
        myCardViewModel.isRaltevoCardActive?.let { savedState ->
            isRaltevoCardActive.value = savedState
        } ?: run {
            isRaltevoCardActive.value = (raltevoCardDetails.value?.cardEnabled == true)
        }

        myCardViewModel.isCorporateCardActive?.let { savedState ->
            isCorporateCardActive.value = savedState
        } ?: run {
            isCorporateCardActive.value = (corporateCardDetails.value?.cardEnabled == true)
        }
    }

    /**
     * These are created after init runs. That is harmless because nothing in init uses them, and
     * they are only registered through initObserver.
     */
    // The view model clears each event with null after posting it; a cleared event is skipped.
    private val cardEvent = Observer<CardEvent?> { event -> event?.let { onCardEvent(it) } }
    private val errorEvent = Observer<ErrorEvent> { event -> onErrorEvent(event) }

    private fun onCardEvent(event: CardEvent) {
        when (event) {
            is CardEvent.OnWalletBalanceReceived -> {
                walletBalanceResponse.value = event.walletResponse
            }
            is CardEvent.OnTransitBalanceReceived -> {
                // true marks that a transit reply arrived, even if its body is null.
                transitBalanceResponse.value = Pair(true, event.transitResponse)
            }
            is CardEvent.OnCorporateWalletBalanceReceived -> {
                // A missing response shows a balance of 0.0.
                corporateWalletBalance.value = event.response?.balance ?: 0.0
            }
            is CardEvent.UpdateCardSuccess -> {
                // The flag flips only after the server confirms. This matches updateCardStatus,
                // which sends the negation of the current value.
                if (event.isCorporateCard)
                    isCorporateCardActive.value = !isCorporateCardActive.value
                else
                    isRaltevoCardActive.value = !isRaltevoCardActive.value
                onCardStatusChanged(event.message)
            }
            is CardEvent.OnCardBlockedSuccessfully -> {
                handleBlockCardResponse()
            }
            else -> {}
        }
    }

    private fun onErrorEvent(event: ErrorEvent) {
        // Only this error code opens the KYC sheet, and only when the context is a
        // DashboardActivity. Every other error goes to the shared handler.
        if ((event is ErrorEvent.ShowBottomDialogPopUpWithCode) &&
            event.errorCode == 546436
        ) {
            (context as? DashboardActivity)?.showKycBottomSheet?.value = true
        } else handleError(event, context, appUtils, retrofitUtils)
    }

    private fun handleBlockCardResponse() {
        // Analytics fire only for "digital" or "plastic" card types, but the success sheet is
        // shown either way.
        if (raltevoCardDetails.value?.cardType.equals("digital", ignoreCase = true))
            analyticsHelper.trackTransactionStatus("Block Digital Card Success")
        else if (raltevoCardDetails.value?.cardType.equals(
                "plastic",
                ignoreCase = true
            )
        )
            analyticsHelper.trackTransactionStatus("Block Plastic Card Success")
        successBottomSheetMessage.value =
            context.getString(R.string.your_card_is_blocked_now)
        showSuccessBottomSheet.value = true

        // Leave the card screen once the success sheet has been shown for a while
        Handler(Looper.getMainLooper()).postDelayed({
            (context as DashboardActivity).popBackToServices()
        }, 3000L)

    }

    /**
     * Called once from init, so repeating it would duplicate tabs and options. "Personal" is
     * always the first tab, and "Corporate" is added only when an active corporate card exists.
     */
    private fun setUpCardOptionList() {
        tabTitleList.add(context.getString(R.string.txt_personal))
        corporateCardDetails.value?.let {
            corporateCompanyName.value =
                appUtils.userPreferences.getStringFromUserPreference("corporate_company_name")
                    .orEmpty()
            myCardViewModel.getCorporateWalletBalance()
            tabTitleList.add(context.getString(R.string.txt_corporate))
        }

        if (raltevoCardDetails.value != null) {
            cardSettingOptionList.add(
                CardSettingOption(
                    displayText = context.getString(R.string.set_transaction_limit),
                    displayIcon = R.drawable.ic_set_transaction_limit,
                    cardSettingType = CardSettingType.SET_TRANSACTION_LIMIT.type
                )
            )
            // Digital cards say "block", while plastic cards say "lost card". Both use the same
            // block action.
            cardSettingOptionList.add(
                CardSettingOption(
                    displayText = if (isDigitalCard.value) context.getString(R.string.block_card) else context.getString(
                        R.string.lost_card
                    ),
                    displayIcon = R.drawable.ic_raltevo_lost_card,
                    cardSettingType = CardSettingType.BLOCK_CARD.type
                )
            )

            // Reset PIN is offered only for plastic personal cards. Corporate cards always get it.
            if (isDigitalCard.value.not()) {
                cardSettingOptionList.add(
                    CardSettingOption(
                        displayText = context.getString(R.string.reset_pin),
                        displayIcon = R.drawable.ic_reset_pin,
                        cardSettingType = CardSettingType.RESET_PIN.type
                    )
                )
            }
        }

        if (corporateCardDetails.value != null) {
            corporateCardSettingOptionList.add(
                CardSettingOption(
                    displayText = context.getString(R.string.set_transaction_limit),
                    displayIcon = R.drawable.ic_set_transaction_limit,
                    cardSettingType = CardSettingType.SET_TRANSACTION_LIMIT.type
                )
            )
            corporateCardSettingOptionList.add(
                CardSettingOption(
                    displayText = context.getString(R.string.lost_card),
                    displayIcon = R.drawable.ic_raltevo_lost_card,
                    cardSettingType = CardSettingType.BLOCK_CARD.type
                )
            )
            corporateCardSettingOptionList.add(
                CardSettingOption(
                    displayText = context.getString(R.string.reset_pin),
                    displayIcon = R.drawable.ic_reset_pin,
                    cardSettingType = CardSettingType.RESET_PIN.type
                )
            )
        }
    }

    fun blockCard(isCorporateCard: Boolean) {
        if (!DeviceUtils.isInternetAvailable(context)) {
            // This cast requires the context to be a DashboardActivity.
            DialogUtils.showNoNetworkDialog(context as DashboardActivity)
            return
        }
        // The request always carries exactly one uid. A missing uid is sent as an empty string.
        val cardUids = arrayListOf<String>()
        if (isCorporateCard)
            cardUids.add(corporateCardDetails.value?.cardUid.orEmpty())
        else
            cardUids.add(raltevoCardDetails.value?.cardUid.orEmpty())
        val request = BlockCardRequest(cardUids = cardUids)
        myCardViewModel.blockCard(request)
    }


    fun initObserver() {
        // observeForever ignores lifecycle, so each observer stays attached until removeObserver
        // is called on it.
        myCardViewModel.event.observeForever(cardEvent)
        myCardViewModel.errorEvent.observeForever(errorEvent)
    }

    fun removeObserver() {
        myCardViewModel.event.removeObserver(cardEvent)
        myCardViewModel.errorEvent.removeObserver(errorEvent)
    }

    companion object {
        const val UDIO_CARD_COUNT_0 = 0
        const val UDIO_CARD_COUNT_1 = 1
        const val UDIO_CARD_COUNT_2 = 2
        const val UDIO_CARD_COUNT_3 = 3

        @JvmStatic
        fun onCardEvent(state: MyRaltevoCardScreenState, event: CardEvent?) {
            event?.let { state.onCardEvent(it) }
        }

        @JvmStatic
        fun onErrorEvent(state: MyRaltevoCardScreenState, event: ErrorEvent) {
            state.onErrorEvent(event)
        }
    }

    fun updateCardStatus(isCorporateCard: Boolean) {
        if (!DeviceUtils.isInternetAvailable(context)) {
            DialogUtils.showNoNetworkDialog(context as DashboardActivity)
            return
        }

        val request = CardStatusRequest()
        if (isCorporateCard) {
            // Asks for the opposite of the current state, leaving the local flag unchanged until
            // UpdateCardSuccess.
            request.cardEnabled = !isCorporateCardActive.value
            request.cardUid = corporateCardDetails.value?.cardUid
        } else {
            request.cardEnabled = !isRaltevoCardActive.value
            request.cardUid = raltevoCardDetails.value?.cardUid
        }
        myCardViewModel.updateCardStatus(request, isCorporateCard)
    }
}
