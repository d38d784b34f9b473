/*
 * Builds the UPI authorize-requests screen: a list of pending requests that switches to an
 * approval view once one is selected, hosted inside a modal bottom sheet layout.
 * AuthoriseRequestsView reads the selection and the request list from AuthoriseRequestsViewModel
 * and reports approve or decline intent through showSheet. AuthorizeRequestScreen owns the sheet
 * state and picks the sheet content from the view model's currentBottomSheet. Opening a sheet
 * shows it first and records its type only after the show job ends, while closing hides it and
 * then clears the type. Polling, decline and mPin error results are handed to AuthorizeScreenState
 * in LaunchedEffect blocks keyed on each value.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.checkout.ui.TwoFactorAuthBottomSheetScreen
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.TransferMoneyToolbar
import com.zaldaVia.features.transfermoney.view.upi.VpaAddressView
import com.zaldaVia.features.transfermoney.view.upi.compose.state.AuthorizeScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.features.transfermoney.viewmodel.AuthoriseRequestsViewModel
import com.zaldaVia.features.transfermoney.viewmodel.AuthoriseRequestsViewModel.BottomSheetType
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.core.parameter.parametersOf

/**
 * With no selection it shows the VPA header plus either the finished list or a shimmer; any other
 * ApiResult state leaves only the header. Declining calls showSheet(false) right after selecting,
 * while approving only selects and waits for ApproveView's done action to call showSheet(true).
 */
@Composable
fun AuthoriseRequestsView(
    components: AuthorizeRequestsComponents,
    isFromDialog: Boolean,
    navUp: () -> Unit,
    showSheet: (approval: Boolean) -> Unit
) {
    val model = getStoreViewModel<AuthoriseRequestsViewModel>()
    val selected = model.selectedRequest.collectAsState().value
    // Loading is the initial value until the flow emits, so the shimmer shows on first
    // composition.
    val requests = model.requests.collectAsState(ApiResult.Loading).value

    // Back clears the selection only when not opened for a single request; otherwise the press is
    // left to the normal back handling.
    BackHandler(selected != null && !isFromDialog) { model.clearSelectedRequest() }

    if (selected == null) {
        VpaAddressView()

        if (requests is ApiResult.Finished) {
            // A Finished result holding null renders as an empty list.
            components.ItemAuthorizeRequestList((requests as ApiResult.Finished<*>).value as List<AuthorizeRequest>?
                ?: emptyList(), action = { request, isApprove ->
                model.setSelectedRequest(request, isApprove)
                if (!isApprove) showSheet.invoke(false)
            })
        } else if (requests == ApiResult.Loading) {
            components.ItemAuthorizeRequestShimmerView()
        }

    } else {
        components.ApproveView(selected, action = { isDone ->
            if (isDone) {
                showSheet.invoke(true)
            } else {
                // Opened for one request there is no list to return to, so cancelling navigates up
                // instead of clearing.
                if (isFromDialog) navUp.invoke()
                else model.clearSelectedRequest()
            }
        })
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AuthorizeRequestScreen(navUp: () -> Unit, request: AuthorizeRequest?) {
    val components = remember { AuthorizeRequestsComponents() }

    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    // The passed request goes to the view model as a Koin parameter; request != null is later
    // passed on as isFromDialog.
    val model =
        getStoreViewModel<AuthoriseRequestsViewModel> { parametersOf(request) }

    val bottomSheetType = model.currentBottomSheet.collectAsState().value

    val screenState = remember { AuthorizeScreenState() }

    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current

    // invokeOnCompletion runs however the job ends, so the sheet type is recorded after the show
    // animation even if both show attempts were cancelled.
    val openSheet: (BottomSheetType) -> Unit = remember {
        { bottomSheet ->
            coroutineScope.launch {
                // An interrupted show animation is retried once
                try {
                    sheetState.show()
                } catch (e: CancellationException) {
                    sheetState.show()
                }
            }.invokeOnCompletion {
                model.setBottomSheet(bottomSheet)
            }
        }
    }

    val closeSheet: () -> Unit = remember {
        {
            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                model.clearBottomSheet()
            }
        }
    }

    // The mPin is handed to createApproveRequest before the sheet starts hiding.
    val closeSheetAndInitiateRequest: (String) -> Unit = remember {
        { mPin ->
            model.createApproveRequest(mPin)
            closeSheet()
        }
    }

    val mPinErrorResult by model.mPinError.collectAsStateWithLifecycle(null)

    // Runs again each time mPinError changes; handleMPinError gets openSheet and
    // closeSheetAndInitiateRequest so it can drive the 2FA sheet again.
    LaunchedEffect(mPinErrorResult) {
        screenState.handleMPinError(
            openSheet,
            mPinErrorResult,
            closeSheetAndInitiateRequest
        )
    }

    ModalBottomSheetLayout(sheetState = sheetState,
        sheetShape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
        sheetContent = {

            when (val type = bottomSheetType) {
                is BottomSheetType.DeclineRequest -> components.DeclineDialog(type.request) {
                    // A null result from the decline dialog closes the sheet without sending a
                    // decline.
                    if (it != null) model.createDeclineRequest(type.request, it)

                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                        model.clearBottomSheet()
                    }
                }

                is BottomSheetType.TwoFABottomSheet -> TwoFactorAuthBottomSheetScreen(
                    type.errorMessage,
                    type.walletMpinBottomSheetErrorView,
                    type.onVerifyMpinClicked,
                    closeSheet,
                    verifyButtonText = type.verifyButtonText
                )

                // After a timeout the sheet closes, the selection is dropped and the list is
                // reloaded.
                BottomSheetType.RequestTimeOut -> components.TimeOutDialog {
                    closeSheet()
                    model.clearSelectedRequest()
                    model.refreshRequests()
                }

                BottomSheetType.Empty -> Spacer(modifier = Modifier.height(5.dp))

                else -> {}
            }

        }) {
        val collectPollingResponse by model.collectPollingResponse.collectAsState(null)
        Column {
            // While polling is Loading, the processing view replaces the toolbar, tile and list.
            if (collectPollingResponse == ApiResult.Loading) {
                components.PaymentProcessingView()
            } else {
                TransferMoneyToolbar(
                    title = stringResource(R.string.authorize_requests).uppercase(),
                    onBackPressed = navUp
                )
                CommonAddMoneyTile()
                AuthoriseRequestsView(components, request != null, navUp) {
                    if (it) {
                        // The old sheet type is cleared first; the 2FA type is set only once the
                        // show job completes.
                        model.clearBottomSheet()
                        // No error message or error view yet; verifying passes the mPin to
                        // closeSheetAndInitiateRequest.
                        openSheet(BottomSheetType.TwoFABottomSheet(null, null, closeSheetAndInitiateRequest))
                    } else
                        coroutineScope.launch { sheetState.show() }
                }
            }
        }

        LaunchedEffect(collectPollingResponse) {
            // The polling result is passed with refreshRequests so the state holder can reload the
            // list after an approval.
            screenState.onCollectApproveAction(context, collectPollingResponse, model::refreshRequests)
        }
    }
    // Starts as null until a decline response arrives; error events are only handled when the
    // context is an AppCompatActivity.
    val declineResponse by model.collectDeclineResponse.collectAsState(null)

    (context as? AppCompatActivity)?.let { activity ->
        screenState.HandleErrorEvent(
            activity,
            model.errorEvent,
            get<AppUtils>(),
            get<RetrofitUtils>(),
            { model.clearError() }
        )
    }

    // Runs again on each new decline response, handing it and refreshRequests to the state holder.
    LaunchedEffect(key1 = declineResponse) {
        screenState.onCollectDeclineAction(context, declineResponse, model::refreshRequests)
    }
}
