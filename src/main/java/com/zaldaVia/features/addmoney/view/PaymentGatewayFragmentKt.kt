package com.zaldaVia.features.addmoney.view

import com.zaldaVia.utils.LogUtils

/**
 * Top-level and internal, so any file in this module can log under PaymentGatewayFragment's tag.
 */
internal val TAG = LogUtils.makeLogTag(PaymentGatewayFragment::class.java)
