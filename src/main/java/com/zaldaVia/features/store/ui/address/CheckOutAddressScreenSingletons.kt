/*
 * Holds the checkout address list's loading placeholder as one composable instance, built from
 * CheckOutAddressShimmerLambda.content and created once, when the object is first read.
 */
package com.zaldaVia.features.store.ui.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the checkout address screen.
internal object CheckOutAddressScreenSingletons {
    /**
     * The cast is Function3 because the content has a LazyItemScope receiver ahead of the Composer
     * and Int slots.
     */
    internal val shimmerItem: Function3<LazyItemScope, Composer, Int, Unit> =
            composableLambdaInstance(
                -533080866,
                false,
                CheckOutAddressShimmerLambda.content
            ) as Function3<LazyItemScope, Composer, Int, Unit>
}
