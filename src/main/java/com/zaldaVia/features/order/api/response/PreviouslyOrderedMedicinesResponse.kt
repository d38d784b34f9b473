/*
 * Lists previously ordered products, defaulting to empty, though the type still permits null.
 */
package com.zaldaVia.features.order.api.response

import com.zaldaVia.features.store.api.response.BaseProduct

data class PreviouslyOrderedMedicinesResponse(
    val products: List<BaseProduct>? = mutableListOf(),
)
