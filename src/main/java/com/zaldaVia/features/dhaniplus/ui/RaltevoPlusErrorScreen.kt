/*
 * Draws a full-screen white error page in Compose with an optional close button at the top right,
 * then a centered image, a title and description tile and a back-to-home button. Both buttons call
 * the same onBackPressed callback, so the caller decides what leaving the page does. ErrorImage
 * centers the one drawable that the screen passes to it.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.dhaniplus.ui.common.CloseButton
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusCommonButtonTile
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusErrorDescTile
import com.zaldaVia.mobile.R

@Composable
fun RaltevoPlusErrorScreen(title: String, des: String, drawableId: Int?, showClose: Boolean = true,
                         onBackPressed: () -> Unit) {

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {

        // Each block is a LazyColumn item, so the page scrolls when its content is taller than the
        // screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 28.dp, top = 28.dp, end = 12.dp)
        ) {

            // Only adds the close-button row when showClose is true, so the content below becomes
            // the first item otherwise.
            if (showClose) {
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        CloseButton { onBackPressed() }
                    }
                }
            }

            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = if (showClose) 165.dp else 1.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    ErrorImage(drawableId ?: R.drawable.ic_raltevo_plus_error_image)
                    RaltevoPlusErrorDescTile(title , des, R.color.one_freedom_red)
                    RaltevoPlusCommonButtonTile(btnText = stringResource(id = R.string.back_to_home), isButtonEnable = true,
                        onBtnClicked = { onBackPressed() })
                }
            }
        }
    }
}

@Composable
fun ErrorImage(drawable : Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 28.dp),
        horizontalArrangement = Arrangement.Center,
    ) {

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = drawable),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )
    }
}
