/*
 * Renders a rounded white dialog card from a CommonDialogData: an icon, a title and message tinted
 * by the result code, one positive button and an optional underlined cancel link. All tiles sit in
 * a LazyColumn with a single item, so they scroll together as one block. Taps are forwarded to the
 * optional callbacks passed in, and a tap does nothing when its callback is null. The screen adds
 * RaltevoPlusCancelTile only when the data asks for a negative button.
 */
package com.zaldaVia.features.dhaniplus.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun RaltevoPlusCommonDialogScreen(
    data: CommonDialogData,
    onPositiveButtonClick: (() -> Unit)? = null,
    onNegativeButtonClick: (() -> Unit)? = null
) {
    // The background is applied before the padding, so the 22/25/22/20 dp inset falls inside the
    // white rounded shape rather than around it.
    Column(
        modifier = Modifier.background(
                Color.White, RoundedCornerShape(20.dp)
            )
            .wrapContentSize()
            .padding(start = 22.dp, top = 25.dp, end = 22.dp, bottom = 20.dp),
        Arrangement.Top
    ) {

        LazyColumn {
            item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    Arrangement.Top
                ) {

                    ErrorImageTile(data.icon)


                    // A code of exactly 0 picks green and any other code picks red. A missing
                    // title or message becomes an empty string.
                    RaltevoPlusErrorDescTile(
                        data.title ?: "", data.meassage ?: "",if(data.code==0)
                            R.color.success_green else R.color.error_red
                    )

                    // The positive button is always shown and enabled, even when positiveBtnText
                    // is null and its label is therefore empty.
                    RaltevoPlusCommonButtonTile(
                        btnText = data.positiveBtnText ?: "",
                        isButtonEnable = true,
                        onBtnClicked = { onPositiveButtonClick?.invoke() })

                    // Comparing with true makes a null flag hide the cancel link the same way
                    // false does.
                    if( data.isNegativeButtonShouldVisible == true) {
                        RaltevoPlusCancelTile(onNegativeButtonClick)
                    }

                }
            }
        }
    }
}

@Composable
fun RaltevoPlusCancelTile(onNegativeButtonClick: (() -> Unit)?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.underline_cancel),
            modifier = Modifier
                .align(
                    Alignment.CenterHorizontally
                )
                .padding(top = 12.dp)
                .clickable {
                    // The text stays clickable even without a callback, and the safe call turns
                    // such a tap into a no-op.
                    onNegativeButtonClick?.invoke()
                },
            textDecoration = TextDecoration.Underline,
            style = TextStyle(
                color = colorResource(
                    id = R.color.black_sub_heading_color
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fonts
            ),
        )
    }
}
