@file:JvmName("AccessCodeFragmentKt")

package com.zaldaVia.features.onboarding.view

import com.zaldaVia.utils.LogUtils

private const val FOCUS_DELAY_TIME: Long = 150
/**
 * Top-level, so this tag is built once from AccessCodeFragment's class.
 */
private val TAG: String = LogUtils.makeLogTag(AccessCodeFragment::class.java)
