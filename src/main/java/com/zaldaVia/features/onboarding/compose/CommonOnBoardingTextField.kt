/*
 * Draws a single-line outlined text field for onboarding screens. It wraps BasicTextField in
 * Material's OutlinedTextFieldDecorationBox, with fixed colors, font and a 4dp rounded border. The
 * caller owns the text: currentValue is what the field shows, and each edit is passed to onChange,
 * so the text changes only when the caller passes the new value back in. One
 * MutableInteractionSource is shared by the text field, the decoration box and the border, so
 * focus changes on the input reach the border.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.mobile.R
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600

/**
 * hint is a string resource id, read through stringResource on each composition. Both icons are
 * optional. When a leading icon is given, the start padding drops from 16dp to 12dp. keyboardType
 * only sets KeyboardOptions, so it changes the keyboard offered but does not check or filter
 * input.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
 fun CommonOnBoardingTextField(
    currentValue: String,
    onChange: (String) -> Unit,
    @StringRes hint:Int,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // remember keeps the same interaction source across recompositions. A new source on each pass
    // would lose the focus state the border reads from.
    val mInteractionSource = remember { MutableInteractionSource() }
    // The decoration box and BorderBox both get this one colors object, so the border and the
    // content use the same palette. The border switches between the focused and unfocused colors
    // based on focus from the shared interaction source.
    val mColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = headingTextColor,
        backgroundColor = Color(0xFFF8F8F8),
        focusedBorderColor = Color(0xFF004899),
        unfocusedBorderColor = Color(0xFD7D7D7D),
        placeholderColor = Color(0xFFC2C2C2),
    )
    // singleLine and visualTransformation are passed to both BasicTextField and the decoration
    // box, so the input and its decoration treat the text the same way. enabled is always true and
    // isError is always false, so the disabled and error colors are never applied.
    BasicTextField(
        value = currentValue,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = LocalTextStyle.current.copy(
            fontSize = 14.sp,
            fontFamily = nunito600,
            lineHeight = 12.sp,
        ),
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
        singleLine = true,
        interactionSource = mInteractionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = currentValue,
                visualTransformation = visualTransformation,
                innerTextField = innerTextField,
                singleLine = true,
                enabled = true,
                interactionSource = mInteractionSource,
                placeholder = {
                    Text(
                        text = stringResource(hint),
                        color = Color(0xFFC2C2C2),
                        fontSize = 14.sp,
                        fontFamily = nunito600,
                        lineHeight = 12.sp,
                    )
                },
                contentPadding = PaddingValues(
                    start =  if(leadingIcon != null) 12.dp else 16.dp,
                    end = 16.dp,
                    top = 16.dp,
                    bottom = 16.dp
                ),
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                isError = false,
                colors = mColors,
                border = {
                    TextFieldDefaults.BorderBox(
                        enabled = true,
                        isError = false,
                        interactionSource = mInteractionSource,
                        colors = mColors,
                        shape = RoundedCornerShape(4.dp)
                    )
                }
            )
        }
    )
}

/**
 * Renders in the IDE preview only. It shows an email field with an envelope icon.
 */
@Preview(showBackground = true)
@Composable
private fun Prev_CommonOnBoardingTextField() {
    // currentValue is empty, so the placeholder is shown. onChange ignores edits, so typing in an
    // interactive preview leaves the field empty.
    Surface(
        content = {
            CommonOnBoardingTextField(
                currentValue = "",
                onChange = {},
                hint = R.string.strEmail,
                leadingIcon = {
                  Icon(
                      modifier = Modifier.size(18.dp),
                      imageVector = ImageVector.vectorResource(R.drawable.commonIc_email),
                      contentDescription = null
                  )
                },
                keyboardType = KeyboardType.Email,
            )
        },
        modifier = Modifier.padding(20.dp)
    )
}
