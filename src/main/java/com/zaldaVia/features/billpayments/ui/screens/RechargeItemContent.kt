/*
 * Draws one entry of the recent recharges list for index i, using RecentlyPaidItem with 20 dp side
 * padding. Only the first two indices produce any output. With five recharges, indices 0 and 1
 * render and indices 2 to 4 emit nothing. The footer then shows its "view all" link instead.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.ui.RecentlyPaidItem

class RechargeItemContent(
    private val items: List<Recharge>,
    private val context: Context,
    private val rechargeType: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        scope.apply {
            if (i < 2) {
                // The index must be valid for items, because the list is read directly.
                val item = items[i]
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .padding(start = 20.dp, end = 20.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // EmptyRechargeClick is passed as the fourth argument, so that callback does
                    // nothing here.
                    RecentlyPaidItem(
                        item,
                        context,
                        rechargeType,
                        EmptyRechargeClick
                    )
                }
            }
        }
    }
}
