/*
 * Two Compose bottom-sheet layouts for choosing how much to pay. The first keeps a selected option
 * index (0 = due now, 1 = due now plus upcoming, 2 = other amount) in remembered state, renders
 * three radio rows that write that index, and passes it to onContinueClick when Continue is
 * tapped. The second keeps the typed amount as a String, limits its shape as it is typed, and
 * passes the raw text on. In both, the Continue row stays clickable while greyed out. An enabled
 * tap always calls onClose before onContinueClick.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.mobile.R
import com.zaldaVia.features.dpsummary.common.DueSummaryCommonBinding
import com.zaldaVia.features.store.utils.customTextFieldColors

private const val PAY_NOW_WIDTH_FRACTION = 0.8f
/**
 * Share of the parent width taken by the Continue button in both layouts.
 */
private const val AMOUNT_WIDTH_FRACTION = 0.8f
/**
 * Longest amount accepted when it has no decimal point: "123456" is kept, "1234567" is refused.
 */
private const val AMOUNT_LENGTH_SIX = 6
/**
 * Longest amount, point and decimals included, accepted when a point is present: "123456.78" has 9
 * characters and is kept.
 */
private const val AMOUNT_LENGTH_NINE = 9
/**
 * Shows the three fixed amount options and reports the chosen index, not an amount, through
 * onContinueClick(Int). dueAmt and dueWithUpcomingAmt are only displayed. Index 2 has no amount
 * attached, so the caller decides what follows from it.
 */
@Composable
fun AmountSelectionBSLayout(
    onContinueClick: (Int) -> Unit,
    dueAmt: Double,
    dueWithUpcomingAmt:Double,
    onClose: () -> Unit
) {
    // Starts at 0, so "Due now" is preselected. remember keeps it across recompositions but not
    // across a configuration change.
    val selectedValue = remember { mutableStateOf(0) }

    // The lambdas read the state each time they are called, so the button colour and the click
    // check both see the current selection. For example, index 0 with dueAmt 0.0 is disabled, but
    // index 1 or 2 with the same dueAmt is enabled.
    val isEnabled = { selectedValue.value != 0 || dueAmt > 0 }
    val isSelectedItem = { itemTitle: Int -> selectedValue.value == itemTitle }
    val onChangeState = { itemTitle: Int -> selectedValue.value = itemTitle }


    Column (verticalArrangement = Arrangement.Top) {

        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 15.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.select_amount_to_pay),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 15.dp)
            )
        }

        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top) {

            // The whole row is the touch target and carries the RadioButton role, so tapping the
            // label or the amount selects the option.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .selectable(
                    selected = isSelectedItem(0),
                    onClick = {
                        onChangeState(0)
                    },
                    role = Role.RadioButton
                )
            ) {
                // onClick is null, so the button does not handle taps itself and the enclosing
                // selectable row owns the click.
                RadioButton(
                    selected = isSelectedItem(0),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.raltevo_brand_color))
                )
                Text(
                    text = "Due now ",
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(start = 15.dp)
                )
                Text(
                    text = stringResource(R.string.rupee_symbol),
                    color =colorResource(id = R.color.black_heading_color),
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                )
                // The formatted number is drawn without a symbol because the rupee symbol is
                // rendered by the Text just before it.
                Text(
                    text = DueSummaryCommonBinding.getAmountWithoutSymbol(dueAmt),
                    color = colorResource(id = R.color.black_heading_color),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 16.sp,
                    modifier = Modifier.fillMaxWidth()
                )

            }

            // Visual separator between options. It has no effect on selection.
            DashedDivider()

            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .selectable(
                    selected = isSelectedItem(1),
                    onClick = {
                        onChangeState(1)
                    },
                    role = Role.RadioButton
                )
            ) {
                RadioButton(
                    selected = isSelectedItem(1),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.raltevo_brand_color))
                )
                Text(
                    text = "Due now + Upcoming dues ",
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(start = 15.dp)
                )
                Text(
                    text = stringResource(R.string.rupee_symbol),
                    color =colorResource(id = R.color.black_heading_color),
                    fontWeight = FontWeight.Normal,
                    fontSize = 14.sp,
                )
                Text(
                    text = DueSummaryCommonBinding.getAmountWithoutSymbol(dueWithUpcomingAmt),
                    color = colorResource(id = R.color.black_heading_color),
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 16.sp,
                    modifier = Modifier.fillMaxWidth()
                )

            }

            DashedDivider()

            // padding comes after selectable in the chain, so the extra 20dp at the bottom lies
            // inside the tappable area of this row.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .selectable(
                    selected = isSelectedItem(2),
                    onClick = {
                        onChangeState(2)
                    },
                    role = Role.RadioButton
                ).padding(bottom = 20.dp)
            ) {
                RadioButton(
                    selected = isSelectedItem(2),
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = colorResource(id = R.color.raltevo_brand_color))
                )
                // This row shows no amount, and selecting it only sets the index to 2.
                Text(
                    text = stringResource(R.string.other_amount_you_wish_to_pay),
                    color = colorResource(id = R.color.black_sub_heading_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .fillMaxWidth()
                )


            }
        }

        // Chosen during composition. Because isEnabled reads selectedValue, a change of selection
        // recomposes this and updates the colour.
        val color =
            if (isEnabled()) colorResource(id = R.color.store_cta) else colorResource(id = R.color.pay_now_bg_blocked_color)
        // clip comes before background so the fill gets rounded corners, and clickable comes last
        // so the click area matches the clipped shape.
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth(AMOUNT_WIDTH_FRACTION)
                .background(color = color)
                .clickable {
                    // The row can be tapped even when greyed out, so this check is the only thing
                    // that blocks a disabled tap.
                    if (isEnabled()){
                        onClose()
                        // Reads the current index at tap time rather than the value captured at
                        // composition.
                        onContinueClick(selectedValue.value)
                    }
                }
        ) {
            Text(
                text = stringResource(R.string.store_continue),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 12.dp),
                fontWeight = FontWeight.ExtraBold,
            )
        }

    }

}

/**
 * Lets the user type a custom amount and hands the raw text to onContinueClick. The text is passed
 * unparsed and may contain whitespace, which the enable check ignores.
 */
@Composable
fun EnterAmountBottomSheetLayout(
    onContinueClick: (String) -> Unit,
    onClose: () -> Unit
) {
    // This can be null when no software keyboard controller is available, and the safe calls below
    // then skip hiding.
    val keyBoardController = LocalSoftwareKeyboardController.current

    // Starts empty, so Continue is disabled until something of value at least 1 is typed.
    val amount = remember {
        mutableStateOf("")
    }
    // Minimum accepted amount. "" and "abc" fall back to 0.0 and "0.5" is below it, so all are
    // disabled, while "1 0" becomes "10" and is enabled.
    val one = 1
    // Compares the entered amount, whitespace ignored, with 1 as a number
    val isEnabled = { (amount.value.filter { !it.isWhitespace() }.toDoubleOrNull() ?: 0.0) >= one }

    Column(verticalArrangement = Arrangement.Top,modifier = Modifier.padding(vertical = 15.dp)) {

        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .padding(horizontal = 35.dp, vertical = 15.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.enter_the_amount),
                color = colorResource(id = R.color.black_heading_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        /******************* enter amount field ********************************/
        TextField(
            value = amount.value,
            onValueChange = {
                if (it.contains(".")) {
                    // Exactly one point, at most 9 characters in total, and at most 2 decimals.
                    // "12.345" and "1.2.3" are refused, while ".5" and "1234567.8" are kept, so
                    // the whole part can reach 7 digits when a point is present. A refused edit
                    // leaves the previous text unchanged.
                    if (it.split(".").size == 2 && it.length <= AMOUNT_LENGTH_NINE && it.split(".")[1].length <= 2)
                        amount.value = it
                } else {
                    // Only the length is checked on this path. The Decimal keyboard type shapes
                    // which keyboard appears but does not filter the characters that arrive here.
                    if (it.length <= AMOUNT_LENGTH_SIX)
                        amount.value = it
                }
            },
            modifier = Modifier
                .padding(start = 40.dp, end = 40.dp, bottom = 25.dp)
                .fillMaxWidth(),
            placeholder = {
                Text(text = stringResource(R.string.rupee_symbol))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyBoardController?.hide()
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = customTextFieldColors()
        )

        // Recomputed whenever amount changes, because isEnabled reads it.
        val color =
            if (isEnabled()){
                colorResource(id = R.color.store_cta)
            }else {
                colorResource(id = R.color.pay_now_bg_blocked_color)
            }
        Row(
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth(AMOUNT_WIDTH_FRACTION)
                .background(color = color)
                .clickable {
                    // Same guard as the first layout: the row stays clickable while greyed out, so
                    // this check decides whether a tap does anything.
                    if (isEnabled()){
                        // The keyboard is hidden before the sheet closes, so it does not stay open
                        // over the next screen.
                        keyBoardController?.hide()
                        onClose()
                        // Passes amount.value exactly as typed, including any whitespace.
                        onContinueClick(amount.value)
                    }
                }
        ) {
            Text(
                text = stringResource(R.string.store_continue),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 12.dp),
                fontWeight = FontWeight.ExtraBold,
            )
        }
    }

}
