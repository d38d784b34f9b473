package com.zaldaVia.features.profile.view

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.enums.KycLevel
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.ProfileKycStatusBackground
import com.zaldaVia.features.store.theme.UpiBackgroundColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getUserKycLevel
import com.zaldaVia.utils.showQRDialog

// Avatar, welcome text, KYC status and UPI info of the signed-in user.
@Composable
private fun ProfileHeader(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val viewModel = getStoreViewModel<ProfileViewModel>()
    // This is null until the first profile arrives, so the header renders blank defaults
    // meanwhile.
    val userProfile = viewModel.profileData.observeAsState().value
    // Reloads the profile after editing; leaves the screen when editing was cancelled.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Refreshing profileData recomposes this header with the edited values.
            viewModel.getProfile()
        } else {
            (context as Activity).onBackPressed()
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 17.dp, top = 17.dp, bottom = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty URL shows the bundled avatar instead of trying a load. The same drawable also
        // covers loading and failure.
        val profilePicture = userProfile?.profilePicture ?: ""
        RaltevoImage(
            modifier = Modifier
                .clickable { launcher.launch(Intent(context, EditProfileActivity::class.java)) }
                .size(48.dp)
                .clip(CircleShape),
            data = if (profilePicture.isEmpty()) R.drawable.ic_dp_profile else profilePicture,
            placeholder = R.drawable.ic_dp_profile,
            error = R.drawable.ic_dp_profile
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp)
        ) {
            Text(
                text = stringResource(R.string.welcome_format, userProfile?.fullName ?: ""),
                fontSize = 14.sp,
                fontFamily = nunito600
            )
            Spacer(modifier = Modifier.height(6.dp))
            // UPI counts as set up only when enabled for the user, the status equals "active" in
            // any case and the VPA is non-empty. A null status compares as not equal, so it counts
            // as not set up.
            if (userProfile != null && userProfile.upiEnabledForUser &&
                userProfile.upiInfo?.status.equals("active", ignoreCase = true) &&
                userProfile.upiInfo?.vpa?.isNotEmpty() == true
            ) {
                Row {
                    // The KYC badge shows when video KYC is explicitly not required or the level
                    // maps to full KYC. A null videoKycRequired does not count as false.
                    if (userProfile.videoKycRequired == false ||
                        getUserKycLevel(userProfile.kycLevel) == KycLevel.FULL_KYC
                    ) {
                        KycRow(userProfile.kycLevel)
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    UpiInfoRow(
                        Modifier,
                        userProfile.upiInfo.vpa,
                        userProfile.upiInfo.staticQrUrl ?: "",
                        UpiBackgroundColor,
                        0.2f,
                        false
                    )
                }
            } else {
                Row {
                    // userProfile may still be null in this branch, so every access stays
                    // null-safe.
                    if (userProfile?.videoKycRequired == false ||
                        getUserKycLevel(userProfile?.kycLevel) == KycLevel.FULL_KYC
                    ) {
                        KycRow(userProfile?.kycLevel)
                        Spacer(modifier = Modifier.width(6.dp))
                    }
                    Row(
                        modifier = Modifier
                            .background(ProfileKycStatusBackground, RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_setup_your_raltevo_upi),
                            contentDescription = null
                        )
                    }
                }
            }
        }
        // This repeats the test above so the QR button appears exactly when the VPA row does. Keep
        // the two in sync.
        if (userProfile != null && userProfile.upiEnabledForUser &&
            userProfile.upiInfo?.status.equals("active", ignoreCase = true) &&
            userProfile.upiInfo?.vpa?.isNotEmpty() == true
        ) {
            IconButton(
                onClick = {
                    val staticQrUrl = userProfile.upiInfo.staticQrUrl
                    if (staticQrUrl != null) {
                        showQRDialog(userProfile.upiInfo.vpa, staticQrUrl, context)
                    }
                },
                modifier = Modifier.padding(end = 17.dp)
            ) {
                Image(painter = painterResource(R.drawable.ic_qr_code), contentDescription = null)
            }
        } else {
            IconButton(
                onClick = {
                    if (userProfile?.kycLevel == KycLevel.FULL_KYC.toString()) {
                        (context as DashboardActivity).navigateTo(
                            AppNav.DeviceBindingScreen,
                            arrayOf(
                                "destination" to AppNav.UpiSetupCompleteScreen.route,
                                "is_device_binding_full_screen" to true
                            )
                        )
                    } else {
                        (context as DashboardActivity).showKycBottomSheet.value = true
                    }
                },
                modifier = Modifier.padding(end = 17.dp)
            ) {
                Image(painter = painterResource(R.drawable.ic_arrow_right), contentDescription = null)
            }
        }
    }
}
