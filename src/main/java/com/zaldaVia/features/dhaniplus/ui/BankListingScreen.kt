/*
 * Builds the content of a bank-picker bottom sheet. It has a header with a close icon, a search
 * field, and a scrolling list of banks taken from screenState.bankList and filtered by
 * screenState.bankSearchTxt. Typing writes the shared search text, and reading that text in the
 * list makes the rows recompose. Tapping a row stores the bank in screenState.selectedBank, then
 * hides the keyboard and the sheet. Both composables hide the sheet through the caller's
 * CoroutineScope because ModalBottomSheetState.hide is a suspend function.
 */
package com.zaldaVia.features.dhaniplus.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.zaldaVia.features.dhaniplus.ui.state.BankDetailsState
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Reads bankSearchTxt and bankList from the shared screenState during composition, so any change
 * to either value redraws the header, the search field and the filtered rows. It keeps no state of
 * its own, and the caller owns the scope, the sheet state and the keyboard controller.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BankListingScreen(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: BankDetailsState,
    keyboardController: SoftwareKeyboardController?
) {
    // The fixed 580.dp height stops the sheet from growing with the number of banks. The
    // LazyColumn below scrolls inside whatever height is left after the header and the divider.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.transparent))
            .fillMaxWidth()
            .height(580.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 19.dp, top = 20.dp, bottom = 15.dp)
                    .align(Alignment.CenterStart),
                text = stringResource(id = R.string.select_bank),
                color = colorResource(id = R.color.black),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts,
                textAlign = TextAlign.Center,
                style = TextStyle(letterSpacing = 1.sp)

            )
            // The close icon only hides the sheet. It does not clear bankSearchTxt or change
            // selectedBank, so both keep their values after the sheet closes this way.
            Image(
                modifier = Modifier
                    .padding(end = 23.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // hide() suspends while the sheet animates closed, so it cannot be called
                        // directly from the click lambda and is launched in the caller's scope
                        // instead.
                        scope.launch {
                            modalBottomSheetState.hide()
                        }
                    },
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = null
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = R.color.grey_border_color)
        )
        // The search field is the first item of the LazyColumn rather than a sibling above it. It
        // therefore scrolls out of view along with the bank rows instead of staying pinned.
        LazyColumn{
            item {
                // onValueChange stores the text upper-cased with Locale.ROOT, so typing "hdfc"
                // stores "HDFC" whatever the device locale is. The Sentences capitalization option
                // is only a hint to the keyboard, and the upper-casing here is what takes effect.
                // Pressing Done hides the keyboard and selects nothing.
                TextField(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 24.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    value = screenState.bankSearchTxt.value,
                    onValueChange = {
                        screenState.bankSearchTxt.value = it.uppercase(locale = Locale.ROOT)
                    },
                    label = {
                        Text(text = stringResource(id = R.string.select_bank))
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.store_product_title_color),
                        disabledTextColor = colorResource(id = R.color.store_light_gray_text),
                        backgroundColor = Color.White,
                        focusedIndicatorColor = colorResource(id = R.color.selected_filter_text_color),
                        unfocusedIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                        disabledIndicatorColor = colorResource(id = R.color.store_light_gray_text),
                    )
                )
            }
            // Matching ignores case, so the upper-cased search text "HDFC" also matches a name
            // containing only "Hdfc". An empty search text matches every name. A bank that does
            // not match still takes an item slot but draws nothing.
            itemsIndexed(screenState.bankList.value.orEmpty()) { _, bank ->
                if (bank.name.contains(screenState.bankSearchTxt.value, ignoreCase = true))
                // Each visible row gets the same screenState, sheet state, scope and keyboard
                // controller, so a tap can write the selection and close the sheet that hosts this
                // list.
                BankListItem(bank, modalBottomSheetState,screenState,scope,keyboardController)
            }
        }
    }

}

/**
 * Draws one tappable bank row. The whole padded Row is the click target, not only the text.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun BankListItem(
    bankListItem: BankListResponse.BankListResponseItem,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: BankDetailsState,
    scope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
        .clickable {
            // The selection is written before the coroutine is launched. This means selectedBank
            // changes at the moment of the click, even if the later hide is cancelled or
            // interrupted.
            screenState.selectedBank.value = bankListItem
            scope.launch {
                // The keyboard is hidden first inside the coroutine, and then the suspending sheet
                // hide runs. Both actions happen after a single tap.
                keyboardController?.hide()
                modalBottomSheetState.hide()
            }
        }, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The row shows only the bank's name field. No other property of BankListResponseItem is
        // displayed, and none is needed for the selection.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp),
            text = bankListItem.name,
            style = TextStyle(
                color = colorResource(id = R.color.cancel_color),
                fontSize = 12.sp,
                fontFamily = nunito600
            ))
    }
}
