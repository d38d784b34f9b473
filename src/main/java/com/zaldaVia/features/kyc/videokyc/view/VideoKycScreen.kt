/*
 * Renders the video KYC introduction screen and moves the user from a PAN confirmation sheet to a
 * partner web portal, then on to a progress screen. Tapping the start button sets
 * showPanBottomSheet on a VideoKycScreenState, which opens a modal sheet, and the sheet's continue
 * action calls initiateVideoKyc on that state. When the state's isAllPermissionGranted flag turns
 * true, an effect asks for camera, location and audio permissions. If all are granted,
 * WebViewActivity opens with the URLs held in the state, and a RESULT_OK from it navigates to the
 * progress screen with the view model's refId and the state's polling settings. One state object,
 * kept across recompositions by rememberVideoKycScreenState, is shared by every callback and
 * effect here.
 */
package com.zaldaVia.features.kyc.videokyc.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.launch
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.kyc.basicdetails.view.PanBottomSheet
import com.zaldaVia.features.kyc.commonview.KycTopHeaderViewSkip
import com.zaldaVia.features.kyc.videokyc.view.state.VideoKycScreenState
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

/**
 * Preview that passes an empty application id and no skip option; the screen still fetches its
 * dependencies through Koin's get, so those must be resolvable for it to render.
 */
@Preview(showBackground = true)
@Composable
fun Prev_VideoKycScreen() {
    VideoKycScreen(kycApplicationId = "", canSkipVideoKyc = false, onBackPressed = {})
}

@OptIn(
    ExperimentalMaterialApi::class,
)
/**
 * kycApplicationId goes unchanged to initiateVideoKyc and to the progress screen, and
 * canSkipVideoKyc drives the header, the skip link and the progress screen. The host context must
 * be a DashboardActivity for navigation and a BaseActivity for the permission dialog, because both
 * are reached through unchecked casts that throw otherwise.
 */
@Composable
fun VideoKycScreen(
    kycApplicationId: String,
    canSkipVideoKyc: Boolean,
    onBackPressed: () -> Unit
) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Dependencies are looked up from Koin on each composition, but they reach the screen state
    // only when it is first built; see rememberVideoKycScreenState.
    val retrofitUtils = get<RetrofitUtils>()
    val appUtils = get<AppUtils>()
    val videoKycViewModel: VideoKycViewModel = get()
    // Holds the portal URLs, the sheet and permission flags and the polling settings that the
    // launchers and effects below read and write.
    val videoKycScreenState = rememberVideoKycScreenState(
        context,
        lifecycleOwner,
        retrofitUtils,
        appUtils,
        videoKycViewModel
    )

    // Receives the web portal activity's result; any code other than RESULT_OK, such as a cancel
    // from backing out, leaves the user on this screen with no further action.
    val startActivityLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // refId and the polling count and duration are read at the moment the result
                // arrives, so they must already hold this session's values by then.
                AppNav.VideoKycProgressScreen.navigate(
                    context as DashboardActivity,
                    kycApplicationId,
                    videoKycViewModel.refId.value,
                    videoKycScreenState.pollingRetryCount.value,
                    videoKycScreenState.pollingRetryDuration.value,
                    canSkipVideoKyc
                )
            }
        }

    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { permissionGranted ->
            // Open the partner portal only when every requested permission was granted
            if (permissionGranted.all {
                    // all on an empty result map is true, so an empty grant map also takes this
                    // branch.
                    it.value
                }
            ) {
                // The portal and return URLs are taken from the state at grant time and passed
                // under plain string keys, so renaming a key here needs the receiving activity to
                // use the same name.
                val videoKYCIntent = Intent(context, WebViewActivity::class.java)
                val url = videoKycScreenState.videoKycUrl.value
                val returnUrl = videoKycScreenState.videoRedirectionUrl.value
                videoKYCIntent.putExtra("video_kyc_url", url)
                videoKYCIntent.putExtra("video_kyc_return_url", returnUrl)
                videoKYCIntent.putExtra("key_is_no_tool_bar", true)
                startActivityLauncher.launch(videoKYCIntent)
                // Clearing the flag lets the permission effect below run again the next time the
                // flag is set to true; if it stayed true, the effect key would not change and a
                // second attempt would not ask again.
                videoKycScreenState.isAllPermissionGranted.value = false

            } else {
                // The same reset happens on denial, so a retry can raise the flag again; the
                // dialog is reached through a cast that requires the host to be a BaseActivity.
                videoKycScreenState.isAllPermissionGranted.value = false
                (context as BaseActivity).showRequiredPermissionDialog(false)
            }

        }
    )

    // Keyed on the flag, so it restarts on every change but acts only when the new value is true;
    // recomposing while the flag is already true does not rerun it.
    LaunchedEffect(key1 = videoKycScreenState.isAllPermissionGranted.value) {
        if (videoKycScreenState.isAllPermissionGranted.value) {
            // Every branch of this API-level check builds the same four permissions: camera, fine
            // location, coarse location and audio recording.
            val arrayOfPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.RECORD_AUDIO
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.RECORD_AUDIO
                )
            } else {
                arrayOf(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.RECORD_AUDIO
                )
            }
            // The answer arrives in permissionLauncher above, which either opens the portal or
            // shows the required-permission dialog.
            permissionLauncher.launch(arrayOfPermissions)
        }
    }

    // With enabled set to false this handler never intercepts system back, so back handling is
    // left to the host; the header gets onBackPressed separately.
    BackHandler(false) {
        onBackPressed()
    }

    // The initial value matters only on first composition; after that the sheet is moved by the
    // effects below and by the positioning callback in the sheet content.
    val sheetState = rememberModalBottomSheetState(initialValue = if (videoKycScreenState.showPanBottomSheet.value) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,)

    // Copies user gestures back into the flag: a swipe or scrim tap that hides the sheet clears
    // it, and a full expansion sets it, while HalfExpanded changes neither.
    LaunchedEffect(key1 = sheetState.currentValue) {
        if(sheetState.currentValue == ModalBottomSheetValue.Hidden){
            videoKycScreenState.showPanBottomSheet.value = false
        }else if (sheetState.currentValue == ModalBottomSheetValue.Expanded){
            videoKycScreenState.showPanBottomSheet.value = true
        }
    }

    val radius = 12.dp
    val backgroundShape = RoundedCornerShape(topStart = radius, topEnd = radius)

    // The continue button sets the flag: the sheet opens once the PAN question is laid out in it
    // (its height gives the sheet its open position), and closes when the flag is cleared.
    val sheetScope = rememberCoroutineScope()
    LaunchedEffect(key1 = videoKycScreenState.showPanBottomSheet.value) {
        if (!videoKycScreenState.showPanBottomSheet.value) sheetState.hide()
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (videoKycScreenState.showPanBottomSheet.value) {
                // A marker laid out ahead of the question. When it is positioned while the sheet
                // is hidden, it calls show from the remembered scope, because the positioning
                // callback is not a coroutine and show suspends. The isVisible check stops later
                // layout passes from calling show again.
                Spacer(Modifier.onGloballyPositioned { if (!sheetState.isVisible) sheetScope.launch { sheetState.show() } })
                // Both actions clear the flag, which hides the sheet through the effect above;
                // continue then starts the video KYC request for this application id.
                PanBottomSheet(
                    onContinueClicked = {
                        videoKycScreenState.showPanBottomSheet.value = false
                        videoKycScreenState.initiateVideoKyc(kycApplicationId)
                    },
                    closeBottomSheet = {
                        videoKycScreenState.showPanBottomSheet.value = false
                    },
                )
            } else {
                // Keeps the sheet with a small non-empty child while no question is shown.
                Spacer(modifier = Modifier.height(1.dp))
            }
        },
        sheetState = sheetState,
        sheetShape = backgroundShape
    ) {
        // Main content under the sheet; the column fills the screen so the weighted spacer further
        // down can push the disclaimer and buttons to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Header with the screen title; it gets canSkipVideoKyc and the same back callback
            // that was passed into this screen.
            KycTopHeaderViewSkip(
                title = stringResource(R.string.video_kyc),
                canSkipVideoKyc = canSkipVideoKyc,
                onBackPressed = onBackPressed
            )
            Spacer(modifier = Modifier.size(40.dp))

            Box(
                Modifier
                    .fillMaxWidth()
                    .size(180.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_video_kyc),
                    contentDescription = "video_kyc_img"
                )
            }

            Text(
                text = stringResource(R.string.start_your_video_kyc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
            )

            Text(
                text = stringResource(R.string.for_your_in_person_verification_you_ll_need),
                modifier = Modifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.Black
                )
            )

            Spacer(modifier = Modifier.size(26.dp))

            // Four requirement rows, each made of an icon, a 12 dp gap and text in a 167 dp box,
            // so every line wraps at the same width.
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The first two icons sit on a 29 dp grey rounded tile, while the last two
                    // rows draw their images without one.
                    Box(
                        modifier = Modifier
                            .size(29.dp)
                            .background(Color(0xFFE9E6E6), RoundedCornerShape(16)),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_orignal_pancard),
                            contentDescription = null
                        )
                    }
                    Spacer(modifier = Modifier.width(width = 12.dp))

                    Box(modifier = Modifier.width(167.dp)) {
                        Text(
                            text = stringResource(R.string.your_original_pan_card),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color.Black
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(height = 10.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(29.dp)
                            .background(Color(0xFFE9E6E6), RoundedCornerShape(16)),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_stable_internet_connection),
                            contentDescription = null
                        )
                    }
                    Spacer(modifier = Modifier.width(width = 12.dp))
                    Box(modifier = Modifier.width(167.dp)) {
                        Text(
                            text = stringResource(R.string.stable_internet_connection),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color.Black
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(height = 10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_quiet_well),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(width = 12.dp))
                    Box(modifier = Modifier.width(167.dp)) {
                        Text(
                            text = stringResource(R.string.quiet_well_lit_place),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color.Black
                            ),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(height = 10.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_allow_perm),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(width = 12.dp))
                    Box(modifier = Modifier.width(167.dp)) {
                        Text(
                            text = stringResource(R.string.allow_all_permissions),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                color = Color.Black
                            ),
                        )
                    }
                }
            }
            // Weight 1 takes all height left in the column, so everything below it stays at the
            // bottom on any screen size.
            Spacer(modifier = Modifier.weight(1f))

            // Disclaimer banner at 90 percent of the width; padding is applied before background,
            // so the 23 dp bottom gap stays outside the yellow fill.
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(bottom = 23.dp)
                    .background(
                        Color(0xFFFFF2D6), shape = RoundedCornerShape(
                            4.dp
                        )
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp, end = 6.dp)
                        .size(20.dp)
                )

                Text(
                    text = stringResource(R.string.original_pan_card_disclaimer),
                    modifier = Modifier
                        .padding(vertical = 7.dp),
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF000000),
                        lineHeight = 15.sp,
                    )
                )
            }

            Text(
                text = stringResource(R.string.you_will_be_redirected_to_our_partner_portal_for_an_in_person_verification),
                modifier = Modifier
                    .padding(horizontal = 46.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFF7D7D7D)
                )
            )

            // Always enabled; it only opens the PAN sheet, and the KYC request itself is made from
            // the sheet's continue action.
            ContinueButtonTile(
                buttonText = stringResource(R.string.start_video_kyc),
                isButtonEnabled = true,
                modifier = Modifier.padding(10.dp)
            ) {
                videoKycScreenState.showPanBottomSheet.value = true
            }

            // Shown only when skipping is allowed. It goes straight to device binding, passing the
            // UPI setup complete route as the destination and the full-screen flag, without making
            // the video KYC request.
            if (canSkipVideoKyc) {
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.skip_this_step_for_now)),
                    onClick = {
                        (context as DashboardActivity).navigateTo(
                            AppNav.DeviceBindingScreen,
                            "destination" to AppNav.UpiSetupCompleteScreen.route,
                            "is_device_binding_full_screen" to true
                        )
                    },
                    modifier = Modifier
                        .padding(17.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color(0xFF2E5BE0),
                        lineHeight = 40.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                )
            }

        }
    }

}

/**
 * Keyed on the view model alone: the context, lifecycle owner and utilities are captured when the
 * state is built, so later changes to them do not reach an existing state. If get returns a
 * different view model instance, a new state replaces the old one and all its values start over.
 */
@Composable
private fun rememberVideoKycScreenState(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    retrofitUtils: RetrofitUtils,
    appUtils: AppUtils,
    videoKycViewModel: VideoKycViewModel
): VideoKycScreenState = remember(videoKycViewModel) {
    VideoKycScreenState(context, lifecycleOwner, retrofitUtils, appUtils, videoKycViewModel)
}
