/*
 * Builds the credit-on-UPI payment screen: a top half that scans a QR code or reads one from a
 * gallery image, then a card section, a verify button and a logo strip. CreditOnUpiScreen creates
 * the remembered state holders and passes them, with a Razorpay instance, into
 * CreditOnUpiViewModel; the child composables then fetch the ViewModel without parameters. The
 * ViewModel's pollingResponse decides whether the top half shows the scanner, a spinner or
 * QRDetailsView, and whether the card section is enabled. Error events and add-money results flow
 * from ViewModel state into CreditOnUpiScreenState handlers through keyed LaunchedEffects, and the
 * payment-gateway activity result returns through addMoneyLauncher.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zaldaVia.utils.DeviceUtils
import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ExperimentalGetImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.common.InputImage
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.theme.MenuItemSelectedColor
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.TokenizedCardResponse
import com.zaldaVia.features.transfermoney.model.ValidateVpaResponse
import com.zaldaVia.features.transfermoney.view.upi.compose.state.AddCardState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CreditOnUpiScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.features.transfermoney.view.upi.viewmodel.CreditOnUpiViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.razorpay.Razorpay
import java.io.IOException
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Scanner half of the screen: a camera preview, once permission is granted, under an overlay with
 * the step text, a QR frame and an upload-from-gallery button. Both the camera path and the
 * gallery path end in viewModel.setQRData.
 */
@OptIn(ExperimentalPermissionsApi::class)
@ExperimentalGetImage
@Composable
private fun ScanQRCodeComponent(
    modifier: Modifier = Modifier,
    screenState: CreditOnUpiScreenState, navigateUp: () -> Unit
) {
    // No parameters are given here, so this resolves to the ViewModel instance that
    // CreditOnUpiScreen already created with its parameters earlier in the same composition.
    val viewModel: CreditOnUpiViewModel = koinViewModel()
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // Keyed on Unit, so the camera permission is requested once when this component enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
    }
    val context = LocalContext.current
    // The picker returns a null uri when the user backs out without choosing an image, and that
    // case does nothing.
    val pickMedia = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        if (uri != null) {
            // InputImage.fromFilePath throws IOException when the picked file cannot be read; the
            // error is only logged, and no QR data reaches the ViewModel.
            try {
                screenState.processGalleryImage(
                    InputImage.fromFilePath(context, uri)
                ) { qrData ->
                    viewModel.setQRData(qrData) { DeviceUtils.vibrateDevice(context, 100) }
                }
            } catch (e: IOException) {
                LogUtils.error("QRScanningFragment", e)
            }
        }
    }
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // permissionState is observable, so granting the permission later recomposes this Box and
        // adds the preview without restarting the screen.
        if (permissionState.hasPermission) {
            CameraPreview(modifier = Modifier.fillMaxSize(), screenState, navigateUp)
        }
        // Declared after the preview inside the Box, so this column is drawn on top of the camera
        // feed.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = getAnnotatedString(
                    stringResource(R.string.step_1),
                    stringResource(R.string.scan_qr_enter_amount_to_pay)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 15.dp,
                        top = 8.dp,
                        bottom = 10.dp
                    ),
                textAlign = TextAlign.Start
            )


            // weight(1f) gives the QR frame all the height left after the step text, the gallery
            // button and the spacer.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_upi_qr_frame),
                    contentDescription = null,
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            }
            Row(
                modifier = Modifier
                    .background(
                        color = colorResource(R.color.color_navy_blue),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable {
                        // ImageOnly limits the picker to images, which is what
                        // InputImage.fromFilePath expects in the result callback.
                        pickMedia.launch(
                            PickVisualMediaRequest(
                                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                            ),
                        )
                    }
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_upi_gallery),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(12.dp)
                )
                Text(
                    text = stringResource(R.string.upload_from_gallery),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = colorResource(R.color.white),
                    fontSize = 10.sp
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
        }

    }
}

/**
 * The remember* helpers below keep one instance across recompositions only; plain remember does
 * not survive a configuration change.
 */
@Composable
fun rememberAddCardState(): MutableState<AddCardState> = remember {
    mutableStateOf(AddCardState())
}

@Composable
fun rememberCardListState(): MutableState<CardListState> = remember {
    mutableStateOf(CardListState())
}

@Composable
fun rememberQRDetailsState(): MutableState<QRDetailViewState> = remember {
    mutableStateOf(QRDetailViewState())
}

/**
 * Screen-level helper that holds the handlers for QR images, errors, payment results and the
 * barcode view; the scanner, the camera preview and the card section all receive this one
 * instance.
 */
@Composable
fun rememberCreditOnUpiState(): CreditOnUpiScreenState = remember {
    CreditOnUpiScreenState()
}

/**
 * Entry composable. Hosting it requires an Activity context: the context is cast to Activity for
 * Razorpay and to AppCompatActivity for error handling, and either cast throws if it does not
 * hold.
 */
@ExperimentalGetImage
@Composable
fun CreditOnUpiScreen(
    onBackPressed: () -> Unit
) {
    val qrDetailState = rememberQRDetailsState()

    val addCardState = rememberAddCardState()

    val cardListState = rememberCardListState()

    val state = rememberCreditOnUpiState()
    val context = LocalContext.current
    // Parameters are used only when the ViewModel is first created. Later code reads the state
    // holders through viewModel.qrDetailState and the like, so it uses the instances the ViewModel
    // holds.
    val viewModel: CreditOnUpiViewModel = koinViewModel(parameters = {
        parametersOf(
            qrDetailState,
            addCardState,
            cardListState,
            context.getString(R.string.text_invalid_upi_id),
            Razorpay
                (
                context as Activity,
                "key_razor_pay_key"
            )
        )
    })
    val utils: AppUtils = get()
    val retrofitUtils: RetrofitUtils = get()
    // Observing errorEvent as state makes each new event value relaunch the effect below.
    val event by viewModel.errorEvent.observeAsState()
    // The handler reads errorEvent.value at run time rather than the captured event, and its
    // callback calls clearError after the error has been handled.
    LaunchedEffect(event) {
        state.handleErrorEvent(
            viewModel.errorEvent.value,
            context as AppCompatActivity,
            utils,
            retrofitUtils
        ) {
            viewModel.clearError()
        }

    }
    // The result callback reads addMoneyResult and qrDetailState only when the gateway activity
    // returns, so it gets their values at that moment, not at launch time.
    val addMoneyLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            state.handlePaymentGatewayCallBack(
                result,
                context,
                viewModel.addMoneyResult.value,
                viewModel.qrDetailState.value
            )
        }
    val addMoneyResult = viewModel.addMoneyResult.collectAsState().value
    // Re-runs on every new addMoneyResult. isAddCard is passed as a lambda so the handler reads
    // its value when it needs it, not when the effect starts.
    LaunchedEffect(addMoneyResult) {
        state.handleAddMoneyResult(
            viewModel.addMoneyResult.value,
            context,
            viewModel.qrDetailState.value.amountText,
            viewModel.addCardState.value,
            viewModel.cardListState.value,
            addMoneyLauncher,
            CannotProcessPaymentErrorAction(viewModel, context),
            { viewModel.isAddCard.value }
        )
    }
    Column(Modifier) {
        StoreCommonHeader(
            stringResource(R.string.title_credit_on_upi), onBackPressed
        )
        // BoxWithConstraints provides maxHeight. The scanner area and the card list each take half
        // of it; for example, a 600dp box gives two 300dp blocks inside the scroll.
        BoxWithConstraints(
            modifier = Modifier.weight(1f)
        ) {

            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                val modifier = Modifier
                    .fillMaxWidth()
                    .height(this@BoxWithConstraints.maxHeight.div(2))
                // Starts from null, so before the first poll emits, the null branch shows the
                // scanner.
                val response = viewModel.pollingResponse.collectAsState(null).value
                when (response) {
                    is ApiResult.Finished -> {
                        val validateVpaResponse =
                            (response).value as? ValidateVpaResponse
                        // Lower-casing makes "VERIFIED" or "Verified" match too. A missing status,
                        // or a value that is not a ValidateVpaResponse, falls back to the scanner.
                        val status = validateVpaResponse?.status?.lowercase()
                        if (status == "verified")
                            QRDetailsView(
                                viewModel.qrDetailState,
                                viewModel.convenienceFee.collectAsState("")
                            )
                        else
                            ScanQRCodeComponent(
                                modifier.background(
                                    colorResource(R.color.credit_background_color)
                                ),
                                state,
                                onBackPressed
                            )
                    }

                    is ApiResult.Loading -> {
                        Box(
                            modifier,
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                color = MenuItemSelectedColor
                            )
                        }
                    }

                    // Any ApiResult other than Finished or Loading matches the empty else branch,
                    // and the top half is left blank.
                    null -> {
                        ScanQRCodeComponent(
                            modifier.background(
                                colorResource(R.color.credit_background_color)
                            ),
                            state,
                            onBackPressed
                        )
                    }

                    else -> {

                    }
                }
                // The card section is enabled as soon as polling has finished with a non-null
                // value, even when the status is not "verified" and the scanner is still shown.
                CreditCardDetailsComponent(
                    Modifier,
                    response is ApiResult.Finished && response.value != null,
                    this@BoxWithConstraints.maxHeight.div(2),
                    state
                )

            }
        }
        StoreCommonFullButton(
            Modifier.padding(
                start = 12.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 0.dp
            ),
            stringResource(R.string.verify_and_continue),
            isButtonEnabled = viewModel.isVerifyButtonEnabled.value
        ) {
            viewModel.initiatePayment()
        }
        Image(
            painter = painterResource(id = R.drawable.pci_dss_security_logos),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp,
                    bottom = 8.dp
                )
                .fillMaxWidth(), contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Step-two card section. Until tokenizedCards first emits, it shows a shimmer. After that it shows
 * the add-card form, an add-card prompt or the saved card list, depending on the ViewModel flags
 * and the number of cards.
 */
@Composable
private fun CreditCardDetailsComponent(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    listHeight: Dp,
    screenState: CreditOnUpiScreenState
) {
    val viewModel: CreditOnUpiViewModel = koinViewModel()
    val tokenizedCards = viewModel.tokenizedCards
    // Loading is the initial value, so the shimmer branch renders until the flow emits its first
    // result.
    val cardsResponse =
        tokenizedCards.collectAsState(ApiResult.Loading)
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = getAnnotatedString(
                stringResource(R.string.step_2),
                stringResource(R.string.enter_your_credit_card_details)
            ),
            modifier = Modifier.padding(start = 15.dp, top = 10.dp)
        )
        when (val response = cardsResponse.value) {

            is ApiResult.Finished -> {
                // The add-card form takes priority over the card list whenever
                // isAddCardScreenVisible is set; its dismiss callback calls hideAddCardScreen.
                if (viewModel.isAddCardScreenVisible.value) {
                    EditTextAddCardView(
                        viewModel.addCardState,
                        screenState,
                        viewModel.cardNumberError.value,
                        viewModel.cardNetworkAndIcon.value?.second
                    ) {
                        viewModel.hideAddCardScreen()
                    }
                } else {
                    val cards =
                        (response.value as? TokenizedCardResponse)?.cards

                    // A response that is not a TokenizedCardResponse, or one with null or empty
                    // cards, is treated as having no saved cards.
                    if (cards.isNullOrEmpty()) {
                        // isEnabled is passed to AddCardView, and the click always sets isAddCard;
                        // the list branch below checks isEnabled itself before setting the flag.
                        AddCardView(isEnabled = isEnabled, onAddCardClick =
                        {
                            viewModel.isAddCard.value = true
                        })
                    } else {
                        // The list height is fixed to half the available height, so a long card
                        // list stays inside that block.
                        CardListView(
                            Modifier.height(listHeight),
                            cards,
                            isEnabled,
                            viewModel.cardListState,
                            {
                                if (isEnabled)
                                    viewModel.isAddCard.value = true

                            })
                    }
                }
            }

            is ApiResult.Loading -> {
                CardListShimmer()
            }

            else -> {

            }
        }

    }
}

/**
 * Embeds the barcode view returned by CreditOnUpiScreenState. The factory runs once when the view
 * is created, so scanFlag and the callbacks are bound at that point.
 */
@ExperimentalGetImage
@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    state: CreditOnUpiScreenState, navigateUp: () -> Unit
) {
    val viewModel: CreditOnUpiViewModel = koinViewModel()
    AndroidView(
        factory = { context ->
            state.getCompoundBarCodeView(
                context,
                viewModel.scanFlag,
                navigateUp
            ) { qrData, vibrateDevice ->
                viewModel.setQRData(qrData, vibrateDevice)
            }
        },
        modifier = modifier
    )
}

/**
 * Joins a bold 22sp navy prefix and a bold 14sp grey body, separated by two spaces; for example,
 * prefix "A" and text "B" give "A  B".
 */
@Composable
private fun getAnnotatedString(prefix: String, text: String): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.color_navy_blue),
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp
            )
        ) {
            append(prefix)
        }
        withStyle(
            style = SpanStyle(
                color = colorResource(id = R.color.grey_text_color1),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
        ) {
            append("  $text")
        }
    }
}
