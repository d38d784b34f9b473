package com.zaldaVia.features.order.ui.states

import com.zaldaVia.utils.LogUtils

/**
 * Log tag built from ReturnOrPartialState, for its error logs.
 */
internal val TAG: String = LogUtils.makeLogTag(ReturnOrPartialState::class.java)
