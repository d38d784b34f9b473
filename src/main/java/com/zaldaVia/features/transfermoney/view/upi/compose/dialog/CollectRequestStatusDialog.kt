/*
 * Shows the outcome of a UPI collect request as a full-screen dialog with a success image, the
 * requested amount, the payer's name and address, and a button back home. Every value comes from
 * the nullable CollectResponse, and a null response or null field shows as empty text instead of
 * failing. Both the system back gesture and the button call the single navUp callback, so the
 * caller alone decides where the user goes next.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.mobile.R

/**
 * Holds no state of its own, so everything on screen is rebuilt from response on each
 * recomposition.
 */
@Composable
fun CollectRequestStatusDialog(response: CollectResponse?, navUp: () -> Unit) {
    // Makes system back call navUp, the same as the button, in place of the default back
    // behaviour.
    BackHandler(
        onBack = navUp
    )

    DialogView {
        BaseDialogBackground {
            Spacer(Modifier.height(75.dp).align(Alignment.CenterHorizontally))

            Image(
                painter = painterResource(R.drawable.ic_mpin_success),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(Modifier.height(27.dp).align(Alignment.CenterHorizontally))

            // The amount is turned into text with plain toString, not a currency format, and then
            // placed into the format string resource.
            Text(
                text = stringResource(
                    R.string.upi_requested_amount_format,
                    response?.amount?.toString() ?: ""
                ),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = headingTextColor,
                fontSize = 16.sp,
                fontFamily = nunito700
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.upi_your_request),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorSubheading,
                fontSize = 16.sp,
                fontFamily = nunito600
            )

            // Name and address share one Text with two spans, so they wrap and centre together.
            // The name uses the subheading colour and the address uses the heading colour.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorSubheading,
                            fontSize = 16.sp,
                            fontFamily = nunito700,
                        )
                    ) {
                        append(response?.payerName ?: "")
                    }

                    withStyle(
                        style = SpanStyle(
                            color = headingTextColor,
                            fontSize = 16.sp,
                            fontFamily = nunito700,
                        )
                    ) {
                        // The brackets are added even when the address is null, so the name is
                        // then followed by " ()".
                        append(" (" + (response?.payerAddress ?: "") + ")")
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp),
                textAlign = TextAlign.Center
            )

            // The button is always enabled, and pressing it runs the same navUp as system back.
            StoreCommonFullButton(
                Modifier.padding(16.dp),
                stringResource(R.string.back_to_home),
                isButtonEnabled = true,
                onContinueClicked = navUp
            )
        }
    }
}

/**
 * Shows the dialog in the IDE preview with sample data and a navUp that does nothing.
 */
@Composable
@Preview
fun Prev_CollectRequestStatusDialog() {
    CollectRequestStatusDialog(
        CollectResponse(
            100.00,
            "samplepayerwithverylongupiid@ybl", "Sample Payer Name", "012345678"
        )
    ) {}
}
