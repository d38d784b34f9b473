/*
 * Adds the bank-details screen to a lazy list as a single item, with no key and no content type.
 * It passes the captured scope, sheet state, screen state, controllers and view model to
 * BankDetailsItemContent. Because it implements a plain function type, it can be passed directly
 * as the content lambda of a lazy list.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel

import kotlinx.coroutines.CoroutineScope

internal class BankDetailsLazyListContent(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val screenState: BankDetailsState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val context: Context,
    private val raltevoPlusViewModel: RaltevoPlusViewModel,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // With a null key, Compose identifies the item by its position. That is enough here
        // because the list holds only this one item.
        lazyListScope.item(
            key = null,
            contentType = null,
        ) {
            // A new BankDetailsItemContent is built each time the item composes and is invoked at
            // once with the item scope.
            BankDetailsItemContent(
                scope,
                modalBottomSheetState,
                screenState,
                keyboardController,
                focusManager,
                context,
                raltevoPlusViewModel
            ).invoke(this)
        }
    }
}
