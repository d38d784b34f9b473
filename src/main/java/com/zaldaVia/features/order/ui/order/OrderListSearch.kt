/*
 * Draws the order list's search bar: a full-width white column holding one bordered, single-line
 * text field with a search icon and a placeholder. The field keeps no state of its own. It shows
 * `text`, reports each edit through onTextChange, and when the keyboard's search action fires it
 * passes the current `text` to onSearchClicked and then hides the keyboard.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrderListSearchItem(
    hintText: String,
    text: String,
    onTextChange: (String) -> Unit,
    onSearchClicked: (String) -> Unit
) {

    // This can be null when no software keyboard controller is available, and then the search
    // action only calls onSearchClicked.
    val keyboardController = LocalSoftwareKeyboardController.current

    val modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
    // Only the column gets the white background; the text field builds its own modifier below.
    val modifierBackgroundSet =
        modifier.background(
            colorResource(id = R.color.white)
        )

    // Top arrangement with a single child: the column only supplies the white backdrop and the
    // full width.
    Column(
        modifier = modifierBackgroundSet,
        verticalArrangement = Arrangement.Top
    ) {

        // Order matters here. The outer 2dp padding sits outside the 50dp height, so the row takes
        // 54dp. The start and end padding come before the border, so the outline is inset 20dp on
        // the left (2 + 18) and 12dp on the right (2 + 10).
        val modifierRoundBorder =
            Modifier
                .fillMaxWidth()
                .padding(2.dp)
                .height(50.dp)
                .padding(start = 18.dp, end = 10.dp)
                .border(1.dp, colorResource(id = R.color.search_border_color), RoundedCornerShape(4.dp))

        // Copies the ambient text style, so any property not overridden here keeps its inherited
        // value.
        val textStyle = LocalTextStyle.current.copy(
            color = colorResource(id = R.color.order_list_date_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Start
        )

        // Transparent background and indicator lines leave the rounded border as the field's only
        // outline; the cursor uses the ambient content colour at the current content alpha.
        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )

        // If the caller does not feed the value from onTextChange back into `text`, typed
        // characters never appear in the field.
        TextField(
            value = text,
            onValueChange = {
                onTextChange(it)
            },
            modifier = modifierRoundBorder,
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = hintText,
                    color = colorResource(id = R.color.order_list_search_txt_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                    maxLines = 1
                )
            },
            leadingIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_ep),
                    contentDescription = null,
                    modifier = Modifier
                        .height(16.dp)
                        .align(Alignment.CenterHorizontally)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.order_list_search_txt_color)
                    )
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearchClicked(text)
                    keyboardController?.hide()
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = colors
        )
    }
}
