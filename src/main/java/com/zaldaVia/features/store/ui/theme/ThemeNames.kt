package com.zaldaVia.features.store.ui.theme

/** storeColors under the Java getter name its callers use. */
fun getStoreColors() = storeColors
