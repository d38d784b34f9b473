package com.zaldaVia.features.transfermoney.view.sendmoney.compose.state

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.core.data.network.response.BalanceResponse
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.utils.hideKeyboard
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyEvent
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.features.walletpayment.model.TransferMoneyPaymentType
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.GroupMember
import com.zaldaVia.model.TransferMoneyRequest
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.NumberUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.isHighRiskUser
import com.zaldaVia.utils.isMinKycNeeded

class SendMoneyLandingState(
    private val walletViewModel: WalletDOFViewModel,
    private val transferMoneyViewModel: TransferMoneyViewModel,
    private val context: Context,
    private val appUtils: AppUtils,
    private val retrofitUtils: RetrofitUtils,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Keeps only the mobile number, amount and type of each contact. An amount that does not parse
     * becomes 0.0, and an empty list gives an empty result.
     */
    private fun getSendMoneyDetails(contacts: List<ContactInfo>): List<GroupMember> {
        val details = mutableListOf<GroupMember>()

        if(contacts.isNotEmpty()) {
            for (item in contacts)
            {
                val contact = ContactInfo(
                    mobileNumber = item.mobileNumber
                )
                val mobileContact = GroupMember(
                    contact = contact, amount = NumberUtils.parseDouble(item.amount, 0.0), type =  item.type
                )
                details.add(mobileContact)
            }
        }

        return details
    }
    /**
     * The message is left unset when it is null or empty.
     */
    private fun getTransferMoneyRequest(groupMemberList: List<GroupMember>, message: String?): TransferMoneyRequest {
        val request = TransferMoneyRequest()
        if(!TextUtils.isEmpty(message)) {
            request.message = message
        }
        request.sendMoneyDetails = groupMemberList
        return request
    }

    // Shows an error popup and returns null when the entered number or amount is not valid.
    private fun validateAndGetContactInfo(): ContactInfo? {
        val mobile = transferMoneyViewModel.recipientNumber.value
        var amount = transferMoneyViewModel.amountToSend.value

        // The checks run in order and only the first failure shows a popup. The individual limit
        // applies only when no recipients are queued yet.
        when {
            mobile.isEmpty() -> {
                val message = context.getString(com.zaldaVia.mobile.R.string.txt_valid_contact_number_error)
                DialogUtils.showBottomPopUp(context as DashboardActivity, message)
                return null
            }
            mobile.length != 10 -> {
                val message = context.getString(com.zaldaVia.mobile.R.string.txt_valid_contact_number_error)
                DialogUtils.showBottomPopUp(context as DashboardActivity, message)
                return null
            }
            amount.isEmpty() -> {
                val message = context.getString(com.zaldaVia.mobile.R.string.txt_valid_amount_error)
                DialogUtils.showBottomPopUp(context as DashboardActivity, message)
                return null
            }

            else ->{
                // Text that is not a whole number counts as 0 for the limit check, so it passes
                // that check and is then caught by the amount check below.
                val amountInt = amount.toIntOrNull() ?: 0
                // This stays 0 until a TransactionLimits event sets it. Until then any positive
                // amount with no queued recipients fails here.
                val sendLimitIndividual = maxIndividualSendLimit.value
                if(amountInt > sendLimitIndividual && transferMoneyViewModel.recipientsList.isEmpty()) {
                    DialogUtils.showBottomPopUp(context as DashboardActivity, maxIndividualSendLimitErrorMessage.value)
                    return null
                } else if(NumberUtils.parseInt(amount, 0) <= 0) {
                    val message = context.getString(com.zaldaVia.mobile.R.string.txt_valid_amount_error)
                    DialogUtils.showBottomPopUp(context as DashboardActivity, message)
                    return null
                }
            }
        }
        return ContactInfo(mobileNumber = mobile, amount = amount)
    }
    /**
     * Observers registered here are bound to lifecycleOwner; removeObservers detaches them all.
     */
    fun initObserver() {
        transferMoneyViewModel.getGroups()

        transferMoneyViewModel.event.observe(lifecycleOwner, { event ->
            when(event) {
                is TransferMoneyEvent.ShowSuccessfulSendMoneyDialog -> {
                    DialogUtils.dismissProgress()
                    // Flags the rating prompt after a successful transfer.
                    appUtils.userPreferences.putBooleanInUserPreference("rating_show", true)
                    // Clears queued recipients so the next send starts empty.
                    transferMoneyViewModel.recipientsList.clear()
                    AppNav.TransferMoneyStatusScreen.navigate(
                        context as DashboardActivity,
                        event.data,
                        TransferMoneyPaymentType.MONEY_TRANSFER_TO_WALLET.type,
                        ""
                    )
                }

                is TransferMoneyEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showBottomPopUp(context as DashboardActivity, event.message)
                }

                is TransferMoneyEvent.APIError -> {
                    DialogUtils.dismissProgress()
                    DialogUtils.showServerErrorPopup(context as DashboardActivity)
                }

                is TransferMoneyEvent.TransactionLimits -> {
                    // Unknown params are ignored. A value that does not parse becomes 0 and a
                    // missing message becomes "".
                    event.response.data?.limits?.forEach { item ->
                        when (item.param) {
                            "MAX_SEND_MEMBER_SIZE" -> {
                                maxSendMemberSize.value = item.value?.toIntOrNull() ?: 0
                            }

                            "MAX_GROUP_MEMBER_SIZE" -> {
                                maxGroupMemberSize.value = item.value?.toIntOrNull() ?: 0
                            }

                            "MAX_INDIVIDUAL_SEND_LIMIT" -> {
                                maxIndividualSendLimit.value =
                                    item.value?.toIntOrNull() ?: 0
                                maxIndividualSendLimitErrorMessage.value =
                                    item.message ?: ""
                            }

                            "MAX_GROUP_SEND_AMOUNT_LIMIT" -> {
                                maxGroupSendLimit.value = item.value?.toIntOrNull() ?: 0
                                maxGroupSendLimitErrorMessage.value = item.message ?: ""
                            }
                        }
                    }
                }

                is TransferMoneyEvent.ResponseError -> {
                    DialogUtils.dismissProgress()
                    APIErrorUtils.handleError(context as DashboardActivity, event.response, appUtils, retrofitUtils)
                }
                is TransferMoneyEvent.InvalidMPin -> {
                    DialogUtils.dismissProgress()
                    // Reopens the MPIN sheet with the server message so the user can retry.
                    invalidMPInErrorMessage.value = event.message
                    showMPINSheet.value = true
                }

                is TransferMoneyEvent.MPinMaxLimitReached -> {
                    DialogUtils.dismissProgress()
                    invalidMPInErrorMessage.value = event.message
                    // Also sets the limit flag so the sheet can show the locked state.
                    isMPinLimitReached.value = true
                    showMPINSheet.value = true
                }
                else -> {}
            }
        })
    }

    val walletBalance = mutableStateOf<BalanceResponse?>(null)

    val maxSendMemberSize = mutableStateOf(0)
    val maxGroupMemberSize = mutableStateOf(0)
    private val maxIndividualSendLimit = mutableStateOf(0)
    private val maxGroupSendLimit = mutableStateOf(0)

    private val maxGroupSendLimitErrorMessage = mutableStateOf("")
    private val maxIndividualSendLimitErrorMessage = mutableStateOf("")
    val showMPINSheet = mutableStateOf(false)
    val showContactSheet = mutableStateOf(false)
    val showOrderSummaryBottomSheet = mutableStateOf(false)
    val debitInfoResponse = mutableStateOf<DebitInfoResponse?>(null)
    val invalidMPInErrorMessage = mutableStateOf<String?>(null)
    val isMPinLimitReached = mutableStateOf(false)
    var isButtonEnable = mutableStateOf(false)
    /**
     * Validates the typed entry; on failure a popup has already been shown and nothing is added.
     * The keyboard is hidden either way.
     */
    fun addRecipient() {
        val contact = validateAndGetContactInfo()
        contact?.let {
            // When the typed number matches the picked contact, the picked contact is queued with
            // the new amount instead of the bare typed entry.
            if(transferMoneyViewModel.selectedContact.value != null
                && transferMoneyViewModel.selectedContact.value?.mobileNumber == it.mobileNumber) {
                transferMoneyViewModel.selectedContact.value =
                    transferMoneyViewModel.selectedContact.value?.copy(
                        amount = it.amount
                    )
                transferMoneyViewModel.recipientsList.add(transferMoneyViewModel.selectedContact.value!!)
                transferMoneyViewModel.selectedContact.value = null
            } else {
                transferMoneyViewModel.recipientsList.add(it)
            }
            // Clears the inputs so the next recipient can be typed.
            transferMoneyViewModel.recipientNumber.value = ""
            transferMoneyViewModel.amountToSend.value = ""
            transferMoneyViewModel.selectedContact.value = null
        }
        hideKeyboard(context)
    }
    val selectedContact = mutableStateOf<ContactInfo?>(null)
    fun onAddMoneyClicked(
        analyticsHelper: AnalyticsHelper,
        appUtils: AppUtils,
        context: Context,
        launchType: LaunchType,
        netPayableAmount: Double,
        purchaseAmount: Double
    ) {
        // Rounds up, e.g. 99.2 becomes 100. The second navigation argument comes from
        // purchaseAmount and the third from netPayableAmount.
        val requiredAmountInt = Math.ceil(purchaseAmount).toInt()
        val purchaseAmountInt = Math.ceil(netPayableAmount).toInt()
        analyticsHelper.trackClickOnHomeScreenHeader("add cash")
        analyticsHelper.trackEvents("wallet_balance_add")

        // Users needing minimum KYC or flagged high risk get the KYC sheet instead of Add Money.
        if (isMinKycNeeded(appUtils.userPreferences)
            || isHighRiskUser(appUtils.userPreferences)){
            (context as DashboardActivity).showKycBottomSheet.value = true
        } else {
            AppNav.AddMoney.navigate(context, launchType.name, "$requiredAmountInt", "$purchaseAmountInt", false)
            analyticsHelper.trackAddMoneyWallClick()
        }

    }

    /**
     * Queued recipients take priority. Otherwise the typed entry is validated and sent as a single
     * recipient.
     */
    fun sendMoney(mPin: String) {
        if(transferMoneyViewModel.recipientsList.isNotEmpty()) {
            DialogUtils.showProgress(context as DashboardActivity, "")
            transferMoneyViewModel.sendMoney(
                getTransferMoneyRequest(getSendMoneyDetails(transferMoneyViewModel.recipientsList),
                    transferMoneyViewModel.message.value)
            )
            // The MPIN is passed after the request is handed to the view model.
            transferMoneyViewModel.sendMoneyMPinSuccess(mPin)
        } else {
            val contact = validateAndGetContactInfo()
            contact?.let {
                val recipients = mutableListOf<ContactInfo>()

                recipients.add(it)
                DialogUtils.showProgress(context as DashboardActivity, "")
                transferMoneyViewModel.sendMoney(
                    getTransferMoneyRequest(getSendMoneyDetails(recipients),
                        transferMoneyViewModel.message.value)
                )
                transferMoneyViewModel.sendMoneyMPinSuccess(mPin)
            }
        }
        hideKeyboard(context)
    }

    fun showOrderSummaryResponse() {
        // The validation call shows its own popup on failure, so this returns silently.
        if (transferMoneyViewModel.recipientsList.isEmpty() && validateAndGetContactInfo() == null) {
            return
        }
        var totalAmount = 0
        // With no queued recipients, the typed amount is the total. Otherwise the typed field is
        // ignored.
        if(transferMoneyViewModel.recipientsList.isEmpty()) {
            totalAmount += transferMoneyViewModel.amountToSend.value.toIntOrNull() ?: 0
        }
        transferMoneyViewModel.recipientsList.forEach { item ->
            if(item.amount != null && item.amount.toIntOrNull() != null) {
                totalAmount +=  item.amount.toInt()
            }
        }
        when {
            // A single send is checked against the individual limit, a group send against the
            // group limit.
            totalAmount > maxIndividualSendLimit.value && transferMoneyViewModel.recipientsList.isEmpty() -> {
                DialogUtils.showBottomPopUp(context as DashboardActivity, maxIndividualSendLimitErrorMessage.value)
            }
            totalAmount > maxGroupSendLimit.value && transferMoneyViewModel.recipientsList.isNotEmpty() -> {
                DialogUtils.showBottomPopUp(context as DashboardActivity, maxGroupSendLimitErrorMessage.value)
            }
            else -> {
                walletBalance.value?.let { wallet ->
                    val balance = wallet.walletBalance
                    // Splits the total between wallet and extra payment. For a total of 500 and a
                    // balance of 300, the payable amount is 200 and the wallet debit is 300. For a
                    // total of 200, they are 0 and 200.
                    val netPayableAmount =
                        if(totalAmount.toDouble() > balance) totalAmount.toDouble() - balance else 0.0
                    val orderTotalAmount = if(totalAmount.toDouble() > balance) balance else totalAmount.toDouble()

                    debitInfoResponse.value = DebitInfoResponse(
                        totalAmount.toDouble(), null, null,
                        balance, orderTotalAmount, 0.0, 0.0,
                        null, null, null, 0, netPayableAmount,
                        0.0, 0.0, 0.0, null, "", null, null,
                        null, 0.0, "", ""
                    )
                }
                // Shown even when no balance has arrived yet; debitInfoResponse then keeps its
                // earlier value.
                showOrderSummaryBottomSheet.value = true
            }
        }
    }

    private val eventObserver: Observer<WalletDOFEvent> = Observer {
        when(it) {
            is WalletDOFEvent.UpdateWalletBalance -> { walletBalance.value = it.balanceResponse }
            else -> {}
        }
    }

    /*  lifecycling observers  */
    fun addWalletDOFEventObserver() {
        // observeForever is not tied to a lifecycle. Every call here needs a matching
        // removeWalletDOFEventObserver, or the observer keeps updating this state.
        walletViewModel.event.observeForever(eventObserver)
    }

    fun removeWalletDOFEventObserver() {
        walletViewModel.event.removeObserver(eventObserver)
    }

    fun removeObservers() {
        transferMoneyViewModel.event.removeObservers(lifecycleOwner)
    }

    // Called by WishListingObserver: hands the observed value on to function.
    companion object {
        @JvmStatic fun onLandingStateChanged(value: Any?, function: (Any?) -> Unit) = function(value)
    }
}
