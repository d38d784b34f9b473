/*
 * Renders the send-money landing screen in Jetpack Compose: a toolbar, a card of action tiles
 * loaded through TransferMoneyTilesViewModel, a bottom sheet asking for location permission, and,
 * as a separate composable, a card with the user's UPI ID (VPA). TransferMoneyTilesScreen is the
 * entry point: on each resume it refreshes the view model and runs screen-lock auth, and it passes
 * the view model's error events to the wallet error handler. TransferMoneyGridView and
 * VpaAddressView each observe a LiveData of ApiResult from the view model and pick a placeholder,
 * the content or nothing by the result's case. The tile grid also reads the VPA info to draw a
 * count badge on the authorize-requests tile. Several handlers cast the Compose context to
 * DashboardActivity or BaseActivity, so these composables must be hosted in such an activity.
 */
package com.zaldaVia.features.transfermoney.view.upi

import com.zaldaVia.common.ScreenLockAuthResults
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.core.utils.handleWalletApiError
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.AuthorizeRequestBadgeBackgroundColor
import com.zaldaVia.features.store.theme.ColorSubheading
import com.zaldaVia.features.store.theme.HeadingTextColor
import com.zaldaVia.features.store.theme.MenuItemSelectedColor
import com.zaldaVia.features.store.theme.Nunito400
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.theme.ToolbarBackgroundColor
import com.zaldaVia.features.store.theme.ToolbarBorderColor
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.TransferMoneyTilesResponse
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.writeToClipboard
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Draws an elevated surface with only the bottom corners rounded, holding a bordered card in the
 * toolbar colours. The caller's modifier is applied only to the inner Box, so the outer surface
 * always keeps its own 10 dp bottom padding whatever the caller passes.
 */
@Composable
fun AddMoneyTile(
    modifier: Modifier = Modifier,
) {

    val appUtils: AppUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    val context = LocalContext.current


    val transferMoneyTilesViewModel: TransferMoneyTilesViewModel = koinViewModel()

    Surface(
        shape = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp),
        elevation = 8.dp,
        modifier = Modifier
            .padding(bottom = 10.dp)
    ) {
        // The card's elevation is 0, so the only shadow is the surrounding Surface's 8 dp one.
        Card(
            shape = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp),
            border = BorderStroke(width = 1.dp, ToolbarBorderColor),
            backgroundColor = ToolbarBackgroundColor,
            elevation = 0.dp
        ) {
            Box(modifier = modifier)
        }
    }
}

/**
 * Content of the location-permission bottom sheet: a close icon, an illustration, a title, an
 * explanation and a button to the app's system settings page. hideSheet is the caller's way to
 * dismiss the sheet, and both the close icon and the settings button call it.
 */
@Composable
internal fun LocationPermissionDialog(
    hideSheet: () -> Unit
) {
    val context = LocalContext.current
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The close icon sits at the top end of a full-width box; its 20 dp padding comes after
        // clickable, so the whole padded area takes taps.
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_close_location_permission),
                contentDescription = "Close",
                modifier = Modifier
                    .clickable(onClick = hideSheet)
                    .padding(20.dp)
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_location_permission_required),
            contentDescription = "Location"
        )

        Spacer(modifier = Modifier.height(18.dp))

        Text(
            text = stringResource(R.string.location_access_required),
            color = Color(0xFF323232),
            fontSize = 16.sp,
            fontFamily = Nunito700,
        )

        Spacer(modifier = Modifier.height(7.dp))

        Text(
            text = stringResource(R.string.location_permission_detail),
            modifier = Modifier.padding(horizontal = 40.dp),
            fontSize = 12.sp,
            fontFamily = Nunito400,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(20.dp))

        StoreCommonFullButton(
            modifier = Modifier.padding(horizontal = 50.dp),
            buttonText = stringResource(R.string.open_settings),
            isButtonEnabled = true
        ) {
            // The sheet is hidden before leaving for settings, so it is not still open when the
            // user comes back.
            hideSheet()
            // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI built from this app's package
            // name opens this app's own details page, where the user can grant location access.
            val myAppSettings = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            myAppSettings.data = Uri.fromParts(
                "package", context.packageName, null
            )
            context.startActivity(myAppSettings)
        }

        Spacer(modifier = Modifier.height(25.dp))
    }
}

/**
 * Lays the tiles out three per row and, for each, shows its image, its title and, on the
 * authorize-requests tile, a count badge. Clicking a tile passes the tile, the view model, the
 * helpers and the image's last measured position to TransferMoneyTileClick.
 */
@Composable
private fun TransferMoneyGrid(
    data: List<TransferMoneyTilesResponse.TransferMoneyTile>
) {
    val context = LocalContext.current
    val appUtils: AppUtils = get()
    val analyticsHelper: AnalyticsHelper = get()
    val retrofitUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()

    val deviceResolution = DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)
    // koinViewModel resolves against the current ViewModelStoreOwner, so under the same owner this
    // is the instance the screen and the grid view also use.
    val transferMoneyTilesViewModel: TransferMoneyTilesViewModel = koinViewModel()

    // Observed as state, so the badges recompose whenever the VPA info LiveData changes.
    val vpaInfoResponse =
        transferMoneyTilesViewModel.vpaInfoResponse.observeAsState()
    // badgeCount is the incomingAuthRequest of a finished VPA response. While loading, for any
    // other result, or when the finished value is null, it is null and no badge is drawn.
    val badgeCount =
        when (val response = vpaInfoResponse.value) {
            is ApiResult.Finished -> {
                response.value?.incomingAuthRequest
            }
            else -> null
        }

    PageGridItems(
        data = data,
        nColumns = 3,
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) { tile ->
        // Last known on-screen position of the tile image
        var tilePosition by remember { mutableStateOf(Pair(0f, 0f)) }
        // The whole column, image and title, is the click target; the padding comes after
        // clickable, so the padded area is tappable too.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clickable {
                    // A tile click opens its action (TransferMoneyTileClick, which records its title
                    // with analytics), handing on the tile image's last position.
                    TransferMoneyTileClick(
                        tile, context, transferMoneyTilesViewModel, analyticsHelper, retrofitUtils, appUtils,
                        appPreferences, Ref.ObjectRef<Pair<Float, Float>?>().also { it.element = tilePosition }
                    ).invoke()
                }
                .padding(
                    top = 8.dp,
                    bottom = 17.dp
                )
        ) {
            // The outer Box stacks the badge over the image box, and the badge aligns to this
            // Box's top end.
            Box {
                // The image box is 48 by 39 dp with 9 dp padding on three sides, so the image
                // itself gets 30 by 30 dp (48 - 9 - 9 wide, 39 - 9 high).
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(39.dp)
                        .padding(start = 9.dp, top = 9.dp, end = 9.dp)
                ) {
                    RaltevoImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .onGloballyPositioned {
                                // positionInRoot gives the image's top-left corner in root
                                // coordinates and is stored after every layout pass. The click
                                // lambda reads the state when it runs, so it gets the latest
                                // value, which stays (0, 0) until the first layout.
                                val position = it.positionInRoot()
                                tilePosition = Pair(position.x, position.y)
                            },
                        model = "${tile.imageBaseUrl}/${deviceResolution}/${tile.imageName}",
                        error = R.drawable.ic_raltevo_grey,
                        placeholder = R.drawable.ic_raltevo_grey,
                    )
                }

                // The badge is drawn only on the tile whose actionUrl is exactly
                // upi-authorize-requests, and only for a positive count, so getBadgeText never
                // gets zero or a negative value from here.
                if (tile.actionUrl == "upi-authorize-requests" && badgeCount != null && badgeCount > 0) {
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.TopEnd)
                            .border(BorderStroke(1.dp, Color.White), CircleShape)
                            .background(
                                color = AuthorizeRequestBadgeBackgroundColor,
                                shape = CircleShape
                            )
                            .clip(shape = CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        BasicText(
                            text = getBadgeText(badgeCount),
                            style = TextStyle.Default.copy(
                                color = HeadingTextColor,
                                fontSize = 8.sp,
                                fontFamily = Nunito700,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                }
            }

            // A null title is shown as empty text.
            Text(
                text = tile.displayTitle ?: "",
                modifier = Modifier.padding(start = 4.dp, top = 9.dp, end = 4.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

/**
 * Loading placeholder of three rows of three squares. weight(1f) splits each row into equal thirds
 * and aspectRatio(1f) makes each box as tall as it is wide, in the same three-column shape as the
 * tile grid.
 */
@Composable
fun TransferMoneyGridShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        repeat(3) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
            ) {
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .padding(10.dp)
                            .weight(1f)
                            .aspectRatio(1.0f)
                            .clip(RoundedCornerShape(4.dp))
                            .background(shimmerConfigure())
                    )
                }
            }
        }
    }
}

/**
 * Card for the tile section from transferMoneyTilesResponse: a heading row and the tile grid once
 * the result is finished, a shimmer while loading, and nothing before the first value, for a
 * finished null value or for any other result.
 */
@Composable
internal fun TransferMoneyGridView() {
    val viewModel: TransferMoneyTilesViewModel = koinViewModel()

    val vpaData = viewModel.transferMoneyTilesResponse.observeAsState()
    // Color's Int components run from 0 to 255 and are passed by name, so the red, blue, green
    // order does not matter; alpha 33 gives a faint grey border.
    Card(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 7.dp
        ),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            1.dp,
            color = Color(
                red = 125,
                blue = 125,
                green = 125,
                alpha = 33
            )
        ),
        elevation = 0.dp
    ) {
        val context = LocalContext.current
        val response = vpaData.value
        // The LiveData has no value until the view model posts one, and null leaves the card
        // empty.
        if (response != null) {
            when (response) {
                is ApiResult.Finished -> {
                    response.value?.let { tileData ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 17.dp, bottom = 7.dp)
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = tileData.displayText ?: "",
                                    modifier = Modifier.padding(start = 21.dp),
                                    color = HeadingTextColor,
                                    fontSize = 12.sp,
                                    fontFamily = Nunito600
                                )
                                Text(
                                    text = stringResource(id = R.string.how_to_use_upi_safely),
                                    modifier = Modifier.clickable {
                                    }.padding(horizontal = 13.dp, vertical = 4.dp),
                                    color = MenuItemSelectedColor,
                                    fontSize = 10.sp,
                                    fontFamily = Nunito600,
                                    style = TextStyle(textDecoration = TextDecoration.Underline)
                                )
                            }
                            // Only the tiles list is passed on; the grid reads the VPA info for
                            // its badge by itself.
                            TransferMoneyGrid(
                                data = tileData.tiles
                            )
                        }
                    }
                }

                ApiResult.Loading -> {
                    TransferMoneyGridShimmer()
                }

                else -> {}
            }
        }
    }
}

/**
 * Entry composable of the send-money screen: a toolbar with back handling above the tile grid
 * view, inside a modal bottom sheet layout whose sheet, hidden at start, is the
 * location-permission dialog.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun TransferMoneyTilesScreen(onBackPressed: () -> Unit) {

    // Name of the enclosing function
    val tag = object {}.javaClass.enclosingMethod?.name
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    val transferMoneyTilesViewModel: TransferMoneyTilesViewModel = koinViewModel()

    val errorEvent = transferMoneyTilesViewModel.errorEvent.observeAsState()

    val appUtils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val authUtil: ScreenLockAuthUtil = get()

    // Keyed on the lifecycle: if the owner changes, the old observer is removed and a new one is
    // added, and onDispose removes it when the screen leaves, so a resume is never handled twice.
    DisposableEffect(key1 = lifecycle) {
        // Runs on every ON_RESUME, including the one a LifecycleRegistry delivers when an observer
        // is added to an owner that is already resumed, so the first refresh also happens on first
        // composition.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                transferMoneyTilesViewModel.refreshResponse()
                // context must be a DashboardActivity; the cast throws ClassCastException for any
                // other host.
                authUtil.performAuth((context as DashboardActivity), object : ScreenLockAuthResults {
                    override fun onAuthSuccess() {}
                    override fun onAuthFailure() {}
                })
            }
        }

        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize()
    ) {

        // hide() is a suspend function, so the sheet's close callback launches it in the
        // remembered scope, which is cancelled when the screen leaves composition.
        ModalBottomSheetLayout(
            sheetContent = {
                LocationPermissionDialog(hideSheet = {
                    coroutineScope.launch { bottomSheetState.hide() }
                })
            },
            sheetShape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
            sheetState = bottomSheetState
        ) {
            Column {
                TransferMoneyToolbar(stringResource(id = R.string.send_money_title), onBackPressed)
                TransferMoneyGridView()
            }
        }

        // This effect is keyed on the error value. It runs again only when a different error
        // arrives, so an error equal to the last one is not shown twice. The wallet error handler
        // logs an access-denied session out and shows every other error; it needs the host
        // context to be an Activity.
        LaunchedEffect(key1 = errorEvent.value) {
            errorEvent.value?.let { handleWalletApiError(it, context, appUtils, retrofitUtils) }
        }
    }
}

/**
 * Row with a back arrow and a title. The arrow's padding comes after clickable, so the tappable
 * area is the icon plus 34 dp across (20 + 14) and 49 dp down (26 + 23).
 */
@Composable
internal fun TransferMoneyToolbar(title: String, onBackPressed: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_back_black),
            contentDescription = "Back",
            modifier = Modifier
                .clickable(onClick = onBackPressed)
                .padding(start = 20.dp, top = 26.dp, end = 14.dp, bottom = 23.dp)
        )
        Text(
            text = title,
            color = HeadingTextColor,
            fontSize = 14.sp,
            fontFamily = Nunito700
        )
    }
}

/**
 * Shows the user's UPI ID (VPA) from vpaInfoResponse. On the setup-complete screen it refreshes
 * once on entry and shows the ID without a card; elsewhere it wraps the ID in an elevated card and
 * shows an empty card while loading.
 */
@Composable
fun VpaAddressView(isUpiSetupCompleteScreen: Boolean = false) {

    val transferMoneyTilesViewModel: TransferMoneyTilesViewModel = koinViewModel()
    val vpaResponse by transferMoneyTilesViewModel.vpaInfoResponse.observeAsState()
    // Keyed on Unit, so it runs once each time this composable enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        if (isUpiSetupCompleteScreen) {
            transferMoneyTilesViewModel.refreshResponse()
        }
    }
    // vpaResponse is a delegated property, which Kotlin cannot smart cast, so it is copied to a
    // local val first.
    val response = vpaResponse
    if (response != null) {
        // Results other than Finished and Loading render nothing.
        when (response) {
            is ApiResult.Finished -> {
                val vpaInfo = response.value
                // The ID is shown only for a non-null response whose status is active in any
                // letter case, such as ACTIVE or Active, and whose user has UPI enabled; any other
                // status shows nothing.
                if (vpaInfo != null && vpaInfo.status.equals("active", ignoreCase = true) && vpaInfo.upiEnabledForUser) {
                    if (isUpiSetupCompleteScreen) {
                        VpaAddressViewSuccess(response = vpaInfo, isUpiSetupCompleteScreen = true)
                    } else {
                        Card(
                            modifier = Modifier.padding(
                                vertical = 10.dp
                            ),
                            shape = RoundedCornerShape(10.dp),
                            border = BorderStroke(
                                1.dp,
                                color = Color(
                                    red = 125,
                                    blue = 125,
                                    green = 125,
                                    alpha = 3
                                )
                            ),
                            elevation = 8.dp
                        ) {
                            VpaAddressViewSuccess(response = vpaInfo)
                        }
                    }
                }
            }

            ApiResult.Loading -> {
                // While loading, the regular screen shows an empty card of the same shape as a
                // placeholder, and the setup-complete screen shows nothing.
                if (!isUpiSetupCompleteScreen) {
                    Card(
                        modifier = Modifier.padding(
                            vertical = 10.dp,
                            horizontal = 16.dp
                        ),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(
                            1.dp,
                            color = Color(
                                red = 125,
                                blue = 125,
                                green = 125,
                                alpha = 3
                            )
                        ),
                        elevation = 8.dp
                    ) {}
                }
            }
        }
    }
}

/**
 * A row with the VPA and a copy icon above a caption on the left and a View QR pill on the right.
 * The setup-complete variant uses a larger 15 sp ID and a different caption string.
 */
@Composable
private fun VpaAddressViewSuccess(
    response: VPAInfoResponse,
    isUpiSetupCompleteScreen: Boolean = false
) {
    val deviceBindingRequired = response.deviceBindingRequired
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 30.dp,
                end = 20.dp,
                bottom = 20.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Row {
                Text(
                    text = response.vpa ?: "",
                    color = HeadingTextColor,
                    fontSize = if (isUpiSetupCompleteScreen) 15.sp else 12.sp,
                    fontFamily = Nunito600
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_vpa_copy),
                    contentDescription = "copy",
                    modifier = Modifier.clickable {
                        // writeToClipboard reports success as a Boolean, and the vibration and the
                        // copied popup happen only when it returns true. A null VPA copies an
                        // empty string.
                        if (writeToClipboard(context, 
                                response.vpa ?: ""
                            )
                        ) {
                            DeviceUtils.vibrateDevice(context, 50)
                            // Requires a DashboardActivity host, because the cast fails for any
                            // other context.
                            DialogUtils.showBottomPopUp(
                                context as DashboardActivity,
                                context.getString(R.string.upi_id_copied)
                            )
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(if (isUpiSetupCompleteScreen) R.string.your_upi_id else R.string.upi_id_text),
                color = ColorSubheading,
                fontSize = 12.sp,
                fontFamily = Nunito600
            )
        }
        // Background and border come before clickable and padding, so the rounded outline encloses
        // the 14 by 9 dp padding and the whole pill is tappable.
        Text(
            text = stringResource(id = R.string.view_qr),
            modifier = Modifier
                .background(
                    Color(red = 125, green = 125, blue = 125, alpha = 3),
                    RoundedCornerShape(31.dp)
                )
                .border(
                    1.dp,
                    Color(red = 125, green = 125, blue = 125, alpha = 33),
                    RoundedCornerShape(31.dp)
                )
                .clickable {
                    // A null VPA or static QR URL is passed as an empty string.
                    val fragment = QRGeneratorDialog.newInstance(
                        response.vpa ?: "",
                        response.staticQrUrl ?: ""
                    )
                    val ft =
                        (context as DashboardActivity).supportFragmentManager.beginTransaction()
                    // The dialog fragment is added with an empty tag. commitAllowingStateLoss does
                    // not throw if the activity has already saved its state, but then this add can
                    // be lost when the activity is restored.
                    ft.add(fragment, "").commitAllowingStateLoss()
                }.padding(
                    horizontal = 14.dp,
                    vertical = 9.dp
                ),
            color = Color(red = 91, green = 134, blue = 242),
            fontSize = 12.sp,
            fontFamily = Nunito600
        )
    }
}

/**
 * Asks the host BaseActivity to check location permission and calls callback only when permission
 * is granted, after logging a send money header click; a dialog click or a denial does nothing.
 * context must be a BaseActivity.
 */
fun checkLocationPermission(
    context: Context,
    analyticsHelper: AnalyticsHelper,
    callback: () -> Unit
) {
    (context as BaseActivity).checkLocationPermission(object : LocationPermissionCallback {
        override fun onDialogClicked(type: String?) {

        }

        override fun onLocationPermissionGranted() {
            analyticsHelper.trackClickOnHomeScreenHeader("send money")
            callback()
        }

        override fun onLocationDenied() {

        }
    })
}

/**
 * Limits the badge to at most two characters: 5 gives 5, 9 gives 9, and 10 or more gives 9+.
 */
private fun getBadgeText(count: Int): String {
    return when {
        count > 9 -> "9+"
        else -> count.toString()
    }
}

/**
 * Reads the current VPA info once, without observing it: the finished value, which may itself be
 * null, or null while loading, for any other result, or before any value is posted.
 */
fun TransferMoneyTilesViewModel.getVpaResponse(): VPAInfoResponse? {
    val response = vpaInfoResponse.value
    if (response is ApiResult.Finished) {
        return response.value
    }
    return null
}
