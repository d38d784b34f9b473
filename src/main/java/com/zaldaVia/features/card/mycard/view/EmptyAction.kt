/*
 * A shared no-op callback for parameters typed as () -> Unit.
 */
package com.zaldaVia.features.card.mycard.view

object EmptyAction : () -> Unit {
    override fun invoke() {
        //Empty Action
    }
}
