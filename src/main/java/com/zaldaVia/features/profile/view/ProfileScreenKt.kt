package com.zaldaVia.features.profile.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.profileScreenComponentTextColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LocaleUtils
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Row with an icon and a title. Only the biometric row is clickable and shows an on/off toggle
 * icon.
 */
@Composable
private fun ComponentTitleIcon(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    @DrawableRes drawableId: Int
) {
    var isChecked by remember { mutableStateOf(false) }
    var showConfirmationDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val profileViewModel = koinViewModel<ProfileViewModel>()
    val authUtil: ScreenLockAuthUtil = get()
    val appUtils: AppUtils = get()

    val localAuthEvent by profileViewModel.localAuthSwitchEvent.observeAsState()

    // Local authentication was switched: flip the toggle and store it per mobile number
    localAuthEvent?.getContentIfNotHandled()?.let {
        // Flips relative to the current state. Relies on contentIfNotHandled returning null after
        // the first read, or every recomposition would flip it again.
        isChecked = !isChecked
        val mobileNumber = appUtils.userPreferences.getStringFromUserPreference("mobile_number")
        // The key ends with the mobile number, so each number keeps its own setting.
        appUtils.userPreferences.appPreferences.putBooleanInOtherPreference("is_local_authentication_enabled_$mobileNumber", isChecked)
        authUtil.setAuthPerformed()
        DialogUtils.dismissProgress()
        // The new profile reaches the LaunchedEffect below, which resets isChecked from the server
        // value.
        profileViewModel.getProfile()
    }

    if (showConfirmationDialog) {

        // onDismissRequest does nothing, so tapping outside or pressing back leaves the dialog
        // open; only Yes or No clear the flag.
        AlertDialog(
            onDismissRequest = {  },
            confirmButton = {
                Text(
                    text = stringResource(R.string.yes),
                    modifier = Modifier
                        .padding(start = 24.dp, end = 20.dp, bottom = 20.dp)
                        .clickable {
                            showConfirmationDialog = false
                            // With a device lock, turning biometrics off needs a passed auth
                            // prompt first; the switch runs only in its callback.
                            if (authUtil.isDeviceLockUsed()) {
                                // The cast throws if this composable is hosted by any activity
                                // other than DashboardActivity.
                                authUtil.showAuthPrompt(context as DashboardActivity) {
                                    profileViewModel.switchLocalAuth(false)
                                }
                            } else {
                                profileViewModel.switchLocalAuth(false)
                            }
                        },
                    color = colorResource(id = R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            },
            dismissButton = {
                Text(
                    text = stringResource(id = R.string.no),
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .clickable {
                            showConfirmationDialog = false
                        },
                    color = colorResource(id = R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            },
            title = {
                Text(text = stringResource(id = R.string.profile_biometric_touch_id))
            },
            text = {
                Text(text = "Do you want to turn off biometric login?")
            })
    }

    Row(
        modifier
            .run {
                // Other rows keep the incoming modifier unchanged.
                if (title == R.string.profile_biometric_touch_id) {
                    clickable {
                        // Turning off asks for confirmation first, while turning on goes straight
                        // to the auth prompt or switch.
                        if( isChecked) {
                            showConfirmationDialog = true
                        } else {
                            if (authUtil.isDeviceLockUsed()) {
                                authUtil.showAuthPrompt(context as DashboardActivity) {
                                    profileViewModel.switchLocalAuth(true)
                                }
                            } else {
                                profileViewModel.switchLocalAuth(true)
                            }
                        }
                    }
                } else {
                    this
                }
            }
            .fillMaxWidth()
            .padding(horizontal = 22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(painter = painterResource(id = drawableId), contentDescription = stringResource(id = title))
        Spacer(modifier = Modifier.width(20.dp))

        // This string takes the current language name as a format argument; other titles have
        // none.
        val titleString = if (title == R.string.preferred_language) stringResource(id = title, LocaleUtils.getLanguageName(context, get())) else stringResource(id = title)
        Text(
            text = titleString, modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp),
            color = profileScreenComponentTextColor,
            fontSize = 13.sp,
            fontFamily = nunito600,
        )

        if (title == R.string.profile_biometric_touch_id
        ) {
            val profileResponse = profileViewModel.profileData.observeAsState().value
            // Keyed on the response, so each new profile overrides the local toggle state.
            LaunchedEffect(key1 = profileResponse) {
                // A null response shows the toggle as off.
                isChecked = profileResponse != null && profileResponse.isLocalAuthenticationEnabled
                appUtils.userPreferences.run {
                    appPreferences.putBooleanInOtherPreference("is_local_authentication_enabled_${profileResponse?.mobileNumber}", isChecked)
                }
            }
            Image(
                painter = painterResource(id = if (isChecked) R.drawable.ic_touch_active_profile else R.drawable.ic_touch_inactive_profile),
                contentDescription = null)
        }
    }
}
