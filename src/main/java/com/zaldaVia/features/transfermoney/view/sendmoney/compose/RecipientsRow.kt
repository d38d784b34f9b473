/*
 * Renders the view model's recipients as a horizontal lazy row, with one item per recipient, on a
 * full-width background taken from a color resource.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyViewModel
import com.zaldaVia.mobile.R

class RecipientsRow(private val transferMoneyViewModel: TransferMoneyViewModel) {

    /**
     * Content is a LazyItemScope extension, so it can only be called from inside an enclosing lazy
     * list's item block.
     */
    @Composable
    fun LazyItemScope.Content() {

        LazyRow(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.bill_payment_wallet)),
            content = {
                transferMoneyViewModel.recipientsList.forEach {
                    // Each recipient becomes its own lazy item, so the row composes only the
                    // recipients that are visible.
                    item {
                        RecipientsItem(transferMoneyViewModel, it)
                    }
                }
            })
    }

}
