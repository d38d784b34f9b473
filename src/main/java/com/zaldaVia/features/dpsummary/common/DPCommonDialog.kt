/*
 * Draws a rounded white dialog card from a CommonDialogData, with an icon overlapping the card's
 * top edge, a title, a message, a primary button and an optional underlined cancel link.
 * DPCommonDialog places a transparent spacer and the card in a column inside a Box, then adds the
 * image last so it paints over the card. The button tile and cancel tile are separate composables
 * that pass taps on to the nullable callbacks they receive. Null title, message and button text
 * fall back to empty strings.
 */
package com.zaldaVia.features.dpsummary.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.dhaniplus.api.response.CommonDialogData
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Both callbacks default to null, so the dialog can be shown with no tap handlers and the buttons
 * then do nothing.
 */
@Composable
fun DPCommonDialog(
    data: CommonDialogData,
    onPositiveButtonClick: (() -> Unit)? = null,
    onNegativeButtonClick: (() -> Unit)? = null,
) {
    // Box draws its children in declaration order, so the Image declared after the Column ends up
    // on top of the card.
    Box {
        Column() {
            // The 45dp gap is about half of the 91dp icon, so the icon, pinned to the Box's top,
            // straddles the card's upper edge.
            Spacer(modifier = Modifier
                .height(45.dp)
                .background(Color.Transparent))
            // Top padding leaves room for the icon that overlaps the card
            LazyColumn(modifier = Modifier
                .background(Color.White, RoundedCornerShape(20.dp))
                .wrapContentSize()
                .clip(RoundedCornerShape(20.dp))
                .padding(start = 22.dp, top = 45.dp, end = 22.dp)) {
                item {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(text = data.title ?: "",
                            Modifier
                                .padding(top = 15.dp)
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.color_navy_blue),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = nunito600,
                        )

                        Text(text = data.meassage ?: "",
                            Modifier
                                .padding(top = 15.dp)
                                .align(Alignment.CenterHorizontally),
                            color = colorResource(R.color.category_title),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = nunito600
                        )

                        // Enabled is hard-coded to true here, so this button always uses the neon
                        // green background and never the disabled grey.
                        RaltevoPlusCommonButtonTile(btnText = data.positiveBtnText ?: "", true) {
                            onPositiveButtonClick?.invoke()
                        }

                        // Comparing with true makes a null flag behave like false, so the cancel
                        // link is hidden unless the data explicitly asks for it.
                        if (data.isNegativeButtonShouldVisible == true) {
                            RaltevoPlusCancelTile(onNegativeButtonClick)
                    }
                }
            }
            }
        }

        // data.icon must be a valid drawable resource id or painterResource fails, and the null
        // contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = data.icon),
            contentDescription = null,
            Modifier
                .align(Alignment.TopCenter)
                .width(91.dp)
                .height(91.dp)
        )
    }

}

@Composable
fun RaltevoPlusCancelTile(onNegativeButtonClick: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth()) {
        // Because padding comes before clickable in the chain, the 12dp top gap lies outside the
        // tappable area and only the text itself responds.
        Text(text = stringResource(id = R.string.underline_cancel),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp)
                .clickable {
                    onNegativeButtonClick?.invoke()
                },
            style = TextStyle(
                color = colorResource(id = R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontFamily = nunito700, fontWeight = FontWeight.Medium
            ),
            textDecoration = TextDecoration.Underline)
    }
}

@Composable
fun RaltevoPlusCommonButtonTile(
    btnText: String,
    isButtonEnable: Boolean,
    onBtnClicked: (() -> Unit)? = null,
) {
    // When isButtonEnable is false, Compose blocks the tap and the grey_border colour replaces the
    // green background.
    Button(
        onClick = { onBtnClicked?.invoke() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
            .height(52.dp)
            .clip(RoundedCornerShape(20.dp)),
        enabled = isButtonEnable,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.color_neon_green),
            disabledBackgroundColor = colorResource(id = R.color.grey_border)
        )
    ) {
        // Filling the button width and centring the text keeps labels centred even if they wrap
        // onto several lines.
        Text(text = btnText,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = nunito700
        )
    }

}
