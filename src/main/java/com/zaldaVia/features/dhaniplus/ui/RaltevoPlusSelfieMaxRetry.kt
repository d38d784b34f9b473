/*
 * Builds a white full-screen Compose error page with an image, an error title and message tinted
 * with a red color resource, and a continue button. A click on the button goes through
 * navigateAndSkipLandingScreen, which casts the current context to DashboardActivity and navigates
 * to the selfie route while popping the back stack up to and including the selfie error route.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonButtonTile
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusErrorDescTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R

@Composable
fun RaltevoPlusSelfieMaxRetryScreen() {

    // Read during composition so the click lambda, which runs later outside composition, can still
    // reach the activity; the cast in navigateAndSkipLandingScreen needs this to be a
    // DashboardActivity or it throws ClassCastException.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // A lazy list with a single item lets the content scroll when it is taller than the
        // screen; padding is uneven, 28dp at start and top but 12dp at the end.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 28.dp,
                    top = 28.dp,
                    end = 12.dp,
                )
        ) {
            item {
                // The 165dp top padding adds to the list's 28dp, so the image starts 193dp below
                // the top.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 165.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    ErrorImage(R.drawable.ic_selfie_retry)

                    RaltevoPlusErrorDescTile(stringResource(R.string.error_title),
                        stringResource(R.string.selfie_max_retry_error),
                        R.color.one_freedom_red)

                    // Always enabled, so the button can be tapped at once, and the navigation call
                    // passes no extra arguments.
                    RaltevoPlusCommonButtonTile(
                        btnText = stringResource(R.string.continue_btn_string),
                        isButtonEnable = true,
                        onBtnClicked = {
                                 navigateAndSkipLandingScreen(AppNav.DPSelfieScreen,
                                     context = context)
                        }
                    )

                }

            }
        }
    }
}

// Navigates to the given route, popping the selfie error screen off the back stack
fun navigateAndSkipLandingScreen(route : AppNav,
                                 vararg arguments: Pair<String, Any>,
                                 context : Context) {
    (context as DashboardActivity).navigateToWithPop(route, *arguments,
        popToDestination = AppNav.DPSelfieErrorScreen, isInclusive = true)
}
