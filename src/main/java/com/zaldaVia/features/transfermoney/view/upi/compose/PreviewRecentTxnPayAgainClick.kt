/*
 * Accepts a RecentTxn and ignores it; invoking it has no effect on any state.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.model.RecentTxn

private object PreviewRecentTxnPayAgainClick : (RecentTxn) -> Unit {
    override fun invoke(recentTxn: RecentTxn) {
        //empty
    }
}
