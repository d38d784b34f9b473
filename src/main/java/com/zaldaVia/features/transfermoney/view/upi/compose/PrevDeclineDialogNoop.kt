/*
 * Callback that accepts any nullable Boolean and does nothing with it.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

internal object PrevDeclineDialogNoop : (Boolean?) -> Unit  {
    override fun invoke(blockSender: Boolean?) = Unit
}
