/*
 * Builds two stateless Compose pieces for an order screen: a tappable help-center row, and a white
 * card that shows an order id above two label-and-value lines. Both use the shared `fonts` family
 * and the same color resources. In the card, a single flag picks the label strings, while the
 * values are shown exactly as passed. The help row hands any tap to an optional callback.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

@Composable
fun OrderHelpCenter(
    onRowClicked: (() -> Unit)? = null,
) {

    // The top padding comes before the background set below, so the 6dp gap above the row shows
    // the parent's color, not white.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(top = 6.dp)
    // The whole white column is clickable, so a tap anywhere in it calls onRowClicked. When the
    // callback is null, the area still takes taps but nothing runs.
    Column(
        modifier = modifier
            .background(Color.White)
            .clickable { onRowClicked?.invoke() }
    ) {
        val rowModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 20.dp, top = 13.dp, end = 20.dp, bottom = 13.dp)
        // SpaceBetween keeps the icon-and-label group at the start and pushes the arrow to the far
        // end of the full-width row.
        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // This holds a 14dp square at the row's start and draws nothing inside it. Because
                // it has its own empty onClick, taps inside that square go to it rather than to
                // the column's clickable.
                IconButton(
                    onClick = { },
                    modifier = Modifier
                        .height(14.dp)
                        .width(14.dp)
                ) {
                }
                // The 12dp start padding puts a gap between the label and the 14dp slot before it.
                Text(
                    text = stringResource(id = R.string.help_center),
                    modifier = Modifier.padding(start = 12.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.black_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts,
                    )
                )
            }
            // A null contentDescription leaves the arrow unannounced by accessibility services, so
            // the row is read out through its text.
            Image(
                painter = painterResource(id = R.drawable.ic_store_arrow_right),
                contentDescription = null,
            )
        }
    }
}

/**
 * Draws the order card. isQuotationOrder chooses only the labels: false gives the customer-name
 * and payment-mode labels, and true gives the patient-name and status labels. orderId,
 * customerOrPatientName and paymentMethodOrStatus are shown unchanged under either choice.
 */
@Composable
fun OrderIdDetail(
    orderId: String,
    customerOrPatientName: String,
    paymentMethodOrStatus: String,
    isQuotationOrder: Boolean
) {
    // The outer column paints the card white and adds 10dp of white space below the inner content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = 10.dp)
    ) {
        // Here the padding comes before the background, so this white fills only the inner area.
        // The outer column is already white, so the whole card looks uniform.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 19.dp, top = 12.dp, end = 10.dp, bottom = 10.dp)
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {
            // order_item_id is a format string with orderId filled in. maxLines = 1 keeps a long
            // id to one line and clips the rest.
            Text(
                text = stringResource(R.string.order_item_id, orderId),
                color = colorResource(R.color.black_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Start,
                maxLines = 1,
            )

            // The label and value sit side by side, 11dp below the id line.
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 11.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // With isQuotationOrder false this shows the customer-name label, and with true it
                // shows the patient-name label.
                Text(
                    text = if (!isQuotationOrder) {
                        stringResource(id = R.string.txt_dof_bank_customer_name)
                    } else stringResource(id = R.string.patient_name),
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                )

                Text(
                    text = customerOrPatientName,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 3.dp),
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                )
            }

            // This row has no top padding, so it sits directly under the name row.
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = if (!isQuotationOrder) {
                        stringResource(id = R.string.payment_mode)
                    } else stringResource(id = R.string.status),
                    color = colorResource(R.color.black_sub_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                )

                // Values use the darker heading color in SemiBold, while labels use the
                // sub-heading color in Normal weight, which sets each value apart from its label.
                Text(
                    text = paymentMethodOrStatus,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 3.dp),
                    color = colorResource(R.color.black_heading_color),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
