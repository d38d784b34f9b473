package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.mobile.R

/**
 * Label plus group name field, styled on a white background.
 */
@Composable
private fun GroupNameView(bottomSheetState: SendMoneyToContactBottomSheetState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 32.dp, top = 18.dp, end = 35.dp, bottom = 19.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RenderText(
            text = stringResource(id = R.string.enter_group_name),
            style = TextStyle(
                color = colorResource(id = R.color.order_status_blue),
                fontSize = 12.sp,
                fontFamily = nunito600
            )
        )
        // Every keystroke is written straight into bottomSheetState.groupName, so that state
        // always holds the raw text, including an empty string, with no trimming or length limit.
        // All three underline colours are the same, so the underline does not change on focus or
        // when disabled.
        TextField(
            value = bottomSheetState.groupName.value,
            onValueChange = { data ->
                bottomSheetState.groupName.value = data
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = com.zaldaVia.features.store.theme.fonts
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.category_title),
                backgroundColor = Color.White,
                focusedIndicatorColor = colorResource(id = R.color.under_line_color),
                unfocusedIndicatorColor = colorResource(id = R.color.under_line_color),
                disabledIndicatorColor = colorResource(id = R.color.under_line_color)
            )
        )
    }
}

/**
 * Shown when there are no groups; onCreateGroupClicked runs on each button tap.
 */
@Composable
fun NoGroupView(onCreateGroupClicked: () -> Unit) {
    Column {
        // weight(1f) gives this column all the height the button below does not use, which keeps
        // the empty-state message centred and the button at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxSize()
                .weight(1f)
                .background(colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_group),
                contentDescription = null,
                modifier = Modifier
            )
            RenderText(
                text = stringResource(id = R.string.no_groups_created_yet),
                topPadding = 19.dp,
                style = TextStyle(
                    color = colorResource(id = R.color.category_title),
                    fontSize = 20.sp,
                    fontFamily = nunito700,
                    textAlign = TextAlign.Center
                )
            )
            RenderText(
                text = stringResource(id = R.string.pay_your_contacts_as_a_group),
                style = TextStyle(
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontSize = 14.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
            )
        }
        // isActive is fixed to true, so creating a group is always possible from the empty state.
        ContinueButtonTile(
            title = stringResource(id = R.string.create_a_new_group),
            isActive = true,
            clickAction = { onCreateGroupClicked() },
            modifier = Modifier
                .padding(15.dp)
        )
    }

}
