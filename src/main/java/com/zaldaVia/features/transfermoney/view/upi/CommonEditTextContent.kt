/*
 * Holds every setting of one text field and, when invoked inside a BoxWithConstraints, turns them
 * into a modifier, colors, keyboard options, text style and visual transformation that it passes
 * to TextFieldWithBottomPadding.TextField. The class keeps no text state of its own, so edits
 * leave only through onValueChange and the caller must supply the updated textFieldValue on the
 * next composition.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.unfocusedTextInputColor

/**
 * Content of the BoxWithConstraints used by CommonEditText: a full width text field that is
 * widened by 16dp and shifted 8dp to the start, with label, hint and an optional clickable trailing icon.
 */
internal class CommonEditTextContent(
    private val focusRequester: FocusRequester,
    private val isError: Boolean,
    private val keyboardType: KeyboardType,
    private val imeAction: ImeAction,
    private val isPass: Boolean,
    private val textFieldWithBottomPadding: TextFieldWithBottomPadding,
    private val textFieldValue: String,
    private val onValueChange: (String) -> Unit,
    private val enabled: Boolean,
    private val keyboardActions: KeyboardActions,
    private val label: String,
    private val hint: String,
    private val trailingIcon: Int?,
    private val onTrailingIconClick: (() -> Unit)?
) {

    /**
     * Needs the BoxWithConstraints scope so the field width can be derived from the box's
     * maxWidth, and must run during composition because of the composable calls inside.
     */
    @Composable
    operator fun invoke(
        scope: BoxWithConstraintsScope
    ) {
        // focusRequester comes first so the caller's requester can move focus to this field; with
        // a 320dp box the field measures 336dp and its offset is -8dp.
        val modifier: Modifier =
            Modifier.focusRequester(focusRequester).fillMaxWidth()
                .requiredWidth(scope.maxWidth + 8.dp * 2)
                .offset(x = -8.dp)
        // Indicator lines turn red while the field is in error
        val colors = TextFieldDefaults.textFieldColors(
            textColor = headingTextColor,
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = if (isError) Color(0xFFEB5353) else menuItemSelectedColor,
            unfocusedIndicatorColor = if (isError) Color(0xFFEB5353) else unfocusedTextInputColor,
            focusedLabelColor = menuItemSelectedColor,
            unfocusedLabelColor = unfocusedTextInputColor
        )
        // Copying from Default leaves every other keyboard option at its default and takes only
        // the type and IME action from the caller.
        val keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = keyboardType,
            imeAction = imeAction
        )
        // Uses the same nunito700 font family as the label and placeholder, so typed text matches
        // them.
        val textStyle = TextStyle.Default.copy(fontFamily = nunito700)
        // With isPass the characters are only masked on screen, and onValueChange still receives
        // the plain text.
        val visualTransformation =
            if (isPass) PasswordVisualTransformation() else VisualTransformation.None

        // singleLine keeps input on one line, so pressing Enter triggers the configured imeAction
        // through keyboardActions instead of inserting a newline.
        textFieldWithBottomPadding.TextField(
            value = textFieldValue,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle,
            label = {
                Text(
                    label,
                    fontFamily = nunito700
                )
            },
            placeholder = {
                Text(
                    hint,
                    color = unfocusedTextInputColor,
                    fontFamily = nunito700
                )
            },
            trailingIcon = {
                trailingIcon?.let { trailingIcon ->
                    val onTrailingIconClick = onTrailingIconClick
                    // Drawn only when trailingIcon is non-null; the image stays clickable even
                    // when onTrailingIconClick is null, in which case a tap does nothing, and the
                    // null contentDescription leaves it unannounced by accessibility services.
                    Image(
                        painter = painterResource(id = trailingIcon),
                        modifier = Modifier.clickable { onTrailingIconClick?.invoke() },
                        contentDescription = null
                    )
                }
            },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            colors = colors
        )
    }

}
