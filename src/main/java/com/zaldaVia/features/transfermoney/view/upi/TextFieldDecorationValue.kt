/*
 * Does the same job as the String decoration wrapper but takes a TextFieldValue, of which only the
 * text is handed to TextFieldDecorationBox. Settings are captured in the constructor and applied
 * when invoke is called with the inner text field. The bottom padding comes from
 * outer.bottomPadding.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The OptIn is required for the same reason as in the String variant, since TextFieldDecorationBox
 * is an ExperimentalMaterialApi call.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class TextFieldDecorationValue(
    private val value: TextFieldValue,
    private val label:@Composable() (() -> Unit)?,
    private val outer: TextFieldWithBottomPadding,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val placeholder:@Composable() (() -> Unit)?,
    private val leadingIcon:@Composable() (() -> Unit)?,
    private val trailingIcon:@Composable() (() -> Unit)?,
    private val colors: TextFieldColors
    
) {
    @Composable
    operator fun invoke(innerTextField: @Composable() (() -> Unit))
    {
        TextFieldDefaults.TextFieldDecorationBox(
            value = value.text,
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
                // The padding choice depends only on whether label is null, mirroring the String
                // variant, and both branches take the same bottom value from outer.
                TextFieldDefaults.textFieldWithoutLabelPadding(bottom = outer.bottomPadding)
            } else {
                TextFieldDefaults.textFieldWithLabelPadding(bottom =  outer.bottomPadding)
            }
        )

    }
}
