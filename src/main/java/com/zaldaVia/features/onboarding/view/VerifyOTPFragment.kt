package com.zaldaVia.features.onboarding.view

import com.zaldaVia.utils.LogUtils

/**
 * A Long literal, so it passes directly to Long parameters.
 */
private const val DELAY_TIME = 500L
/**
 * Built once per process from the fragment class, for this file's log calls.
 */
private val TAG = LogUtils.makeLogTag(VerifyOTPFragment::class.java)
