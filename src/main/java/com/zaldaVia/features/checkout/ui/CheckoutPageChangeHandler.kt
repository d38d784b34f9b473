/*
 * Pager callback that stores the incoming Bundle as the current screen bundle and then animates
 * the pager to nextPage; isPageChange is ignored, so every call does both.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckoutPageChangeHandler(
    private val screenBundle: MutableState<Bundle>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Bundle, Boolean, Int) -> Unit {
    override fun invoke(data: Bundle, isPageChange: Boolean, nextPage: Int) {
        // Set before the scroll is launched, so the bundle already holds the new data when the
        // animation starts.
        screenBundle.value = data
        coroutineScope
            .launch { pagerState.animateScrollToPage(nextPage) }
    }
}
