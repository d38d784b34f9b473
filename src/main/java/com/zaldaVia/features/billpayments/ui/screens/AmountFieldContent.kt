/*
 * Draws the recharge amount text field in a BoxWithConstraints scope and connects it to the bill
 * view model and the screen state. The shown text is rebuilt on every composition from the view
 * model's amountTxt instead of being kept in remembered state. Typing therefore takes this path:
 * AmountTextChangeHandler stores the parsed number in amountTxt, then the next composition formats
 * that number back into the field. The text, focus and Done handlers share one isError flag with
 * the field, and the flag's value sets the field's error styling.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.mobile.R

/**
 * The isError state and screenState are held by reference, so a change made by any of the three
 * handlers is seen by the field and by the other handlers. keyboardController may be null.
 */
class AmountFieldContent(
    private val fetchBillViewModel: FetchBillViewModel,
    private val context: Context,
    private val isError: MutableState<Boolean>,
    private val screenState: RechargeFetchBillState,
    private val keyboardController: SoftwareKeyboardController?
) :
    @Composable (BoxWithConstraintsScope) -> Unit {
    /**
     * The scope's maxWidth sizes the field. With a 320dp container the required width is 336dp,
     * which reaches 8dp past each side.
     */
    @Composable
    override fun invoke(lazyBoxWithConstraintsScope: BoxWithConstraintsScope) {
        // An amount of 0 counts as no amount, so the field text is empty and only the label shows.
        // Any other value, such as 250, is passed as the string 250 into the rupee_symbol_format
        // resource.
        val initialTextFieldValue =
            if (fetchBillViewModel.amountTxt.value != 0)
                context.getString(
                    R.string.rupee_symbol_format,
                    fetchBillViewModel.amountTxt.value.toString()
                )
            else ""
        // cursor is placed at the end of the formatted amount
        val textState = TextFieldValue(
            text = initialTextFieldValue,
            selection = TextRange(initialTextFieldValue.length)
        )

        // A new TextFieldValue is passed on each composition. The default TextFieldValue selection
        // is at position 0, so without the end-of-text cursor, typed digits would land before the
        // old ones. Reading isError.value here makes the field recompose whenever a handler
        // changes the flag. Losing focus checks the amount through AmountFocusChangeHandler, and
        // the Done key runs KeyboardDoneAction.
        TextField(
            value = textState,
            onValueChange = AmountTextChangeHandler(
                context,
                fetchBillViewModel,
                screenState,
                isError
            ),

            // widened by 16dp and centered by requiredWidth to span the container edges
            modifier = Modifier
                .padding(top = 15.dp, bottom = 4.dp)
                .wrapContentHeight()
                .fillMaxWidth()
                .requiredWidth(
                    lazyBoxWithConstraintsScope.maxWidth + 16.dp
                )
                .offset(
                    x = 0.dp
                )
                .onFocusChanged(
                    AmountFocusChangeHandler(
                        isError,
                        screenState,
                        fetchBillViewModel
                    )
                ),
            textStyle = TextStyle.Default.copy(fontWeight = FontWeight.SemiBold),
            label = { AmountPlaceholderText(context).invoke() },
            isError = isError.value,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),

            keyboardActions = KeyboardActions(
                onDone = KeyboardDoneAction(
                    isError,
                    screenState,
                    keyboardController
                )
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(R.color.black_heading_color),
                disabledTextColor = colorResource(R.color.store_light_gray_text),
                backgroundColor = Color.White,
                focusedIndicatorColor = colorResource(R.color.selected_filter_text_color),
                unfocusedIndicatorColor = colorResource(R.color.store_light_gray_text),
                disabledIndicatorColor = colorResource(R.color.store_light_gray_text),
                focusedLabelColor = colorResource(R.color.selected_filter_text_color)
            )
        )
    }
}
