package com.zaldaVia.features.store

import com.zaldaVia.utils.LogUtils

/**
 * Top-level, so any file in this package can log under this tag without a DashboardActivity
 * instance.
 */
val TAG = LogUtils.makeLogTag(DashboardActivity::class.java)
