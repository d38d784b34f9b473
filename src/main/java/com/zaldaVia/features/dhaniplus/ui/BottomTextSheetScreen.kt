/*
 * Renders the content of a modal bottom sheet: a title row with a close icon, a divider, and a
 * scrollable body text. The caller owns both the sheet state and the coroutine scope, and this
 * composable only reads them. The close icon launches `hide()` in the caller's scope, because
 * hiding is a suspending animation and a click handler is not a coroutine. Opening the sheet
 * happens elsewhere; from here the sheet can only be dismissed.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomTextSheetScreen(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    titleText: String, text: String
) {
    // Only the header box paints white; the outer column and the body take the transparent
    // background, so the sheet's own surface shows behind the text.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.transparent))
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white)),
            contentAlignment = Alignment.TopStart
        ) {
            // The title is uppercased here, so callers may pass any case; for example "Terms" is
            // shown as "TERMS". Its padding of 20dp above and 15dp below sets the height of the
            // header row.
            Text(
                text = titleText.uppercase(),
                modifier = Modifier
                    .padding(start = 19.dp, top = 20.dp, bottom = 15.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    letterSpacing = 1.sp
                )
            )
            // The icon is aligned to the opposite end of the same box as the title, so both sit on
            // one row.
            Image(
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 23.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // `hide()` suspends until the animation ends, so it has to run in a
                        // coroutine, here launched in the scope the caller passed in.
                        scope.launch {
                            modalBottomSheetState.hide()
                        }
                    })
        }
        // A 1dp divider separates the fixed header from the body below it.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = R.color.grey_border_color)
        )
        // The body is one item in a LazyColumn, so long text scrolls inside the sheet.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            item {
                // The body text is shown exactly as given, unlike the title, which is uppercased.
                Text(
                    text = text,
                    modifier = Modifier.padding(17.dp),
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        letterSpacing = 1.sp
                    )
                )
            }
        }
    }
}
