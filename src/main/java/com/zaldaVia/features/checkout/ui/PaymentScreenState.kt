package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.store.model.StorePaymentOptions

/**
 * Top-level lists live for the whole process and are shared by every screen until cleared.
 */
val popularBankList: MutableList<StorePaymentOptions> = mutableListOf()
val allBankList: MutableList<StorePaymentOptions> = mutableListOf()
val upiPaymentSupportedAppList: MutableList<StorePaymentOptions> = mutableListOf()
