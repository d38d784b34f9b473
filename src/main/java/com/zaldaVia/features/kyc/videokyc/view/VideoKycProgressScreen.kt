/*
 * Shows a white card with a spinner and a progress message while a video KYC status check runs.
 * The public composable builds a VideoKycProgressState through rememberVideoProcessState, pulling
 * RetrofitUtils, AppUtils and the VideoKycViewModel from Koin. It then asks that state for the
 * status of the given reference id before laying out the UI. Nullable arguments are turned into
 * non-null values before they reach the state object.
 */
package com.zaldaVia.features.kyc.videokyc.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.kyc.videokyc.view.state.VideoKycProgressState
import com.zaldaVia.features.kyc.videokyc.view.viewmodel.VideoKycViewModel
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

/**
 * Every parameter has a default, so the preview can render this screen with no arguments.
 */
@Preview(showBackground = true)
@Composable
fun VideoKycProgressScreen(
    modifier: Modifier = Modifier,
    kycApplicationId: String? = null,
    videoKycRefId: String? = null,
    pollingRetryCount: Int? = 0,
    pollingDuration: Int? = 0,
    canSkipVideoKyc: Boolean? = false
) {
    // Context and lifecycle owner come from composition locals, and each get() call resolves its
    // dependency from Koin by the declared parameter type of rememberVideoProcessState.
    val videoProcessState = rememberVideoProcessState(
        context = LocalContext.current,
        owner = LocalLifecycleOwner.current,
        utils = get(),
        appUtils = get(),
        viewModel = get(),
        kycApplicationId = kycApplicationId,
        pollingRetryCount = pollingRetryCount,
        pollingDuration = pollingDuration,
        videoKycRefId = videoKycRefId,
        canSkipVideoKyc = canSkipVideoKyc
    )
    // This call sits in the composable body, so it runs on every composition of this function, not
    // just the first; a null reference id is sent as an empty string.
    videoProcessState.getVideoKycStatus(videoKycRefId.orEmpty())
    // Only the top two corners are rounded, at 10dp each, and the bottom corners stay square.
    Column(
        modifier = modifier.fillMaxSize()
            .background(
                color = Color.White,
                RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(14.dp))
        CircularProgressIndicator(
            modifier = Modifier.size(60.dp),
            color = menuItemSelectedColor,
        )
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = stringResource(R.string.video_kyc_application_progress),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = nunito600,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(14.dp))
    }
}

/**
 * The only remember key is viewModel, so the state is built once per view model instance. If
 * kycApplicationId changes from "A" to "B" while the same viewModel is passed, the remembered
 * state keeps "A".
 */
@Composable
private fun rememberVideoProcessState(
    context: Context,
    owner: LifecycleOwner,
    utils: RetrofitUtils,
    appUtils: AppUtils,
    viewModel: VideoKycViewModel,
    kycApplicationId: String?,
    pollingRetryCount: Int?,
    pollingDuration: Int?,
    videoKycRefId: String?,
    canSkipVideoKyc: Boolean?,
) = remember(viewModel) {
    VideoKycProgressState(
        context = context,
        lifecycleOwner = owner,
        retrofitUtils = utils,
        appUtils = appUtils,
        viewModel = viewModel,
        kycApplicationId = kycApplicationId.orEmpty(),
        pollingRetry = pollingRetryCount.orZero(),
        pollingDuration = pollingDuration.orZero(),
        videoKycRefId = videoKycRefId.orEmpty(),
        canSkipVideoKyc = canSkipVideoKyc == true,
    )
}
