package com.zaldaVia.features.profile.view

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.features.profile.viewmodel.ProfileViewModel
import com.zaldaVia.features.store.theme.logoutProfileBackgroundColor
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.profileFooterDividerColor
import com.zaldaVia.features.store.theme.profileScreenComponentTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel

// Profile footer: app version and the logout row.
@Composable
@Preview
private fun ProfileFooter(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val analyticsHelper: AnalyticsHelper = get()

    // Resolves the view model through Koin and observes its base events while this screen is shown
    val viewModelContext = LocalContext.current
    var errorShown = remember { false }
    val errorObserver = remember {
        // Built once inside remember, so this observer keeps the errorShown it captured on first
        // composition. A later recomposition's fresh local never reaches it, so at most one
        // non-empty message is toasted while the observer stays remembered.
        Observer<String?> { message ->
            if (message.isNullOrEmpty() || errorShown) return@Observer
            errorShown = true
            Toast.makeText(viewModelContext, message, Toast.LENGTH_SHORT).show()
        }
    }
    val baseViewModel: BaseViewModel = getViewModel<ProfileViewModel>()
    // This runs on every recomposition. LiveData ignores a repeat observe with the same observer
    // and owner, which is why the remembered instance is passed here; a new observer each time
    // would add duplicates.
    baseViewModel.errorMessage.observe(LocalLifecycleOwner.current, errorObserver)
    // The cast holds because the instance was requested as ProfileViewModel.
    val profileViewModel = baseViewModel as ProfileViewModel

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(profileFooterDividerColor)
        )
        Image(
            painter = painterResource(R.drawable.ic_raltevo_yellow),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 20.dp)
                .height(20.dp)
        )
        // Fills the app version name into the profile_app_version format string.
        Text(
            text = String.format(
                stringResource(R.string.profile_app_version),
                GlobalKoinBridge.appVersionName()
            ),
            modifier = Modifier
                .padding(top = 10.dp),
            color = colorSubheading,
            fontSize = 9.sp,
            fontFamily = nunito600,
        )
        // Modifier order matters: the first padding is an outer margin outside the click area.
        // Background and click cover the rounded pill, and the last padding sits inside it.
        Row(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 20.dp)
                .background(logoutProfileBackgroundColor, RoundedCornerShape(6.dp))
                .clickable {
                    logout(context, analyticsHelper, profileViewModel)
                }
                .padding(horizontal = 12.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            Image(
                painter = painterResource(R.drawable.ic_logout_icon_profile),
                contentDescription = stringResource(R.string.profile_log_out),
                modifier = Modifier
            )
            Text(
                text = stringResource(R.string.profile_log_out),
                modifier = Modifier
                    .padding(start = 4.dp),
                color = profileScreenComponentTextColor,
                fontSize = 14.sp,
                fontFamily = nunito600,
            )
        }
    }
}
