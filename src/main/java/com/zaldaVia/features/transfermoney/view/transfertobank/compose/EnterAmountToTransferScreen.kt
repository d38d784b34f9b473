/*
 * Shows the bank transfer amount screen: a header, a scrolling list with a beneficiary card and an
 * amount entry card, and a Continue button pinned below the list. The amount, error and disabled
 * flags live as remembered state in EnterAmountToTransferScreen and are passed down, so
 * EnterAmountView's input handler writes them and the button reads them. The field caps input at
 * the daily bank transfer limit. On every resume the screen runs a screen lock check and pops back
 * to the store if it fails. Continue passes the beneficiary, the limits and the current amount on
 * to the processing fee screen.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.utils.customTextFieldColors
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.ScreenHeader
import com.zaldaVia.mobile.R
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.StringUtils
import org.koin.androidx.compose.get
import java.util.Locale

@Composable
fun EnterAmountToTransferScreen(
    beneficiary: Beneficiary,
    transactionLimitResponse: TransactionLimitResponse,
    onBackPressed: () -> Unit
) {

    // Name of the enclosing method, used as log tag
    val tag = object {}.javaClass.enclosingMethod?.name
    // Koin resolves the ScreenLockAuthUtil instance at composition time.
    val authUtil: ScreenLockAuthUtil = get()
    // Both auth callbacks cast this context to DashboardActivity, so the screen must be hosted by
    // that activity or the cast throws.
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The amount is held as an Int, and 0 means "nothing entered"; the text field renders it back
    // as an empty string.
    val amount: MutableState<Int> = remember { mutableStateOf(0) }
    val isError: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Starts true so Continue stays disabled until a nonzero amount is accepted.
    val isDisabled: MutableState<Boolean> = remember { mutableStateOf(true) }

    // Keyed on the lifecycle, so the observer is added once per lifecycle owner and removed when
    // the screen leaves composition or the owner changes.
    DisposableEffect(lifecycle) {
        // A lifecycle registry replays events up to its current state for a new observer, so
        // ON_RESUME also arrives on first display, and again after every return to the foreground.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                authUtil.performAuth(context as DashboardActivity,
                    object : ScreenLockAuthResults {
                        override fun onAuthSuccess() {
                            LogUtils.info(tag, "onAuthSuccess")
                        }

                        // A failed check leaves this screen entirely instead of showing the amount
                        // entry.
                        override fun onAuthFailure() {
                            (context as DashboardActivity).popBackToStore()
                        }
                    })
            }
        }

        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)

        }

    }

    Column(verticalArrangement = Arrangement.Top) {
        ScreenHeader(
            title = stringResource(R.string.transfer_to_bank),
            onBackPressed = { onBackPressed.invoke() },
            modifier = Modifier.padding(0.dp)
        )

        // weight(1f) gives the list the space left after the header, which keeps the button at the
        // bottom.
        LazyColumn(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
                .weight(1f)
        ) {
            item { Spacer(modifier = Modifier.padding(top = 14.dp)) }
            item {

                BeneficiaryInfoView(beneficiary = beneficiary, scope = this@Column)
            }

            item {
                EnterAmountView(
                    transactionLimitResponse = transactionLimitResponse,
                    amount = amount,
                    isError = isError,
                    isDisabled = isDisabled
                )
            }
        }

        // Enabled only while isDisabled is false, which EnterAmountView clears only once it stores
        // a nonzero amount.
        ButtonView(
            modifier = Modifier.padding(15.dp),
            buttonText = stringResource(R.string.continue_btn_string),
            enabled = !isDisabled.value
        ) {
            // Reads amount.value when the button is clicked, so the amount sent on is the latest
            // accepted value.
            AppNav.BankProcessingFeeDetails.navigate(
                context,
                beneficiary,
                transactionLimitResponse,
                amount.value
            )
        }

    }
}

/**
 * The opt-in covers LocalSoftwareKeyboardController, which is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EnterAmountView(
    transactionLimitResponse: TransactionLimitResponse,
    amount: MutableState<Int>,
    isError: MutableState<Boolean>,
    isDisabled: MutableState<Boolean>
) {

    // Picks the first limit entry whose param is MAX_TRANSFER_TO_BANK_DAY_LIMIT, or null if limits
    // is null or has no match. The entry is used both as the cap and for the hint text.
    val transactionLimit =
        transactionLimitResponse.limits?.filter { it.param == "MAX_TRANSFER_TO_BANK_DAY_LIMIT" }
            ?.getOrNull(0)
    val context = LocalContext.current
    // May be null, hence the safe call when the Done action hides the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    Card(
        shape = RoundedCornerShape(8.dp), border = BorderStroke(
            width = 1.dp, color = colorResource(id = R.color.border_color)
        ),
        elevation = 2.dp,
        backgroundColor = Color.White,
        modifier = Modifier.padding(bottom = 14.dp)
    ) {
        Column(
            modifier = Modifier.padding(
                start = 19.dp, top = 3.dp, end = 18.dp, bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top
        ) {


            // The displayed text is rebuilt from amount on every recomposition, so any keystroke
            // the handler rejects disappears. A nonzero amount is formatted with
            // rupee_symbol_format and the cursor is placed at the end so typed digits append.
            TextField(
                value =
                if (amount.value == 0) androidx.compose.ui.text.input.TextFieldValue(
                    text = "",
                    selection = androidx.compose.ui.text.TextRange(0)
                )
                else context.getString(
                    R.string.rupee_symbol_format, amount.value.toString()
                ).let { androidx.compose.ui.text.input.TextFieldValue(
                    text = it,
                    selection = androidx.compose.ui.text.TextRange(it.length)
                ) },
                onValueChange = {
                    val strVal = it.text.replace(
                        context.getString(R.string.rupee_symbol).trim(), ""
                    )
                    val currAmount = strVal.toIntOrNull() ?: 0
                    if (currAmount == 0) {
                        // Reached when parsing gives 0. Only a fully cleared field resets the
                        // amount. A typed "0" or a non-digit, for example "12a", leaves the amount
                        // and the shown text unchanged. An entry too large for Int also parses to
                        // null, counts as 0, and is ignored.
                        if (strVal.isEmpty()) {
                            amount.value = 0
                            isDisabled.value = true
                        }
                    } else {
                        // Above the day limit: drop the digit just typed
                        if ((strVal.toIntOrNull() ?: 0) > (transactionLimit?.value?.toIntOrNull() ?: 0)) {
                            // Example with a limit of 5000: the field shows 500, a 1 is typed,
                            // 5001 exceeds the limit, and dropping the last character keeps 500.
                            // If that is still above the limit, the previous amount is kept. A
                            // missing or unparsable limit counts as 0, so every nonzero entry
                            // takes this branch.
                            amount.value = strVal.dropLast(1).toIntOrNull()?.takeIf { it <= (transactionLimit?.value?.toIntOrNull() ?: 0) } ?: amount.value
                            // The amount can only change to a value within the limit or stay as it
                            // was, so the button state is recomputed from the stored amount.
                            isError.value = false
                            isDisabled.value = amount.value == 0
                        } else {
                            // Within the limit, so the typed value is stored as is and Continue is
                            // enabled.
                            amount.value = strVal.toIntOrNull() ?: 0
                            isError.value = false
                            isDisabled.value = false
                        }
                    }


                },
                label = { Text(text = "Enter Amount") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                colors = customTextFieldColors()
            )

            // The Text inside is also guarded by isError, so nothing renders even while the exit
            // animation runs.
            AnimatedVisibility(visible = isError.value) {

                if (isError.value) Text(
                    text = stringResource(R.string.enter_valid_amount),
                    color = Color.Red,
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = 10.dp, top = 5.dp)

                )

            }


            // Shows the limit entry's message with its rupee tag replaced by the symbol. With no
            // matching limit entry the text is empty.
            Text(
                text = StringUtils.replaceRupeesTagWithSymbol(
                    context,
                    transactionLimit?.message ?: ""
                ),
                color = colorResource(R.color.black_sub_heading_color),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(top = 10.dp)
            )

        }
    }
}

/**
 * Renders a card with the bank logo, the beneficiary and bank names, and the account number. Null
 * names and a null account number show as empty text. The logo URL is built from the beneficiary's
 * logo base URL, the device density lowercased with Locale.ROOT, and the logo file name.
 */
@Composable
fun BeneficiaryInfoView(beneficiary: Beneficiary, scope: ColumnScope) {
    val density = DeviceUtils.getDeviceDensity(LocalContext.current).lowercase(Locale.ROOT)
    val url = "${beneficiary.bankLogoUrl}/$density/${beneficiary.bankLogoName}"

    Card(
        shape = RoundedCornerShape(8.dp), border = BorderStroke(
            width = 1.dp, color = colorResource(id = R.color.border_color)
        ),
        elevation = 2.dp,
        backgroundColor = Color.White,
        modifier = Modifier.padding(bottom = 14.dp)
    ) {
        Column(
            modifier = Modifier.padding(
                start = 19.dp, top = 20.dp, end = 1.dp, bottom = 16.dp
            ),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // The same grey drawable is used while loading and on error, so a missing or
                // broken logo still fills the 36dp slot.
                RaltevoImage(
                    Modifier.size(36.dp),
                    url,
                    placeholder = R.drawable.ic_raltevo_grey,
                    error = R.drawable.ic_raltevo_grey
                )

                Column(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The name and bank name are kept to one line each and end in an ellipsis, so
                    // long values do not push the card taller.
                    Text(
                        text = beneficiary.beneficiaryName ?: "",
                        color = colorResource(R.color.black_heading_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Text(
                        text = beneficiary.beneficiaryBankName ?: "",
                        color = colorResource(R.color.black_sub_heading_color),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            Text(
                text = stringResource(R.string.txt_account_number),
                color = colorResource(R.color.black_sub_heading_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            Text(
                text = beneficiary.beneficiaryAccountNumber ?: "",
                color = colorResource(R.color.black_sub_heading_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 8.dp)
            )
        }
    }
}
