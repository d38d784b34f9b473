package com.zaldaVia.features.onboarding.view

import com.zaldaVia.utils.LogUtils

/**
 * This log tag is private to this file and named after LoginFragment.
 */
private val TAG = LogUtils.makeLogTag(LoginFragment::class.java)
