/*
 * Shows a full-screen error page for the DP summary feature, made of an icon, a red title and
 * description, and a "back to home" button. The caller supplies the icon resource and the texts.
 * The system back gesture and the button both call popBackToStore on the hosting activity.
 * ErrorImageTile centres the icon and is also usable on its own.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonButtonTile
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusErrorDescTile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R

/**
 * Both exit paths cast the local context to DashboardActivity, so this screen must be hosted by
 * that activity or the cast throws ClassCastException.
 */
@Composable
fun DPSummaryErrorScreen(
    @DrawableRes icon: Int, title: String, description: String
) {

    val context = LocalContext.current
    // Overrides system back so it leads to the store rather than to the previous destination,
    // matching the button below.
    BackHandler {
        (context as DashboardActivity).popBackToStore()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
    ) {
        // A single-item LazyColumn lets the whole block scroll when it is taller than the screen,
        // such as on small displays or with large fonts.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 42.dp,
                            end = 24.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Together with the outer 42dp and ErrorImageTile's own 23dp top padding, this
                    // places the icon 42 + 23 + 23 = 88dp below the top.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 23.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        ErrorImageTile(drawable = icon)
                    }

                    // Adds to the outer 24dp, so the text sits 48dp in from each screen edge while
                    // the button keeps the 24dp inset.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 24.dp,
                                end = 24.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        RaltevoPlusErrorDescTile(
                            title = title,
                            desc = description,
                            colorCode = R.color.one_freedom_red
                        )
                    }

                    // Always enabled, because there is no pending state that could block leaving
                    // the error page.
                    RaltevoPlusCommonButtonTile(
                        btnText = stringResource(R.string.back_to_home),
                        isButtonEnable = true,
                        onBtnClicked = {
                            (context as DashboardActivity).popBackToStore()
                        }
                    )

                }

            }


        }
    }
}

@Composable
fun ErrorImageTile(@DrawableRes drawable: Int) {
    Row(
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 23.dp,
                bottom = 28.dp
            )
    ) {
        // A null contentDescription makes the icon decorative, so screen readers skip it and
        // announce only the title and description.
        Image(
            painter = painterResource(id = drawable),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )
    }
}
