/*
 * Renders a single-line Material text field sized from an enclosing BoxWithConstraints, with every
 * setting fixed when the object is built. invoke forwards the value, callback, keyboard, password
 * and error settings to outer.TextField, and builds the label, placeholder and trailing icon by
 * invoking helper classes inline. The caller owns the TextFieldValue: typed text reaches it only
 * through onValueChange, and it appears on screen only once a new instance carries the updated
 * value.
 */
package com.zaldaVia.features.transfermoney.view.upi

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.unfocusedTextInputColor

/**
 * Keeps no state between recompositions, since every input is a private val read by invoke.
 */
internal class CommonEditTextBoxContent(
    private val focusRequester: FocusRequester,
    private val isError: Boolean,
    private val keyboardType: KeyboardType,
    private val imeAction:ImeAction,
    private val isPass: Boolean,
    private val outer: TextFieldWithBottomPadding,
    private val textFieldValue: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val enabled: Boolean,
    private val label: String,
    private val hint: String,
    private val trailingIcon: Int?
) {

    /**
     * The scope is read only for maxWidth. isPass masks the shown text without changing the stored
     * value. isError switches the text colour and both indicator colours to one fixed colour,
     * while the label colours stay the same either way.
     */
    @Composable
    operator fun invoke(it: BoxWithConstraintsScope){
        // requiredWidth overrides fillMaxWidth and makes the field 16dp wider than the box, and
        // the offset then moves it 8dp left, so a maxWidth of 300dp gives a 316dp field.
        outer.TextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .requiredWidth(it.maxWidth + 16.dp)
                .offset(x = -8.dp),
            value = textFieldValue,
            onValueChange = onValueChange,
            singleLine = true,
            enabled = enabled,
            textStyle = TextStyle.Default.copy(fontFamily = nunito700),
            label = { CommonEditTextLabel(label)() },
            placeholder = { CommonEditTextHint(hint)() },
            trailingIcon = { CommonEditTextTrailingIcon(trailingIcon)() },
            visualTransformation = if (isPass) PasswordVisualTransformation() else VisualTransformation.None,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = if(isError) Color(0xFFEB5353) else headingTextColor,
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = if(isError) Color(0xFFEB5353) else menuItemSelectedColor,
                unfocusedIndicatorColor =  if(isError) Color(0xFFEB5353) else unfocusedTextInputColor,
                focusedLabelColor = menuItemSelectedColor,
                unfocusedLabelColor = unfocusedTextInputColor,

            )
        )
    }
}
