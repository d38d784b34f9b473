/*
 * Shows the outcome of a video KYC status poll and lets the user retry, set up UPI or leave. The
 * response status string picks the icon, the message colour, the button label and the button's
 * action. A retry goes through VideoKycStatusState. When its isAllPermissionGranted flag turns
 * true, a LaunchedEffect requests the camera, location and audio permissions. If every one is
 * granted, WebViewActivity opens with the state's KYC URLs, and an OK result moves on to the
 * progress screen. The flag is reset to false after every permission answer, so a later true
 * starts a fresh request.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.kyc.commonview.KycTopHeaderView
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.kyc.videokyc.view.state.VideoKycStatusState
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.order.ui.orderMedicine.ContinueButtonTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

/**
 * The status values handled are "failed", "declined", "waiting_for_webhook" and "success". Any
 * other value shows the success icon, but its button goes back, the same as "waiting_for_webhook".
 */
@Composable
fun VideoKycStatusScreen(
    onBackPressed: () -> Unit,
    pgPollingResponse: VideoKycStatusResponse,
    kycApplicationId: String,
    canSkipVideoKyc: Boolean,
) {
    val context = LocalContext.current
    // The Koin-provided view model is handed to the state holder and is also read directly for
    // refId when navigating after the web flow.
    val viewModel: VideoKycViewModel = get()

    // The state is remembered with only the view model as its key, so recompositions reuse one
    // holder and the permission launcher sees the same flags.
    val state = rememberVideoKycStatusState(
        context = context,
        videoKycViewModel = viewModel,
        activity = LocalLifecycleOwner.current,
        retrofitUtils = get(),
        appUtils = get(),
    )

    // Only Activity.RESULT_OK moves on. A cancelled or other result leaves the user on this
    // screen. The host must be a DashboardActivity for the navigation cast to succeed. The refId,
    // retry count and retry duration are read at result time, not when the launcher was created.
    val callVideoKycLaunch =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                AppNav.VideoKycProgressScreen.navigate(
                    context as DashboardActivity,
                    kycApplicationId,
                    viewModel.refId.value,
                    state.pollingRetryCount.value,
                    state.pollingRetryDuration.value,
                    canSkipVideoKyc,
                )
            }
        }

    val requestPermission =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            val canAccess = perms.values.all { it }
            if (canAccess) {
                val intent = Intent(context, WebViewActivity::class.java)
                // The URL values are read from the state when the permission result arrives, so
                // they must already be filled in before the flag is set true.
                intent.putExtra("video_kyc_url", state.videoKycUrl.value)
                intent.putExtra("video_kyc_return_url", state.videoRedirectionUrl.value)
                intent.putExtra("key_is_no_tool_bar", true)
                callVideoKycLaunch.launch(intent)
                // Resetting the flag changes the LaunchedEffect key back to false. Without this,
                // setting it true again would not change the key, and no new permission request
                // would run.
                state.isAllPermissionGranted.value = false
            } else {
                (context as BaseActivity).showRequiredPermissionDialog(false)
                // The flag is also reset on denial, so a later retry can ask for the permissions
                // again.
                state.isAllPermissionGranted.value = false
            }
        }
    // The effect restarts on every change of the flag but acts only when it is true. Composing
    // with the flag already true also fires the request.
    LaunchedEffect(state.isAllPermissionGranted.value) {
        if (state.isAllPermissionGranted.value) {
            requestPermission.launch(
                when {
                    // The branches are checked from newest SDK level down, and each currently
                    // yields the same four permissions. The requested set therefore does not vary
                    // with the device's Android version.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.RECORD_AUDIO
                        )
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.RECORD_AUDIO
                        )
                    }

                    else -> {
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.RECORD_AUDIO
                        )
                    }
                }
            )
        }
    }

    // System back and the header's back arrow both run the caller's onBackPressed, so leaving
    // behaves the same either way.
    BackHandler(onBack = onBackPressed)



    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            KycTopHeaderView(
                title = stringResource(R.string.video_kyc_status),
                onBackPressed = { onBackPressed.invoke() }
            )
            Spacer(modifier = Modifier.height(80.dp))
            // The Box stacks three layers in draw order: the background image, the centred status
            // icon, and the white card. The card is offset 120dp from the top so it sits over the
            // lower part of the image.
            Box(Modifier.padding(vertical = 20.dp).fillMaxWidth()) {
                Image(
                    painter = painterResource(R.drawable.bill_payment_subtract_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, top = 45.dp, bottom = 10.dp),
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Status icon: failed and declined show the failure icon, waiting_for_webhook
                    // shows the pending icon, and everything else shows the success icon.
                    Image(
                        painter = when (pgPollingResponse.status) {
                            "failed", "declined" -> painterResource(R.drawable.ic_payment_fail)
                            "waiting_for_webhook" -> painterResource(R.drawable.ic_payment_pending)
                            else -> painterResource(R.drawable.ic_payment_success)
                        },
                        contentDescription = null
                    )
                }
                val padding = 20.dp
                Surface(
                    modifier = Modifier
                        .padding(start = 21.dp, top = 120.dp, end = 21.dp)
                        .drawWithContent {
                            // Widen the clip by the padding so content may draw past the left, right and bottom edges
                            val paddingPx = padding.toPx()
                            // The top edge stays at 0, so nothing drawn above the card's top is
                            // shown. The intersect op also keeps the result within any clip the
                            // parent already applies.
                            clipRect(
                                left = -paddingPx,
                                top = 0f,
                                right = size.width + paddingPx,
                                bottom = size.height + paddingPx,
                                clipOp = ClipOp.Intersect
                            ) {
                                this@drawWithContent.drawContent()
                            }
                        },
                    shape = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp),
                    color = Color.White,
                    elevation = 1.dp
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null message object or a null field shows an empty string rather than
                        // failing. The title is red only for failed or declined, and black
                        // otherwise.
                        Text(
                            text = pgPollingResponse.message?.message ?: "",
                            modifier = Modifier.padding(horizontal = 2.dp),
                            style = TextStyle(
                                color = if (pgPollingResponse.status == "failed"
                                    || pgPollingResponse.status == "declined"
                                ) Color.Red else Color.Black,
                                fontSize = 18.sp,
                                fontFamily = nunito600,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(9.dp))
                        Text(
                            text = pgPollingResponse.message?.subMessage ?: "",
                            modifier = Modifier.padding(horizontal = 19.dp),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = nunito400,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The submit time is dimmed to 60% alpha, and it keeps its layout space
                        // even when empty.
                        Text(
                            text = pgPollingResponse.message?.submitTime ?: "",
                            modifier = Modifier
                                .alpha(0.6f)
                                .padding(horizontal = 19.dp),
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontFamily = nunito400,
                                textAlign = TextAlign.Center
                            )
                        )
                        Spacer(modifier = Modifier.height(13.dp))
                    }
                }
            }
            // The weighted spacer takes all the height left in the column, which pins the button
            // to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // The label follows the same status mapping as the click handler below. For example,
            // "success" with setUpUpiRequired true shows the UPI set-up text, and "success" with
            // false shows back to home.
            val buttonText = when (pgPollingResponse.status) {
                "failed", "declined" -> stringResource(R.string.retry)
                "success" -> if (state.setUpUpiRequired.value) {
                    stringResource(R.string.set_up_your_raltevo_upi)
                } else {
                    stringResource(R.string.back_to_home)
                }

                else -> stringResource(R.string.back_to_home)
            }
            ContinueButtonTile(
                buttonText = buttonText,
                true,
                modifier = Modifier.padding(10.dp),
            ) {
                // setUpUpiRequired is read at click time, so a value that changed after the label
                // was drawn decides the action.
                when (pgPollingResponse.status) {
                    "failed", "declined" -> {
                        // Retrying reuses the same kycApplicationId. The permission and web-view
                        // flow above starts only once the state sets isAllPermissionGranted to
                        // true.
                        state.initiateVideoKyc(kycApplicationId)
                    }

                    "success" -> {
                        // Device binding opens full screen and is given the UPI setup-complete
                        // route as its onward destination.
                        if (state.setUpUpiRequired.value) {
                            (context as DashboardActivity).navigateTo(
                                destination = AppNav.DeviceBindingScreen,
                                "destination" to AppNav.UpiSetupCompleteScreen.route,
                                "is_device_binding_full_screen" to true,
                            )
                        } else {
                            onBackPressed.invoke()
                        }
                    }

                    else -> {
                        onBackPressed.invoke()
                    }
                }
            }
        }
    }
}

/**
 * The remember key is only the view model. New values of context, lifecycle owner, RetrofitUtils
 * or AppUtils on later recompositions are ignored, and the holder keeps the first ones it was
 * built with.
 */
@Composable
private fun rememberVideoKycStatusState(
    context: Context,
    videoKycViewModel: VideoKycViewModel,
    activity: LifecycleOwner,
    retrofitUtils: RetrofitUtils,
    appUtils: AppUtils,
) = remember(videoKycViewModel) {
    VideoKycStatusState(
        context = context,
        viewModel = videoKycViewModel,
        lifecycleOwner = activity,
        retrofitUtils = retrofitUtils,
        appUtils = appUtils
    )
}
