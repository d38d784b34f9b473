/*
 * Renders a white, full-width comments block with a semibold heading above one text field whose
 * text lives in state owned by the caller. The field reads and writes that MutableState directly,
 * so the caller's copy always holds the latest edit, and each write triggers recomposition.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * The caller must create and remember textState; a state built anew on each recomposition would
 * reset the field and drop what was typed.
 */
@Composable
fun CommmentsSection(textState: MutableState<TextFieldValue>) {

    // The background comes before the padding, so the 19dp inset on every side is painted white as
    // well.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(19.dp), verticalArrangement = Arrangement.Top
    ) {

        // The heading fills the width and uses the shared font family at 16sp so it lines up with
        // the field below.
        Text(
            text = stringResource(R.string.comments), modifier = Modifier
                .fillMaxWidth(),
            style = TextStyle(
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts
            )
        )
        // Every change, including the cursor and selection moves carried in TextFieldValue, is
        // written back to textState; without that write the field would not show typed input. The
        // placeholder appears only while the text is empty, and all three indicator colours share
        // under_line_color, so the underline looks the same focused, unfocused or disabled.
        TextField(
            value = textState.value,
            onValueChange = {
                textState.value = it
            },
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            placeholder = {
                Text(
                    text = stringResource(R.string.tell_us_more_about_your_experience),
                    color = colorResource(id = R.color.color_text_hint),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts
                )
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(
                    id = R.color.light_black_color
                ),
                backgroundColor = Color.White,
                focusedIndicatorColor = colorResource(
                    id = R.color.under_line_color
                ),
                unfocusedIndicatorColor = colorResource(
                    id = R.color.under_line_color
                ),
                disabledIndicatorColor = colorResource(
                    id = R.color.under_line_color
                )
            ),

            )

    }
}
