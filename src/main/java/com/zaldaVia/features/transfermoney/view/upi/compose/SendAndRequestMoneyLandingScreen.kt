/*
 * Builds the landing screen for sending or requesting money to a UPI id, picking texts and
 * behaviour from the VpaRequestType. Keyboard visibility comes from KeyboardOpenEffect writing
 * into isVpaFieldClicked. Errors come from two places: a "key_message" string in the saved state
 * handle and a local server-error flag. The view model holds the typed VPA, its format check,
 * recent transactions and upiData. That state decides which of the recent list, spacer, verify
 * button and add-money tile are shown.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaRequestType
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.SendAndRequestLandingViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf

@Composable
fun SendAndRequestLandingScreen(
    currentSavedStateHandle: SavedStateHandle?,
    vpaRequestType: VpaRequestType,
    navUp: () -> Unit,
) {
    // Remembered once per composition, so the components keep the VpaRequestType from the first
    // composition even if a later call passes another.
    val screenComponents = remember { SendAndRequestMoneyScreenComponents(vpaRequestType) }
    val parameters = { parametersOf(vpaRequestType) }
    val viewModel = getStoreViewModel<SendAndRequestLandingViewModel>(parameters = parameters)

    var isVpaFieldClicked = remember { mutableStateOf(false) }
    var vpaServerError = remember { mutableStateOf(false) }
    // With no saved state handle this is null, and the invalid flag then depends only on the
    // server error.
    val inlineErrorMessage = currentSavedStateHandle?.getStateFlow("key_message", "")?.collectAsStateWithLifecycle()
    // The VPA counts as invalid when the stored message is non-empty or the server error flag is
    // set. For example, message "" plus flag false gives false.
    val isInvalidVpa = remember {
        derivedStateOf {
            inlineErrorMessage?.value?.isNotEmpty() == true ||
            vpaServerError.value
        }
    }
    val view = LocalView.current
    val errorScreenState = remember { ErrorScreenState() }
    val activity = LocalContext.current as AppCompatActivity
    val errorEvent = viewModel.errorEvent
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()

    errorScreenState.HandleErrorEvent(activity, errorEvent, appUtils, retrofitUtils) {
        viewModel.clearError()
    }
    // Keyed on view, so the listener is registered once and re-registered only if the view
    // changes. The effect instances built on later recompositions are not invoked.
    DisposableEffect(view, KeyboardOpenEffect(view, isVpaFieldClicked, currentSavedStateHandle))
    val context = LocalContext.current
    // Prefill the amount passed in the intent when opened from add money
    LaunchedEffect(Unit) {
        // Runs once on first composition. A launch from add money fixes the amount from the intent
        // extra and locks editing. A missing "amount" extra becomes "0".
        if ((context as? DashboardActivity)?.getStringParamFromIntent("launch_from") == "key_add_money") {
            viewModel.upiData.value = viewModel.upiData.value.copy(
                transactionAmount = (context as? DashboardActivity)?.intent?.getIntExtra("amount", 0).toString(),
                isAmountEditable = false,
                launchFrom = "key_add_money")
        }
    }
    Column {
        val keyboardController = LocalSoftwareKeyboardController.current
        val headerText = when(vpaRequestType){
            VpaRequestType.SendMoney -> stringResource(id = R.string.send_money_to_any_upi_id)
            VpaRequestType.RequestMoney -> stringResource(id = R.string.request_money_from_upi)
        }.uppercase()
        // Back first closes an open keyboard, otherwise navigates up
        StoreCommonHeader(headerText, {
            if (isVpaFieldClicked.value) keyboardController?.hide()
            else navUp()
        })

        // Reads launchFrom as set by the effect above, so the add-money tile is hidden for that
        // flow and while the keyboard is open.
        val isFromAddMoney = viewModel.upiData.value.launchFrom == "key_add_money"
        if(!isFromAddMoney && !isVpaFieldClicked.value) CommonAddMoneyTile()
        val recentTxnState by viewModel.recentTransactions.collectAsStateWithLifecycle(initialValue = null)

        screenComponents.EnterVpaEdtText(
            modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 6.dp),
            isKeyboardOpen = isVpaFieldClicked.value, vpaValue = viewModel.vpa.value,
            result = recentTxnState, isButtonEnabled = viewModel.isVpaFormatCorrect.value &&
                    inlineErrorMessage?.value.isNullOrEmpty(),
            isSearchRecentTransactions = !viewModel.isVpaFormatCorrect.value, showError = isInvalidVpa.value,
            upiData = viewModel.upiData.value, setShowError = { vpaServerError.value = true},
            onValueChange = {
                if (vpaServerError.value) {
                    // Any edit clears both error sources, so the error hides as soon as the user
                    // types again.
                    vpaServerError.value = false
                }
                if(!inlineErrorMessage?.value.isNullOrEmpty()) {
                    // Removing the key clears the stored inline message that keeps the verify
                    // button disabled.
                    currentSavedStateHandle?.remove<String?>("key_message")
                }
                viewModel.vpa.value = it
                viewModel.onUserEnterVpa(it)
            }
        )
        // These views show only while the keyboard is reported closed. A correctly formatted VPA
        // swaps the recent list for a spacer that pushes the button to the bottom.
        if (!isVpaFieldClicked.value){
            if (!viewModel.isVpaFormatCorrect.value) {
                screenComponents.RecentlyPaidView(modifier = Modifier.weight(1f), result = recentTxnState, isKeyboardOpen = false, upiData = viewModel.upiData.value)
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            // Uses the same enable rule as the text field: a correct VPA format and no stored
            // inline message.
            screenComponents.VerifyButton(modifier = Modifier.padding(18.dp),
                isButtonEnabled = viewModel.isVpaFormatCorrect.value && inlineErrorMessage?.value.isNullOrEmpty(), vpa = viewModel.vpa.value, upiData = viewModel.upiData.value)
        }

        // The centred UPI badge is shown in every state, below the other content.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            Image(
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 11.dp),
                painter = painterResource(id = R.drawable.ic_powered_by_upi),
                contentDescription = null
            )
        }
    }
}
