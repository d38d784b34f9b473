/*
 * Lazy-list item that adds a right-aligned "view all" link below the recent recharges, but only
 * when the shared list has more than two entries. Tapping the link runs a
 * ViewAllRecentRechargeClick built from the same list state, context and recharge type. That
 * handler opens the full recent-recharge screen.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

class RecentRechargeViewAllItem(
    private val recentPayList: MutableState<List<Recharge>>,
    private val context: Context,
    private val rechargeType: String,
) :
    @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The limit is strict: with 3 entries the link shows, but with 2, 1 or 0 nothing is drawn
        // and the item takes no space. The list is read through value, so the item recomposes when
        // the list changes.
        if (recentPayList.value.size > 2) {
            Column( horizontalAlignment = Alignment.End) {
                // fillMaxWidth comes before padding and clickable, so the whole row width can be
                // tapped. TextAlign.End keeps the text at the right edge.
                Text(
                    text = stringResource(id = R.string.view_all),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .clickable(
                            onClick = ViewAllRecentRechargeClick(
                                recentPayList,
                                context,
                                rechargeType
                            )
                        ),
                    color = colorResource(id = R.color.cancel_order),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}
