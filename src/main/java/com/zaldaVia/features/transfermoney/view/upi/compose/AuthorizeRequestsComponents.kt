/*
 * Draws the authorise-request screens from AuthorizeRequest values and reports the user's choices
 * only through the callbacks it is given; the class holds no fields. The list builds its rows
 * through ItemAuthorizeRequestListContent. A row, the approve view and the decline sheet share the
 * private helpers: formatAmount for the rupee amount, Detail for title and value rows, and Buttons
 * for the outlined-left, filled-right pair. Each callback is wrapped in a small action object per
 * click target before it reaches a button.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.unfocusedTextInputColor
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.mobile.R

/**
 * The pieces of the authorise-requests screens (UPI collect requests waiting for the user): the
 * list and its rows, the shimmer while it loads, the approve view of one request, the decline
 * sheet, the time-out sheet and the view shown while an approval is processed.
 */
class AuthorizeRequestsComponents {

    /** Every pending request, one row each; a row's pay / decline button calls action(request, approve). */
    @Composable
    fun ItemAuthorizeRequestList(list: List<AuthorizeRequest>, action: (AuthorizeRequest, Boolean) -> Unit) {
        // The rows come from ItemAuthorizeRequestListContent, built from the list, this instance
        // and action; the 16dp side padding and 12dp spacing are the same as in
        // ItemAuthorizeRequestShimmerView.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ItemAuthorizeRequestListContent(list, this, action)
        )
    }

    @Composable
    fun ItemAuthorizeRequest(request: AuthorizeRequest, onAction: (AuthorizeRequest, Boolean) -> Unit) {
        // border comes before background in the chain, so its 1dp stroke is drawn over the white
        // fill; both use the same 10dp shape, and the 16dp padding is applied inside them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0x1E9F9F9F), RoundedCornerShape(10.dp))
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(16.dp)
        ) {
            // These builders return composable lambdas that are invoked on the spot; DeclineDialog
            // uses the same two, so the name and UPI id look alike in both places.
            DeclineDialogNameText(request)()
            DeclineDialogAddressText(request)()
            Spacer(Modifier.height(6.dp))
            AmountText(request)
            // An empty expiryTime hides the whole line instead of showing the expires_on text with
            // an empty value.
            request.expiryTime.takeIf { it.isNotEmpty() }?.let {
                Text(
                    stringResource(R.string.expires_on, it),
                    color = unfocusedTextInputColor, fontSize = 11.sp, fontFamily = nunito600
                )
            }
            Spacer(Modifier.height(12.dp))
            // Left is the outlined decline button and right the filled pay button, each wrapping
            // onAction together with this request.
            Buttons(
                stringResource(R.string.decline_all_caps), ItemRejectAction(onAction, request),
                stringResource(R.string.pay_now), ItemApproveAction(onAction, request)
            )
        }
    }

    @Composable
    fun ItemAuthorizeRequestShimmerView() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Always three 110dp placeholders, whatever number of requests later loads.
            repeat(3) {
                Box(
                    Modifier.fillMaxWidth().height(110.dp)
                        .background(shimmerConfigure(), RoundedCornerShape(10.dp))
                )
            }
        }
    }

    /** The selected request in full; approve calls action(true), going back calls action(false). */
    @Composable
    fun ApproveView(request: AuthorizeRequest, action: (Boolean) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                stringResource(R.string.payment_request),
                color = headingTextColor, fontSize = 14.sp, fontFamily = nunito700
            )
            Spacer(Modifier.height(14.dp))
            // Name, UPI id and amount always show; the note shows only when it is non-null and not
            // blank, and the time only when it is non-null.
            Detail(stringResource(R.string.name), request.name)
            Detail(stringResource(R.string.upi_id), request.address)
            Detail(stringResource(R.string.amount), formatAmount(request))
            request.note?.takeIf { it.isNotBlank() }?.let { Detail(stringResource(R.string.upi_note), it) }
            // The time is formatted into the requested_on title itself and no value is passed, so
            // Detail draws the title alone.
            request.time?.let { Detail(stringResource(R.string.requested_on, it), null) }
            Spacer(Modifier.height(20.dp))
            Buttons(
                stringResource(R.string.cancel), ApproveViewRejectAction(action),
                stringResource(R.string.pay_now), ApproveViewApproveAction(action)
            )
        }
    }

    /** onDecline(false) declines, onDecline(true) declines and blocks the sender, onDecline(null) closes. */
    @Composable
    fun DeclineDialog(authorizeRequest: AuthorizeRequest, onDecline: (Boolean?) -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(
                stringResource(R.string.upi_decline_request_title),
                color = headingTextColor, fontSize = 16.sp, fontFamily = nunito700
            )
            Spacer(Modifier.height(12.dp))
            DeclineDialogNameText(authorizeRequest)()
            DeclineDialogAddressText(authorizeRequest)()
            Spacer(Modifier.height(20.dp))
            Buttons(
                stringResource(R.string.decline_all_caps), DeclineDialogFalseAction(onDecline),
                stringResource(R.string.upi_decline_and_block), DeclineDialogTrueAction(onDecline)
            )
            // A third, full-width button with its own action object lets closing the sheet (null)
            // differ from both decline choices.
            OutlinedButton(
                onClick = DeclineDialogNullAction(onDecline),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            ) { Text(stringResource(R.string.cancel), color = headingTextColor, fontFamily = nunito700) }
        }
    }

    @Composable
    fun TimeOutDialog(onDismiss: () -> Unit) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.upi_request_timed_out),
                color = headingTextColor, fontSize = 16.sp, fontFamily = nunito700
            )
            Spacer(Modifier.height(20.dp))
            // OK is the only control here that calls onDismiss.
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = menuItemSelectedColor)
            ) { Text(stringResource(R.string.ok_text), color = Color.White, fontFamily = nunito700) }
        }
    }

    @Composable
    fun PaymentProcessingView() {
        // Fills all the space it is given and centres the spinner and text; it takes no callback,
        // so nothing in it leaves this view.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator(color = menuItemSelectedColor)
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.we_are_processing),
                color = headingTextColor, fontSize = 14.sp, fontFamily = nunito700
            )
        }
    }

    @Composable
    private fun AmountText(request: AuthorizeRequest) {
        Text(formatAmount(request), color = headingTextColor, fontSize = 16.sp, fontFamily = nunito700)
    }

    /**
     * Composable because stringResource reads resources; a null amount becomes 0.0, and
     * Double.toString is used as is, so 150 shows as 150.0 and 99.5 as 99.5 inside
     * rupee_symbol_format.
     */
    @Composable
    private fun formatAmount(request: AuthorizeRequest): String =
        stringResource(R.string.rupee_symbol_format, (request.requestedAmount ?: 0.0).toString())

    @Composable
    private fun Detail(title: String, value: String?) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            // weight(1f) gives the title all the leftover width and pushes the value to the right
            // end; a null value leaves the title alone on the row.
            Text(title, color = unfocusedTextInputColor, fontSize = 12.sp, fontFamily = nunito600,
                modifier = Modifier.weight(1f))
            value?.let { Text(it, color = headingTextColor, fontSize = 12.sp, fontFamily = nunito700) }
        }
    }

    /**
     * Both buttons take weight 1f, so they split the width left after the 12dp spacer equally; the
     * left one is outlined and the right one filled with menuItemSelectedColor.
     */
    @Composable
    private fun Buttons(leftText: String, onLeft: () -> Unit, rightText: String, onRight: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth()) {
            OutlinedButton(onClick = onLeft, modifier = Modifier.weight(1f)) {
                Text(leftText, color = headingTextColor, fontFamily = nunito700)
            }
            Spacer(Modifier.width(12.dp))
            Button(
                onClick = onRight,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(backgroundColor = menuItemSelectedColor)
            ) { Text(rightText, color = Color.White, fontFamily = nunito700) }
        }
    }
}
