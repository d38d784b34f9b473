/*
 * Shows the operator list for one recharge type, with a wallet balance header, and opens the bill
 * details screen once a bill has been fetched. When the screen first appears it asks the bill
 * payment ViewModel for the providers of rechargeType. The providers, static fields and display
 * details then arrive through eventObserver and are written into remembered state that the
 * LazyColumn content reads. The wallet balance comes separately from WalletDOFViewModel events.
 * Both the event observer and the lifecycle observer are removed in onDispose, so nothing is
 * delivered after the screen leaves composition.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.encode
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentEvent
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFEvent
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.services.view.handleError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import kotlin.text.Charsets
import com.zaldaVia.common.encode

/**
 * The name and number are forwarded unchanged when navigating to the details screen, and number
 * also becomes the value of the first static field. rechargeType selects which providers are
 * requested and supplies the fallback toolbar title.
 */
@Composable
fun PostpaidOperatorScreen(
    name: String,
    number: String,
    rechargeType: String,
    onBackPressed: () -> Unit
) {

    val context = LocalContext.current
    val billPaymentViewModel: BillPaymentViewModel = koinViewModel()
    val walletDOFViewModel: WalletDOFViewModel = koinViewModel()
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    val screenLockAuthUtil: ScreenLockAuthUtil = get()
    // Stays empty, so the header shows an empty balance, until an UpdateWalletBalance event
    // arrives.
    var walletBalance by remember { mutableStateOf("") }
    val analyticsHelper: AnalyticsHelper = get()
    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    // Filled by the list content; the details screen gets a ServiceProvider built from its
    // operatorId, additionalFieldInfo and imageUrl, and each of these is null if nothing was
    // selected.
    val selectedOperator = remember {
        mutableStateOf<ServiceProvider?>(null)
    }
    val selectedCircleLocation = remember { mutableStateOf<String?>(null) }
    // Snapshot state lists make the list content recompose each time eventObserver clears and
    // refills them.
    val serviceProviders = remember { mutableStateListOf<ServiceProvider>() }
    val staticFieldInfo = remember { mutableStateListOf<FieldInfo>() }
    val displayDetails = remember { mutableStateOf<DisplayDetails?>(null) }

    // Keyed on the lifecycle, so if the lifecycle changes, the observer returned by onLifeCycle is
    // removed and a new one is created.
    DisposableEffect(lifecycleOwner) {
        val observer = onLifeCycle(
            onResume = {},
            onPause = { },
            onDestroy = { },
            lifecycleOwner = lifecycleOwner,
            context = context,
            walletDOFViewModel = walletDOFViewModel,
            screenLockAuthUtil = screenLockAuthUtil
        )

        onDispose {
            lifecycleOwner.removeObserver(observer)
        }
    }



    // The Unit key runs this request once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        billPaymentViewModel.getServiceProviders(rechargeType)
    }

    val walletBalanceEvent = walletDOFViewModel.event.observeAsState()
    // Reruns whenever the event value changes; every event type other than UpdateWalletBalance is
    // ignored.
    LaunchedEffect(walletBalanceEvent.value) {
        when (val event = walletBalanceEvent.value) {
            is WalletDOFEvent.UpdateWalletBalance -> {
                val amount = event.balanceResponse.walletBalance
                walletBalance = DueSummaryCommonBinding.getLowerRoundOffAmount(amount)
            }

            else -> {}
        }
    }


    rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {

        })

    val localErrorEvent = billPaymentViewModel.localErrorEvent.observeAsState()
    LaunchedEffect(localErrorEvent.value) {
        // Only non-null content is passed to handleError.
        localErrorEvent.value?.getContentIfNotHandled()?.let {
            handleError(
                it, context, appUtils, retrofitUtils
            )
        }
    }
    // The instance that gets registered is the one from the composition in which the
    // DisposableEffect below started. It keeps working after later recompositions because it only
    // touches remembered state holders.
    val eventObserver = Observer<BillPaymentEvent> {
        when (it) {
            is BillPaymentEvent.ServicesProviderSuccess -> {
                DialogUtils.dismissProgress()
                // Clearing before addAll means a repeated success replaces the list instead of
                // appending duplicates.
                serviceProviders.clear()
                serviceProviders.addAll(
                    RechargeUtils.getProviderList(
                        false,
                        it.response.serviceProviders.orEmpty()
                    )
                )
                staticFieldInfo.clear()
                staticFieldInfo.addAll(it.response.staticFieldInfo.orEmpty())
                // The previous details and title are kept when the response carries none.
                it.response.displayDetails?.let { data ->
                    displayDetails.value = data
                }

            }

            is BillPaymentEvent.FetchBillSuccess -> {
                DialogUtils.dismissProgress()
                // With no static fields, a fetched bill only closes the progress dialog and the
                // screen stays where it is.
                if(staticFieldInfo.size>0){
                    // Sets the number on the first field before it is serialized, so the details
                    // screen receives it filled in. The cast below requires the screen to be
                    // hosted in DashboardActivity, otherwise it throws.
                    staticFieldInfo[0].value = number

                    (context as DashboardActivity).navigateTo(
                        AppNav.BillPaymentDetailsScreen,
                        "response" to Gson().toJson(it.response)
                            .encode(Charsets.UTF_8),
                        "key_recharge_type" to rechargeType,
                        "key_provider" to Gson().toJson(
                            ServiceProvider(
                                operatorId = selectedOperator.value?.operatorId,
                                additionalFieldInfo = selectedOperator.value?.additionalFieldInfo,
                                imageUrl = selectedOperator.value?.imageUrl
                            )
                        ).encode(Charsets.UTF_8),
                        "name" to name,
                        "key_mobile_number" to number,
                        "static_field_info" to Gson().toJson(staticFieldInfo[0])
                            .encode(Charsets.UTF_8),
                    )
                }

            }

            // Every later branch except the else branch dismisses this dialog, so a success, popup
            // or hide event closes it.
            BillPaymentEvent.ShowLoading -> {
                DialogUtils.showProgress(context as DashboardActivity, "")
            }

            is BillPaymentEvent.ShowBottomDialogPopup -> {
                DialogUtils.dismissProgress()
                DialogUtils.showBottomPopUp(context as DashboardActivity, it.message)

            }

            is BillPaymentEvent.HideLoading -> {
                DialogUtils.dismissProgress()
            }

            else -> {}
        }


    }
    // observeForever ignores the lifecycle, so removing the observer in onDispose is the only
    // thing that stops delivery.
    DisposableEffect(LocalLifecycleOwner.current) {
        billPaymentViewModel.event.observeForever(eventObserver)
        onDispose { billPaymentViewModel.event.removeObserver(eventObserver) }
    }

    Column(verticalArrangement = Arrangement.Top) {

        // Example: with rechargeType "POSTPAID_MOBILE" and no display details yet, the title reads
        // "POSTPAID MOBILE" until a response supplies its own title.
        val titleToolBar =
            displayDetails.value?.title ?: rechargeType.replace("_", " ")
        BillPaymentToolbar(
            title = titleToolBar,
            onBackPressed = onBackPressed
        )

        Column(verticalArrangement = Arrangement.Top) {
            // Tapping the header's action starts the add-money flow with LaunchType.ADD_MONEY.
            BillPaymentsHeader(walletBalance) {
                onAddMoneyClicked(
                    analyticsHelper,
                    appUtils,
                    context = context,
                    launchType = LaunchType.ADD_MONEY
                )

            }
            Spacer(modifier = Modifier.height(11.dp))

            Card(
                modifier = Modifier
                    .padding(16.dp),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(
                    1.dp,
                    colorResource(id = R.color.border_color)
                ), elevation = 8.dp
            ) {
                LazyColumn(contentPadding = PaddingValues(19.dp)) {
                    // The call returns a lambda, which is invoked with this LazyListScope to emit
                    // the items. The selection state and the ViewModel are passed in so the
                    // content can record the chosen operator and circle.
                    PostpaidOperatorLazyColumnContent(
                        serviceProviders,
                        selectedOperator,
                        displayDetails,
                        name,
                        0,
                        number,
                        this@Column,
                        selectedCircleLocation,
                        staticFieldInfo,
                        billPaymentViewModel
                    )(this)
                }
            }
        }
    }
}
