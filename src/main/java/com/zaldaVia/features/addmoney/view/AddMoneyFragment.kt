/*
 * Runs a screen for topping up a wallet or paying a purchase, due or DOF amount through a saved
 * card, a new card, UPI or net banking. Arguments read in init fix the launch type and whether the
 * amount is typed in or fixed. The wallet view model sends balance updates that choose the layout
 * and trigger the limit fetch, and the add-money view model sends saved cards, limits and the
 * add-money result. The shared paymentMethod, addMoneyAmount, cardCvv and addMoneyRequest fields
 * gather the user's choices. isSaveCardValidate runs after each change, and its result gates the
 * recharge button and every submit path.
 */
package com.zaldaVia.features.addmoney.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.extesions.setOnSafeClickListener
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.dialog.NetBankingBottomSheetDialogFragment
import com.zaldaVia.features.addmoney.model.AddMoneyBank
import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.Card
import com.zaldaVia.features.addmoney.model.CardInfo
import com.zaldaVia.features.addmoney.model.DeleteCardRequest
import com.zaldaVia.features.addmoney.model.NetbankingInfo
import com.zaldaVia.features.addmoney.model.SaveCardResponse
import com.zaldaVia.features.addmoney.model.TransactionLimit
import com.zaldaVia.features.addmoney.model.TransactionLimitResponse
import com.zaldaVia.features.addmoney.view.adapter.CardAdapter
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyEvent
import com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel
import com.zaldaVia.features.common.utils.PayNowFunctions
import com.zaldaVia.features.common.utils.tooltip.OnDismissListener
import com.zaldaVia.features.common.utils.tooltip.Tooltip
import com.zaldaVia.features.common.walletdof.cache.WalletDOFCache
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.onefreedom.dialog.AlertDialog
import com.zaldaVia.features.onefreedom.dialog.AlertDialogArgs
import com.zaldaVia.features.onefreedom.dialog.AlertDialogItemClickType
import com.zaldaVia.features.onefreedom.dialog.AlertDialogListener
import com.zaldaVia.mobile.R
import com.zaldaVia.mobile.databinding.FragmentAddMoneyBinding
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DataUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.NumberUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.zaldaVia.utils.openActionUrl
import com.razorpay.BaseRazorpay
import com.razorpay.Razorpay
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the callback target for the card list, the net-banking sheet, the add-card/UPI sheet and
 * the edit-amount sheet, so each of those feeds its result back into the same addMoneyRequest and
 * validation state.
 */
@Suppress("PrivatePropertyName", "UNUSED_PARAMETER")
class AddMoneyFragment : BaseFragment(),
    CardAdapter.CardCallback,
    NetBankingBottomSheetDialogFragment.NetBankingItemClick,
    BottomAddCardsFragment.CardAndUpiClickListener,
    BottomEditAmountFragment.PayNowClickListener {
    /**
     * Set in onCreateView before any observer or listener can touch a view, so every later method
     * reads it safely only after that point.
     */
    internal lateinit var binding: FragmentAddMoneyBinding
    private val viewModel: AddMoneyViewModel by viewModel()
    private val walletViewModel: WalletDOFViewModel by viewModel()
    /**
     * The latest saved cards from SaveCardSuccess. Selection flags are toggled on these same
     * objects and the list is re-sent to the adapter.
     */
    private var cardsList: List<Card> = emptyList()
    private var cardAdapter: CardAdapter? = null
    /**
     * Holds "ADD_DEBIT_CREDIT_CARD", "UPI", "NETBANKING", "CARDLIST" or empty. Empty blocks
     * validation, and handlePaymentType ignores any other value.
     */
    private var paymentMethod: String = ""
    /**
     * Filled step by step as the user picks a method and submitted as it is.
     * handleAddCardAndUpiClick replaces it whole with the request built by the bottom sheet.
     */
    private var addMoneyRequest = AddMoneyRequest()
    /**
     * Updated by the CVV field's text watcher. Only the CARDLIST path needs it and copies it into
     * cardInfo right before submitting.
     */
    internal var cardCvv: String = ""
    private var upiPackage: String = ""
    /**
     * Set in init to true only when no "amount" argument was passed. When it is false, the amount
     * field is never read and limit failures show as popups rather than field errors.
     */
    private var isAmountEditable = true
    /**
     * Limit entries from TransactionLimitsSuccess. checkMoneyLimits reads them by their param
     * names, and an empty list means no limits apply.
     */
    private var mTransactionLimitList: List<TransactionLimit> = emptyList()
    private var saveCardResponse: SaveCardResponse? = null
    private var convenienceFeeMessage: String? = ""
    private var creditCardFee: Double? = 0.0
    private var transactionLimitResponse: TransactionLimitResponse? = null
    private var dailyToolTip: Tooltip? = null
    /**
     * Comes with SaveCardSuccess. The card and UPI sheets only open once it is non-empty, and the
     * card number check in handleAddCardAndUpiClick also needs it.
     */
    private var razorPayKey: String? = ""
    private val dataUtils: DataUtils by inject()
    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val appPreferences: AppPreferences by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    /**
     * False makes both submit paths set the request's wallet mode to false and its source to
     * "EPHARMACY".
     */
    private var isWalletMode = true
    private var enableTransactionLimit = true
    private var keyEditable = true
    /**
     * When non-empty, it marks an instant DOF payment. The request then carries this ref code and
     * apiSource as its source, overriding the "EPHARMACY" source.
     */
    private var instantDOFTxnRefCode: String? = ""
    private var apiSource: String? = ""
    private var launchType: LaunchType = LaunchType.ADD_MONEY
    /**
     * The amount that will be submitted, as a plain number string. It starts as the "amount"
     * argument, is re-read from the field while editable, and in DOF mode is recomputed as the
     * part not covered by the wallet.
     */
    private var addMoneyAmount = ""
    private var walletBalance: String? = ""
    /**
     * Stays the "amount" argument as passed. setDofAmountData compares against it to tell whether
     * the user edited the due amount.
     */
    private var dueAmount: String = ""
    /**
     * The base DOF amount before the wallet is subtracted. Keeping it apart lets setDofAmountData
     * run again without taking the wallet balance off twice.
     */
    private var dofAmount: String = ""

    /**
     * Picking a saved card fills the request from the card, with empty strings for null fields and
     * an empty CVV slot, then starts tracking the CVV field. The amount stays unset until submit.
     */
    override fun onCardItemClick(
        data: Card?,
        etCvv: EditText,
    ) {
        addMoneyRequest.apply {
            this.method = data?.type
            this.isClientPollingEnabled = true
            this.savePaymentMode = false
            this.tokenId = data?.tokenId
            this.returnUrl = "loadMoneyStatusCallbackHandler"
            this.cardInfo =
                CardInfo(
                    data?.cardNetwork ?: "",
                    data?.cardTitle ?: "",
                    data?.type ?: "",
                    "",
                    data?.expiryMonth ?: "",
                    data?.expiryYear ?: "",
                    data?.name ?: "",
                    data?.maskNumber ?: "",
                    true,
                )
        }
        cardCvv = etCvv.text?.toString() ?: ""
        setTextWatcher(etCvv)
        // The card is now the chosen method. updateCarList then marks only this card as selected
        // and resets the three other method radios, and validation decides whether the button
        // enables.
        paymentMethod = "CARDLIST"
        updateCarList(data)
        isSaveCardValidate()
    }

    /**
     * Shows a confirm dialog. Only the right ("yes") button deletes, showing a loader until the
     * view model replies. The card list refreshes in handleEvent on DeleteCardSuccess.
     */
    override fun onDeleteCardClick(data: Card) {
        NewDialogFragment.getInstance(
            DialogFragmentArguments(
                getString(R.string.add_money_delete_card),
                getString(R.string.cancel),
                getString(R.string.yes),
                getString(R.string.delete_card),
                null,
            ),
            object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                }

                override fun rightClick() {
                    showLoadingDialog(R.string.loading)
                    viewModel.deleteCard(
                        DeleteCardRequest(data.tokenId ?: "", data.type ?: ""),
                        launchType,
                    )
                }
            },
        ).apply {
            // The dialog is added through the activity's fragment manager with an empty tag, not
            // this fragment's child manager.
            this@AddMoneyFragment.requireActivity().supportFragmentManager.beginTransaction().add(this, "").commit()
        }
    }

    /**
     * The add-money observer is registered here, while the wallet observers are already set in
     * onCreateView. init must run after setClickListeners because it may trigger validation
     * through the text watchers.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.event, ::handleEvent)
        setClickListeners()
        init()
    }

    /**
     * Chooses between the purchase layout and the plain add-money layout. It does nothing when the
     * fragment has no arguments.
     */
    private fun handelPurchaseBalance() {
        val bundle = arguments
        bundle?.let {
            // The purchase layout needs a fixed amount: an "amount" argument was passed, so
            // isAmountEditable is false.
            if (addMoneyAmount.isNotEmpty() && !isAmountEditable) {
                binding.etAddAmount.setText(
                    getString(R.string.rupee_symbol_format, addMoneyAmount),
                )
                binding.tvAddBalance.setText(
                    getString(R.string.rupee_symbol_format, addMoneyAmount),
                )
                // toString on a missing "purchase_amount" yields the text "null", which is passed
                // into the label as it is.
                val purchaseAmount = it.getString("purchase_amount").toString()
                if (!walletBalance.isNullOrEmpty()) {
                    // The balance is shown in whole units. For example, a walletBalance of "500"
                    // with a purchase_amount of "750" fills the label with 750 and 500.
                    val roundOffAmount =
                        NumberUtils.parseDouble(walletBalance, 0.0).toInt()
                    binding.tvPurchaseAndWalletBalance.text =
                        getString(
                            R.string.purchase_amt_and_wallet_balance,
                            purchaseAmount,
                            roundOffAmount.toString(),
                        )
                }
                binding.constaintPurchaseBalance.visibility = View.VISIBLE
                binding.constaintAddBalance.visibility = View.GONE
                binding.commonHeader.homeAvailableNow.visibility = View.GONE
                binding.commonHeader.tvAvailableBalance.visibility = View.GONE
                binding.commonHeader.tvTitle.text =
                    getString(R.string.select_a_payment_method)
            } else {
                binding.constaintPurchaseBalance.visibility = View.GONE
                binding.constaintAddBalance.visibility = View.VISIBLE
                binding.commonHeader.homeAvailableNow.visibility = View.VISIBLE
                binding.commonHeader.tvAvailableBalance.visibility = View.VISIBLE
                binding.commonHeader.tvTitle.text =
                    getString(R.string.add_money)
            }
        }
    }

    private fun setTextWatcher(etCvv: EditText) {
        etCvv.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit so the recharge button state follows typing in either field.
                // Only CVV fields update cardCvv.
                override fun afterTextChanged(s: Editable?) {
                    // the amount field and the saved card cvv fields share this watcher
                    if (etCvv != binding.etAddAmount) {
                        cardCvv = s?.toString() ?: ""
                    }
                    isSaveCardValidate()
                }
            },
        )
    }

    /**
     * Reacts to add-money view model events. Each error branch first dismisses the progress dialog
     * opened by showLoadingDialog.
     */
    private fun handleEvent(event: AddMoneyEvent) {
        when (event) {
            is AddMoneyEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            is AddMoneyEvent.APIError -> {
                DialogUtils.dismissProgress()
                DialogUtils.showServerErrorPopup(requireActivity())
            }

            is AddMoneyEvent.ResponseError -> {
                DialogUtils.dismissProgress()
                APIErrorUtils.handleError(
                    requireActivity(),
                    event.response,
                    appUtils,
                    retrofitUtils,
                )
            }

            is AddMoneyEvent.ShowBottomDialogPopup -> {
                DialogUtils.showBottomPopUp(requireActivity(), event.message)
            }

            is AddMoneyEvent.DeleteCardSuccess -> {
                // The deleted card may be the selected one, so a CARDLIST choice is cleared and
                // the user must pick again. Then the saved cards are fetched again.
                if (paymentMethod == "CARDLIST") {
                    paymentMethod = ""
                }
                viewModel.saveCard(launchType)
            }

            is AddMoneyEvent.AddMoneySuccess -> {
                // The saved methods are fetched again, and the activity opens the payment gateway
                // with the server response and the submitted amount, or 0 if none was set.
                viewModel.saveCard(launchType)
                val activity = requireContext() as AddMoneyActivity
                activity.launchPaymentGatewayFragment(
                    event.response,
                    addMoneyRequest.amount ?: 0L,
                )
            }

            is AddMoneyEvent.TransactionLimitsSuccess -> {
                val response = event.response
                transactionLimitResponse = response
                val activity = requireActivity() as AddMoneyActivity
                // In the credit-card flow, when the server reports credit-card top-up as not
                // allowed, the new-card row is relabelled to debit card only.
                if (activity.paymentFlow.equals("CREDIT_CARD", true) && response.ccAddMoneyAllowed == false) {
                    binding.tvddDebitCreditCard.setText(R.string.debit_card)
                }

                response.limits?.let { transactionLimits ->
                    mTransactionLimitList = transactionLimits
                    // A fixed amount is checked as soon as limits arrive, with isAmountEditable
                    // false, so a violation shows as a bottom popup. A non-numeric amount is
                    // checked as 0.
                    if (addMoneyAmount.isNotEmpty()) {
                        checkMoneyLimits(
                            addMoneyAmount.toLongOrNull() ?: 0L,
                            false,
                        )
                    }
                }
            }

            is AddMoneyEvent.SaveCardSuccess -> {
                // The fee message and card list go to the adapter together. The Razorpay key
                // arrives in the same response, so the card and UPI sheets stay closed until this
                // event.
                convenienceFeeMessage = event.response.convenienceFeeMessage ?: ""
                creditCardFee = event.response.creditCardFee ?: 0.0
                saveCardResponse = event.response
                cardsList = event.response.cards ?: emptyList()
                cardAdapter?.addAll(cardsList, convenienceFeeMessage ?: "")
                razorPayKey = event.response.razorpayKey
            }

            else -> {
            }
        }
    }

    private fun handleWalletEvent(event: WalletDOFEvent) {
        when (event) {
            is WalletDOFEvent.UpdateWalletBalance -> {
                handleWalletBalance(event)
            }

            else -> {
            }
        }
    }

    /**
     * Called for each wallet balance update, which onResume requests for every launch type except
     * PHARMACY. It decides whether limits are fetched, then builds the DOF or purchase layout.
     */
    private fun handleWalletBalance(event: WalletDOFEvent.UpdateWalletBalance) {
        // Truncated to whole units, so a balance of 500.75 is stored here as "500". The
        // untruncated value is saved to preferences below.
        walletBalance = event.balanceResponse.walletBalance.toInt().toString()
        val bundle = arguments
        // Purchase amount minus wallet balance. For example, 750 - 500 = 250, which is positive,
        // so limits are fetched. With 400 the result is -100, and with a fixed amount the label is
        // hidden.
        val amountBalance = NumberUtils.parseDouble(bundle?.getString("purchase_amount"), 0.0) - NumberUtils.parseDouble(walletBalance, 0.0)
        // Limits apply only when enabled by argument and the user's KYC level is not NO_KYC.
        if (enableTransactionLimit && getUserKycLevel(appUtils.userPreferences) != KycLevel.NO_KYC.toString()) {
            // An editable amount, meaning no "amount" argument, always needs limits. A fixed
            // amount needs them only when the wallet does not cover the purchase.
            if (addMoneyAmount.isEmpty() || amountBalance > 0.0) {
                viewModel.getTransactionLimits(
                    "addmoney",
                )
            } else {
                binding.tvPurchaseAndWalletBalance.isVisible = false
            }
        } else {
            binding.tvPurchaseAndWalletBalance.isVisible = false
        }
        if (launchType == LaunchType.DOF) {
            setDofAmountData()
        } else {
            handelPurchaseBalance()
        }
        // This local shadows the field and keeps the full balance. It goes to user preferences,
        // the shared WalletDOFCache and dataUtils, so other screens see the fresh value.
        val walletBalance = event.balanceResponse.walletBalance.toString()
        appUtils.userPreferences.putStringInUserPreference(
            "wallet_balance",
            walletBalance,
        )
        WalletDOFCache.updateBalanceResponse(event.balanceResponse)
        dataUtils.balanceResponse = event.balanceResponse
    }

    /**
     * Reads the launch arguments into state, starts the saved-card fetch and wires the amount
     * field and card list.
     */
    private fun init() {
        arguments?.let {
            addMoneyAmount = it.getString("amount") ?: ""
            dueAmount = it.getString("amount") ?: ""
            dofAmount = dueAmount
            // A fixed amount, meaning an "amount" argument was given, turns off reading the field
            // and switches limit errors to popups.
            isAmountEditable = addMoneyAmount.isEmpty()
            isWalletMode = it.getBoolean("is_wallet_mode", true)
            enableTransactionLimit = it.getBoolean("enable_add_money_limit", true)
            keyEditable = it.getBoolean("key_editable", true)
            instantDOFTxnRefCode = it.getString("txn_ref_code", "")
            apiSource = it.getString("source", "")
            (if (Build.VERSION.SDK_INT >= 33) it.getSerializable("launch_type", LaunchType::class.java) else it.getSerializable("launch_type") as? LaunchType)?.let { data ->
                launchType = data
            }
        }
        // The loader is skipped for PHARMACY. NO_KYC users get neither the loader nor the
        // saved-card fetch, so the card list stays empty for them.
        if (launchType != LaunchType.PHARMACY && getUserKycLevel(appUtils.userPreferences) != KycLevel.NO_KYC.toString()) {
            showLoadingDialog(R.string.loading)
        }
        if (getUserKycLevel(appUtils.userPreferences) != KycLevel.NO_KYC.toString()) {
            viewModel.saveCard(launchType)
        }
        setTextWatcher(binding.etAddAmount)
        binding.rvCardList.visibility = View.VISIBLE
        // The adapter calls back into this fragment for card clicks, deletes and CVV taps.
        cardAdapter = CardAdapter(requireActivity(), this)
        binding.rvCardList.adapter = cardAdapter
        setTextWatcher(binding.etAddAmount)
        checkUpiStatus()
    }

    /**
     * Only checked for users whose KYC level is not NO_KYC.
     */
    private fun checkUpiStatus() {
        if (getUserKycLevel(appUtils.userPreferences) != KycLevel.NO_KYC.toString()) {
            // hide the UPI option when no installed app supports UPI
            BaseRazorpay.getAppsWhichSupportUpi(requireContext()) { list ->
                if (list.isEmpty()) {
                    binding.constraintLayoutUPI.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Runs when the recharge button is tapped and dispatches on the chosen method. Each branch
     * checks the input again with isSaveCardValidate before acting, so a stale enabled button
     * cannot submit bad input.
     */
    private fun handlePaymentType() {
        when (paymentMethod) {
            "ADD_DEBIT_CREDIT_CARD" -> {
                // A new card opens the add-card sheet with the fee message, key, DOF ref code,
                // launch type and limits. The sheet returns its request through
                // handleAddCardAndUpiClick.
                if (isSaveCardValidate()) {
                    if (isFragmentAttached() && !requireActivity().isDestroyed) {
                        if (!razorPayKey.isNullOrEmpty()) {
                            BottomAddCardsFragment.getInstance(
                                this, "ADD_DEBIT_CREDIT_CARD", convenienceFeeMessage,
                                null, razorPayKey, instantDOFTxnRefCode, launchType, transactionLimitResponse,
                            ).apply {
                                this.show(this@AddMoneyFragment.childFragmentManager, this.tag)
                            }
                        }
                    }
                }
            }

            "NETBANKING" -> {
                // Net banking opens the bank picker. The chosen bank comes back through
                // onNetBankingItemClick, which submits.
                if (isSaveCardValidate()) {
                    launchNetBankingDialog()
                }
            }

            "UPI" -> {
                // Passes the first saved UPI entry, if any, to prefill the sheet. Unlike the card
                // branch, no limit response is passed.
                if (isSaveCardValidate()) {
                    if (isFragmentAttached() && !requireActivity().isDestroyed) {
                        if (!razorPayKey.isNullOrEmpty()) {
                            BottomAddCardsFragment.getInstance(
                                this,
                                "UPI",
                                convenienceFeeMessage,
                                saveCardResponse?.upis?.firstOrNull(),
                                razorPayKey,
                                instantDOFTxnRefCode,
                                launchType,
                            ).apply {
                                this.show(this@AddMoneyFragment.childFragmentManager, this.tag)
                            }
                        }
                    }
                }
            }

            "CARDLIST" -> {
                // A saved card submits directly, without a sheet. The request already holds the
                // card data from onCardItemClick.
                if (isSaveCardValidate()) {
                    addMoneyRequest.apply {
                        // The order matters. The DOF block runs second, so when both apply, source
                        // ends up as apiSource rather than "EPHARMACY".
                        if (!this@AddMoneyFragment.isWalletMode) {
                            this.isWalletMode = false
                            source = "EPHARMACY"
                        }
                        if (instantDOFTxnRefCode.isNullOrEmpty().not()) {
                            this.isWalletMode = false
                            txnRefCode = instantDOFTxnRefCode
                            source = apiSource
                        }
                        amount = addMoneyAmount.toLongOrNull() ?: 0L
                        // The CVV is copied only now, so the latest value typed into the watched
                        // field is the one sent.
                        cardInfo?.cvv = cardCvv
                        workflow = (requireActivity() as AddMoneyActivity).paymentFlow
                    }
                    showLoadingDialog(R.string.loading)
                    viewModel.addMoney(addMoneyRequest, launchType)
                }
            }
        }
    }

    /**
     * Returns true only when the input is ready to submit, and keeps the recharge button in step
     * with that. The button is disabled first and re-enabled only after every check passes.
     */
    internal fun isSaveCardValidate(): Boolean {
        if (isFragmentAttached() && !requireActivity().isDestroyed) {
            if (isAmountEditable) {
                // Strips the rupee_symbol string and spaces from the field. A field holding only
                // the symbol becomes empty and fails the next check.
                addMoneyAmount =
                    binding.etAddAmount.text.toString().replace(
                        getString(R.string.rupee_symbol),
                        "",
                    ).trim()
            }
            binding.btnRechargeNow.isEnabled = false
            binding.btnRechargeNow.setBackgroundResource(R.drawable.rounded_disable_btn)
            binding.btnRechargeNow.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.pay_text_color),
            )
            // Checks run in order: a non-empty amount, limits (only for an editable amount), a
            // chosen method, then a CVV of exactly 3 characters for a saved card. For example, 500
            // with CARDLIST and CVV "12" returns false.
            if (addMoneyAmount.isEmpty()) {
                return false
            }
            if (isAmountEditable && checkMoneyLimits(addMoneyAmount.toLong(), isAmountEditable)) {
                return false
            }
            if (paymentMethod.isEmpty()) {
                return false
            }
            if (cardCvv.length != 3 && paymentMethod == "CARDLIST") {
                return false
            }
            binding.btnRechargeNow.isEnabled = true
            binding.btnRechargeNow.setBackgroundResource(R.drawable.green_btn_gradient)
            binding.btnRechargeNow.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.home_black,
                ),
            )
            return true
        }
        // A detached fragment or destroyed activity returns false without touching any views.
        return false
    }

    /**
     * Returns true when the amount breaks a limit, and shows the reason as a field error
     * (editable) or a bottom popup (fixed). Callers treat true as invalid.
     */
    private fun checkMoneyLimits(
        mAmount: Long,
        isAmountEditable: Boolean,
    ): Boolean {
        var status = false
        // Limits are parsed as Ints and compared against the Long amount, so both checks run for
        // every amount.
        run {
            // With no matching limit entries the range is 0 to Int.MAX_VALUE, so every amount up
            // to Int.MAX_VALUE passes. A limit value that fails to parse becomes 0, and a max of 0 rejects every
            // positive amount.
            var minAmt = 0
            var maxAmt = Int.MAX_VALUE
            var mMinLimitMsg: String? = null
            var mMaxLimitMsg: String? = null
            mTransactionLimitList.forEach {
                // Params are matched ignoring case, and a later entry with the same param
                // overwrites an earlier one.
                if ("MAX_ADD_MONEY_TRANSACTION_AMOUNT".equals(
                        it.param,
                        true,
                    )
                ) {
                    maxAmt = NumberUtils.parseInt(it.value, 0)
                    mMaxLimitMsg = it.message
                } else if ("MIN_ADD_MONEY_TRANSACTION_AMOUNT".equals(
                        it.param,
                        true,
                    )
                ) {
                    minAmt = NumberUtils.parseInt(it.value, 0)
                    mMinLimitMsg = it.message
                }
            }
            // Example: with min 10 and max 10000, an amount of 5 fails here, and 20000 fails the
            // max check below. A custom message wins over the default string.
            if (mAmount < minAmt.toLong()) {
                if (TextUtils.isEmpty(mMinLimitMsg)) {
                    if (isAmountEditable) {
                        binding.etAddAmount.error =
                            resources.getString(R.string.minimum_amt_limit_is_ten)
                    } else {
                        DialogUtils.showBottomPopUp(
                            requireActivity(),
                            getString(R.string.minimum_amt_limit_is_ten),
                        )
                    }
                } else {
                    val message = replaceRupeesTagWithSymbol(requireContext(), mMinLimitMsg ?: "")
                    if (isAmountEditable) {
                        binding.etAddAmount.error = message
                    } else {
                        DialogUtils.showBottomPopUp(requireActivity(), message)
                    }
                }
                status = true
            }

            if (mAmount > maxAmt) {
                if (TextUtils.isEmpty(mMaxLimitMsg)) {
                    if (isAmountEditable) {
                        // The default max message is formatted with the parsed max, so it shows
                        // the same number the check used.
                        binding.etAddAmount.error =
                            String.format(
                                resources.getString(
                                    R.string.maximum_add_money_limit,
                                ),
                                maxAmt,
                            )
                    } else {
                        DialogUtils.showBottomPopUp(
                            requireActivity(),
                            String.format(
                                resources.getString(R.string.maximum_add_money_limit),
                                maxAmt,
                            ),
                        )
                    }
                } else {
                    val message = replaceRupeesTagWithSymbol(requireContext(), mMaxLimitMsg ?: "")
                    if (isAmountEditable) {
                        binding.etAddAmount.error = message
                    } else {
                        DialogUtils.showBottomPopUp(requireActivity(), message)
                    }
                }
                status = true
            }
        }
        return status
    }

    /**
     * Replaces every "Rs." in a server message with the rupee_symbol string. For example, "Minimum
     * Rs.10" becomes the symbol followed by 10. Empty input is returned unchanged.
     */
    private fun replaceRupeesTagWithSymbol(
        context: Context,
        inputStr: String,
    ): String {
        val rupeesTag = "Rs."
        var replaceStr = inputStr
        if (!TextUtils.isEmpty(inputStr) && inputStr.contains(rupeesTag)) {
            val rupeeSymbol = context.resources.getString(R.string.rupee_symbol)
            replaceStr = inputStr.replace(rupeesTag, rupeeSymbol)
        }
        return replaceStr
    }

    /**
     * Like the delete dialog, the sheet is added to the activity's fragment manager with an empty
     * tag.
     */
    private fun launchNetBankingDialog() {
        val netBankingBottomSheetDialogFragment =
            NetBankingBottomSheetDialogFragment.createInstance(this, launchType)
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.add(
            netBankingBottomSheetDialogFragment,
            "",
        ).commit()
    }

    /**
     * Acts as a toggle. A tap while the tooltip is showing dismisses it. Clearing the reference in
     * onDismiss lets the next tap show it again after a dismiss by click.
     */
    override fun onCvvClick(textView: TextView) {
        dailyToolTip?.let {
            it.dismiss()
            dailyToolTip = null
        } ?: run {
            dailyToolTip =
                Tooltip.Builder(textView)
                    .setText(getString(R.string.what_is_cvv_number_text))
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setCornerRadius(10f)
                    .setDismissOnClick(true)
                    .setOnDismissListener(
                        object : OnDismissListener {
                            override fun onDismiss() {
                                dailyToolTip = null
                            }
                        },
                    ).show()
        }
    }

    /**
     * Switches the request to net banking. The token and card info are cleared so no earlier
     * saved-card data goes with it, and then it submits at once.
     */
    override fun onNetBankingItemClick(data: AddMoneyBank) {
        addMoneyRequest.apply {
            this.method = "netbanking"
            this.isClientPollingEnabled = true
            this.savePaymentMode = false
            this.tokenId = ""
            this.returnUrl = "loadMoneyStatusCallbackHandler"
            this.cardInfo = null
            this.netbankingInfo = NetbankingInfo(data.bankCode)
        }
        initiateAddMoney()
    }

    /**
     * The shared submit path for net banking and for requests returned by the sheet. It sets
     * wallet mode, source, amount and workflow the same way as the CARDLIST branch, except that no
     * CVV is set, and submits only if validation passes.
     */
    private fun initiateAddMoney() {
        if (isSaveCardValidate()) {
            addMoneyRequest.apply {
                if (!this@AddMoneyFragment.isWalletMode) {
                    this.isWalletMode = false
                    source = "EPHARMACY"
                }
                if (!instantDOFTxnRefCode.isNullOrEmpty()) {
                    isWalletMode = false
                    txnRefCode = instantDOFTxnRefCode
                    source = apiSource
                }
                amount = addMoneyAmount.toLongOrNull() ?: 0L
                workflow = (requireActivity() as AddMoneyActivity).paymentFlow
            }
            showLoadingDialog(R.string.loading)
            viewModel.addMoney(addMoneyRequest, launchType)
        }
    }

    /**
     * Marks only the card equal to cardData as selected, so null clears every card. All three
     * method radios are reset, and callers choosing a non-card method then mark their own radio.
     */
    private fun updateCarList(cardData: Card?) {
        cardsList.forEach { card ->
            card.is_Selected = false
            if (card == cardData) {
                card.is_Selected = true
            }
        }
        cardAdapter?.addAll(cardsList, convenienceFeeMessage ?: "")
        binding.ivAddDebitCreditCard.setImageResource(R.drawable.radio_btn_navy_color_unselected)
        binding.ivUPI.setImageResource(R.drawable.radio_btn_navy_color_unselected)
        binding.ivNetBanking.setImageResource(R.drawable.radio_btn_navy_color_unselected)
    }

    /**
     * Receives the request built by the card or UPI sheet and replaces the fragment's own request
     * with it.
     */
    override fun handleAddCardAndUpiClick(addMoneyRequest: AddMoneyRequest) {
        if (paymentMethod == "ADD_DEBIT_CREDIT_CARD") {
            // For a new card, the number is checked with Razorpay's card number validator before
            // any submit. A failed check shows an invalid-card popup and keeps the old request.
            val razorpay = Razorpay(requireActivity(), razorPayKey)
            if (razorpay.isValidCardNumber(addMoneyRequest.cardInfo?.number)) {
                this.addMoneyRequest = addMoneyRequest
                upiPackage = addMoneyRequest.upiInfo?.vpaAppId ?: ""
                initiateAddMoney()
            } else {
                DialogUtils.showBottomPopUp(
                    requireActivity(),
                    getString(R.string.text_error_invalid_card),
                )
            }
        } else {
            this.addMoneyRequest = addMoneyRequest
            upiPackage = addMoneyRequest.upiInfo?.vpaAppId ?: ""
            initiateAddMoney()
        }
    }

    /**
     * Each call opens the shared progress dialog. It is closed by the view model's HideLoading or
     * error events.
     */
    private fun showLoadingDialog(
        @StringRes message: Int,
    ) {
        DialogUtils.showProgress(
            requireActivity(),
            getString(message),
        )
    }

    /**
     * Passes the dialog request from a child component on to PayNowFunctions with this activity.
     */
    override fun onShowDialog(
        title: String,
        description: String,
        buttonText: String,
        imageType: String,
    ) {
        PayNowFunctions.showDialog(
            title,
            description,
            buttonText,
            imageType,
            requireActivity(),
        )
    }

    /**
     * Writes the launch type into the caller's bundle and uses that same bundle as the arguments,
     * so init reads it back under "launch_type".
     */
    companion object {
        fun getInstance(bundle: Bundle, launchType: LaunchType) = AddMoneyFragment().apply {
            bundle.putSerializable("launch_type", launchType)
            arguments = bundle
        }
    }

    /**
     * The wallet observers are set here, and the header binds to the wallet view model so it can
     * show the balance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddMoneyBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.commonHeader.viewModel = walletViewModel
        binding.viewModel = viewModel
        observe(walletViewModel.event, ::handleWalletEvent)
        observe(walletViewModel.errorEvent, ::handleErrorEvent)
        return binding.root
    }

    /**
     * Shows errors from the wallet view model. Unlike handleEvent, it has no progress dialog to
     * dismiss.
     */
    private fun handleErrorEvent(error: ErrorEvent) {
        when (error) {
            is ErrorEvent.ResponseError -> {
                DialogUtils.showBottomPopUp(requireActivity(), error.response, retrofitUtils)
            }

            is ErrorEvent.APIError -> {
                DialogUtils.showServerErrorPopup(requireActivity())
            }

            is ErrorEvent.ShowBottomDialogPopUp -> {
                DialogUtils.showBottomPopUp(requireActivity(), error.message)
            }

            else -> {
            }
        }
    }

    /**
     * Runs on each resume. PHARMACY skips the wallet fetch, fetches limits directly when enabled
     * and builds the purchase layout. Every other type fetches the wallet balance, and
     * handleWalletBalance does the rest when it arrives.
     */
    override fun onResume() {
        super.onResume()
        if (launchType == LaunchType.PHARMACY) {
            if (enableTransactionLimit) {
                viewModel.getTransactionLimits(
                    "addmoney",
                )
            } else {
                binding.tvPurchaseAndWalletBalance.isVisible = false
            }
            handelPurchaseBalance()
        } else {
            walletViewModel.getWalletBalance()
        }

        // A NO_KYC user in the DOF flow is sent to renew KYC. Dismissing that dialog closes the
        // activity.
        if (getUserKycLevel(appUtils.userPreferences) == KycLevel.NO_KYC.toString() &&
            launchType == LaunchType.DOF
        ) {
            renewKycDialog()
        }
    }

    private fun setClickListeners() {
        binding.commonHeader.ivBack.setOnClickListener { requireActivity().onBackPressed() }

        binding.btnRechargeNow.setOnSafeClickListener {
            handlePaymentType()
        }

        // Each method row clears any saved-card selection, records the method, marks its radio and
        // validates again. The recharge button then enables only if the rest of the input is
        // valid.
        binding.constraintLayoutAddDebitCreditCard.setOnClickListener {
            updateCarList(null)
            paymentMethod = "ADD_DEBIT_CREDIT_CARD"
            binding.ivAddDebitCreditCard.setImageResource(R.drawable.radio_btn_navy_color_selected)
            isSaveCardValidate()
        }

        binding.constraintLayoutUPI.setOnClickListener {
            updateCarList(null)
            paymentMethod = "UPI"
            binding.ivUPI.setImageResource(R.drawable.radio_btn_navy_color_selected)
            isSaveCardValidate()
        }

        binding.constraintLayoutNetBanking.setOnClickListener {
            updateCarList(null)
            paymentMethod = "NETBANKING"
            binding.ivNetBanking.setImageResource(R.drawable.radio_btn_navy_color_selected)
            isSaveCardValidate()
        }

        // Each amount chip resets all three chips' style, adds its value to the current amount and
        // highlights itself. The amount field's watcher then validates again.
        binding.txt100.setOnClickListener {
            updateAddAmountBgAndTextColor()
            addAmount(100)
            binding.txt100.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rounded_corner_green_bg_40,
            )
            binding.txt100.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        binding.txt500.setOnClickListener {
            updateAddAmountBgAndTextColor()
            addAmount(500)
            binding.txt500.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rounded_corner_green_bg_40,
            )
            binding.txt500.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        binding.txt1000.setOnClickListener {
            updateAddAmountBgAndTextColor()
            addAmount(1000)
            binding.txt1000.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.rounded_corner_green_bg_40,
            )
            binding.txt1000.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Drops the first character of the field, then adds the chip value. For example, a field whose
     * text after the first character is 200 becomes 300 with the 100 chip. An unparsable rest
     * counts as 0, and text of 1 character or less is replaced by the chip value.
     */
    private fun addAmount(amount: Int) {
        val strEnteredVal: String = binding.etAddAmount.text.toString()
        if (strEnteredVal.isNotEmpty() && strEnteredVal.length > 1) {
            binding.etAddAmount.setText(
                getString(
                    R.string.rupee_symbol_format,
                    (
                        amount + NumberUtils.parseInt(
                            strEnteredVal.substring(1),
                            0,
                        )
                        ).toString(),
                ),
            )
        } else {
            binding.etAddAmount.setText(getString(R.string.rupee_symbol_format, amount.toString()))
        }
        // Moves the cursor to the end, so more typing appends to the new amount.
        binding.etAddAmount.setSelection(binding.etAddAmount.text.toString().length)
    }

    private fun updateAddAmountBgAndTextColor() {
        binding.txt100.background = null
        binding.txt500.background = null
        binding.txt1000.background = null
        binding.txt100.setTextColor(ContextCompat.getColor(requireContext(), R.color.navy))
        binding.txt500.setTextColor(ContextCompat.getColor(requireContext(), R.color.navy))
        binding.txt1000.setTextColor(ContextCompat.getColor(requireContext(), R.color.navy))
    }

    /**
     * Builds the DOF layout and sets the amount to pay as the DOF amount minus the wallet balance.
     * It restarts from dofAmount each time, so repeated calls after balance updates or edits give
     * the same result.
     */
    private fun setDofAmountData() {
        if (launchType == LaunchType.DOF) {
            addMoneyAmount = dofAmount
            binding.clDofAmount.visibility = View.VISIBLE
            binding.tvNotes.visibility = View.VISIBLE
            binding.tvAmountToPay.text = getString(R.string.rupee_symbol_format, addMoneyAmount)
            if (keyEditable) {
                binding.ivEdit.visibility = View.VISIBLE
                binding.tvAmoountToPaytxt.text = getString(R.string.amount_to_pay)
            } else {
                binding.ivEdit.visibility = View.INVISIBLE
                binding.tvAmoountToPaytxt.text = getString(R.string.dof_amount_to_pay)
            }
            binding.tvDueNowtxt.isVisible = keyEditable

            binding.constaintAddBalance.visibility = View.GONE
            binding.constaintPurchaseBalance.visibility = View.GONE
            binding.commonHeader.homeAvailableNow.visibility = View.GONE
            binding.commonHeader.tvTitle.text = getString(R.string.payment_method)
            binding.commonHeader.tvAvailableBalance.visibility = View.GONE
            // The due-now line names the original due only when the user changed the amount. For
            // example, a due of 1200 edited to 800 shows the 1200 due.
            if (addMoneyAmount.toDouble() == dueAmount.toDouble()) {
                binding.tvDueNowtxt.text = getString(R.string.add_money_due_now)
            } else {
                binding.tvDueNowtxt.text =
                    getString(R.string.add_money_due_now_amount, dueAmount)
            }
            // Example: a DOF of 1200 with a wallet of 500 gives 700. The wallet row shows 500, the
            // amount to submit becomes "700" and isPayable is true. With a wallet of 1500 the net
            // is -300, and isPayable becomes false.
            val walletBalanceTvValue =
                NumberUtils.parseDouble(addMoneyAmount, 0.0) - NumberUtils.parseDouble(walletBalance, 0.0)
            binding.tvNetPayableAmounttxt.text = getString(R.string.rupee_symbol_format, walletBalanceTvValue.toInt().toString())
            if (walletBalanceTvValue > 0.0) {
                binding.tvWalletBalance.text = getString(R.string.rupee_symbol_format, walletBalance)
                addMoneyAmount = walletBalanceTvValue.toInt().toString()
            } else {
                binding.tvWalletBalance.text =
                    getString(R.string.rupee_symbol_format, addMoneyAmount)
            }
            viewModel.isPayable.set(walletBalanceTvValue > 0.0)
        } else {
            binding.constaintAddBalance.visibility = View.VISIBLE
            binding.clDofAmount.visibility = View.GONE
        }

        // Both the amount and the edit icon open the edit-amount sheet only when the key is
        // editable. The sheet replies through onBottomPayNowClick.
        binding.tvAmountToPay.setOnClickListener {
            if (keyEditable) {
                (requireActivity() as AddMoneyActivity).launchBottomEditAmountFragment(this)
            }
        }
        binding.ivEdit.setOnClickListener {
            if (keyEditable) {
                (requireActivity() as AddMoneyActivity).launchBottomEditAmountFragment(this)
            }
        }
        // Builds a "success" result holding the current amount and hands it to the activity,
        // without going through addMoney.
        binding.btnConfirmAndPayNow.setOnClickListener {
            val response = LoadMoneyResponse(
                "success",
                "",
                NumberUtils.parseDouble(addMoneyAmount, 0.0),
            )
            if (isFragmentAttached() && !requireActivity().isDestroyed) {
                (requireActivity() as AddMoneyActivity).handleCallBack(response)
            }
        }
    }

    /**
     * The edited amount becomes the new DOF base. It is recomputed against the wallet, and the
     * activity's amount is updated too, while dueAmount keeps the original.
     */
    override fun onBottomPayNowClick(amount: Int) {
        addMoneyAmount = amount.toString()
        dofAmount = addMoneyAmount
        setDofAmountData()
        (requireActivity() as AddMoneyActivity).amount = amount.toString()
    }

    /**
     * Renew-KYC prompt. The primary button sets the "fcc_from_add_money" preference flag and opens
     * an in-app action. Dismissing finishes the activity, so a NO_KYC user cannot stay on the DOF
     * payment screen.
     */
    private fun renewKycDialog() {
        val alertDialog = AlertDialog(
            requireActivity(),
            AlertDialogArgs(null, getString(R.string.renew_kyc_msg), getString(R.string.renew_kyc), R.drawable.ic_raltevo_logo, true, false),
        )
        alertDialog.setListener(object : AlertDialogListener {
            override fun onItemClicked(type: AlertDialogItemClickType) {
                if (type == AlertDialogItemClickType.PRIMARY_BUTTON) {
                    appUtils.userPreferences.putBooleanInUserPreference(
                        "fcc_from_add_money",
                        true,
                        false,
                    )
                    alertDialog.dismiss()
                    openActionUrl(
                        "inapp",
                        "raltevo-cashback-card",
                        "",
                        requireContext(),
                        appUtils,
                        appPreferences,
                        analyticsHelper,
                        retrofitUtils,
                    )
                }
                if (type == AlertDialogItemClickType.DISMISS) {
                    alertDialog.dismiss()
                    requireActivity().finish()
                }
            }
        })
        alertDialog.show()
    }
}
