/*
 * Wraps Material's TextFieldDecorationBox for a text field whose value is a plain String, taking
 * the bottom content padding from outer.bottomPadding. All decoration settings are captured in the
 * constructor. invoke has the shape of a BasicTextField decorationBox lambda, so it receives the
 * inner text field and places it inside the decoration.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The OptIn is needed because TextFieldDecorationBox is marked ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class TextFieldDecorationString(
    private val label:@Composable() (() -> Unit)?,
    private val outer: TextFieldWithBottomPadding,
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val placeholder:@Composable() (() -> Unit)?,
    private val leadingIcon:@Composable() (() -> Unit)?,
    private val trailingIcon:@Composable() (() -> Unit)?,
    private val colors: TextFieldColors
) 
{
    @Composable
    operator fun invoke(innerTextField: @Composable() (() -> Unit))
    {
        // The interactionSource supplies the focus state that decides which colours apply and
        // where the label sits. The String value tells the box whether any text is present.
        TextFieldDefaults.TextFieldDecorationBox(
            value = value,
            visualTransformation = visualTransformation,
            innerTextField = innerTextField,
            label = label,
            placeholder = placeholder,
            enabled = enabled,
            singleLine = singleLine,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = colors,
            isError = isError,
            interactionSource = interactionSource,
            contentPadding = if (label == null) {
                // A null label selects the no-label padding, and any non-null label selects the
                // label padding. Both branches use the same bottom from outer, so the two cases
                // differ only in the library defaults for the other sides.
                TextFieldDefaults.textFieldWithoutLabelPadding(bottom = outer.bottomPadding)
            } else {
                TextFieldDefaults.textFieldWithLabelPadding(bottom =  outer.bottomPadding)
            }
        )

    }
}
