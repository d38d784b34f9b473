/*
 * Renders the screen shown once UPI setup is complete, along with a row that shows the user's UPI
 * ID with copy and QR actions. UpiSetupCompleteScreen stacks a close icon, the success header from
 * UpiDetailsView, the balance tile and then a grid of service tiles. The grid comes from a
 * Koin-provided view model's userTiles flow and is laid out by BottomTilesView. The same view
 * model's network-error LiveData is observed through an observer created once with remember.
 * VpaAddressViewSuccess casts its context to DashboardActivity for both the copy popup and the QR
 * dialog, so it only works when hosted in that activity.
 */
package com.zaldaVia.features.kyc.view

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.services.data.response.ServicesResponse
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.features.services.view.RowItem
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.features.transfermoney.model.VPAInfoResponse
import com.zaldaVia.features.transfermoney.view.upi.QRGeneratorDialog
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.writeToClipboard
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows a centred title above a grid of service tiles, where each tile is drawn by RowItem.
 */
@Composable
fun BottomTilesView(
    title: String,
    tiles: List<Tile>
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = Color(0xFF000000),
            fontSize = 15.sp,
            fontFamily = nunito400,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The column count is the tile count capped at 4, and fewer than 3 tiles also shrink the
        // grid to 60% of the size. For example, 2 tiles give 2 columns in the narrow grid, 3 tiles
        // give 3 full-width columns and 6 tiles give 4 columns.
        PageGridItems(
            false,
            tiles,
            if (tiles.size < 4) tiles.size else 4,
            modifier = if (tiles.size < 3) Modifier
                .fillMaxSize(0.6f)
                .padding(
                    top = 11.dp
                )
                .align(Alignment.CenterHorizontally)
            else Modifier
                .fillMaxSize()
                .padding(
                    top = 11.dp
                )
                .align(Alignment.CenterHorizontally)
        ) {
            // Each RowItem gets its helpers from Koin at composition time and is passed an empty
            // trailing lambda.
            RowItem(
                tile = it,
                analyticsHelper = get<AnalyticsHelper>(),
                retrofitUtils = get<RetrofitUtils>(),
                appUtils = get<AppUtils>(),
                appPreferences = get<AppPreferences>()
            ) {

            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun Prev_BottomTilesView() {
    // Two identical tiles, so the preview shows the narrow 60% grid with 2 columns.
    val inAppServicesMockData = listOf(
        Tile(
            actionPageTitle = "",
            actionType = "inapp",
            actionUrl = "upi-scan-qr",
            displayText = "Scan QR",
            displayTitle = "Scan QR",
            imageBaseUrl = "https://cdn.example/assets/images/app/services/icons/transfermoney",
            imageName = "scan.png",
            requiredKycLevel = "full_kyc",
            tileType = "libris",
            reKycRequired = false
        ),
        Tile(
            actionPageTitle = "",
            actionType = "inapp",
            actionUrl = "upi-scan-qr",
            displayText = "Scan QR",
            displayTitle = "Scan QR",
            imageBaseUrl = "https://cdn.example/assets/images/app/services/icons/transfermoney",
            imageName = "scan.png",
            requiredKycLevel = "full_kyc",
            tileType = "libris",
            reKycRequired = false
        )
    )
    BottomTilesView(
        title = "Use your above balances for any of the below UPI transaction",
        tiles = inAppServicesMockData
    )
}

@Preview(showBackground = true)
@Composable
fun Preview_UpiSetupCompleteScreen() {
    UpiDetailsView()
}

/**
 * Layers three children in one Box: a full-width background image, the success icon centred at the
 * top, and a white surface pushed 120dp down so it sits over the lower part of the image.
 */
@Composable
fun UpiDetailsView() {
    val cornerRadius = 10
    val padding = 20.dp
    Box(
        modifier = Modifier.padding(vertical = 20.dp).fillMaxWidth(),
    ) {
        Image(
            painter = painterResource(id = R.drawable.bill_payment_subtract_ic),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 45.dp, end = 15.dp, bottom = 10.dp),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_payment_success), null)
        }

        // The surface has no content and only supplies the white card with rounded bottom corners
        // and its elevation shadow.
        Surface(
            modifier = Modifier
                .padding(
                    start = 21.dp,
                    top = 120.dp,
                    end = 21.dp,
                )
                .drawWithContent {
                    // The clip rectangle reaches past the left, right and bottom edges by the
                    // padding but starts exactly at the top edge. This keeps the side and bottom
                    // shadows and cuts off any shadow above the card. With 20dp at density 2, the
                    // clip spans -40px to width+40px across and 0 to height+40px down.
                    val l = -padding.toPx() // -padding.toPx() to show left & right drop shadows, set 0f to hide
                    val t = 0f
                    val r = size.width + padding.toPx()
                    val b = size.height + padding.toPx()
                    clipRect(l, t, r, b, clipOp = ClipOp.Intersect) {
                        this@drawWithContent.drawContent()
                    }
                },
            shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = cornerRadius.dp,
                bottomStart = cornerRadius.dp
            ),
            color = Color.White,
            elevation = 1.dp
        ) {

        }
    }
}

/**
 * Full-screen success page. The system back button and the close icon both call onBack, and the
 * response is passed straight to the balance tile.
 */
@Composable
fun UpiSetupCompleteScreen(
    onBack: () -> Unit,
    response: UserBalanceResponse?
) {

    val ctx: Context = LocalContext.current
    // The flag is handed to ComposeUtils.createObserver as its shown state, and its element starts
    // as a remembered false.
    val isViewVisible = Ref.BooleanRef()
    isViewVisible.element = remember { false }
    // Wrapped in remember so the same observer instance is reused across recompositions.
    val observer = remember {
        ComposeUtils.createObserver(
            context = ctx,
            shown = isViewVisible
        )
    }

    // The view model is created with the parameter "rec_bill_upi".
    val viewModel: UserBalanceAndTilesViewModel = koinViewModel { parametersOf("rec_bill_upi") }
    // This runs on every recomposition. LiveData ignores a repeat observe call with an observer
    // already registered to the same lifecycle owner, so the remembered observer is added only
    // once.
    viewModel.noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, observer)


    // Always enabled, so system back is intercepted here and routed to onBack instead of the
    // default back behaviour.
    BackHandler(true, onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // Close icon aligned to the end of the column, and tapping it has the same effect as
        // pressing back.
        Image(
            painter = painterResource(id = R.drawable.ic_close_1),
            contentDescription = null,
            modifier = Modifier
                .padding(18.dp)
                .align(Alignment.End)
                .clickable {
                    onBack.invoke()
                },
        )
        UpiDetailsView()
        CommonCoinAndBalanceTile(response, false)

        // Collection starts from ApiResult.Loading, so the tile section stays empty until a
        // Finished result arrives. Loading and all other states render nothing.
        when (val result = viewModel.userTiles.collectAsState(initial = ApiResult.Loading).value) {
            is ApiResult.Finished -> {
                // The finished value is cast to ServicesResponse, so a null value leaves both resp
                // and servicesList null.
                val resp = result.value as ServicesResponse?
                val servicesList = resp?.services
                // Only the first service group is shown. An empty or null list yields null, and
                // the let block then skips the tile section entirely.
                val inAppServices = servicesList?.getOrNull(0)
                inAppServices?.let {
                    // The group's displayText becomes the section title, and null tiles become an
                    // empty list.
                    BottomTilesView(title = it.displayText, tiles = it.tiles ?: listOf())
                }
            }
            ApiResult.Loading -> {

            }
            else -> {

            }
        }
        // Bottom spacing so the last tile row is not flush with the end of the scroll area.
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Row with the UPI ID, a copy icon and a subtitle on the left, and a "view QR" pill on the right
 * pushed apart by SpaceBetween.
 */
@Composable
internal fun VpaAddressViewSuccess(
    response: VPAInfoResponse,
) {
    val deviceBindingRequired = response.deviceBindingRequired
    val context = LocalContext.current

    Row(
        Modifier
            .padding(
                start = 16.dp,
                top = 30.dp,
                end = 20.dp, bottom = 20.dp
            )
            .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // A null vpa is shown as an empty string.
                Text(
                    text = response.vpa ?: "",
                    color = headingTextColor,
                    fontSize = 12.sp,
                    fontFamily = nunito600
                )
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_vpa_copy),
                    contentDescription = "copy",
                    modifier = Modifier.clickable {
                        // A null vpa copies an empty string.
                        val text = response.vpa ?: ""
                        val status = writeToClipboard(context, text)
                        // Vibration and the confirmation popup happen only when writeToClipboard
                        // reports success, so a failed copy gives no feedback.
                        if (status) {
                            DeviceUtils.vibrateDevice(context, 50)
                            // The cast requires the host context to be a DashboardActivity, and
                            // any other context would throw ClassCastException.
                            DialogUtils.showBottomPopUp(
                                (context as DashboardActivity),
                                (context.getString(R.string.upi_id_copied))
                            )
                        }
                    }
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.upi_id_text),
                color = colorSubheading,
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        }
        // The background and border are applied before clickable and padding. As a result, the
        // tinted pill, its outline and the tap area all cover the 14dp by 9dp inner padding around
        // the text.
        Text(
            text = stringResource(id = R.string.view_qr),
            modifier = Modifier
                .background(
                    Color(
                        125,
                        125,
                        125,
                        3
                    ),
                    RoundedCornerShape(31.dp)
                )
                .border(1.dp, Color(125, 125, 125, 33), RoundedCornerShape(31.dp))
                .clickable {
                    // A null vpa or staticQrUrl is passed to the dialog as an empty string.
                    val dialog = QRGeneratorDialog.newInstance(
                        response.vpa ?: "",
                        response.staticQrUrl ?: ""
                    )
                    val transaction =
                        (context as DashboardActivity).supportFragmentManager.beginTransaction()
                    // The dialog is added with an empty tag. commitAllowingStateLoss lets the
                    // transaction go through even after the activity has saved its state, instead
                    // of throwing.
                    transaction.add(dialog, "").commitAllowingStateLoss()
                }
                .padding(horizontal = 14.dp, vertical = 9.dp),
            color = Color(91, 134, 242),
            fontSize = 12.sp,
            fontFamily = nunito600,
        )
    }
}
