/*
 * Renders a white, full-width review comment block in which a caption sits above a text field only
 * once the user has typed something. The field is controlled: it shows whatever textState holds
 * and hands each edit to onTextChange, so the caller must store the new text and recompose with
 * it, or typed characters will not stay in the field.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * Stateless composable; textState may be null, and the field then shows the same thing as for an
 * empty string.
 */
@Composable
fun ProductReviewCommentSection(textState: String?, onTextChange: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 19.dp, top = 0.dp, end = 19.dp, bottom = 19.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The caption is skipped for both null and "", so an empty field shows only its
        // placeholder; after the first character, for example "G", the caption appears above the
        // field.
        if (!textState.isNullOrEmpty()) {
            RenderText(
                stringResource(R.string.tell_us_more_about_your_experience),
                FontWeight.SemiBold,
                colorResource(id = R.color.royal_blue),
                11.sp,
                16.dp,
                11.dp
            )
        }

        // Every indicator state uses the same underline color, so focusing or disabling the field
        // does not change the line beneath it.
        TextField(
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.category_title),
                backgroundColor = Color.White,
                focusedIndicatorColor = colorResource(id = R.color.under_line_color),
                unfocusedIndicatorColor = colorResource(id = R.color.under_line_color),
                disabledIndicatorColor = colorResource(id = R.color.under_line_color)),
            value = textState ?: "",
            onValueChange = { text -> onTextChange(text) },
            placeholder = {
                Text(
                    text = stringResource(R.string.my_experience),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 12.sp
                )
            },
            textStyle = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
