/*
 * Composable list item that shows a View all link above the recent recharges, but only when there
 * are more than two of them. It reads the shared recent-payments state on every recomposition, so
 * the link appears or disappears as that list changes. Tapping the link hands the same state,
 * context and recharge type to RechargeLandingViewAllClick, which serializes the list and
 * navigates to the full recent-recharge screen.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.profile.binding.orZero
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal class RechargeLandingRecentItem(
    private val recentPayList: MutableState<List<Recharge>?>, private val context: Context,
    private val rechargeType: String
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The check is strict, so a list of three entries shows the link, while a list of exactly
        // two renders nothing at all from this item.
        if (recentPayList.value?.size.orZero() > 2) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The text fills the row width and is end-aligned, so the whole row takes the tap
                // while the label sits on the right.
                Text(
                    stringResource(R.string.view_all),
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .clickable(
                            onClick = RechargeLandingViewAllClick(
                                recentPayList = recentPayList,
                                context = context,
                                rechargeType = rechargeType
                            )
                        ),
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.cancel_order),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.End,
                    fontFamily = fonts,
                )
            }
        }
    }
}
