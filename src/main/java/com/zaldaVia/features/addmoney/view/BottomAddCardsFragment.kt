package com.zaldaVia.features.addmoney.view

import com.zaldaVia.utils.LogUtils

/**
 * Log tag built from the fragment class and private to this file.
 */
private val TAG = LogUtils.makeLogTag(BottomAddCardsFragment::class.java)
