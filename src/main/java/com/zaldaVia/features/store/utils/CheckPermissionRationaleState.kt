/*
 * Each invocation returns a new Compose MutableState<Boolean> starting at false, so separate calls
 * never share one flag.
 */
package com.zaldaVia.features.store.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("UNUSED_LAMBDA_EXPRESSION")
internal object CheckPermissionRationaleState :
    () -> MutableState<Boolean> {
    override fun invoke() =
        mutableStateOf(false)
}
