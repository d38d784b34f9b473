/*
 * Pager callback that, only when isPageChange is true, stores the Bundle as the screen bundle and
 * animates to nextPage.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenBundleUpdateHandler(
    private val screenBundle: MutableState<Bundle>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : (Bundle, Boolean, Int) -> Unit {
    override fun invoke(data: Bundle, isPageChange: Boolean, nextPage: Int) {
        // When false, the call does nothing, so neither the bundle nor the page changes.
        if (isPageChange) {
            screenBundle.value = data
            coroutineScope
                .launch { pagerState.animateScrollToPage(nextPage) }
        }
    }
}
