/*
 * Renders a confirmation card: a centered column stacks an illustration, a bold heading, a lighter
 * subheading and one back button on a white rounded background. Its only behavior is passing the
 * button click to the caller's navUp callback, so dismissal and navigation are left to the caller.
 */
package com.zaldaVia.features.loans.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.mobile.R

/**
 * Background comes before padding, so the white rounded shape covers the padded area; swapping the
 * two would leave the padding transparent outside the card.
 */
@Composable
fun LoansInterestDialog(navUp: () -> Unit) =
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(16.dp))
            .padding(
                start = 12.dp,
                top = 24.dp,
                end = 12.dp,
                bottom = 28.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //ic_loans_interest
        Image(
            painter = painterResource(id = R.drawable.ic_loans_interest),
            contentDescription = null
        )
        // With Arrangement.Top, the 16, 9 and 18 dp spacers alone set the vertical gaps between
        // the image, heading, subheading and button.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.thank_you_for_your_interest),
            color = headingTextColor,
            fontSize = 22.sp,
            fontFamily = nunito700,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(9.dp))
        Text(
            text = stringResource(R.string.loans_interest_subheading),
            modifier = Modifier.padding(horizontal = 8.dp),
            color = headingTextColor,
            fontFamily = nunito400,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(18.dp))
        // The button is always enabled and hands navUp to it as the click handler; it asks for a
        // 38 dp horizontal inset inside the card's own 12 dp padding.
        StoreCommonFullButton(
            Modifier.padding(horizontal = 38.dp),
            buttonText = stringResource(R.string.back),
            isButtonEnabled = true,
            onContinueClicked = navUp
        )
    }

@Preview(showBackground = true)
@Composable
fun Prev_LoansInterestDialog() {
    // A no-op navUp lets the preview render without navigation, so the button does nothing here.
    LoansInterestDialog(navUp = { })
}
