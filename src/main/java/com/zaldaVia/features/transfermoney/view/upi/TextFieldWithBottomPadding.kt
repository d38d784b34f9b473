/*
 * Wraps BasicTextField in a material look with a bottom padding chosen at construction. Each
 * TextField overload first builds a decoration from its parameters and this instance. It then
 * gives BasicTextField a modifier from fieldModifier (background and indicator line), a text style
 * from mergedTextStyle and a cursor brush in the cursor colour for the current error state. Its
 * decorationBox only forwards the inner text field to that decoration. Each CommonEditText
 * overload builds a content lambda the same way and runs it inside BoxWithConstraints, and
 * bottomPadding is the only state the class holds.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A material TextField whose decoration keeps the default paddings except at the bottom, which is
 * [bottomPadding] (TextFieldDecorationString / TextFieldDecorationValue), and the UPI screens'
 * labelled underlined field built on it (CommonEditText).
 */
@OptIn(ExperimentalMaterialApi::class)
class TextFieldWithBottomPadding(val bottomPadding: Dp = 0.dp) {

    /**
     * String overload: the caller owns only the text and gets each edit as a plain String through
     * onValueChange, so the cursor and selection are kept inside BasicTextField and the field
     * always shows exactly the value passed in.
     */
    @Composable
    fun TextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        textStyle: TextStyle = LocalTextStyle.current,
        label: @Composable (() -> Unit)? = null,
        placeholder: @Composable (() -> Unit)? = null,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        isError: Boolean = false,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions(),
        singleLine: Boolean = false,
        maxLines: Int = Int.MAX_VALUE,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        shape: Shape = TextFieldDefaults.TextFieldShape,
        colors: TextFieldColors = TextFieldDefaults.textFieldColors()
    ) {
        // The builder's arguments are positional and begin with label, while
        // TextFieldDecorationValue begins with value, so keep each list in its own order when
        // adding a parameter; this instance goes in third, which lets the builder read
        // bottomPadding.
        val decoration = TextFieldDecorationString(
            label, this, value, enabled, singleLine, visualTransformation, interactionSource,
            isError, placeholder, leadingIcon, trailingIcon, colors
        )
        // enabled reaches three places (the field itself, the background and indicator line in
        // fieldModifier, and the text colour in mergedTextStyle), and isError reaches both the
        // indicator line and the cursor colour, so these change together.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier(modifier, enabled, isError, interactionSource, shape, colors),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle(textStyle, enabled, colors),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField -> decoration(innerTextField) }
        )
    }

    /**
     * TextFieldValue overload: the caller holds the selection and composition range as well as the
     * text, so it can place the cursor or keep it across edits; everything else matches the String
     * overload.
     */
    @Composable
    fun TextField(
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        readOnly: Boolean = false,
        textStyle: TextStyle = LocalTextStyle.current,
        label: @Composable (() -> Unit)? = null,
        placeholder: @Composable (() -> Unit)? = null,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        isError: Boolean = false,
        visualTransformation: VisualTransformation = VisualTransformation.None,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions(),
        singleLine: Boolean = false,
        maxLines: Int = Int.MAX_VALUE,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        shape: Shape = TextFieldDefaults.TextFieldShape,
        colors: TextFieldColors = TextFieldDefaults.textFieldColors()
    ) {
        // Same inputs as the String overload's decoration, but value comes first and label second.
        val decoration = TextFieldDecorationValue(
            value, label, this, enabled, singleLine, visualTransformation, interactionSource,
            isError, placeholder, leadingIcon, trailingIcon, colors
        )
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = fieldModifier(modifier, enabled, isError, interactionSource, shape, colors),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle(textStyle, enabled, colors),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField -> decoration(innerTextField) }
        )
    }

    /** The labelled, underlined one-line field of the UPI screens, for a plain String value. */
    @Composable
    fun CommonEditText(
        modifier: Modifier = Modifier,
        label: String,
        hint: String,
        value: String,
        keyboardType: KeyboardType = KeyboardType.Text,
        imeAction: ImeAction = ImeAction.Done,
        isPasswordVisible: Boolean = false,
        isError: Boolean = false,
        enabled: Boolean = true,
        focusRequester: FocusRequester = remember { FocusRequester() },
        trailingIcon: Int? = null,
        onTrailingIconClick: (() -> Unit)? = null,
        keyboardActions: KeyboardActions = KeyboardActions(),
        onValueChange: (String) -> Unit
    ) {
        // Fourteen positional arguments with this instance sixth, after isPasswordVisible; only
        // this overload passes keyboardActions and onTrailingIconClick on.
        val content = CommonEditTextContent(
            focusRequester, isError, keyboardType, imeAction, isPasswordVisible, this, value,
            onValueChange, enabled, keyboardActions, label, hint, trailingIcon, onTrailingIconClick
        )
        // BoxWithConstraints hands the content its scope, so the content can size itself from the
        // incoming constraints; the caller's modifier is given only to this box.
        BoxWithConstraints(modifier) { content(this) }
    }

    /** The same field for a TextFieldValue, so the caller keeps the cursor and selection. */
    @Composable
    fun CommonEditText(
        modifier: Modifier = Modifier,
        label: String,
        hint: String,
        value: TextFieldValue,
        keyboardType: KeyboardType = KeyboardType.Text,
        imeAction: ImeAction = ImeAction.Done,
        isPasswordVisible: Boolean = false,
        isError: Boolean = false,
        enabled: Boolean = true,
        focusRequester: FocusRequester = remember { FocusRequester() },
        trailingIcon: Int? = null,
        onValueChange: (TextFieldValue) -> Unit
    ) {
        // This overload takes no keyboardActions and no trailing-icon click, so its builder gets
        // twelve arguments, and a trailingIcon set here is passed on with no click handler.
        val content = CommonEditTextBoxContent(
            focusRequester, isError, keyboardType, imeAction, isPasswordVisible, this, value,
            onValueChange, enabled, label, hint, trailingIcon
        )
        BoxWithConstraints(modifier) { content(this) }
    }

    /**
     * with(TextFieldDefaults) is needed because indicatorLine is declared inside TextFieldDefaults
     * and is the experimental API the class opts into.
     */
    @Composable
    private fun fieldModifier(
        modifier: Modifier,
        enabled: Boolean,
        isError: Boolean,
        interactionSource: MutableInteractionSource,
        shape: Shape,
        colors: TextFieldColors
    ): Modifier = with(TextFieldDefaults) {
        // The caller's modifier comes first, so its size and padding wrap the background; the
        // background fills the shape in the enabled or disabled colour, and the indicator line
        // follows the focus state of interactionSource and isError.
        modifier
            .background(colors.backgroundColor(enabled).value, shape)
            .indicatorLine(enabled, isError, interactionSource, colors)
    }

    /**
     * An explicit colour in textStyle wins, and only Color.Unspecified falls back to the colour
     * colors gives for enabled; for example, a LocalTextStyle with no colour and enabled = false
     * yields the disabled text colour.
     */
    @Composable
    private fun mergedTextStyle(textStyle: TextStyle, enabled: Boolean, colors: TextFieldColors): TextStyle {
        val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
        // merge keeps every other attribute of textStyle and overrides only its colour.
        return textStyle.merge(TextStyle(color = textColor))
    }
}
