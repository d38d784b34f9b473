/*
 * Exposes the standard Main, IO and Default coroutine dispatchers as lazily read CoroutineContext
 * properties of one instance.
 */
package com.zaldaVia.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class CoroutineDispatchersProvider {
    val main: CoroutineContext by lazy {
        Dispatchers.Main
    }
    val io: CoroutineContext by lazy {
        Dispatchers.IO
    }
    val default: CoroutineContext by lazy {
        Dispatchers.Default
    }
}
