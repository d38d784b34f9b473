package com.zaldaVia.features.addmoney.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.checkout.ui.DividerByThickness
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

// Title of the payment method section, followed by the "pay online" label and a thin divider.
@Composable
internal fun PaymentMethodTitleView() {
    // Start padding covers the title and the row alike, so both share the 16dp left edge. With no
    // end padding, the divider reaches the right edge.
    Column(
        modifier = Modifier.padding(start = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.select_payment_method),
            modifier = Modifier.padding(top = 25.dp, bottom = 8.dp),
            color = colorResource(id = R.color.category_title),
            fontWeight = FontWeight.Bold, fontSize = 14.sp
        )
        // fillMaxWidth gives the divider whatever width the label leaves, so the line runs from
        // the label to the row's end. Vertical centering lines it up with the middle of the text.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The 5dp end padding keeps a gap between the label and the divider.
            Text(
                text = stringResource(id = R.string.pay_online),
                modifier = Modifier.padding(end = 5.dp),
                color = parseColor("#565656"),
                fontWeight = FontWeight.Medium, fontSize = 8.sp
            )
            DividerByThickness(0.5.dp)
        }
    }
}
