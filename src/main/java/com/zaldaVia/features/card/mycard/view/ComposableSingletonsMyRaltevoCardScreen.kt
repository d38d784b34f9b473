/*
 * Gathers seven composable lambdas used by the card screen and its previews. Each is wrapped by
 * composableLambdaInstance once, when the object first loads, so every read returns the same
 * instance. The unchecked casts type each wrapper as a plain Function whose parameters are the
 * lambda's own, followed by the Composer and Int arguments that composables take at runtime.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
public object ComposableSingletonsMyRaltevoCardScreen {
    internal val backIcon: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -1134003218,
            false,
            MyRaltevoCardBackIcon
        ) as Function2<Composer?, Int, Unit>

    /**
     * Takes the tab position list but draws nothing, so a tab row given this shows no selection
     * indicator.
     */
    internal val noTabIndicator: Function3<List<TabPosition>, Composer?, Int, Unit> =
        composableLambdaInstance(
            1153693124,
            false,
            NoTabIndicator,
        ) as Function3<List<TabPosition>, Composer?, Int, Unit>

    /**
     * Wraps an empty body for slots that need a composable but should render nothing.
     */
    internal val emptyContent: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(
            -437274139,
            false,
            MyRaltevoCardEmptyContent
        ) as Function2<Composer?, Int, Unit>

    /**
     * Gives 30 dp of space in both width and height, unlike the 15 dp height-only spacer used by
     * the action screen.
     */
    internal val spacerItem: Function3<LazyItemScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            1476534613,
            false,
            MyRaltevoCardSpacerItem
        ) as Function3<LazyItemScope, Composer?, Int, Unit>

    /**
     * Typed with a RowScope receiver to match the label's own receiver.
     */
    internal val addMoneyButtonLabel: Function3<RowScope, Composer?, Int, Unit> =
        composableLambdaInstance(
            -851427262,
            false,
            AddMoneyButtonLabel
        ) as Function3<RowScope, Composer?, Int, Unit>

    /**
     * Preview content showing an active transit balance with fixed sample text and a click handler
     * that does nothing.
     */
    internal val transitBalancePreview: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(1760566282, false,
            TransitBalancePreviewContent
        ) as Function2<Composer?, Int, Unit>

    /**
     * Preview of the KYC banner with resource strings and a no-op action.
     */
    internal val kycBannerPreview: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(-614532086, false, KycBannerPreviewContent) as Function2<Composer?, Int, Unit>
}
