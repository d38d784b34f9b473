package com.zaldaVia.features.store.ui.productdetail.states

import com.zaldaVia.utils.LogUtils

/**
 * Private to this file, so only code here logs under this tag.
 */
private val TAG = LogUtils.makeLogTag(ProductDetailState::class.java)
const val PDP_READ_MORE_LIMIT = 500
