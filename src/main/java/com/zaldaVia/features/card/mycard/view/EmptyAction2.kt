/*
 * A second no-op callback object, behaving exactly like EmptyAction.
 */
package com.zaldaVia.features.card.mycard.view

object EmptyAction2 : () -> Unit {
    override fun invoke() {
        //Empty Action
    }
}
