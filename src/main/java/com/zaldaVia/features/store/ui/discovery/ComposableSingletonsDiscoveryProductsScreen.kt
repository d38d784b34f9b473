/*
 * Keeps the fixed building blocks of the products list as singleton composable lambdas, each built
 * once with its own integer key and cast to an ordinary composable function type. Seven take a
 * LazyItemScope receiver, so they can be passed directly as lazy list item or sticky header
 * content, and the cart icon takes a BoxScope receiver. None takes input or holds state, so each
 * call draws the same thing. The shimmer placeholders get their fill from shimmerConfigure.
 */
package com.zaldaVia.features.store.ui.discovery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.mobile.R

/**
 * Shared composable lambda instances used by the discovery products screen.
 */
object ComposableSingletonsDiscoveryProductsScreen {
    // Sticky header: white spacer followed by a thin divider
    internal val stickyHeaderItem: @Composable (LazyItemScope.() -> Unit) =
        composableLambdaInstance(
            -329212948, false,
            @Composable { _: LazyItemScope ->
                Column(verticalArrangement = Arrangement.Top) {
                    // The Column stacks this 10 dp white spacer above the 2 dp divider, so the
                    // header is 12 dp tall in all.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(10.dp)
                            .background(Color.White)
                    )
                    // The height comes from the modifier rather than the thickness parameter;
                    // Material's Divider applies the caller's modifier before its own height, so
                    // the 2 dp wins.
                    Divider(
                        modifier = Modifier
                            .height(2.dp),
                        color = productColorBackground
                    )
                }
            }) as @Composable LazyItemScope.() -> Unit
    /**
     * Renders the same shimmer as loadingShimmerItem, but the two are distinct instances, so changing one
     * does not change the other.
     */
    internal val noLayoutShimmerItem: @Composable (LazyItemScope.() -> Unit) = composableLambdaInstance(-84339238, false, @Composable { _: LazyItemScope ->
        LoadHomeShimmer()
    }) as @Composable LazyItemScope.() -> Unit
    internal val loadingShimmerItem: @Composable (LazyItemScope.() -> Unit) = composableLambdaInstance(933157325, false, @Composable { _: LazyItemScope ->
        LoadHomeShimmer()
    }) as @Composable LazyItemScope.() -> Unit
    /**
     * This uses the same modifier-based height as the header divider, but at 6 dp it shows as a
     * thicker break between sections.
     */
    internal val sectionDividerItem: @Composable (LazyItemScope.() -> Unit) = composableLambdaInstance(-984042911, false, @Composable { _: LazyItemScope ->
        Divider(
            modifier = Modifier
                .height(6.dp),
            color = productColorBackground
        )
    }) as @Composable LazyItemScope.() -> Unit
    /**
     * The padding gives 12 dp above and 14 dp below the title, which is taken from the
     * products_for_you string resource in the nunito700 font family.
     */
    internal val productsForYouTitleItem: @Composable (LazyItemScope.() -> Unit) =
        composableLambdaInstance(-1711188241, false, @Composable { _: LazyItemScope ->
            HomeScreenTitle(
                modifier = Modifier.padding(top = 12.dp, bottom = 14.dp),
                textId = R.string.products_for_you,
                fontFamily = nunito700
            )
        }) as @Composable LazyItemScope.() -> Unit
    /**
     * The spacer has only a height, so it adds 48 dp of empty space with zero width and draws
     * nothing.
     */
    internal val bottomSpacerItem: @Composable (LazyItemScope.() -> Unit) =
        composableLambdaInstance(-1571434654, false, @Composable { _: LazyItemScope ->
            Spacer(Modifier.height(48.dp))
        }) as @Composable LazyItemScope.() -> Unit
    /**
     * Modifier order sets the drawn size: size gives a 74 dp slot, and padding then shrinks the
     * area before clip and background. The painted circle is therefore 54 dp across (74 − 2 × 10).
     */
    internal val categoryShimmerItem: @Composable (LazyItemScope.() -> Unit) = composableLambdaInstance(-672785572, false, @Composable { _: LazyItemScope ->
        Box(
            modifier = Modifier
                .size(74.dp)
                .padding(10.dp)
                .clip(CircleShape)
                .background(shimmerConfigure())
        )
    }) as @Composable LazyItemScope.() -> Unit
    /**
     * The BoxScope receiver lets this icon be passed wherever content is declared as BoxScope.()
     * -> Unit. As with the dashboard icons, it has no content description.
     */
    internal val cartIcon: @Composable (BoxScope.() -> Unit) = composableLambdaInstance(-1719821876, false, @Composable { _: BoxScope ->
        Icon(painter = painterResource(id = R.drawable.ic_cart), contentDescription = null)
    }) as @Composable BoxScope.() -> Unit
}
