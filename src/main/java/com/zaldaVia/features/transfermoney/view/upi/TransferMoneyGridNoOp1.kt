package com.zaldaVia.features.transfermoney.view.upi

/** No-op lambda, created once. */
private object TransferMoneyGridNoOp1 : () -> Unit { override fun invoke() {} }
