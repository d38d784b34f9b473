/*
 * Builds the screen for blocking a UPI ID: a text field bound to the view model's vpaText, a list
 * of blocked entries from blockedUsersResponse with an unblock action per row, and a button that
 * submits the typed value to blockUser. A progress dialog is driven from two sources, the
 * showLoader LiveData and the blockedUsers events. Errors from viewModel.errorEvent go through
 * ErrorScreenState.HandleErrorEvent, which receives viewModel.clearError as its trailing lambda.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.BlockUserListResponse
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun BlockVpaScreen(
    navUp: () -> Unit
) {
    // Holds the VpaEditText and VpaList composables; remember keeps one instance across
    // recompositions.
    val data = remember {
        BlockUpiIdScreenComponents()
    }
    val errorScreenState = remember { ErrorScreenState() }
    val context = LocalContext.current

    // Shows or hides the progress dialog whenever the view model reports loading
    val progressContext = LocalContext.current
    // The flag stops the observer from showing a second dialog, or dismissing one it never showed;
    // the observer created once below captures this first variable.
    var isProgressShown = remember { false }
    val progressObserver = remember {
        Observer<Boolean> { show ->
            if (show && !isProgressShown) {
                DialogUtils.showProgress(progressContext as? AppCompatActivity, "")
                isProgressShown = true
            } else if (!show && isProgressShown) {
                DialogUtils.dismissProgress()
                isProgressShown = false
            }
        }
    }
    val viewModel: BlockVpaViewModel = koinViewModel()
    // The observer is bound to the composition's lifecycle owner, so LiveData stops delivering to
    // it once that owner is destroyed.
    viewModel.showLoader.observe(LocalLifecycleOwner.current, progressObserver)

    // The cast to AppCompatActivity throws if the hosting context is not one.
    errorScreenState.HandleErrorEvent(
        activity = context as AppCompatActivity,
        errorEvent = viewModel.errorEvent,
        appUtils = get(),
        retrofitUtils = get()
    ) {
        viewModel.clearError()
    }

        val blockedUsers = viewModel.blockedUsers.observeAsState()
        // The key is the observed value, so the effect restarts on each new emission; when
        // getContentIfNotHandled yields null, the let block is skipped.
        LaunchedEffect(key1 = blockedUsers.value) {
            viewModel.blockedUsers.value?.getContentIfNotHandled()?.let {
                when(it){
                    is ApiResult.Finished<*> -> {
                        // Finished dismisses the dialog and Loading shows it; any other result
                        // leaves it as it is.
                        DialogUtils.dismissProgress()

                    }
                    ApiResult.Loading -> {
                        DialogUtils.showProgress(context as? AppCompatActivity, "")
                    }
                    else -> {
                    }

                }

            }
        }



    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
    ) {
        StoreCommonHeader(
            stringResource(R.string.block_upi_id),
            navUp
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Acts as the error flag: setShowError sets it to true, and the next text change clears
        // it, so the error stays visible until the user edits.
        val clickedOnVpaEditText = remember { mutableStateOf(false) }
        val vpaValue = viewModel.vpaText
        val enableVerifyButton = viewModel.isVerifyButtonEnabled
        val isError = clickedOnVpaEditText.value
        data.VpaEditText(vpaValue = vpaValue.value,
            isButtonEnabled = enableVerifyButton.value,
            showError = isError,
            setShowError = {clickedOnVpaEditText.value = true},
            onValueChange = {
                if (clickedOnVpaEditText.value) {
                    clickedOnVpaEditText.value = false
                }
                viewModel.setVpaText(it)
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A weight of 1f gives the list all remaining height, keeping the button pinned below it.
        Box(modifier = Modifier.weight(weight = 1f)){
            val blockedUserAsync = viewModel.blockedUsersResponse.observeAsState()
            when(val result = blockedUserAsync.value){
                is ApiResult.Finished<*> -> {
                    // The result value is cast to BlockUserListResponse; a null response or null
                    // blockList renders an empty list.
                    val response = result.value as BlockUserListResponse?
                    data.VpaList(response?.blockList ?: emptyList()) {
                        // Each row's callback passes its own id to unblockUser.
                        id ->   viewModel.unblockUser(id)
                    }

                }
                else -> {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
        // Uses the same enabled flag as the text field, so blocking is possible only when the view
        // model enables verification.
        StoreCommonFullButton(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            stringResource(R.string.block),
            isButtonEnabled = enableVerifyButton.value
        ) {
            // Reads vpaText when clicked, so the submitted value is the latest text, not the one
            // from the last composition.
            viewModel.blockUser(viewModel.vpaText.value) }
    }
}
