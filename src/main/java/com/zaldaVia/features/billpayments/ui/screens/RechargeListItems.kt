/*
 * Stateless composables for the recharge landing list: a section title, a recent recharge drawn as
 * a tile over a background image, and a compact recent-recharge row. Each composable passes clicks
 * out through a lambda from the caller. Null fields of a Recharge are drawn as empty text or zero
 * and do not fail.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.ui.RecentlyPaidItem
import com.zaldaVia.mobile.R

/**
 * Section title of the recharge landing list; underline draws a divider under it, and onClick
 * (when given) makes the title a link.
 */
@Composable
fun HeaderTitle(headerTitle: String, underline: Boolean = false, onClick: (() -> Unit)? = null) {
    // The 17 dp top padding separates each title from the content above it.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 17.dp)) {
        // The clickable modifier is added only when onClick is given, so a plain title gets no
        // ripple and no click semantics.
        Text(
            text = headerTitle,
            modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            color = colorResource(R.color.category_title),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // The divider sits 6 dp below the text, inside the same column.
        if (underline) Divider(modifier = Modifier.padding(top = 6.dp))
    }
}

/**
 * A recent recharge drawn as a tile over the bgImage background.
 */
@Composable
fun RechargeItemRowTile(
    recent: Recharge,
    context: Context,
    rechargeType: String,
    bgImage: Int,
    onTileClick: () -> Unit
) {
    // FillBounds stretches the image to the box on both axes, ignoring its aspect ratio, so the
    // background covers the whole tile.
    Box(modifier = Modifier.fillMaxWidth().paint(painterResource(bgImage), contentScale = ContentScale.FillBounds)) {
        // onTileClick is handed to RecentlyPaidItem; the Box itself has no click modifier.
        RecentlyPaidItem(recent, context, rechargeType, onTileClick)
    }
}

/**
 * One recent recharge row of the operator list: number, amount and date; the first row has no
 * top gap.
 */
@Composable
fun RecentRechargeItem(item: Recharge, isFirst: Boolean, onClick: () -> Unit) {
    // padding comes before clickable, so the 10 dp top gap lies outside the touch area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = if (isFirst) 0.dp else 10.dp)
            .clickable(onClick = onClick)
    ) {
        Text(
            text = item.accountNumber ?: "",
            color = colorResource(R.color.category_title),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // For example, a null provider and a null amount give " ₹0.0", with a leading space; a
        // Double amount of 199 shows as 199.0.
        Text(
            text = (item.serviceProvider ?: "") + " ₹" + (item.amount ?: 0.0),
            color = colorResource(R.color.store_light_gray_text),
            fontSize = 12.sp
        )
        // The date string is shown as given, with no formatting.
        Text(
            text = item.transactionDate ?: "",
            color = colorResource(R.color.store_light_gray_text),
            fontSize = 9.sp
        )
    }
}
