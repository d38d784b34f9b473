/*
 * Single shared callback whose invocation does nothing.
 */
package com.zaldaVia.features.store

object LaunchScreenNoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
