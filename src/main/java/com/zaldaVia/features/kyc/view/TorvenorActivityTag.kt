package com.zaldaVia.features.kyc.view

import com.zaldaVia.utils.LogUtils

/**
 * Internal top-level tag named after TorvenorActivity, visible to the whole module.
 */
internal val TAG = LogUtils.makeLogTag(TorvenorActivity::class.java)
