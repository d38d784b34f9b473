package com.zaldaVia.features.transfermoney.view.upi

import com.zaldaVia.utils.LogUtils

/**
 * Top-level and internal, so another TAG in this package would clash.
 */
internal val TAG: String = LogUtils.makeLogTag(UpiVerifyOTPFragment::class.java)
