/*
 * Wraps the card screen's top bar in a Material Card so it can sit as a lazy-list item. Every
 * argument, including the tab index and back callback, goes straight to
 * MyRaltevoCardHeaderContent.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import com.zaldaVia.features.card.mycard.state.MyRaltevoCardScreenState
import com.zaldaVia.utils.AppUtils

@Composable
fun LazyItemScope.MyRaltevoCardStickyHeader(
    tabIndex: Int,
    screenState: MyRaltevoCardScreenState,
    onBackPressed: () -> Unit,
    appUtils: AppUtils,
    context : Context
) {
    Card {
        MyRaltevoCardHeaderContent(tabIndex,screenState, onBackPressed = onBackPressed,appUtils,context)
    }
}
