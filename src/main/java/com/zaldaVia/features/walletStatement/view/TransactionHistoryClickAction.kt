/*
 * Sends a tap on a transaction row to one of two screens, chosen by the transaction's type code.
 * The UPI pay, collect and credit codes open UpiActivity with the transaction number. Every other
 * code first writes the list's first visible index into the shared saveIndex and then opens the
 * bill payment status screen for the same transaction number.
 */
package com.zaldaVia.features.walletStatement.view

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.transfermoney.view.upi.UpiActivity
import com.zaldaVia.features.walletStatement.model.NewTransaction

/**
 * Click handler for TransactionDetailView.
 */
internal class TransactionHistoryClickAction(
    private val transaction: NewTransaction,
    private val context: Context,
    private val saveIndex: MutableState<Int?>,
    private val scrollState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // The check ignores case, so "upi_pay" also takes the UPI route; any code other than these
        // three goes to the else branch.
        if (transaction.txnTypeCode.equals("UPI_PAY", ignoreCase = true) ||
            transaction.txnTypeCode.equals("UPI_CLCT", ignoreCase = true) ||
            transaction.txnTypeCode.equals("UPI_CRE", ignoreCase = true)
        ) {
            val intent = Intent(context, UpiActivity::class.java)
            intent.putExtra("type_payment", "UPI_STATUS")
            intent.putExtra("txnCode", transaction.txnNum)
            context.startActivity(intent)
        } else {
            // The index is stored before navigating, so it holds the list position at the moment
            // of the tap.
            saveIndex.value = scrollState.firstVisibleItemIndex
            // The cast requires context to be a DashboardActivity; any other Context throws
            // ClassCastException here before navigation happens.
            AppNav.BillPaymentStatusScreen.navigate(
                context as DashboardActivity,
                null,
                transactionId = transaction.txnNum,
                isFromGeneraWallet = true
            )
        }
    }
}
