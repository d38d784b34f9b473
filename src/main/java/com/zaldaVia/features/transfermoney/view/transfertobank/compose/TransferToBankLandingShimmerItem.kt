/*
 * Shows a loading placeholder as a lazy-list item: one rounded, shimmering block inside a padded
 * column.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.ui.common.shimmerConfigure

/**
 * The 20dp padding goes on all sides. The item therefore takes 140dp of height (a 100dp block plus
 * 20dp above and 20dp below), and the block is 40dp narrower than the list.
 */
val transferToBankLandingShimmerItem: @Composable LazyItemScope.() -> Unit =  {
    Column(
        modifier = Modifier
            .padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The width and height modifiers are passed into ComposeUtils.clipRounded with 10f. The
        // shimmerConfigure brush is chained after that result, so it paints the 100dp-tall block.
        Spacer(
            modifier = ComposeUtils.clipRounded(10f,
                Modifier
                    .fillMaxWidth()
                    .height(100.dp)
            )
                .background(brush = shimmerConfigure())
        )
    }
}
