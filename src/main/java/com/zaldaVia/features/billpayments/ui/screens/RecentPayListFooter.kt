/*
 * Shows a right-aligned "view all" link under the recent payments list, but only when more than
 * two recent payments exist. Tapping it runs RecentPayListViewAllClick, which gets the same screen
 * state, context and recharge type. The class stores these three values only to pass them on to
 * that handler. It is called with a LazyItemScope, so it is drawn as an item of a lazy list.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

class RecentPayListFooter(
    private val screenState: RechargeFetchBillState,
    private val context: Context,
    private val rechargeType: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scope.apply {
            // The threshold matches RechargeItemContent, which draws only indices 0 and 1, so the
            // link appears exactly when some payments are hidden: with three payments, two rows
            // plus the link show; with two, no link.
            if (screenState.recentPayList.value.size > 2) {
                Column(horizontalAlignment = Alignment.End) {
                    // The text fills the row width and is end-aligned, so the padding and click
                    // area span the row while the label sits at the right edge.
                    Text(
                        text = stringResource(id = R.string.view_all),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp, end = 20.dp)
                            .clickable(
                                onClick = RecentPayListViewAllClick(
                                    screenState,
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
}
