/*
 * Shows the plus-advantage banner in a scrollable area, with the activation button pinned below
 * it. The system back press and the header back arrow follow the same rule. When launchFrom is
 * "credit_for_summary", the hosting DashboardActivity pops back to services. Otherwise the rule
 * clears DashboardActivity.shouldHandleIntent and calls onBackPressed. LocalContext is cast to
 * DashboardActivity for both back navigation and the cart, so this screen must be hosted in that
 * activity.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R

@Composable
fun RaltevoPlusActivateMembershipScreen(
    dpProductId : Int,
    showThankYouUI : Boolean,
    launchFrom : String,
    onBackPressed: () -> Unit,
    showNewRaltevoPlusAdvantages :Boolean = true
){
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // BackHandler intercepts the system back press while this composable is in composition. The
    // header callback below repeats the same branch, so changing one without the other makes the
    // two back paths behave differently.
    BackHandler {
        if(launchFrom == "credit_for_summary") {
            (context as DashboardActivity).popBackToServices()
        } else {
            DashboardActivity.shouldHandleIntent = false
            onBackPressed()
        }
    }

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.store_checkout_background))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {

        StoreCommonHeader(
            stringResource(id = R.string.raltevo_plus_advantage),
            {
                if(launchFrom == "credit_for_summary") {
                    (context as DashboardActivity).popBackToServices()
                } else {
                    DashboardActivity.shouldHandleIntent = false
                    onBackPressed()
                }
            }
        )

        // weight(1f, false) lets the scrolling banner use at most the leftover height without
        // being forced to fill it. This keeps the bottom button column on screen however long the
        // banner is.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f, false)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {
            RaltevoPlusBanner(showThankYouUI, dpProductId, showNewRaltevoPlusAdvantages)
        }

        // This column sits outside the scroll container, so the activation button stays visible
        // while the banner scrolls.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Bottom
        ) {
            Column(modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp), verticalArrangement = Arrangement.Top) {

                ActivateMembershipButton(
                    dpProductId = dpProductId,
                    onDPMembershipAdded = {
                        // Activating the membership opens the cart
                        (context as DashboardActivity).navigateTo(AppNav.Cart)
                    }
                )
            }
        }


    }

}
