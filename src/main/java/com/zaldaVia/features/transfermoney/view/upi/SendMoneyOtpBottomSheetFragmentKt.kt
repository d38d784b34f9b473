package com.zaldaVia.features.transfermoney.view.upi

import com.zaldaVia.utils.LogUtils

/**
 * Log tag named after SendMoneyOtpBottomSheetFragment, private to this file (the fragment has its
 * own TAG in its companion).
 */
private val TAG = LogUtils.makeLogTag(SendMoneyOtpBottomSheetFragment::class.java)
