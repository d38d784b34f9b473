/*
 * Draws the bank-details step as one lazy-list item. It shows a step counter, then the bank
 * verification screen, then a footer note read from the cached response, and finally an optional
 * modal dialog. The class carries the shared screen state, the view model and the UI controllers,
 * and passes them unchanged to BankVerificationScreen. It reads two pieces of screen state,
 * commonDialogData and isShowDialog, and the dialog appears only when both allow it. The
 * file-level suppression lets the class extend a composable function type that has a receiver.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.dhaniplus.ui

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zaldaVia.features.dhaniplus.cache.RaltevoPlusCache
import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.dhaniplus.viewmodel.RaltevoPlusViewModel
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

import kotlinx.coroutines.CoroutineScope

/**
 * The constructor collects everything the item needs, so one instance can be built per composition
 * and invoked directly.
 */
internal class BankDetailsItemContent(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val screenState: BankDetailsState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val context: Context,
    private val raltevoPlusViewModel: RaltevoPlusViewModel,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * BankDetailsLazyListContent calls this directly with its item scope. The body never uses the
     * scope, so the item's layout depends only on the captured fields.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The Row is aligned to CenterEnd inside a full-width Box, which places the step
            // counter at the right edge.
            Row(
                androidx.compose.ui.Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd)
            ) {
                // This formats the step resource with the argument "2". The next Text appends "/3"
                // in a lighter colour to complete the counter.
                Text(
                    color = colorResource(R.color.order_summary_screen_text_color_dark),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    modifier = androidx.compose.ui.Modifier.padding(
                        top = 16.dp
                    ),
                    textAlign = TextAlign.Start,
                    text = stringResource(R.string.step, "2")
                )
                // The "/3" text gets an end padding of 18dp so it does not touch the screen edge,
                // and it keeps the same 16dp top padding so both texts share one baseline.
                Text(
                    color = colorResource(R.color.gray_50),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    modifier = androidx.compose.ui.Modifier.padding(
                        top = 16.dp, end = 18.dp
                    ),
                    textAlign = TextAlign.Start,
                    text = "/3"
                )
            }
        }
        // Arguments are passed by position, so their order must match the parameter order of
        // BankVerificationScreen.
        BankVerificationScreen(
            scope,
            modalBottomSheetState,
            screenState,
            keyboardController,
            focusManager,
            context,
            raltevoPlusViewModel
        )
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(11.dp, 0.dp, 15.dp, 39.dp)
        ) {
            Row(
                androidx.compose.ui.Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(0.dp, 16.dp, 0.dp, 0.dp)
            ) {
                // If the cached response, its toolTips or bankFooter is null, the text falls back
                // to an empty string, so this Text never receives null.
                val bankFooterSubTitle = RaltevoPlusCache.raltevoPlusResponse?.toolTips?.bankFooter ?: ""
                Text(
                        text = bankFooterSubTitle, color = colorResource(id = R.color.one_freedom_grey),
                            fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = fonts, textAlign = TextAlign.Start,
                            modifier = Modifier.fillMaxWidth().padding(10.dp, 12.dp, 0.dp, 0.dp)

                )
            }
        }

        // The dialog needs both a non-null commonDialogData value and isShowDialog set to true.
        // Clearing either one removes it on the next recomposition.
        screenState.commonDialogData.value?.let {
            if (screenState.isShowDialog.value) {
                // Both dismiss properties are false, so back presses and taps outside do not ask
                // the dialog to close.
                Dialog(
                    onDismissRequest = DismissDialogAction(screenState),
                    properties = DialogProperties(
                        dismissOnBackPress = false,
                        dismissOnClickOutside = false
                    ),
                ) {
                    DialogContent(
                        it,
                        screenState,
                        raltevoPlusViewModel = raltevoPlusViewModel
                    ).invoke()
                }
            }
        }
    }
}
