package com.zaldaVia.features.card.mycard.view

/**
 * A no-op handler, so tapping the banner action has no effect.
 */
internal object MyRaltevoCardScreenLambda7Action : Function0<Unit> {
    override fun invoke() {
    }
}
