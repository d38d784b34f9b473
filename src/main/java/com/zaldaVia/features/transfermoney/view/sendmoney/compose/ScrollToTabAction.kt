/*
 * Click action for one tab that, in the given coroutine scope, clears focus and hides the keyboard
 * before animating the pager to the tab's fixed page index.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
private class ScrollToTabAction(
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val bottomSheetState: SendMoneyToContactBottomSheetState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // A coroutine is launched because animateScrollToPage suspends, so the click handler
        // itself returns at once; a null keyboard controller just skips the hide step.
        coroutineScope.launch {
            focusManager.clearFocus()
            keyboardController?.hide()
            bottomSheetState.pagerState.animateScrollToPage(index)
        }
    }

}
