/*
 * Renders one lazy-list row showing where a return or partial order is picked up, using the three
 * strings held by the instance. Callers build it once and call it inside an item block, passing
 * that item's scope.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.order.ui.common.OrderAddress
import com.zaldaVia.mobile.R

internal class ReturnOrPartialAddressItem(
    private val address: String,
    private val pincode: String,
    private val mobileNumber: String,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {
        Column(
            modifier = Modifier.padding(bottom = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            OrderAddress(
                title = stringResource(R.string.address_to_pick),
                address = "$address\n$pincode",
                mobileNo = mobileNumber
            )
        }
    }
}
