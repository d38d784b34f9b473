/*
 * Holds two composable lambdas, each wrapped once by composableLambdaInstance when the object
 * initializes, so every reference reuses the same instance.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
public object ComposableSingletonsActionOnCardScreen {
    /**
     * The LazyItemScope receiver lets this be passed straight in as a lazy-list item body.
     */
    internal val spacerItem: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            2057233366,
            false,
            ActionOnCardSpacerItem
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    internal val transitWalletBenefitsPreview: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(-2670741, false, TransitWalletBenefitsPreviewContent) as Function2<Composer?, Int, Unit>
}
