/*
 * Draws the message field of the group send list inside a card. The field is bound both ways to
 * viewModel.message, which is the same state the MPIN submit reads into the transfer request.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.mobile.R

internal class SendToGroupMessageItem(private val viewModel: TransferMoneyViewModel) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        CommonCardView {
            TextField(
                value = viewModel.message.value,
                onValueChange = {
                    viewModel.message.value = it
                },
                modifier = Modifier
                    .padding(18.dp)
                    .fillMaxWidth(),
                colors = TextFieldDefaults.textFieldColors(
                    focusedLabelColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                    textColor = colorResource(id = R.color.selected_filter_text_color),
                    backgroundColor = Color.White,
                    focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                    disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                ),
                label = { Text("Message") },
                singleLine = true
            )
        }
    }
}
