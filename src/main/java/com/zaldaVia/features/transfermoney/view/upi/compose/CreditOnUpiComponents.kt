/*
 * Compose building blocks for paying by credit card over UPI: an empty-state prompt to add a card,
 * shimmer rows shown while cards load, the saved-card list with selection and CVV entry, a form
 * for entering a new card, and a panel showing QR payee details with amount and message fields.
 * None of these composables keep their own screen data. Each reads a MutableState holder passed in
 * by the caller and writes back a copy() of it on every edit, so the caller owns the state and
 * sees each keystroke. Field rendering is delegated to TextFieldWithBottomPadding.CommonEditText.
 * The Preview functions at the end feed sample data into the same composables.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.theme.ColorSubheading
import com.zaldaVia.features.store.theme.HeadingTextColor
import com.zaldaVia.features.store.theme.MenuItemSelectedColor
import com.zaldaVia.features.store.theme.Nunito400
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.theme.OperatorSearchBackgroundColor
import com.zaldaVia.features.store.theme.UnfocusedTextInputColor
import com.zaldaVia.features.store.theme.UpiCardsBackgroundColor
import com.zaldaVia.features.store.ui.common.shimmerConfigure
import com.zaldaVia.features.transfermoney.model.TokenizedCard
import com.zaldaVia.features.transfermoney.view.upi.TextFieldWithBottomPadding
import com.zaldaVia.features.transfermoney.view.upi.compose.state.AddCardState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CardListState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.CreditOnUpiScreenState
import com.zaldaVia.features.transfermoney.view.upi.compose.state.QRDetailViewState
import com.zaldaVia.mobile.R

/**
 * Prompt shown when no card exists: an illustration, a message, and an underlined link that calls
 * onAddCardClick. When isEnabled is false, both texts drop to half opacity and the link stops
 * reacting to clicks. The illustration and the border stay at full opacity.
 */
@Composable
fun AddCardView(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onAddCardClick: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(15.dp)
            .fillMaxWidth()
            .border(BorderStroke(1.dp, OperatorSearchBackgroundColor), RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(28.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_add_card_upi),
            modifier = Modifier.width(255.dp).height(155.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.no_credit_card_found),
            modifier = Modifier.alpha(if (isEnabled) 1f else 0.5f),
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = Nunito700
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The click is gated by isEnabled as well as being dimmed, so a disabled prompt looks
        // inactive and also ignores taps.
        Text(
            text = stringResource(id = R.string.add_card_upi),
            modifier = Modifier
                .alpha(if (isEnabled) 1f else 0.5f)
                .clickable(enabled = isEnabled, onClick = onAddCardClick),
            color = MenuItemSelectedColor,
            fontSize = 16.sp,
            fontFamily = Nunito700,
            style = TextStyle(textDecoration = TextDecoration.Underline)
        )
        Spacer(modifier = Modifier.height(28.dp))
    }
}

/**
 * Loading placeholder that stacks three fake card rows, one for each i in 0..2, while the real
 * card list is not yet available.
 */
@Composable
fun CardListShimmer() {
    Column {
        for (i in 0..2) {
            CardListShimmerView()
        }
    }
}

/**
 * Its layout follows CardView in its non-scan-and-pay form: a 32dp round icon, two text bars, then
 * a trailing radio button. Swapping it for the real list therefore shifts the layout little. Each
 * box fills with the brush from shimmerConfigure().
 */
@Composable
private fun CardListShimmerView() {
    Row(
        modifier = Modifier.padding(start = 19.dp, top = 23.dp, end = 28.dp, bottom = 23.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(
                    brush = shimmerConfigure(),
                    shape = CircleShape
                )
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Box(
                modifier = Modifier
                    .width(150.dp)
                    .height(12.dp)
                    .background(brush = shimmerConfigure())
            )
            Spacer(modifier = Modifier.height(3.dp))
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(11.dp)
                    .background(brush = shimmerConfigure())
            )
        }
        // This radio button is never selected and its click does nothing; it only reserves the
        // space a real row's radio button takes.
        RadioButton(
            selected = false,
            onClick = { },
            colors = RadioButtonDefaults.colors(selectedColor = MenuItemSelectedColor)
        )
    }
}

/**
 * Bordered, scrollable list of tokenized cards followed by the add-card prompt as its last item.
 * The alpha modifier sits on the whole LazyColumn, so when isEnabled is false every row, the
 * footer included, is drawn at half opacity.
 */
@Composable
fun CardListView(
    modifier: Modifier = Modifier,
    list: List<TokenizedCard>,
    isEnabled: Boolean,
    state: MutableState<CardListState>,
    onAddCardClick: () -> Unit
) {
    LazyColumn(
        modifier = modifier
            .padding(15.dp)
            .fillMaxWidth()
            .alpha(if (isEnabled) 1f else 0.5f)
            .border(BorderStroke(1.dp, OperatorSearchBackgroundColor), RoundedCornerShape(10.dp))
            .background(UpiCardsBackgroundColor, RoundedCornerShape(10.dp)),
    ) {
        // Row content comes from CardListItemContent, called with the list, the shared
        // CardListState holder, isEnabled and the item index it. The call returns a lambda that is
        // invoked with the LazyItemScope receiver and that index.
        items(list.size) { CardListItemContent(list, state, 0, isEnabled, list)(this, it) }
        // The footer passes isEnabled = true, so its link stays clickable whatever the list's
        // isEnabled is. It is only dimmed through the parent's alpha.
        item {
            AddCardView(isEnabled = true, onAddCardClick = onAddCardClick)
        }
    }
}

/**
 * One selectable card row. Tapping anywhere on the row or on its radio button calls onSelected;
 * the caller decides which card is selected and passes isSelected back in. The isScanAndPayView
 * flag moves the radio button from the trailing end to the leading end and changes the CVV field's
 * IME action.
 */
@Composable
fun CardView(
    cardInfo: TokenizedCard,
    cvv: String,
    isSelected: Boolean,
    isScanAndPayView: Boolean,
    paddingValues: PaddingValues,
    onCvvChange: (value: String) -> Unit,
    onSelected: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onSelected.invoke() }
            .padding(paddingValues),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isScanAndPayView) {
            RadioButton(
                selected = isSelected,
                onClick = { onSelected.invoke() },
                colors = RadioButtonDefaults.colors(selectedColor = MenuItemSelectedColor)
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // The icon loads from cardInfo.icon, with the generic credit-card drawable used both while
        // loading and on error. A missing or broken URL therefore still leaves a 32dp icon in
        // place.
        RaltevoImage(
            modifier = Modifier.size(32.dp),
            model = cardInfo.icon,
            contentDescription = "",
            error = R.drawable.ic_home_credit_card,
            placeholder = R.drawable.ic_home_credit_card
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The weight(1f) column takes all width left over after the icon and radio button, so long
        // titles push nothing off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = cardInfo.title ?: "",
                color = HeadingTextColor,
                fontSize = 12.sp,
                fontFamily = Nunito600
            )
            // For cards whose isWallet() is true, only the title is shown: no masked number and no
            // CVV field. Payment for them never asks for a CVV here.
            if (!cardInfo.isWallet()) {
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = cardInfo.cardDisplayNumber ?: "",
                    color = ColorSubheading,
                    fontSize = 11.sp,
                    fontFamily = Nunito600
                )
                // The CVV field appears only under the selected card. Selecting a different card
                // removes it from the previous row. The typed value lives with the caller via cvv
                // and onCvvChange, not in this row.
                if (isSelected) {
                    CvvEditText(value = cvv, onValueChange = onCvvChange, isScanAndPayView = isScanAndPayView)
                }
            }
        }
        if (!isScanAndPayView) {
            RadioButton(
                selected = isSelected,
                onClick = { onSelected.invoke() },
                colors = RadioButtonDefaults.colors(selectedColor = MenuItemSelectedColor)
            )
        }
    }
}

/**
 * CVV input with a helper line below it. The value is held by the caller and every edit goes
 * through onValueChange unfiltered; any length limit is applied by the caller, as
 * EditTextAddCardView does with take(3).
 */
@Composable
fun CvvEditText(
    modifier: Modifier = Modifier,
    value: String,
    isScanAndPayView: Boolean,
    textInputPadding: PaddingValues = PaddingValues(),
    focusRequester: FocusRequester = FocusRequester(),
    onValueChange: (value: String) -> Unit
) {
    Column(modifier = modifier) {
        // The remembered instance keeps the same TextFieldWithBottomPadding object across
        // recompositions instead of building a new one each frame.
        val textFieldWithBottomPadding =
            remember { TextFieldWithBottomPadding() }

        // The IME action is Done in scan-and-pay mode, where the CVV is the last input. Otherwise
        // it is Next, because in the add-card form the name field follows.
        textFieldWithBottomPadding.CommonEditText(
            modifier = Modifier.padding(textInputPadding),
            label = stringResource(id = R.string.cvv_upi),
            hint = stringResource(id = R.string.cvv_upi),
            value = value,
            keyboardType = KeyboardType.NumberPassword,
            imeAction = if (isScanAndPayView) ImeAction.Done else ImeAction.Next,
            isPasswordVisible = true,
            focusRequester = focusRequester,
            onValueChange = onValueChange
        )

        Text(
            text = stringResource(id = R.string.three_digit_code_behind_card),
            modifier = Modifier.padding(top = 4.dp),
            color = UnfocusedTextInputColor,
            fontSize = 10.sp,
            fontFamily = Nunito400
        )
    }
}

/**
 * Form for a new card. Each field trims its input, writes a copy() into state, and moves focus on
 * once the field is full: card number, then expiry, then CVV, then name. What the fields display
 * comes from screenState's formatting helpers, while state keeps the raw text.
 */
@Composable
fun EditTextAddCardView(
    state: MutableState<AddCardState>,
    screenState: CreditOnUpiScreenState,
    showCardError: Boolean,
    @DrawableRes cardTrailingIcon: Int? = null,
    onCloseView: () -> Unit
) {
    // The three FocusRequesters are remembered so that the same instances stay attached to their
    // fields across recompositions. A requestFocus() on a requester not attached to a composed
    // field would throw.
    val expiryDateFocusRequester = remember { FocusRequester() }
    val cvvFocusRequester = remember { FocusRequester() }
    val nameFocusRequester = remember { FocusRequester() }
    val inputTextFieldWithBottomPadding =
        remember { TextFieldWithBottomPadding() }

    Column(
        modifier = Modifier
            .padding(15.dp)
            .border(BorderStroke(1.dp, OperatorSearchBackgroundColor), RoundedCornerShape(10.dp))
            .background(UpiCardsBackgroundColor, RoundedCornerShape(10.dp))
            .padding(horizontal = 22.dp, vertical = 9.dp)
    ) {
        // Close icon aligned to the end of the column; it only calls onCloseView, and the caller
        // decides what happens to the entered data.
        Image(
            painter = painterResource(id = R.drawable.ic_store_close),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 6.dp)
                .clickable { onCloseView.invoke() }
                .align(Alignment.End)
        )

        // Card number field. The shown text is screenState.getCreditCardTextFor(raw digits). On
        // edit, all spaces are removed and at most 16 characters are kept. For example, "1234 5678
        // 9012 3456" is stored as "1234567890123456" (16 characters), which also triggers the
        // focus move below.
        inputTextFieldWithBottomPadding.CommonEditText(
            label = stringResource(id = R.string.card_number_upi),
            hint = stringResource(id = R.string.enter_card_number_upi),
            value = screenState.getCreditCardTextFor(state.value.cardNumber),
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Next,
            isError = showCardError,
            trailingIcon = cardTrailingIcon,
            onValueChange = {
                val value = it.text.replace(" ", "").take(16)
                // A complete card number moves focus on to the expiry date
                if (value.length == 16) {
                    expiryDateFocusRequester.requestFocus()
                }
                state.value = state.value.copy(cardNumber = value)
            }
        )

        // When there is no error, a 9dp spacer stands in for the error text's 9dp bottom padding,
        // so the fields below sit at a similar offset whether or not the error shows.
        if (showCardError) {
            Text(
                text = stringResource(id = R.string.text_error_invalid_card),
                modifier = Modifier.padding(top = 4.dp, bottom = 9.dp),
                color = Color(0xFFEB5353),
                fontSize = 12.sp
            )
        } else {
            Spacer(modifier = Modifier.height(9.dp))
        }

        Row {
            Box(modifier = Modifier.weight(1f)) {
                // Expiry field. take(5) runs before the slash is removed. "12/34" becomes "1234",
                // whose length 4 sends focus to the CVV. "12/345" is cut to "12/34" first and also
                // stored as "1234". Input without a slash, such as "12345", is stored as "12345"
                // and does not move focus.
                inputTextFieldWithBottomPadding.CommonEditText(
                    modifier = Modifier.padding(vertical = 9.dp),
                    label = stringResource(id = R.string.expiry_date),
                    hint = stringResource(id = R.string.expiry_date),
                    value = screenState.getExpiryDateFor(state.value.expiryDate),
                    keyboardType = KeyboardType.NumberPassword,
                    imeAction = ImeAction.Next,
                    focusRequester = expiryDateFocusRequester,
                    onValueChange = {
                        val value = it.text.take(5).replace("/", "")
                        if (value.length == 4) {
                            cvvFocusRequester.requestFocus()
                        }
                        state.value = state.value.copy(expiryDate = value)
                    }
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Box(modifier = Modifier.weight(1f)) {
                // The CVV keeps at most three characters; the third one stores the value and moves
                // focus to the name field.
                CvvEditText(
                    value = state.value.cvv,
                    isScanAndPayView = false,
                    textInputPadding = PaddingValues(top = 9.dp),
                    focusRequester = cvvFocusRequester,
                    onValueChange = {
                        val value = it.take(3)
                        if (value.length == 3) {
                            nameFocusRequester.requestFocus()
                        }
                        state.value = state.value.copy(cvv = value)
                    }
                )
            }
        }

        // Name on card, capped at 30 characters with no other filtering. Its Done action ends the
        // chain of focus moves.
        inputTextFieldWithBottomPadding.CommonEditText(
            modifier = Modifier.padding(vertical = 9.dp),
            label = stringResource(id = R.string.name_as_on_card),
            hint = stringResource(id = R.string.name_as_on_card),
            value = state.value.cardName,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
            focusRequester = nameFocusRequester,
            onValueChange = {
                state.value = state.value.copy(cardName = it.take(30))
            }
        )

        Row(
            modifier = Modifier.padding(top = 10.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The check icon toggles state.saveCard on each tap and shows the drawable for the
            // current value. The 4dp padding is applied after clickable, so it lies inside the
            // touch target.
            Image(
                painter = painterResource(
                    id = if (state.value.saveCard) {
                        R.drawable.saved_card_icon
                    } else {
                        R.drawable.save_card_uncheck_icon
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .clickable {
                        state.value = state.value.copy(saveCard = !state.value.saveCard)
                    }
                    .padding(4.dp)
            )
            Text(
                text = stringResource(id = R.string.card_save_statement),
                color = HeadingTextColor,
                fontSize = 10.sp,
                fontFamily = Nunito400
            )
        }
    }
}

/**
 * Preview of a lone CommonEditText driven by a remembered String state.
 */
@Preview
@Composable
fun Preview_AddCardEditText() {
    val consentDisclaimerTextFiledState = remember { mutableStateOf("") }
    val inputTextFieldWithBottomPadding =
        remember { TextFieldWithBottomPadding() }

    // This FocusRequester is not remembered, so a new one is created on every recomposition of the
    // preview.
    val focusRequester = FocusRequester()
    inputTextFieldWithBottomPadding.CommonEditText(
        label = "Card Number",
        hint = "sample hint",
        value = consentDisclaimerTextFiledState.value,
        keyboardType = KeyboardType.Text,
        focusRequester = focusRequester,
        onValueChange = {
            consentDisclaimerTextFiledState.value = it
        }
    )
}

@Preview
@Composable
fun Preview_AddCardView() {
    AddCardView(isEnabled = true, onAddCardClick = { })
}

@Preview
@Composable
fun Preview_CardListView() {
    CardListView(
        list = listOf(
            TokenizedCard(
                "4389XXXXXXX2345",
                "Kotak Bank Credit Card",
                "https://icon/2X/hdfc.png",
                "DGPOQKMNBBLNA",
                "VISA",
                "1234",
                "HDFC",
                "CC/DC",
                "2024",
                ""
            ),
            TokenizedCard(
                "4389XXXXXXX2346",
                "Icici Bank Credit Card",
                "https://icon/2X/hdfc.png",
                "DGPOQKMNBBLNA",
                "VISA",
                "1234",
                "ICICI",
                "CC/DC",
                "2024",
                ""
            )
        ), isEnabled = true, state = rememberCardListState(), onAddCardClick = { })
}

@Preview
@Composable
fun Preview_CardView() {
    CardView(
        cardInfo = TokenizedCard(
            "4389XXXXXXX2345",
            "Kotak Bank Credit Card",
            "https://icon/2X/hdfc.png",
            "DGPOQKMNBBLNA",
            "VISA",
            "1234",
            "HDFC",
            "CC/DC",
            "2024",
            ""
        ),
        cvv = "978",
        isSelected = false,
        isScanAndPayView = true,
        paddingValues = PaddingValues(19.dp, 23.dp, 28.dp, 23.dp),
        onCvvChange = { },
        onSelected = { })
}

@Preview
@Composable
fun Preview_EditTextAddCardView() {
    EditTextAddCardView(
        state = rememberAddCardState(),
        screenState = CreditOnUpiScreenState(),
        showCardError = true,
        onCloseView = { }
    )
}

/**
 * The lint suppression is needed because convenienceFee is built with mutableStateOf outside
 * remember, which is acceptable in a preview.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
fun Preview_QRDetailsView() {
    QRDetailsView(state = rememberQRDetailsState(), convenienceFee = mutableStateOf(""))
}

/**
 * Card for the payee read from a QR code: an avatar with initials, name and address, then an
 * amount field and an optional message field. Both fields write back into state. The convenience
 * fee line appears only when convenienceFee holds a non-empty value; a null State, a null value or
 * "" all hide it.
 */
@Composable
fun QRDetailsView(
    state: MutableState<QRDetailViewState>,
    convenienceFee: State<String?>? = null
) {
    val context = LocalContext.current
    Surface(
        modifier = Modifier.padding(15.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(1.dp, OperatorSearchBackgroundColor),
        elevation = 4.dp,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 15.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For a payee name "Abc Def Ghi", split(" ") gives three words, their first
                // letters join to "ADG", and take(2) yields "AD". Empty pieces from repeated
                // spaces have no first character and are dropped. A null or empty name ends up as
                // "".
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .background(Color(0xFFA144FF), CircleShape)
                        .border(BorderStroke(1.dp, OperatorSearchBackgroundColor), CircleShape)
                ) {
                    // Initials of the payee, at most two letters
                    Text(
                        text = state.value.payeeName?.split(" ")
                            ?.mapNotNull { it.firstOrNull()?.toString() }?.reduceOrNull { acc, s ->
                                "$acc$s"
                            }?.take(2) ?: "",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontFamily = Nunito700,
                        textAlign = TextAlign.Center,
                    )
                }

                Spacer(modifier = Modifier.width(14.dp))

                Column {
                    // Name and address are each held to one line so that long values do not grow
                    // the header.
                    Text(
                        text = state.value.payeeName ?: "",
                        color = HeadingTextColor,
                        fontSize = 14.sp,
                        fontFamily = Nunito700,
                        maxLines = 1,
                    )
                    Text(
                        text = state.value.payeeAddress ?: "",
                        color = ColorSubheading,
                        fontSize = 12.sp,
                        fontFamily = Nunito700,
                        maxLines = 1,
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Divider(color = OperatorSearchBackgroundColor)
            Spacer(modifier = Modifier.height(16.dp))

            // One remembered TextFieldWithBottomPadding draws both the amount and the message
            // field.
            val inputTextFieldWithBottomPadding =
                remember { TextFieldWithBottomPadding() }

            // The displayed amount is the raw amountText inserted into the rupee_symbol_format
            // string. A null or empty amountText shows "", so the hint appears instead of a bare
            // symbol.
            val value = state.value.amountText?.let {
                if (it.isEmpty()) "" else context.getString(
                    R.string.rupee_symbol_format,
                    state.value.amountText
                )
            } ?: ""

            // The TextFieldValue puts the cursor at the end, value.length, on every recomposition;
            // typing therefore always appends after the symbol. On edit, the part produced by
            // formatting the same resource with an empty argument is removed as a prefix, so only
            // the typed amount is stored. A null isAmountEditable leaves the field enabled.
            inputTextFieldWithBottomPadding.CommonEditText(
                label = stringResource(id = R.string.enter_amount_text),
                hint = stringResource(id = R.string.enter_amount_text),
                value = TextFieldValue(value, TextRange(value.length)),
                keyboardType = KeyboardType.NumberPassword,
                enabled = state.value.isAmountEditable ?: true,
                onValueChange = {
                    state.value = state.value.copy(
                        amountText = it.text.removePrefix(context.getString(R.string.rupee_symbol_format, ""))
                    )
                }
            )

            // The fee is inserted into the convenience-fee resource string only after the
            // null-or-empty check passes. The ?: "" inside is there just to satisfy the nullable
            // type.
            if (!convenienceFee?.value.isNullOrEmpty()) {
                Text(
                    text = stringResource(
                        id = R.string.credit_on_upi_convenience_fee_text,
                        convenienceFee?.value ?: ""
                    ),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .alpha(0.8f),
                    color = ColorSubheading,
                    fontSize = 10.sp,
                    fontFamily = Nunito600,
                    fontStyle = FontStyle.Italic
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // The message is stored exactly as typed, without trimming or length limit. A null
            // isNoteEditable leaves the field enabled.
            inputTextFieldWithBottomPadding.CommonEditText(
                label = stringResource(id = R.string.message_optional_text),
                hint = stringResource(id = R.string.message_optional_text),
                value = state.value.messageText,
                keyboardType = KeyboardType.Text,
                enabled = state.value.isNoteEditable ?: true,
                onValueChange = {
                    state.value = state.value.copy(
                        messageText = it
                    )
                }
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
