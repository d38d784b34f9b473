/*
 * A PIN or OTP entry: one small text field takes the keyboard input, capped at otpLength
 * characters, and a row of cells draws one character each. CustomMpinView owns the TextFieldValue
 * state, copies the caller's mpin into it and reports each accepted edit through onTextChange. It
 * gives each OtpCell its character, whether it is the next empty slot, and whether to show text in
 * clear or as bullets. Tapping any cell focuses the field and shows the keyboard, and OtpCell
 * blinks a cursor in the next empty slot.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaldaVia.mobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalComposeUiApi
@Composable
fun CustomMpinView(
    mpin: String = "",
    otpLength: Int = 4,
    mpinBoxBorderColor: Color = colorResource(id = R.color.navy),
    keyboardType: KeyboardType = KeyboardType.Number,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    isMPINTextEnable: Boolean = false,
    onTextChange: (String) -> Unit,
    onFocusChange: ((Boolean) -> Unit)? = null,
    autoFocus: Boolean? = false,
) {
    val focusRequester = remember { FocusRequester() }
    // The selection is placed after the last character so that typing appends to the end.
    val mpinText = remember { mutableStateOf(TextFieldValue(mpin, TextRange(mpin.length))) }

    // Runs again whenever the caller passes a different mpin, so passing "" clears every cell; the
    // selection goes back to the end.
    LaunchedEffect(mpin) { mpinText.value = TextFieldValue(mpin, TextRange(mpin.length)) }
    LaunchedEffect(autoFocus) {
        if (autoFocus == true) {
            focusRequester.requestFocus()
            // The keyboard is shown 200 ms after focus is requested; the effect is keyed on
            // autoFocus, so it runs again each time autoFocus changes to true.
            delay(200)
            keyboardController?.show()
        }
    }
    // Zero-size field that takes the keyboard input; the cells below render its text.
    TextField(
        value = mpinText.value,
        onValueChange = {
            if (it.text.length <= otpLength) {
                // An edit longer than otpLength is dropped whole: with otpLength 4 and "1234"
                // entered, a fifth digit leaves both the state and the callback untouched, and a
                // five-character paste is ignored.
                mpinText.value = it
                onTextChange(it.text)
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
        // 1 dp, not 0: the served Compose brings a focused text field into view through the field's own
        // scroll area, and throws for one of no size (which ended the screen when focus moved to it).
        modifier = Modifier
            .size(1.dp)
            .focusRequester(focusRequester)
            .onFocusChanged {
                onFocusChange?.invoke(it.isFocused)
            }
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {

        // getOrNull yields null past the end of the text, so with text "12" cells 2 and 3 get "".
        repeat(otpLength) { index ->
            val char = when {
                (mpinText.value.text.getOrNull(index) != null) -> mpinText.value.text[index].toString()
                else -> ""
            }

            // The cursor flag is true only where index equals the text length: "12" puts it on
            // cell 2, and a full "1234" puts it on no cell.
            OtpCell(
                modifier = Modifier
                    .size(32.dp)
                    .clickable {
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                    .border(1.dp, mpinBoxBorderColor, RoundedCornerShape(6.dp)),
                value = char,
                mpinText.value.text.length == index,
                index,
                isMPINTextEnable
            )
            // A spacer follows every cell, including the last, so the row ends with 14 dp of
            // trailing space.
            Spacer(modifier = Modifier.size(14.dp))
        }
    }
}

@Composable
fun OtpCell(
    modifier: Modifier,
    value: String,
    isCursorVisible: Boolean = false,
    index: Int,
    isMPINTextEnable: Boolean
) {
    val scope = rememberCoroutineScope()
    val (cursorSymbol, setCursorSymbol) = remember { mutableStateOf("") }
    // Keyed on cursorSymbol, so each toggle restarts the effect, which waits 350 ms and toggles
    // again; this keeps the cursor blinking while isCursorVisible holds. Cell 0 sets "" and stops,
    // so an empty field shows no cursor.
    LaunchedEffect(cursorSymbol, isCursorVisible) {
        if (isCursorVisible) {
            scope.launch {
                if (index <= 0) {
                    setCursorSymbol("")
                } else {
                    delay(350)
                    setCursorSymbol(
                        if (cursorSymbol.isEmpty()) {
                            "|"
                        } else {
                            ""
                        }
                    )
                }
            }
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // In clear mode the cursor cell shows the blinking symbol instead of its value, which is
        // empty there anyway.
        if (isMPINTextEnable) {
            Text(
                text =
                if (isCursorVisible) {
                    cursorSymbol
                } else {
                    value
                },
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.body1
            )
        } else {
            // In masked mode a filled cell shows a bullet image and an empty cell shows blank
            // text; the cursor symbol is never drawn in this mode.
            if (value.isNotEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bullet),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                Text(
                    text = "",
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
