/*
 * Builds the Wallet tab in Compose. ServicesScreen reads the services result from
 * ServicesViewModel as state and lays out a lazy list of banner, content and gap. It also owns the
 * re-KYC dialog flag, which the section composables can raise through their setShowReKycDialog
 * callbacks. Each section pulls its helpers from Koin and builds click actions per tile.
 * handleTileClick is the shared click path: it runs the re-KYC check, then the KYC-level check,
 * and only then calls openActionUrl. Errors from both view models are observed through
 * ServicesErrorHandler, and handleError maps each ErrorEvent kind to a popup or to APIErrorUtils.
 */
package com.zaldaVia.features.services.view

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.viewmodel.BillPaymentViewModel
import com.zaldaVia.features.services.data.response.CorporateInfo
import com.zaldaVia.features.services.data.response.SubTile
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.features.services.viewmodel.ServicesViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.getUserKycLevel
import com.zaldaVia.utils.matchesKycCriteria
import com.zaldaVia.utils.openActionUrl
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

/**
 * The Wallet tab: a marketing banner, then the services the server sends (balance, due bills and
 * one section per service category), then a gap. The services reload each time the screen resumes.
 */
@Composable
fun ServicesScreen() {
    // The cast throws ClassCastException unless the screen is hosted in DashboardActivity.
    // ServicesErrorHandler and the KYC sheet both take that activity type.
    val context = LocalContext.current as DashboardActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val servicesViewModel: ServicesViewModel = getViewModel()
    val billPaymentViewModel: BillPaymentViewModel = getViewModel()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    // Loading is the value until the LiveData delivers one, so the first frame can show the
    // loading state before any result exists.
    val servicesDataAsState = servicesViewModel.servicesData.observeAsState(ApiResult.Loading)
    // One holder, kept across recompositions, is passed both to observeBillPaymentEvents and to
    // the item content, so both work on the same due-bill value.
    val billStripItem = remember { mutableStateOf<Recharge?>(null) }
    // Any tile's re-KYC callback sets this to true. The dialog also needs a reKycDetail from a
    // Finished result, so a true flag shows nothing while the result is Loading or has failed.
    val showReKycDialog = remember { mutableStateOf(false) }

    // Keyed on lifecycleOwner: when the owner changes, the old effect is disposed and a fresh
    // observer is added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        // A lifecycle that is already resumed replays ON_RESUME to a newly added observer. So the
        // first composition loads data too, and every later return to the screen reloads both the
        // services and the due bills.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                servicesViewModel.refreshData()
                servicesViewModel.getDueBill()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect needs its last expression to be the result whose dispose runs when the
        // effect leaves composition or its key changes. That result is given the same lifecycle
        // and observer that were just added.
        LifecycleObserverDisposer(lifecycleOwner.lifecycle, observer)
    }
    // Keyed on Unit, so the three observers are registered once each time this composable enters
    // composition, not on every recomposition. A later lifecycleOwner change does not re-register
    // them here.
    LaunchedEffect(Unit) {
        // Errors from the services view model go to the same kind of handler as the bill-payment
        // errors registered on the next line.
        servicesViewModel.localErrorEvent.observe(
            lifecycleOwner, Observer(ServicesErrorHandler(context, appUtils, retrofitUtils))
        )
        billPaymentViewModel.observeLocalErrorEvent(lifecycleOwner, context, appUtils, retrofitUtils)
        billPaymentViewModel.observeBillPaymentEvents(lifecycleOwner, context, billStripItem)
    }

    // Three items in a fixed order: the banner, all the service content in one item, then the
    // bottom gap.
    LazyColumn(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The banner and the bottom gap are held composable singletons, so those two items reuse
        // one content instance across recompositions.
        item(content = ComposableSingletonsServicesScreen.marketingBannerItem)
        // Called from a lambda: the compose compiler gives a class implementing a composable
        // function type no composable invoke to be handed on as the item's content.
        item {
            // A new content object is built each time this item composes and is then invoked on
            // the item scope. Its trailing lambda is the re-KYC callback, and it only raises the
            // dialog flag.
            ServicesScreenItemContent(
                servicesDataAsState, analyticsHelper, retrofitUtils, appUtils, appPreferences,
                servicesViewModel, context, billStripItem, billPaymentViewModel
            ) { showReKycDialog.value = true }(this)
        }
        item(content = ComposableSingletonsServicesScreen.bottomSpaceItem)
    }

    // A tile that needs re-KYC opens this dialog; its texts come with the services response.
    val reKycDetail = (servicesDataAsState.value as? ApiResult.Finished)?.value?.reKycDetail
    // The safe cast means a Loading or failed result yields no detail, so the dialog stays hidden
    // even while the flag is true.
    if (showReKycDialog.value && reKycDetail != null) {
        // The outside-tap or back dismissal and the dialog's own dismiss slot each get a
        // HideReKycDialogAction over the same flag.
        Dialog(onDismissRequest = HideReKycDialogAction(showReKycDialog)) {
            Card(shape = RoundedCornerShape(8.dp)) {
                // A null title or text is shown as an empty string, and a null isMandatory counts
                // as not mandatory.
                RevalidationDialog(
                    reKycDetail.displayTitle ?: "",
                    reKycDetail.displayText ?: "",
                    reKycDetail.isMandatory == true,
                    HideReKycDialogAction(showReKycDialog),
                    ServicesScreenReKycAction(
                        reKycDetail, context, appUtils, appPreferences, analyticsHelper, retrofitUtils
                    )
                )
            }
        }
    }
}

/**
 * Grey placeholders in the shape of the balance tile and two sections, shown while the services
 * load.
 */
@Composable
fun ShimmerViews(
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils,
    appUtils: AppUtils,
    preferences: AppPreferences
) {
    val grey = Color(0xFFE9E9E9)
    Column(modifier = Modifier.fillMaxWidth().padding(15.dp)) {
        Box(modifier = Modifier.fillMaxWidth().height(90.dp).background(grey, RoundedCornerShape(8.dp)))
        // Four identical 70 dp rows, each after a 20 dp spacer, follow one 90 dp block. Every row
        // gets the shared no-op click, so tapping a placeholder does nothing.
        listOf(ShimmerRowNoOpAction, ShimmerRowNoOpAction, ShimmerRowNoOpAction, ShimmerRowNoOpAction)
            .forEach { action ->
                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().height(70.dp)
                        .background(grey, RoundedCornerShape(8.dp)).clickable(onClick = action)
                )
            }
    }
}

/**
 * The shared bold 14 sp heading used above the recharge, transfer and wallet grids.
 */
@Composable
private fun SectionTitle(displayText: String) {
    Text(
        displayText,
        style = TextStyle(
            color = colorResource(id = R.color.black_heading_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * Lowercased with Locale.ROOT so the density name does not change with the device language. It
 * becomes the middle path segment of every tile image URL: imageBaseUrl, density, imageName.
 */
private fun deviceResolution(context: Context) =
    DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)

/**
 * Recharge and bill-payment tiles, four to a row.
 */
@Composable
fun RechargeAndBillPaymentsSection(
    displayText: String,
    tiles: List<Tile>,
    setShowReKycDialog: () -> Unit,
    availableType: List<String?>?
) {
    val context = LocalContext.current
    SectionTitle(displayText)
    // Each cell builds its own RechargeAndBillPaymentsContent, resolving its helpers from Koin for
    // that cell and invoking it with the grid scope and the tile. availableType and the density
    // name go on to every cell.
    PageGridItems(
        data = tiles,
        nColumns = 4,
        itemContent = { tile ->
            RechargeAndBillPaymentsContent(
                get(), get(), get(), context, get(), setShowReKycDialog, availableType,
                deviceResolution(context)
            )(this, tile)
        }
    )
}

/**
 * Full-width banners; tapping one acts as its tile does.
 */
@Composable
fun AdditionalBannersSection(banners: List<Tile>, setShowReKycDialog: () -> Unit) {
    val context = LocalContext.current
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    // One image per banner, in list order; an empty list draws nothing. A failed or pending load
    // shows the grey drawable.
    banners.forEach { banner ->
        RaltevoImage(
            modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp).clickable {
                // Banners take the same handleTileClick path as tiles, so they obey the re-KYC and
                // KYC-level checks too.
                handleTileClick(
                    banner, analyticsHelper, retrofitUtils, appUtils, context, appPreferences,
                    setShowReKycDialog
                )
            },
            model = "${banner.imageBaseUrl}/${deviceResolution(context)}/${banner.imageName}",
            placeholder = R.drawable.ic_raltevo_grey,
            error = R.drawable.ic_raltevo_grey
        )
    }
}

/**
 * Transfer tiles, four to a row. While the user's UPI still waits for device binding, a row below
 * them continues the UPI setup (full-KYC users only; the others get the KYC sheet).
 */
@Composable
fun TransferMoneySection(
    displayText: String,
    tiles: List<Tile>,
    setShowReKycDialog: () -> Unit,
    onContinueUpiSetup: () -> Unit
) {
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    // This is resolved from the current ViewModelStoreOwner. Its vpaInfoResponse decides whether
    // the UPI setup row below is shown.
    val transferMoneyTilesViewModel: TransferMoneyTilesViewModel = getViewModel()
    SectionTitle(displayText)
    PageGridItems(
        data = tiles,
        nColumns = 4,
        itemContent = { tile -> TransferMoneyRowAction(get(), get(), appUtils, get(), setShowReKycDialog)(this, tile) }
    )
    val vpaInfoResponse by transferMoneyTilesViewModel.vpaInfoResponse.observeAsState()
    val vpa = (vpaInfoResponse as? ApiResult.Finished)?.value
    // Only a Finished result whose deviceBindingRequired is exactly true shows the row. Loading,
    // failure, a null value or false all show nothing.
    if (vpa?.deviceBindingRequired == true) {
        Text(
            stringResource(R.string.continue_to_setup_raltevo_upi),
            modifier = Modifier.padding(top = 10.dp)
                .clickable(onClick = TransferMoneyKycAction(appUtils, onContinueUpiSetup, context)),
            color = Color(0xFF4285F4),
            fontSize = 13.sp
        )
    }
}

/**
 * Wallet tiles, four to a row, then the first sub-tile as a wide row, then the corporate row when
 * the user belongs to a company.
 */
@Composable
fun MyRaltevoWalletSection(
    displayText: String,
    tiles: List<Tile>,
    corporateInfo: CorporateInfo?,
    subTile: SubTile?,
    setShowReKycDialog: () -> Unit
) {
    // Cast to DashboardActivity because both the wallet tile action and the corporate card action
    // take that type.
    val context = LocalContext.current as DashboardActivity
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appUtils: AppUtils = get()
    val appPreferences: AppPreferences = get()
    SectionTitle(displayText)
    PageGridItems(
        data = tiles,
        nColumns = 4,
        itemContent = { tile ->
            MyRaltevoWalletRowItemContent(
                analyticsHelper, retrofitUtils, appUtils, appPreferences, setShowReKycDialog
            )(this, tile)
        }
    )
    // Only the one SubTile passed in is drawn as a wide row; null draws none.
    subTile?.let {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp).clickable(
                onClick = MyRaltevoWalletTileAction(
                    it, context, appUtils, appPreferences, analyticsHelper, retrofitUtils
                )
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RaltevoImage(
                modifier = Modifier.size(30.dp),
                model = "${it.imageBaseUrl}/${deviceResolution(context)}/${it.imageName}",
                placeholder = R.drawable.ic_raltevo_grey,
                error = R.drawable.ic_raltevo_grey
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(it.displayTitle, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
    // The corporate row appears only when companyName is non-null; a null corporateInfo or a null
    // name skips it.
    corporateInfo?.companyName?.let { companyName ->
        val openCorporateCard = remember { mutableStateOf(corporateInfo.cardStatus != null) }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp).clickable(
                onClick = CorporateCardClickAction(
                    corporateInfo, context, appUtils, appPreferences, analyticsHelper,
                    retrofitUtils, openCorporateCard
                )
            )
        ) {
            Text(stringResource(R.string.my_corporate_card), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.width(6.dp))
            Text(companyName, fontSize = 13.sp)
        }
    }
}

/**
 * One service tile: its icon over its title. The tile's place on screen is kept so the UPI credit
 * info dialog can open from it.
 */
@Composable
fun RowItem(
    tile: Tile,
    analyticsHelper: AnalyticsHelper?,
    retrofitUtils: RetrofitUtils,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    transferMoneyTilesViewModel: TransferMoneyTilesViewModel = getViewModel(),
    showReKycDialog: () -> Unit
) {
    val context = LocalContext.current
    // A plain Ref is kept in remember, so writing it on each layout pass triggers no
    // recomposition, unlike MutableState. The click action reads whatever position was stored
    // last. It holds (0, 0) until the first layout.
    val coordinates = remember { Ref.ObjectRef<Pair<Float, Float>>().apply { element = 0f to 0f } }
    Column(
        Modifier.padding(top = 10.dp)
            .onGloballyPositioned {
                // positionInRoot gives the top-left corner in pixels relative to the root layout,
                // so the stored pair is in px, not dp.
                val position = it.positionInRoot()
                coordinates.element = position.x to position.y
            }
            .clickable(
                onClick = RowItemTileClickAction(
                    tile, transferMoneyTilesViewModel, showReKycDialog, context, coordinates,
                    analyticsHelper, retrofitUtils, appUtils, appPreferences
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image URL is built from imageBaseUrl, the lowercased density name and imageName.
        // While loading or on failure, the grey drawable is shown.
        RaltevoImage(
            modifier = Modifier.size(30.dp),
            model = "${tile.imageBaseUrl}/${deviceResolution(context)}/${tile.imageName}",
            placeholder = R.drawable.ic_raltevo_grey,
            error = R.drawable.ic_raltevo_grey
        )
        // A null title shows an empty label, so the tile still keeps its place in the grid.
        Text(
            tile.displayTitle ?: "",
            modifier = Modifier.padding(top = 6.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}

/**
 * A due bill card: provider logo and name, consumer number, amount and due date, and a pay button.
 */
@Composable
fun ExtraSection(
    icon: String,
    rechargeName: String,
    amount: Double,
    consumerNo: String,
    dueDate: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so its size or weight applies before the 10 dp end
    // padding that spaces the cards in a row.
    Card(modifier = modifier.padding(end = 10.dp), shape = RoundedCornerShape(8.dp), elevation = 3.dp) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            RaltevoImage(modifier = Modifier.size(30.dp), model = icon, error = R.drawable.ic_raltevo_grey)
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(rechargeName, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Text(consumerNo, fontSize = 11.sp)
                // amount is printed with Double's default text, so 150.0 shows as ₹150.0, followed
                // by two spaces and the due date.
                Text("₹$amount  $dueDate", fontSize = 11.sp)
            }
            Text(
                stringResource(R.string.pay_now),
                modifier = Modifier.clickable(onClick = onClick).padding(6.dp),
                color = Color(0xFF4285F4),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * A tile that needs re-KYC opens the re-KYC dialog; one whose KYC level the user lacks opens the
 * KYC sheet; any other opens its action.
 */
fun handleTileClick(
    tile: Tile,
    analyticsHelper: AnalyticsHelper?,
    retrofitUtils: RetrofitUtils,
    appUtils: AppUtils,
    context: Context,
    appPreferences: AppPreferences,
    showReKycDialog: () -> Unit
) {
    // Every click is tracked first, even one the checks below then stop. A null displayTitle falls
    // back to tileType.
    analyticsHelper?.trackClickOnHomeScreenHeader(tile.displayTitle ?: tile.tileType)
    // The order matters: a tile needing re-KYC gets the dialog even when its KYC level would also
    // fail. The level is compared only after that.
    when {
        tile.reKycRequired == true -> showReKycDialog()
        // The KYC sheet flag lives on DashboardActivity, so this branch casts context and throws
        // if context is any other type.
        !matchesKycCriteria(tile.requiredKycLevel, getUserKycLevel(appUtils.userPreferences)) ->
            (context as DashboardActivity).showKycBottomSheet.value = true
        // openActionUrl takes a non-null helper. With a null analyticsHelper, a tile that passes
        // both checks falls through the when and gets no action.
        analyticsHelper != null -> openActionUrl(
            tile.actionType, tile.actionUrl, tile.actionPageTitle ?: "", context, appUtils,
            appPreferences, analyticsHelper, retrofitUtils
        )
    }
}

/**
 * A recharge tile of a type the server does not offer now does nothing; the others act as any
 * tile.
 */
fun handleRechargeTileClick(
    tile: Tile,
    analyticsHelper: AnalyticsHelper?,
    retrofitUtils: RetrofitUtils,
    appUtils: AppUtils,
    context: Context,
    appPreferences: AppPreferences,
    showReKycDialog: () -> Unit,
    availableType: List<String?>?
) {
    // A null availableType lets every tile type through, while an empty list blocks every tile. A
    // blocked tile returns before any tracking happens.
    if (availableType != null && tile.tileType !in availableType) return
    handleTileClick(tile, analyticsHelper, retrofitUtils, appUtils, context, appPreferences, showReKycDialog)
}

/**
 * Opens the corporate card once the card is issued, else the company's invitation screen.
 */
fun handleCorporateSectionClick(
    corporateInfo: CorporateInfo?,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    analyticsHelper: AnalyticsHelper?,
    retrofitUtils: RetrofitUtils,
    openCorporateCard: Boolean
) {
    // When the flag is true the card landing screen opens; otherwise the company's benefit screen
    // opens with the company name.
    if (openCorporateCard) {
        AppNav.MyCardLandingScreen.navigate(context, 1)
    } else {
        // A null corporateInfo or a null companyName passes an empty name.
        AppNav.CorporateCardBenefitScreen.navigate(context as DashboardActivity, corporateInfo?.companyName ?: "")
    }
}

/**
 * The app's handling of a failed request: a server error popup, the response's own handling
 * (APIErrorUtils: sign-out on an expired session …) or the message in a bottom popup.
 */
fun handleError(errorEvent: ErrorEvent, context: Context, appUtils: AppUtils, retrofitUtils: RetrofitUtils) {
    // Any progress dialog is dismissed first, for every event kind including NoError.
    DialogUtils.dismissProgress()
    // Every branch but NoError casts context to Activity. For ShowBottomDialogPopUpWithCode, only
    // the message is shown, exactly as for ShowBottomDialogPopUp.
    when (errorEvent) {
        is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(context as Activity)
        is ErrorEvent.ResponseError ->
            APIErrorUtils.handleError(context as Activity, errorEvent.response, appUtils, retrofitUtils)
        is ErrorEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(context as Activity, errorEvent.message)
        is ErrorEvent.ShowBottomDialogPopUpWithCode ->
            DialogUtils.showBottomPopUp(context as Activity, errorEvent.message)
        ErrorEvent.NoError -> {}
    }
}

/**
 * The receiver compiles to a first parameter, so without its own JVM name this extension would
 * clash with handleError(ErrorEvent, Context, AppUtils, RetrofitUtils) above.
 */
@JvmName("handleErrorEvent")
fun ErrorEvent.handleError(context: Context, appUtils: AppUtils, retrofitUtils: RetrofitUtils) =
    handleError(this, context, appUtils, retrofitUtils)
