/*
 * Calls the transactionState extension on the held Context when invoked.
 */
package com.zaldaVia.features.profile.view

import android.content.Context

class TransactionStateAction(
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        context.transactionState()
    }

}
