/*
 * Supplies two fixed pieces of UI for the physical-card activation screen: a card illustration
 * meant to be emitted as a lazy-list item, and a grey hint text for the card-number entry. Both
 * are vals on one object, so each call site reuses the same lambda instance instead of building a
 * new one on every recomposition. They hold no state and need no call order; callers pass them
 * straight into composable slots.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Shared composable lambdas used by the activate physical card screen.
 */
internal object ComposableSingletonsActivatePhysicalCardScreenKt {

    // Card illustration shown as a list item at the top of the screen.
    internal val cardImageItem: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.active_physical_card),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().padding(
                start = 10.dp,
                top = 10.dp,
                end = 10.dp
            ),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Typed without a receiver, so it fits any slot that takes a plain composable; its colour
     * comes from parsing the hex string rather than from a colour resource.
     */
    internal val cardNumberHint: @Composable () -> Unit = {
        Column {
            // The Column wraps a single Text, so it adds only a layout node; any hint lines added
            // inside it would stack vertically.
            Text(
                text = stringResource(R.string.enter_last_12_digit),
                color = parseColor("#C2C2C2"),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = nunito600
            )
        }
    }
}
