/*
 * Renders a status panel for a payment or card action: a background shape, a status icon chosen
 * from PaymentStatusType, and a white card holding the status texts. CustomArcStatusComponent
 * stacks these in a Box, so each later child draws over the earlier ones. When no title color is
 * passed, it picks one from the status, then hands all texts to StatusDetailsView.
 * StatusDetailsView lays out the title, message, sub-message and an optional card image in a
 * centered column.
 */
package com.zaldaVia.features.card.activatephysical.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.walletpayment.model.PaymentStatusType
import com.zaldaVia.mobile.R

@Composable
fun CustomArcStatusComponent(
    statusType: PaymentStatusType,
    titleMessage: String,
    titleMessageColorCode: Color?,
    message: String,
    subMessage: String?,
    isCardImageShow: Boolean = false
) {
    // Used both as the Box's top padding and as the extra clip margin around the Surface, so
    // changing it moves the whole panel and widens or narrows the clip together.
    val customShapeHeight = 20.dp
    Box(
        Modifier
            .padding(top = customShapeHeight)
            .fillMaxWidth()
    ) {
        // Drawn first in the Box, so it sits behind the status icon and the white card.
        Image(
            painter = painterResource(id = R.drawable.bill_payment_subtract_ic),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 45.dp, end = 15.dp, bottom = 10.dp)
        )
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(
                    id = when (statusType) {
                        // Only SUCCESS and PENDING have their own icons; every other status value
                        // shows the failure icon.
                        PaymentStatusType.SUCCESS -> R.drawable.ic_payment_success
                        PaymentStatusType.PENDING -> R.drawable.ic_payment_pending
                        else -> R.drawable.ic_payment_fail
                    }
                ),
                contentDescription = null
            )
        }
        // The 120dp top padding places the card below the status icon, on top of the background
        // image.
        Surface(
            modifier = Modifier
                .padding(top = 120.dp, start = 21.dp, end = 21.dp)
                .drawWithContent {
                    // Clip with extra room on the sides and bottom, but none above the surface
                    val paddingPx = customShapeHeight.toPx()
                    // Worked example: with 20dp at density 2, paddingPx is 40, so the clip spans
                    // from -40 to width+40 across and from 0 to height+40 down.
                    clipRect(
                        left = -paddingPx,
                        top = 0f,
                        right = size.width + paddingPx,
                        bottom = size.height + paddingPx,
                        clipOp = ClipOp.Intersect
                    ) {
                        // The clipRect block's receiver is a plain DrawScope, which has no
                        // drawContent, so the outer ContentDrawScope has to be named explicitly.
                        this@drawWithContent.drawContent()
                    }
                },
            shape = RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp),
            color = Color.White,
        ) {
            // A non-null titleMessageColorCode is used as given; null falls back to a status color
            // with the same SUCCESS/PENDING/other split as the icon. isCardImageShow is passed by
            // position as the last argument.
            StatusDetailsView(
                titleMessage = titleMessage, message = message,
                subMessage = subMessage,
                titleMessageColorCode = titleMessageColorCode ?: colorResource(
                    id = when (statusType) {
                        PaymentStatusType.SUCCESS -> R.color.payment_success
                        PaymentStatusType.PENDING -> R.color.payment_pending
                        else -> R.color.payment_failure
                    }
                ),
                isCardImageShow
            )
        }
    }
}

@Composable
fun StatusDetailsView(
    titleMessage: String,
    message: String?,
    subMessage: String?,
    titleMessageColorCode: Color,
    isCardImageShow: Boolean
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = titleMessage,
            color = titleMessageColorCode,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        // A null message becomes an empty Text, which still keeps its 10dp top padding in the
        // column.
        Text(
            text = message ?: "",
            modifier = Modifier.padding(top = 10.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        // The same null handling applies here; subMessage is often null because the caller's
        // parameter is nullable.
        Text(
            text = subMessage ?: "",
            modifier =
            Modifier.padding(top = 10.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )

        // The card image appears only when the flag is true, and CustomArcStatusComponent defaults
        // it to false.
        if (isCardImageShow)
            Image(
                painter = painterResource(id = R.drawable.raltevo_physical_card),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
            )
    }
}
