package com.zaldaVia.features.checkout.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.checkout.viewmodel.StorePaymentViewModel
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.mobile.R
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

@Composable
fun PaymentPage(
    currentlyVisible:Boolean,
    bundle: Bundle,
    moveToNextPageCallback: (Bundle, Boolean, Int) -> Unit,
    handleIndicatorVisibility: (Boolean) -> Unit,
    savedStateHandle: SavedStateHandle?,
    paymentViewModel: StorePaymentViewModel = getViewModel()

) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    val appUtils: AppUtils = get()

    // assigned below; effects created before the assignment only reach it through safe calls
    var paymentScreenObject: PaymentScreenState? = null

    // Each savedStateHandle key below carries a result written back by another screen; the
    // matching effect consumes it once and removes the key so it is not applied again.
    val loadMoneyResult = savedStateHandle?.getLiveData<String>("load_money_response")
        ?.observeAsState()

    loadMoneyResult?.let {
        // Gson returns null for a null string, so an absent result parses to null and the effect
        // below does nothing.
        val loadMoneyResponse = Gson().fromJson(
            loadMoneyResult.value,
            LoadMoneyResponse::class.java
        )
        LaunchedEffect(loadMoneyResponse) {
            loadMoneyResponse?.let {
                // The key is cleared before the refetch so the same response is not handled again.
                savedStateHandle?.remove<String>("load_money_response")
                paymentScreenObject?.getUserCheckout()
            }
        }
    }

    val isDeviceBinded = savedStateHandle?.getLiveData<Boolean>("device_binding_result")
        ?.observeAsState()

    isDeviceBinded?.let {
        LaunchedEffect(isDeviceBinded.value) {
            // Only a true result triggers a refetch; false or null are ignored and left in the
            // handle.
            isDeviceBinded.value?.takeIf { it }?.let {
                savedStateHandle?.remove<Boolean>("device_binding_result")
                paymentScreenObject?.getUserCheckout()
            }
        }
    }

    val addMoneyToWalletLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                paymentScreenObject?.launchAddMoneyFlow()
            }
        }

    paymentScreenObject = rememberStorePaymentScreen(
        context = context,
        bundle = bundle,
        analyticsHelper = analyticsHelper,
        handleIndicatorVisibility = handleIndicatorVisibility,
        model = paymentViewModel,
        utils = appUtils,
        appPreferences = appPreferences,
        retrofitUtils = retrofitUtils,
        lifecycleOwner = lifecycleOwner,
        addMoneyToWalletLauncher = addMoneyToWalletLauncher
    )

    // init runs each time the page becomes visible; when it is hidden the effect leaves
    // composition and onDispose releases the sheet handler and observers.
    if (currentlyVisible) {
        DisposableEffect(currentlyVisible) {
            paymentScreenObject.init()
            onDispose {
                paymentScreenObject?.bottomSheetHandler?.cleanup()
                paymentScreenObject?.removeObservers()
            }
        }
    }

    // DummyLayout is a placeholder until a sheet is requested.
    var bottomSheetLayout by remember { mutableStateOf<BottomSheetLayout>(BottomSheetLayout.DummyLayout) }
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    val showBottomSheetLayout: (BottomSheetLayout) -> Unit = {
        scope.launch {
            // The layout is set before show() so the sheet opens with the requested content.
            bottomSheetLayout = it
            bottomSheetState.show()
        }
    }

    val onCloseClickBottomSheet: () -> Unit = {
        scope.launch {
            bottomSheetState.hide()
        }
    }

    // apply a validated VPA passed back through the saved state as the selected UPI option
    val vpaDetailsResult =
        savedStateHandle?.getLiveData<Boolean>("is_vpa_validated")
            ?.observeAsState()
    val vpaAddress =
        savedStateHandle?.getLiveData<String>("vpa_address")
            ?.observeAsState()
    vpaDetailsResult?.let {
        LaunchedEffect(vpaDetailsResult.value) {
            vpaDetailsResult.value?.takeIf { it }?.let {
                if (selectedPaymentMethod.value != null)
                    paymentScreenObject.selectedPaymentMethod.value =
                        selectedPaymentMethod.value
                // The validated VPA is shown as both the name and the description of the UPI
                // option.
                var storePaymentOptions = StorePaymentOptions(
                    modeOfPayment = PharmacyPaymentType.TYPE_UPI.type,
                    bankName = vpaAddress?.value,
                    bankDescription = vpaAddress?.value,
                    bankLogo = R.drawable.ic_upi
                )
                paymentScreenObject.selectedPaymentOption.value = storePaymentOptions
                paymentScreenObject.selectedPaymentMethodType.value = PharmacyPaymentType.TYPE_PAY_UPI.type
                paymentScreenObject.clickedPaymentOptionType.value =
                    PharmacyPaymentType.TYPE_PAY_UPI.type
                // Index 0 places the validated VPA first in the UPI list.
                upiPaymentSupportedAppList.add(0, storePaymentOptions)
                paymentScreenObject.isComingFromAddFlow.value = true
                // Both keys are removed so a later recomposition does not add the VPA a second
                // time.
                savedStateHandle?.remove<String>("vpa_address")
                savedStateHandle?.remove<Boolean>("is_vpa_validated")

            }
        }
    }

    val selectedBankOptionsMap =
        savedStateHandle?.getLiveData<String>("select_payment_option")
            ?.observeAsState()

    selectedBankOptionsMap?.let {
        val bankPaymentOptions = Gson().fromJson(
            selectedBankOptionsMap.value,
            StorePaymentOptions::class.java
        )
        LaunchedEffect(bankPaymentOptions) {
            bankPaymentOptions?.let {
                // The chosen bank is added to the list, and net banking is then marked as both the
                // selected and the clicked type.
                paymentScreenObject.addBanksToTheList(bankPaymentOptions)
                paymentScreenObject.selectedPaymentMethodType.value =
                    PharmacyPaymentType.TYPE_PAY_NET_BANKING.type
                paymentScreenObject.clickedPaymentOptionType.value =
                    PharmacyPaymentType.TYPE_PAY_NET_BANKING.type
                paymentScreenObject.isComingFromAddFlow.value = true
                savedStateHandle?.remove<String>("select_payment_option")
            }
        }
    }
    val cardDetails =
        savedStateHandle?.getLiveData<String>("card_details")
            ?.observeAsState()
    cardDetails?.let {
        val cardPaymentOptions = Gson().fromJson(
            cardDetails.value,
            StorePaymentOptions::class.java
        )
        // Keyed on the raw JSON string, so the same card passed back twice does not re-run the
        // effect.
        LaunchedEffect(cardDetails.value) {
            cardPaymentOptions?.let {
                paymentScreenObject.selectedPaymentOption.value = cardPaymentOptions
                paymentScreenObject.debitCreditCardDetail.value = cardPaymentOptions
                paymentScreenObject.isCardSelected.value = true
                paymentScreenObject.clickedPaymentOptionType.value =
                    PharmacyPaymentType.TYPE_PAY_CREDIT_DEBIT_CARD.type
                savedStateHandle?.remove<String>("card_details")
            }
        }
    }

    val isRaltevoWaletSelected =
        savedStateHandle?.getLiveData<Boolean>("is_raltevo_wallet_selected")
            ?.observeAsState()
    isRaltevoWaletSelected?.let {
        LaunchedEffect(isRaltevoWaletSelected.value) {
            isRaltevoWaletSelected.value?.takeIf { it }?.let {
                paymentScreenObject.getRaltevoWallet()?.let {
                    // The wallet is selected only when its first sub-method is active; a missing
                    // key becomes an empty string.
                    if (it.subPaymentMethods?.getOrNull(0)?.isActive == true) {
                        paymentScreenObject.selectedPaymentMethodType.value =
                            it.subPaymentMethods?.getOrNull(0)?.key.orEmpty()
                        paymentScreenObject.clickedPaymentOptionType.value =
                            it.subPaymentMethods?.getOrNull(0)?.key.orEmpty()
                    }
                }
                // The flag is cleared even when no wallet or no active sub-method is found, so the
                // attempt is not repeated.
                savedStateHandle?.remove<Boolean>("is_raltevo_wallet_selected")
            }
        }
    }

    // The sheet and the page share bottomSheetState, so the page can open and close sheets through
    // the callbacks passed to it.
    ModalBottomSheetLayout(
        sheetContent = {
           BottomSheetContent(
               layout = bottomSheetLayout,
               bundle = bundle
           )
        },
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        content = {
           PaymentScreenContent(
                bundle = bundle,
                screenState = paymentScreenObject,
                showBottomSheet = showBottomSheetLayout,
                closeBottomSheet = onCloseClickBottomSheet,
                scaffoldState = bottomSheetState,
                moveToNextPageCallback = moveToNextPageCallback
            )
        }
    )

}
