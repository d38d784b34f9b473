/*
 * Renders one group entry of a lazy list: the group's name with a delete icon, a horizontal row of
 * its members, and a card that starts a transfer to the whole group. The instance holds the list
 * and both callbacks, and each call receives only an index, so one instance can serve every item
 * of a list built from the same items. Both callbacks are handed the Group at that index.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.model.Group
import com.zaldaVia.mobile.R

internal class SendMoneyGroupItem(
    private val items: List<Group>,
    private val onDeleteClicked: (Group) -> Unit,
    private val sendMoneyToGroup: (Group) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items, so the caller's item count
        // must match items.size.
        val group = items[index]
        Column(modifier = Modifier.padding(top = 23.dp)) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 27.dp, end = 28.dp)) {
                // A null groupName is shown as an empty string instead of failing.
                RenderText(
                    text = group.groupName ?: "", style = TextStyle(
                        color = colorResource(id = R.color.category_title),
                        fontSize = 14.sp,
                        fontFamily = nunito800,
                        textAlign = TextAlign.Center
                    )
                )
                // Aligned to the end of the same full-width Box, the icon overlaps the title row;
                // tapping it passes this group to onDeleteClicked.
                Image(
                    painter = painterResource(id = R.drawable.ic_delete_group),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = { onDeleteClicked(group) })
                )
            }
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 27.dp, top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                content = GroupMembersItems(group)
            )

            // clickable comes before padding in the chain, so the tap area also covers the 17dp
            // start and 15dp top padding, not only the card itself.
            Card(
                modifier = Modifier
                    .clickable(
                        onClick = { sendMoneyToGroup(group) }
                    )
                    .padding(start = 17.dp, top = 15.dp),
                shape = RoundedCornerShape(31.dp),
                backgroundColor = colorResource(id = R.color.white),
                border = BorderStroke(1.dp, colorResource(id = R.color.send_to_group_border_color)),
                content = sendToGroupHeader
            )
        }

    }
}
