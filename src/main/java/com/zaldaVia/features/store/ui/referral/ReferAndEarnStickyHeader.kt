/*
 * Renders the Refer and Earn title bar through StoreCommonHeader. It passes the localized title
 * and a back action built from the optional callback given to the constructor.
 */
package com.zaldaVia.features.store.ui.referral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R

import kotlin.Unit

/**
 * Sticky header for Refer and Earn screen
 */
internal class ReferAndEarnStickyHeader(
    private val onBackPressed: (() -> Unit)?
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // remember, keyed on onBackPressed, keeps the same click lambda across recompositions
        // until the callback changes. A null callback produces a click that does nothing.
        StoreCommonHeader(
            stringResource(R.string.refer_and_earn_title),
            remember(onBackPressed) {
                { onBackPressed?.invoke() }
            }
        )
    }
}
