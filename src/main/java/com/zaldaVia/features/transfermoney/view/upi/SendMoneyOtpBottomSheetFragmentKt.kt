package com.zaldaVia.features.transfermoney.view.upi

import com.zaldaVia.utils.LogUtils

/**
 * The internal modifier shares this log tag across the whole module, named after
 * SendMoneyOtpBottomSheetFragment.
 */
internal val TAG = LogUtils.makeLogTag(SendMoneyOtpBottomSheetFragment::class.java)
