/*
 * Builds the send-money landing list as a function object handed to a lazy column. The list is a
 * recipients row, a card holding the send fields and, conditionally, an add-more-recipients
 * button. The view model is shared with the nested composables and provides the recipient list.
 * The screen state provides the member limit and performs the add. The keyboard controller goes to
 * the fields, and the focus manager is used by the add button.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.mobile.R

/**
 * Implementing (LazyListScope) -> Unit lets an instance be passed directly as lazy-column content.
 * keyboardController may be null and is forwarded unchanged.
 */
internal class SendMoneyLandingLazyContent(
    private val transferMoneyViewModel: TransferMoneyViewModel,
    private val screenState: SendMoneyLandingState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {

        lazyColumn.apply {

            // A new RecipientsRow is built on each invocation, and its Content is called with that
            // instance as receiver.
            item { with(RecipientsRow(transferMoneyViewModel)) { Content() } }

            item {
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .background(Color.White)
                        .padding(18.dp),
                    shape = RoundedCornerShape(16.dp),
                    elevation = 2.dp,

                ) {

                    // The fields share the same view model and screen state as this list, so edits
                    // there and the add button act on one recipient set.
                    SendMoneyLandingFieldsContent(
                        transferMoneyViewModel = transferMoneyViewModel,
                        keyboardController = keyboardController,
                        screenState = screenState,
                    )
                }

            }

            // The add button appears only while the recipient count is strictly below the limit.
            // For example, with a limit of 3, two recipients show it, while three hide it. A limit
            // of 0 never shows it.
            if (transferMoneyViewModel.recipientsList.size < screenState.maxSendMemberSize.value.toInt()) {
                // Add More Button
                item {

                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(end = 15.dp)
                    ) {

                        val text = stringResource(R.string.add_more_recipients)
                        // The rounded 1dp border is aligned to the box's centre-end, so the button
                        // sits at the right edge, inset by the box's 15dp end padding.
                        val modifier = ComposeUtils.roundedBorder(
                            radius = 15f,
                            modifier = Modifier
                                .wrapContentSize()
                                .align(Alignment.CenterEnd),
                            width = 1.dp,
                            color = colorResource(R.color.border_color)
                        )

                        // Add button label
                        Text(
                            text = text,
                            modifier = modifier
                                .padding(start = 15.dp, top = 9.dp, end = 15.dp, bottom = 9.dp)
                                .clickable {
                                    // The recipient is added first, then focus is cleared with
                                    // force = true, so a focused field loses focus even if it
                                    // would otherwise keep it.
                                    screenState.addRecipient()
                                    focusManager.clearFocus(true)
                                },
                            color = colorResource(R.color.cancel_order),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = nunito700,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
