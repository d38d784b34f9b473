/*
 * A no-argument callback object whose invocation does nothing.
 */
package com.zaldaVia.features.profile.view

private object EmptyProfileAction : () -> Unit {
    override fun invoke() {
        //Empty Method
    }
}
