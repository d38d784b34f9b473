/*
 * Shows a UPI payment request as a card with the requester's name, address and amount, and lets
 * the user pay, put it off or decline. A remembered boolean switches the whole composable between
 * that card and a decline flow, and nothing here sets it back to false. Only the decline branch
 * gets the Koin view model, keyed on the request. That branch routes the view model's error events
 * into ErrorScreenState and reacts to its decline result by showing or dismissing a progress
 * dialog and then calling navUp. Paying and sending a decline both go through
 * checkLocationCallBack, which receives the action and decides whether and when to run it.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.BaseDialogBackground
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.DialogView
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.features.transfermoney.viewmodel.AuthoriseRequestsViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders the card branch with a sample request and no-op callbacks, so no view model or Koin
 * lookup is reached in the preview.
 */
@Preview(showBackground = true)
@Composable
private fun Prev_AuthoriseRequestDialog() {
    AuthoriseRequestDialog(
        AuthorizeRequest(
            "demouser@upi",
            "Demo User",
            "Pending",
            50.0,
            "", "", "", ""
        ),
        {}, {}, {}
    )
}

/**
 * checkLocationCallBack is handed the action to perform, so onpApprove and createDeclineRequest
 * run only if the caller invokes the lambda it receives.
 */
@Composable
fun AuthoriseRequestDialog(
    authorizeRequest: AuthorizeRequest,
    checkLocationCallBack: ((() -> Unit) -> Unit),
    onpApprove: () -> Unit, navUp: () -> Unit,
) {
    //Remember will keep the state across composible differentiations
    val isDecline = remember { mutableStateOf(false) }
    // The view model, error handling and result collection are set up only inside this branch, so
    // none of them exist while the request card is showing.
    if (isDecline.value) {
        //handle viewmodel
        val viewModel: AuthoriseRequestsViewModel =
            koinViewModel<AuthoriseRequestsViewModel> { parametersOf(authorizeRequest) }
        // Starting from null keeps the LaunchedEffect below from acting until the view model emits
        // its first decline result.
        val collectDeclineResult = viewModel.collectDeclineResponse.collectAsState(initial = null)
        // remember keeps one ErrorScreenState across recompositions, so error handling state is
        // not rebuilt on every redraw.
        val screenState = remember { ErrorScreenState() }
        val context = LocalContext.current
        // If no activity can be found from the context, error events are not handled here at all.
        screenState.getActivityForDialog(context)?.let { activity ->
            screenState.HandleErrorEvent(
                activity = activity,
                errorEvent = viewModel.errorEvent, appUtils = get<AppUtils>(), retrofitUtils = get<RetrofitUtils>(),
                clearError = { viewModel.clearError() }
            )
        }
        // Show progress while declining and close the dialog once finished
        LaunchedEffect(collectDeclineResult.value) {
            // The effect restarts whenever the collected value changes. For example, Loading shows
            // a progress dialog with an empty message, and a later Finished dismisses it before
            // navigating up. A null value does nothing.
            collectDeclineResult.value?.let { result ->
                when (result) {
                    is ApiResult.Finished -> {
                        DialogUtils.dismissProgress()
                        navUp.invoke()
                    }
                    // Progress is shown only when an activity can be found, while Finished still
                    // calls dismissProgress either way.
                    ApiResult.Loading -> {
                        screenState.getActivityForDialog(context)
                            ?.let { activity -> DialogUtils.showProgress(activity, "") }

                    }
                }
            }
        }
        // Remembered so the same components instance is reused across recompositions.
        val components = remember { AuthorizeRequestsComponents() }
        DialogView {
            BaseDialogBackground {
                // A non-null value from onDecline sends the decline request once
                // checkLocationCallBack runs it. A null value leaves with navUp and sends nothing.
                components.DeclineDialog(
                    authorizeRequest = authorizeRequest,
                    onDecline = {
                        if (it != null) {
                            checkLocationCallBack {
                                viewModel.createDeclineRequest(authorizeRequest, it)
                            }
                        } else navUp.invoke()
                    }
                )
            }
        }
    } else {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(horizontal = 25.dp)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(25.dp))
            Text(
                stringResource(R.string.payment_request),
                color = headingTextColor, fontSize = 14.sp,
                fontFamily = nunito700, modifier = Modifier.padding(start = 4.dp)
            )
            Spacer(modifier = Modifier.height(14.dp))
            // buildMap keeps insertion order, so rows appear as name, UPI, amount. Keys are the
            // resolved label texts, so two labels resolving to the same text would collapse into
            // one row.
            buildMap<String, String?> {
                put(stringResource(R.string.name), authorizeRequest.name)
                put(stringResource(R.string.upi), authorizeRequest.address)
                // A null requestedAmount is formatted as an empty string, so the amount row shows
                // the format's symbol with no number.
                put(
                    stringResource(R.string.amount),
                    stringResource(
                        R.string.rupee_symbol_format,
                        authorizeRequest.requestedAmount ?: ""
                    )
                )
            }.forEach { entry ->
                Row(
                    modifier = Modifier
                        .padding(vertical = 7.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = entry.key,
                        color = colorSubheading,
                        fontSize = 12.sp,
                        fontFamily = nunito600,
                    )
                    // A missing name or address shows as blank text rather than the string "null".
                    Text(
                        text = entry.value ?: "",
                        color = headingTextColor,
                        fontSize = 12.sp,
                        fontFamily = nunito600,
                    )
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            // The button is always enabled, and onpApprove runs only through
            // checkLocationCallBack.
            StoreCommonFullButton(modifier = Modifier
                .padding(horizontal = 4.dp),
                buttonText = stringResource(id = R.string.pay_now),
                isButtonEnabled = true,
                onContinueClicked = {
                    checkLocationCallBack {
                        onpApprove()
                    }
                }
            )
            Spacer(modifier = Modifier.height(17.dp))
            Row(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Later just navigates up without calling the view model or approving.
                Text(
                    text = stringResource(id = R.string.later),
                    modifier = Modifier.clickable { navUp.invoke() },
                    color = colorPrimary, fontSize = 12.sp, fontFamily = nunito600
                )
                // Setting the flag recomposes this function into the decline branch and replaces
                // the card with the decline dialog.
                Text(
                    text = stringResource(R.string.decline_all_caps),
                    modifier = Modifier.clickable { isDecline.value = true },
                    color = colorPrimary, fontSize = 12.sp, fontFamily = nunito600
                )
            }
            Spacer(modifier = Modifier.height(21.dp))
        }
    }
}
