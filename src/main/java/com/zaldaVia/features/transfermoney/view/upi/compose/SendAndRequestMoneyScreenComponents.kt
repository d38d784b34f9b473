/*
 * Jetpack Compose building blocks for the screen where a user types a UPI ID or picks a recent
 * transaction to pay or request money again. One instance is built per mode, and every composable
 * reads the constructor's vpaRequestType to choose labels, which address and name from a RecentTxn
 * to use, the payment source and the navigation title. EnterVpaEdtText is the entry point: it
 * hosts the input field and, while the keyboard is open, RecentlyPaidView (which unwraps the API
 * result into RecentlyPaidItemList and RecentlyPaidItem) plus VerifyButton. Both the Verify button
 * and "pay again" end in navigateToSendMoney, which copies the UpiData passed in with the chosen
 * VPA and opens the send-money route.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.colorPrimary
import com.zaldaVia.features.store.theme.colorSubheading
import com.zaldaVia.features.store.theme.menuItemSelectedColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.features.store.theme.nunito800
import com.zaldaVia.features.store.theme.operatorSearchBackgroundColor
import com.zaldaVia.features.store.theme.productColorBackground
import com.zaldaVia.features.store.utils.StoreCommonFullButton
import com.zaldaVia.features.transfermoney.model.RecentTxn
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiRecentTxnResponse
import com.zaldaVia.features.transfermoney.view.upi.TextFieldWithBottomPadding
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaRequestType
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DialogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * vpaRequestType is fixed for the instance's lifetime, so each composable in it renders only the
 * SendMoney or the RequestMoney variant; it defaults to SendMoney.
 */
class SendAndRequestMoneyScreenComponents(private val vpaRequestType: VpaRequestType = VpaRequestType.SendMoney) {
    /**
     * The caller owns all state (text, error flag, keyboard visibility, fetch result) and receives
     * edits through onValueChange and invalid-Done presses through setShowError; this composable
     * only lays them out.
     */
    @Composable
    fun EnterVpaEdtText(
        modifier: Modifier = Modifier,
        isKeyboardOpen: Boolean,
        vpaValue: String,
        result: ApiResult<UpiRecentTxnResponse>?,
        isButtonEnabled: Boolean,
        isSearchRecentTransactions: Boolean,
        showError: Boolean,
        upiData: UpiData,
        setShowError: () -> Unit,
        onValueChange: (String) -> Unit
    ) {
        val context = LocalContext.current

        // The bottom padding shrinks from 30 dp to 18 dp while the keyboard is open, leaving more
        // height for the weighted list and the Verify button below it.
        Column(modifier = modifier.padding(horizontal = 16.dp)
            .border(1.dp, Color(0x1E9F9F9F), RoundedCornerShape(10.dp))
            .background(operatorSearchBackgroundColor, RoundedCornerShape(10.dp))
            .padding(top = 18.dp, bottom = if (isKeyboardOpen) 18.dp else 30.dp), verticalArrangement = Arrangement.Top
        ) {

            // Remembered so the same TextFieldWithBottomPadding instance is reused across
            // recompositions of this Column.
            val spaceTopForEditText = remember {
                TextFieldWithBottomPadding()
            }

            // The QR trailing icon appears only in SendMoney mode. Pressing Done while
            // isButtonEnabled is false calls setShowError, so the invalid-ID message shows on
            // submit rather than on every keystroke.
            spaceTopForEditText.CommonEditText(modifier = Modifier.padding(start = 18.dp, end = 18.dp),
                label = stringResource(id = R.string.enter_upi_id),
                hint = stringResource(id = R.string.enter_upi_id),
                value = vpaValue,
                keyboardType = KeyboardType.Email,
                trailingIcon = if (vpaRequestType ==  VpaRequestType.SendMoney) R.drawable.qr_code_trailing_icon else null,
                onTrailingIconClick = {
                    context?.let {

                    }

                },
                keyboardActions = KeyboardActions(
                    onDone = { if (!isButtonEnabled) setShowError() })) {
                onValueChange.invoke(it)
            }

            // The error text sits directly under the field and depends only on the caller's
            // showError flag, not on vpaValue.
            if (showError) {
                Text(
                    text = stringResource(id = R.string.invalid_upi_id),
                    modifier = Modifier.padding(start = 18.dp, top = 10.dp),
                    color = Color(0xFFD9135A),
                    fontSize = 12.sp,
                    fontFamily = nunito600
                )
            }

            // The recent list and the Verify button are drawn only while the keyboard is open;
            // with it closed, the box holds just the field and any error.
            if (isKeyboardOpen) {
                if (isSearchRecentTransactions) {
                    // The list takes the remaining height through weight(1f), and isKeyboardOpen
                    // is passed as true, so an empty result uses the compact 12 dp placeholder
                    // padding.
                    RecentlyPaidView(Modifier.weight(1f), result, true, upiData)
                } else {
                    // Takes the same weight as the list would, so the Verify button stays pinned
                    // to the bottom of the box whether or not recents are searched.
                    Spacer(Modifier.weight(1f))
                }

                VerifyButton(modifier = Modifier.padding(horizontal = 18.dp),
                    isButtonEnabled = isButtonEnabled, vpa = vpaValue, upiData)
            }

        }
    }

    /**
     * Only an ApiResult.Finished result is rendered as a list; a Finished with a null value or
     * null recentTxns becomes an empty list and so the "no records" placeholder.
     */
    @Composable
    fun RecentlyPaidView(
        modifier: Modifier = Modifier, result: ApiResult<UpiRecentTxnResponse>?,
        isKeyboardOpen: Boolean, upiData: UpiData
    ) {
        val context = LocalContext.current
        if (result is ApiResult.Finished) {
            RecentlyPaidItemList(modifier = modifier,
                recentTransactions = result.value?.recentTxns.orEmpty(),
                isKeyboardOpen = isKeyboardOpen,
                onViewClicked = {

                },
                onPayAgainClicked = {
                    if (it.canTransact) {
                        // In request mode the counterparty is the payer of the earlier
                        // transaction, otherwise the payee; if that address is null the tap does
                        // nothing.
                        val vpa = if (vpaRequestType ==  VpaRequestType.RequestMoney) it.payerAddress else it.payeeAddress
                        if (vpa != null) {
                            // launchType becomes the SendToUpiScreen route with "recent_payee"
                            // appended, which tells the next screen the VPA came from a recent
                            // transaction rather than the Verify button; txnCode and txnType are
                            // carried over from the tapped row.
                            navigateToSendMoney(
                                context, vpa, upiData.copy(
                                    txnCode = it.txnCode,
                                    txnType = it.txnType,
                                    launchType = AppNav.SendToUpiScreen.route+"recent_payee"
                                )
                            )
                        }
                    } else {
                        // Rows with canTransact false show the row's own error message instead of
                        // navigating; the cast yields null when the context is not an Activity.
                        DialogUtils.showBottomPopUp(context as? Activity, it.transactionErrorMsg)
                    }
                })
        } else {
            // Passing the same modifier keeps the weight(1f) slot filled while the result is
            // loading or failed, so the surrounding layout does not jump.
            Spacer(modifier)
        }
    }

    /**
     * Sends whatever vpa is currently typed, with launchType set to the plain SendToUpiScreen
     * route; whether the ID is valid is decided only through isButtonEnabled from the caller.
     */
    @Composable
    fun VerifyButton(
        modifier: Modifier = Modifier,
        isButtonEnabled: Boolean,
        vpa: String,
        upiData: UpiData
    ) {
        val context = LocalContext.current
        StoreCommonFullButton(
            modifier = modifier,
            buttonText = stringResource(id = R.string.text_verify),
            isButtonEnabled = isButtonEnabled,
            onContinueClicked = { navigateToSendMoney(context, vpa, upiData.copy(launchType = AppNav.SendToUpiScreen.route)) })
    }

    private fun navigateToSendMoney(context: Context, vpa: String, upiData: UpiData) {
        // payeeAddress always receives the chosen VPA, whichever mode is active. paymentSource
        // becomes "UPI_REQUEST_MONEY" for request mode and "pay" for every other mode.
        val data = upiData.copy(
            payeeAddress = vpa, paymentSource = if (vpaRequestType == VpaRequestType.RequestMoney) "UPI_REQUEST_MONEY" else "pay"
        )
        // The screen title follows the mode, and the launch type passed last is read from the
        // incoming upiData, which each caller has already set before calling here.
        AppNav.SendMoneyUpiScreen.navigate(context, data, context.getString(if (vpaRequestType == VpaRequestType.RequestMoney) R.string.request_money_from_upi else R.string.send_to_upi), upiData.launchType.orEmpty())

    }

    /**
     * Renders a mode-dependent heading followed by either the empty-state card or a LazyColumn of
     * rows; each row's click lambdas forward its own RecentTxn to the two callbacks.
     */
    @Composable
    fun RecentlyPaidItemList(
        modifier: Modifier = Modifier,
        recentTransactions: List<RecentTxn>,
        isKeyboardOpen: Boolean,
        onViewClicked: (RecentTxn) -> Unit,
        onPayAgainClicked: (RecentTxn) -> Unit
    ) {

        Column(
            modifier = modifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(
                    id = if (vpaRequestType == VpaRequestType.RequestMoney) R.string.recently_received_by_upi
                    else R.string.recently_paid
                ),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                color = Color(0xFF184994),
                fontSize = 16.sp,
                fontFamily = nunito800
            )


            if (recentTransactions.isEmpty()) {
                NoRecentlyPaidItems(isKeyboardOpen)
            } else {
                // LazyColumn fills whatever height the modifier grants; when the list comes from
                // RecentlyPaidView this is the weighted slot, so long histories scroll inside the
                // input box.
                LazyColumn {
                    items(recentTransactions) {
                        RecentlyPaidItem(it, {
                            onViewClicked.invoke(it)
                        }, {
                            onPayAgainClicked.invoke(it)
                        })
                    }
                }
            }
        }
    }

    /**
     * Three sample rows, the second with a long name to check wrapping beside the date column;
     * preview output depends on the instance's default SendMoney mode.
     */
    @Preview
    @Composable
    fun Preview_RecentlyPaidItemList() {
        Surface {
            RecentlyPaidItemList(modifier = Modifier,
                recentTransactions = listOf(
                    RecentTxn(
                        amount = 500.0,
                        name = "Test User",
                        canTransact = true,
                        txnTimestamp = 1601860800000
                    ),
                    RecentTxn(
                        amount = 1000.0,
                        name = "Sample Payee Extended name check one two three four five",
                        canTransact = true,
                        txnTimestamp = 1601960800000
                    ),
                    RecentTxn(
                        amount = 666.0,
                        name = "Demo Contact",
                        canTransact = true,
                        txnTimestamp = 1609860800000
                    )
                ),
                isKeyboardOpen = false, onViewClicked = {}, onPayAgainClicked = {})

        }
    }

    @Composable
    fun RecentlyPaidItem(
        txn: RecentTxn,
        onViewClicked: () -> Unit,
        onPayAgainClicked: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 7.dp)
                .border(1.dp, productColorBackground, RoundedCornerShape(4.dp))
                .padding(top = 10.dp, bottom = 14.dp, start = 15.dp, end = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keyed on txn so the choice between payerName (request mode) and name is recomputed
            // only when the row's transaction changes. For the initials below, "Test User" gives
            // "TU", and a long name like "Sample Payee Extended name…" concatenates every word's
            // first letter and is cut to "SP"; repeated spaces yield empty words that mapNotNull
            // drops, and a null or empty name shows nothing.
            val name = remember(txn) {
                if (vpaRequestType ==  VpaRequestType.RequestMoney) txn.payerName else txn.name
            }

            // Name Icon
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(menuItemSelectedColor, CircleShape)
                    .border(BorderStroke(1.dp, operatorSearchBackgroundColor), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Initials of the words in the name, at most two letters
                Text(
                    text = (name
                        ?.split(' ')
                        ?.mapNotNull { it.firstOrNull()?.toString() }
                        ?.reduceOrNull { acc, s -> "$acc$s" }
                        .orEmpty()).take(2),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = nunito600,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            Column(
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // A null name shows as blank text while the row keeps its layout.
                Text(
                    text = name.orEmpty(),
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = nunito700
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The amount is rounded to a whole number before formatting, so 500.0 shows as
                // "500" and 666.5 as "667"; a null amount leaves the number part of the format
                // empty.
                Text(
                    text = stringResource(
                        id = R.string.rupee_symbol_format,
                        txn.amount?.roundToInt()?.toString().orEmpty()
                    ), color = Color(0xFF555555), fontSize = 12.sp, fontFamily = nunito600
                )
            }

            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // A timestamp of zero or below leaves the date blank. Otherwise a fresh formatter
                // in the device locale builds something like "05-Oct-2020, 09:30 PM", and only the
                // exact markers "AM" and "PM" are lowercased, giving "… 09:30 pm".
                Text(
                    text = if (txn.txnTimestamp > 0L) SimpleDateFormat(
                        "dd-MMM-yyyy, hh:mm aa", Locale.getDefault()
                    ).format(Date(txn.txnTimestamp))
                        .replace("AM", "am")
                        .replace("PM", "pm")
                    else "",
                    color = Color(0xFF555555),
                    fontSize = 10.sp,
                    fontFamily = nunito600,
                    modifier = Modifier.padding(top = 2.dp)
                )

                Spacer(modifier = Modifier.height(10.dp))



                // In request mode the lone action is right-aligned under the date; otherwise the
                // View and pay-again pair starts at the left.
                Row(
                    modifier = Modifier.align(if (vpaRequestType ==  VpaRequestType.RequestMoney) Alignment.End else Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The "View" link exists only in SendMoney mode, so in request mode
                    // onViewClicked can never fire from this row.
                    if (vpaRequestType ==  VpaRequestType.SendMoney){
                        Text(
                            text = stringResource(id = R.string.view),
                            color = colorPrimary,
                            fontSize = 12.sp,
                            fontFamily = nunito600,
                            modifier = Modifier.clickable {
                                onViewClicked.invoke()
                            }
                        )
                        Spacer(modifier = Modifier.width(14.dp))
                    }

                    // Same callback in both modes; only the label changes between "request again"
                    // and "pay again".
                    Text(
                        text = stringResource(id = if (vpaRequestType ==  VpaRequestType.RequestMoney) R.string.request_again else R.string.pay_again),
                        color = colorPrimary,
                        fontSize = 12.sp,
                        fontFamily = nunito600,
                        modifier = Modifier.clickable {
                            onPayAgainClicked.invoke()
                        }
                    )
                }

            }
        }
    }

    /**
     * Single-row preview using the "Test User" sample, which should show the initials "TU" and the
     * amount "500".
     */
    @Composable
    @Preview
    private fun Preview_RecentlyPaidItem() {
        Surface {
            RecentlyPaidItem(
                RecentTxn(
                    amount = 500.0,
                    name = "Test User",
                    canTransact = true,
                    txnTimestamp = 1601860800000
                ),
                {},
                {})

        }
    }

    /**
     * Shows the empty-state card with keyboard closed, using the larger 46 dp padding.
     */
    @Composable
    @Preview
    private fun Preview_NoRecentlyPaidItems() {
        Surface {
            NoRecentlyPaidItems(false)
        }
    }

    /**
     * Empty-state card shown when a finished result has no transactions; keyboard visibility only
     * changes its vertical padding, 12 dp when open and 46 dp when closed.
     */
    @Composable
    private fun NoRecentlyPaidItems(isKeyboardOpen: Boolean) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 7.dp)
                .border(1.dp, productColorBackground, RoundedCornerShape(4.dp))
                .padding(vertical = if (isKeyboardOpen) 12.dp else 46.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.ic_no_records_found),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.no_records_found),
                color = colorSubheading,
                fontSize = 14.sp,
                fontFamily = nunito600
            )
        }
    }

    /**
     * With isKeyboardOpen false this preview shows only the field holding "sd"; the recent list
     * and Verify button, though configured, stay hidden.
     */
    @Composable
    @Preview
    private fun Preview_EnterVpaEditText() {
        Surface {
            EnterVpaEdtText(
                isKeyboardOpen = false,
                vpaValue = "sd",
                isSearchRecentTransactions = true,
                showError = false,
                setShowError = {},
                onValueChange = {},
                result = ApiResult.Finished(null),
                isButtonEnabled = true,
                upiData = UpiData()
            )
        }
    }
}
