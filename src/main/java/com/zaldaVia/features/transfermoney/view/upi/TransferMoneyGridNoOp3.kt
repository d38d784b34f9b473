/*
 * Holds a no-op () -> Unit object, created once.
 */
package com.zaldaVia.features.transfermoney.view.upi

private object TransferMoneyGridNoOp3 : () -> Unit { override fun invoke() {} }
