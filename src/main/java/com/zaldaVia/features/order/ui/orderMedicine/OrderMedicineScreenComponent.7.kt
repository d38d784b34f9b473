package com.zaldaVia.features.order.ui.orderMedicine

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

// Tells the user a prescription is required, laid out as a bordered pharmacy notice.
@Composable
fun PrescriptionRequiredView(
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before background and border, so the tint and outline are drawn inside a
        // 12dp margin. Background comes before border so the outline draws over the fill. Both use
        // the same 5dp shape so the fill stays within the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .background(color = parseColor("#1AFF0000"), shape = RoundedCornerShape(5.dp))
                .border(BorderStroke(0.8.dp, parseColor("#FF0000")), RoundedCornerShape(5.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription makes accessibility services skip this icon. Align End
            // puts it at the right edge while the texts stay at the start.
            Image(
                painter = painterResource(R.drawable.ic_rx_pharmacy),
                contentDescription = null,
                modifier = Modifier.align(Alignment.End)
            )
            // The 15dp start inset matches the message below, so both lines share one left edge.
            Text(
                text = stringResource(R.string.ep_prescription_required),
                modifier = Modifier.padding(start = 15.dp),
                color = parseColor("#323232"),
                fontSize = 14.sp,
                fontFamily = nunito600,
            )
            // The 10dp bottom padding is the only space between the message and the box's lower
            // edge, since the column has no inner padding.
            Text(
                text = stringResource(R.string.ep_prescription_required_message),
                modifier = Modifier.padding(start = 15.dp, top = 3.dp, end = 15.dp, bottom = 10.dp),
                color = parseColor("#7D7D7D"),
                fontSize = 12.sp,
                fontFamily = nunito400,
            )
        }
    }
}
