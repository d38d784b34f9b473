/*
 * Renders the transit wallet page from four result streams of NcmcViewModel: balance, marketing
 * banners, account details and top-up history. Each stream is collected with Loading as its first
 * value and handled in its own when block, so each section shows a shimmer placeholder while
 * loading and its content once Finished. The balance result also supplies the banner section's
 * last-updated text and sets the high-risk flag on AppUtils. Error events go through
 * ErrorScreenState, and a no-network observer is attached to the view model's LiveData.
 */
package com.zaldaVia.features.ncmc.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.ncmc.viewmodel.NcmcViewModel
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.transfermoney.view.upi.compose.state.ErrorScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.HandleErrorEvent
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.util.Locale

@Composable
fun TransitWalletScreen(navUp: () -> Unit) {
    // Remembered so the same components holder is reused on every recomposition instead of being
    // rebuilt.
    val components = remember { TransitWalletScreenComponents() }
    val context = LocalContext.current
    // Flag shared with the observer below; its initial value is remembered across recompositions
    val useSharedViewModel = Ref.BooleanRef()
    useSharedViewModel.element = remember { false }
    // remember runs its block only in the first composition, so the observer keeps the Ref
    // instance created then; Refs made in later compositions are not passed to it.
    val observer = remember { ComposeUtils.createObserver(context, useSharedViewModel) }
    val viewModel = koinViewModel<NcmcViewModel>()
    // This runs on every recomposition, but the remembered observer is the same instance each
    // time, and LiveData ignores a repeat registration of one observer with the same owner.
    viewModel.noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, observer)
    val appUtils = get<AppUtils>()
    // Loading is the initial value, so every section starts as a shimmer until its stream first
    // emits.
    val accountDetails = viewModel.accountDetails.collectAsStateWithLifecycle(ApiResult.Loading)
    val getBalance = viewModel.getBalance.collectAsStateWithLifecycle(ApiResult.Loading)
    val topUpHistory = viewModel.topUpHistory.collectAsStateWithLifecycle(ApiResult.Loading)
    val marketingBanners = viewModel.banners.collectAsStateWithLifecycle(ApiResult.Loading)

    val state = remember { ErrorScreenState() }
    // The cast requires the composable to be hosted in an AppCompatActivity; any other context
    // throws ClassCastException here. The trailing lambda calls clearError on the view model.
    state.HandleErrorEvent(
        context as AppCompatActivity,
        viewModel.errorEvent,
        get<AppUtils>(),
        get<RetrofitUtils>()
    ) {
        viewModel.clearError()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this scrolling column all the height the logo leaves, which keeps the
        // logo fixed at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {

            StoreCommonHeader(stringResource(id = R.string.transit_wallet), navUp)

            when (val balanceTransit = getBalance.value) {
                is ApiResult.Finished -> {
                    // This side effect runs during composition, so it repeats on each
                    // recomposition while the balance is Finished; a null result counts as not
                    // high risk.
                    appUtils.setHighRiskUser(balanceTransit.value?.isHighRiskUser ?: false)

                    // A missing balance or description is shown as an empty string. Tapping the
                    // tile opens the static content dialog with the "online-rec-soon" key.
                    components.WalletBalanceTile(
                        balanceTransit.value?.transit?.balance?.toString() ?: "",
                        balanceTransit.value?.transit?.description ?: ""
                    ) {
                        AppNav.NCMCStaticContentDialog.navigate(
                            context,
                            "online-rec-soon"
                        )
                    }
                }

                ApiResult.Loading -> components.ShimmerView(
                    Modifier
                        .fillMaxWidth(.90f)
                        .height(86.dp), 10.dp
                )

                else -> {}
            }

            when (val transitBanners = marketingBanners.value) {
                is ApiResult.Finished -> {
                    // Keyed on the balance state, so this is recomputed whenever the balance
                    // result changes, even if banners finish before the balance.
                    val transitDetail = remember(getBalance.value) {
                        when (val transit = getBalance.value) {
                            is ApiResult.Finished -> transit.value?.transit
                            ApiResult.Loading -> null
                        }
                    }

                    // The density is read once per composition lifetime. Locale.ROOT avoids
                    // locale-specific case rules, such as Turkish dotted and dotless i. For
                    // example, base "base", density "XHDPI" and image "a.png" give
                    // "base/xhdpi/a.png".
                    val density = remember {
                        DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)
                    }
                    // A banner list that is null becomes an empty list, and a missing last-updated
                    // value becomes an empty string.
                    components.BannerView(
                        transitDetail?.lastUpdatedBalance ?: "",
                        transitBanners.value?.marketingBanners?.map { banner -> "${banner.imageBaseUrl}/${density}/${banner.imageName}" }
                            ?: emptyList()
                    )
                }

                // Two thin bars stand in for the banner text while the banners load.
                ApiResult.Loading ->
                    Column(Modifier, verticalArrangement = Arrangement.Top) {
                        components.ShimmerView(
                            Modifier
                                .padding(top = 15.dp, bottom = 19.dp)
                                .fillMaxWidth(.90f)
                                .height(15.dp), 10.dp
                        )

                        components.ShimmerView(
                            Modifier
                                .fillMaxWidth(.90f)
                                .height(15.dp), 10.dp
                        )
                    }
                else -> {}
            }

            when (val accountDetails = accountDetails.value) {
                is ApiResult.Finished -> {
                    // LinkedHashMap keeps insertion order, so rows show in the order holder name,
                    // account number, KYC, status. A null field adds no row, and null user details
                    // give an empty table.
                    val keyValuesMap = LinkedHashMap<String, String>()
                    accountDetails.value?.userDetails?.let { userDetails ->
                        userDetails.username
                            ?.let { keyValuesMap[stringResource(id = R.string.account_holder_name)] = it }
                        userDetails.userCode
                            ?.let { keyValuesMap[stringResource(id = R.string.account_number)] = it }
                        userDetails.kycDetail
                            ?.let { keyValuesMap[stringResource(id = R.string.kyc_details)] = it }
                        userDetails.status
                            ?.let { keyValuesMap[stringResource(id = R.string.status_details)] = it }
                    }
                    // Account details open expanded, while the top-up history below starts
                    // collapsed.
                    components.ExpandableView(
                        heading = stringResource(id = R.string.account_details),
                        isItemExpanded = true
                    ) {
                        components.AccountDetailsView(keyValuesMap = keyValuesMap)
                    }
                }

                ApiResult.Loading ->
                    components.ShimmerView(
                        Modifier
                            .padding(top = 20.dp, bottom = 19.dp)
                            .fillMaxWidth(.85f)
                            .height(196.dp), 10.dp
                    )

                else -> {}
            }

            when (val transitTopUpHistory = topUpHistory.value) {
                is ApiResult.Finished -> {
                    components.ExpandableView(
                        heading = stringResource(id = R.string.transit_wallet_topup_history),
                        isItemExpanded = false
                    ) {
                        // Null transactions are shown as an empty table rather than skipping the
                        // section.
                        components.WalletTopUpTableView(transitTopUpHistory.value?.transactions ?: emptyList())
                    }
                }

                ApiResult.Loading ->
                    components.ShimmerView(
                        Modifier
                            .fillMaxWidth(.85f)
                            .height(48.dp), 10.dp
                    )

                else -> {}
            }
        }
        // Placed outside the scrolling column, so the logo never scrolls away.
        components.NpciSecurityLogo()
    }
}
