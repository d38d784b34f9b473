/*
 * Renders a white card describing the refund for one order item: the item name in bold, then five
 * label/value rows for quantity, refund amount, refund date, refund destination and refund status,
 * each preceded by a 1dp divider. Every label is always drawn from string resources with a
 * trailing colon. The values are read from the nullable refundDetail argument. Four of the value
 * texts are emitted only when their field is non-null, while the amount row always shows at least
 * the rupee_symbol string. The composable holds no state of its own, so its output depends only on
 * the two arguments and the resources.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

/**
 * orderItem is read only for its name. When refundDetail is null, every row shows just its label,
 * apart from the amount row, which shows the rupee_symbol string alone.
 */
@Composable
fun OrderDetailRefundTile(
    orderItem: OrderDetailResponse,
    refundDetail: OrderDetailResponse.RefundDetails?
) {
    // The column pads only the start and the bottom. Dividers therefore run to the right edge of
    // the card, while each row adds its own 21dp end padding to keep its value off that edge.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 19.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {

        // A null name becomes an empty string, so the 17dp top spacing is kept even when there is
        // no name to show.
        Text(
            modifier = Modifier.padding(top = 17.dp),
            text = orderItem.name ?: "",
            style = TextStyle(
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts
            )
        )

        // On the divider modifier, the top padding puts 12dp of space above the 1dp line, and this
        // is what separates consecutive blocks. The same divider setup is repeated before each of
        // the five rows.
        Divider(
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )

        // SpaceBetween pushes the label to the start and the value to the end. If the value is
        // absent, the label sits alone at the start.
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.qty) + ":", style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )
            // When quantity is numeric, toInt() drops any fractional part, so 2.0 displays as 2
            // and 2.7 also as 2. A null quantity leaves the row with only its label.
            refundDetail?.quantity?.let { quantity ->
                Text(
                    text = "${quantity.toInt()}", style = TextStyle(
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts
                    )
                )
            }
        }

        Divider(
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )

        // The amount row differs from the others in that its value text is never skipped.
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = stringResource(id = R.string.refund_amount) + ":",
                style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )

            // The text is the rupee_symbol string followed by refundAmountDisplay, used as given
            // without number formatting. For example, a display value of 150.00 renders as the
            // symbol followed by 150.00, and a null value renders the symbol alone. This value is
            // styled with normal weight and the heading colour, unlike the bold sub-heading style
            // of the other values. The 12dp start padding keeps a gap from the label when the two
            // meet.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(id = R.string.rupee_symbol) + "${refundDetail?.refundAmountDisplay ?: ""}",
                style = TextStyle(
                    color = colorResource(id = R.color.black_heading_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts
                )
            )
        }

        Divider(
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )

        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // This label appears even when no refund time is present.
            Text(
                text = stringResource(id = R.string.refund_amount_date) + ":",
                style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )

            // refundTime is shown exactly as received, so any date formatting has to be done
            // before it reaches this composable.
            refundDetail?.refundTime?.let { refundTime ->
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = refundTime,
                    style = TextStyle(
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts
                    )
                )
            }
        }

        Divider(
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )

        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The refund destination label follows the same label/value layout as the other rows.
            Text(
                text = stringResource(id = R.string.refund_into) + ":",
                style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )

            // paymentMethod is displayed as a raw string with no mapping to a resource, so its
            // wording and language are whatever the response carries.
            refundDetail?.paymentMethod?.let { paymentMethod ->
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = paymentMethod,
                    style = TextStyle(
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts
                    )
                )
            }
        }

        Divider(
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
        )

        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 11.dp, end = 21.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The status row is the last block, and the column's 10dp bottom padding sits below
            // it.
            Text(
                text = stringResource(id = R.string.refund_status) + ":",
                style = TextStyle(
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts
                )
            )

            // refundStatus is also rendered verbatim, with no colour or text that depends on its
            // value. Any per-status styling would need to be added around this branch.
            refundDetail?.refundStatus?.let { status ->
                Text(
                    modifier = Modifier.padding(start = 12.dp),
                    text = status,
                    style = TextStyle(
                        color = colorResource(id = R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonts
                    )
                )
            }
        }
    }
}
