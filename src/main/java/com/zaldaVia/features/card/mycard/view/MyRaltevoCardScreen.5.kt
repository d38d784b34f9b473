package com.zaldaVia.features.card.mycard.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.Tooltip
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Wallet balance strip: amount with a subtitle on the left, an optional button pushed to the
 * right. The caller supplies amount and description already formatted.
 */
@Composable
private fun MyCardWalletBalanceView(
    showAddMoney: Boolean,
    ncmcEnabled: Boolean,
    amount: String,
    subTitleText: String,
    description: String,
    onButtonClicked: () -> Unit,
) {
    // Clip comes before background so the fill follows the shape: square top corners, 10dp rounded
    // bottom corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topEnd = 0.dp,
                    topStart = 0.dp,
                    bottomStart = 10.dp,
                    bottomEnd = 10.dp
                )
            )
            .background(color = colorResource(R.color.bill_payment_wallet))
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = amount,
                color = colorResource(id = R.color.category_title),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fonts,
                style = TextStyle(fontSize = 30.sp)
            )

            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = subTitleText,
                    modifier = Modifier.padding(top = 3.dp),
                    color = colorResource(id = R.color.store_light_gray_text),
                    fontWeight = FontWeight.Bold,
                    fontFamily = nunito700,
                    style = TextStyle(fontSize = 12.sp)
                )
                if (ncmcEnabled) {
                    Box {
                        // Held only while ncmcEnabled stays true. If that branch leaves
                        // composition, the state is dropped and the tooltip starts hidden again.
                        val tooltip1 = remember { mutableStateOf(false) }
                        Image(
                            modifier = Modifier.clickable {
                                // Toggles rather than sets, so a second tap hides the tooltip
                                // before it times out.
                                tooltip1.value = !tooltip1.value
                            }.padding(4.dp),
                            painter = painterResource(id = R.drawable.ic_wallet_balance_description),
                            contentDescription = null,
                        )
                        // Shares the same state the icon toggles; 4000L is four seconds.
                        Tooltip(isVisibleState = tooltip1, timeoutMillis = 4000L) {
                            Text(
                                text = description,
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = nunito400,
                            )
                        }
                    }
                }
            }
        }

        // After the Column, fillMaxWidth takes the remaining width, and End keeps the button at
        // the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {

            // When false, this Row is empty but still occupies the remaining width.
            if (showAddMoney)
                Button(
                    onClick = {
                        onButtonClicked()
                    },
                    modifier = Modifier
                        .height(35.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.store_cta),
                        disabledBackgroundColor = colorResource(R.color.pay_now_bg_blocked_color)
                    ),
                ) {
                }
        }
    }
}
