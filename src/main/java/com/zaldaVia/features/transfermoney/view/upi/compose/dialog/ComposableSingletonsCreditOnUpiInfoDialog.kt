/*
 * Holds three composable lambdas as fixed values on one object, so each is created once and
 * reused. One centers a loading spinner across the full width. Another builds a sample
 * CreditOnUpiInfoResponse with a title, header, button text and three benefit lines, then renders
 * it through OnCreditInfoResponse with a continue action that does nothing. The third places that
 * sample inside a Surface with 10dp rounded corners. It uses the sample lambda as its content, so
 * that lambda must be declared above it; properties of an object are set up in the order they are
 * declared.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaldaVia.features.transfermoney.model.CreditOnUpiInfoResponse

/**
 * object to hold lambda
 */
internal object ComposableSingletonsCreditOnUpiInfoDialogKt {
    /**
     * circular progress
     *
     */
    val progressContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // No progress value is passed, so the spinner turns without end rather than showing a
            // fraction. The 32dp padding on every side keeps space around it inside the full-width
            // box that centers it.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(32.dp)
            )
        }
    }

    /**
     * on credit info response
     *
     */
    val creditInfoPreviewContent: @Composable () -> Unit = {
        val creditOnUpiInfoResponse = CreditOnUpiInfoResponse(
            title = "UPI with Credit Card",
            header = "Why to use UPI payments with credit card?",
            buttonText = "Continue",
            benefits = listOf(
                "Use credit card balance without the hassle of carrying credit cards",
                "se credit card effectively at more merchants for payments as low as Rs. 1",
                "Save your credit cards for seamless UPI transaction"
            ),
            imageUrl = "",
            imageName = "",
        )
        OnCreditInfoResponse(
            response = creditOnUpiInfoResponse,
            onContinue = {}
        )
    }

    /**
     * on credit info response, in a rounded surface
     *
     */
    val creditInfoPreviewSurface: @Composable () -> Unit = {
        Surface (
            shape = RoundedCornerShape(10.dp),
            content = creditInfoPreviewContent
        )
    }
}
