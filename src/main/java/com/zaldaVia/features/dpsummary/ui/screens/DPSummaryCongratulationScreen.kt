/*
 * Renders a full-screen white congratulation page from DPSummaryCongratulationScreenData: an
 * optional close button, a title and description tile, an image and one action button, all inside
 * a single LazyColumn. The system back gesture and the action button share one rule. When the
 * button label equals the back_to_home string resource, the host activity pops back to the store;
 * otherwise the caller's onBackPressed callback runs. The screen must be hosted in
 * DashboardActivity, because the local context is cast to it on those paths.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.dhaniplus.ui.common.CloseButton
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonButtonTile
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusErrorDescTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R

@Composable
fun DPSummaryCongratulationScreen(data: DPSummaryCongratulationScreenData) {

    val context = LocalContext.current
    // Intercepts system back so it follows the same label-based routing as the action button
    // instead of default navigation.
    BackHandler {
        // Routing depends on comparing displayed text with the localized string, so a caller gets
        // store navigation only by passing exactly that label.
        if (data.buttonText == context.getString(R.string.back_to_home)) {
            (context as DashboardActivity).popBackToStore()
        } else {
            data.onBackPressed()
        }
    }

    Column(
        modifier = Modifier
            .background(color = Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            // The close item is added only when requested, and it always returns to the store
            // whatever the button label is.
            if (data.showClose) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 18.dp, end = 8.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        CloseButton(
                            onCloseButtonClicked = {
                                (context as DashboardActivity).popBackToStore()
                            }
                        )
                    }
                }
            }
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = (if (data.showClose) 42 else 84).dp, end = 24.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    RaltevoPlusErrorDescTile(
                        title = data.title,
                        desc = data.description,
                        colorCode = R.color.raltevo_plus_congrats
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 23.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        ErrorImageTile(
                            drawable = data.icon
                        )
                    }
                    RaltevoPlusCommonButtonTile(
                        btnText = data.buttonText, isButtonEnable = true
                    ) {
                        if (data.buttonText == context.getString(R.string.back_to_home)) {
                            (context as DashboardActivity).popBackToStore()
                        } else {
                            data.onBackPressed()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a drawable resource id at its intrinsic size, centered in a full-width row with 23 dp
 * above and 28 dp below. The null content description marks it as decorative for accessibility
 * services.
 */
@Composable
fun ImageTile(drawable: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 23.dp, bottom = 28.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = drawable),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
        )
    }
}
