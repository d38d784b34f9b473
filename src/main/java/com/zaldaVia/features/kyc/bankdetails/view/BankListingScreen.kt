/*
 * Shows a bottom-sheet list of banks that the user can filter by typing and tap to choose, storing
 * the choice in the shared screen state. BankListingScreen draws a close icon, a title and a lazy
 * list whose pinned header holds the search field, and it passes each bank that matches the search
 * to BankListItem. Two values in BankDetailsScreenState link the parts: the search field writes
 * bankSearchTxt and the list filter reads it, while a row tap writes selectedBank. Hiding the
 * sheet runs on the caller's CoroutineScope because ModalBottomSheetState.hide is a suspend call.
 */
package com.zaldaVia.features.kyc.bankdetails.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.kyc.bankdetails.state.BankDetailsScreenState
import com.zaldaVia.features.onefreedom.data.network.response.BankListResponse
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * stickyHeader, SoftwareKeyboardController and ModalBottomSheetState are experimental APIs in
 * foundation, compose-ui and material, so all three opt-ins are needed here.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun BankListingScreen(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: BankDetailsScreenState,
    controller: SoftwareKeyboardController?
) {
    // The fixed 600dp height gives the LazyColumn a bounded height inside the sheet, so the list
    // can scroll within it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(600.dp)
            .background(colorResource(R.color.transparent)),
        verticalArrangement = Arrangement.Top
    ) {
        // The null content description makes accessibility services skip this close icon.
        Image(
            painterResource(R.drawable.ic_cross),
            null,
            Modifier
                .align(Alignment.End)
                .padding(top = 20.dp, end = 20.dp)
                .clickable {
                    // hide suspends until the sheet animation ends, and the clickable lambda is
                    // not a coroutine, so the call is launched in the scope passed in by the
                    // caller.
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                }
        )
        Text(
            text = stringResource(R.string.select_bank),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 15.dp),
            color = colorResource(R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center,
            style = TextStyle(
                letterSpacing = 1.sp
            )
        )


        // Only rows in view are composed, so a long bank list is not built all at once.
        LazyColumn {
            // The search row stays pinned at the top while bank rows scroll beneath it, so the
            // filter is always in reach.
            stickyHeader{
                // clip is applied before border and background so the grey fill is cut to the same
                // 8dp rounded corners as the border.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            BorderStroke(1.dp, "#7D7D7D4D".parseColor()),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(color = "#F8F8F8".parseColor())
                ) {

                    Image(
                        painter = painterResource(R.drawable.ic_discovery_search),
                        contentDescription = "key_description",
                        modifier = Modifier
                            .padding(start = 15.dp)
                    )

                    // Each edit is stored uppercased, and the field reads that same state back, so
                    // typing "hdfc" shows "HDFC" in the field and in the filter; the Sentences
                    // capitalization option is only a keyboard hint. The Done key hides the
                    // keyboard when a controller is present, and nothing happens when it is null.
                    TextField(
                        value = screenState.bankSearchTxt.value ,
                        onValueChange = {
                            screenState.bankSearchTxt.value = it.uppercase()
                        },
                        modifier = Modifier
                            .fillMaxWidth().padding(start=8.dp),
                        placeholder = {
                            Text(text = stringResource(R.string.select_bank))
                        },
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = colorResource(id = R.color.store_product_title_color),
                            backgroundColor = "#F8F8F8".parseColor(),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            controller?.hide()
                        }),
                        singleLine = true,
                    )
                }
            }
            // Only names containing the search text are drawn. An empty search matches every bank
            // because contains("") is true. The match ignores case, so the uppercased text still
            // matches mixed-case letters in item.name.
            itemsIndexed(screenState.bankList.value) { _, item ->
                if(item.name.contains(screenState.bankSearchTxt.value, ignoreCase = true))
                    // A bank that fails the filter still takes an item slot in the list but
                    // composes no content, so it adds no height.
                    BankListItem(
                        bankListItem = item,
                        modalBottomSheetState = modalBottomSheetState,
                        screenState = screenState,
                        scope = scope,
                        controller
                    )
            }
        }


    }
}

/**
 * Draws one tappable bank row showing its icon and name; a tap records the bank as the selection
 * and closes the keyboard and the sheet.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun BankListItem(
    bankListItem: BankListResponse.BankListResponseItem,
    modalBottomSheetState: ModalBottomSheetState,
    screenState: BankDetailsScreenState,
    scope: CoroutineScope,
    controller: SoftwareKeyboardController?
) {
    // The selection is written at once, before the coroutine starts, so screen state already holds
    // the new bank while the sheet animates closed. With a null controller only the sheet is
    // hidden.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 20.dp, vertical = 10.dp)
        .clickable {
            screenState.selectedBank.value = bankListItem
            scope.launch {
                controller?.hide()
                modalBottomSheetState.hide()
            }
        }, horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {

        // The inner row fills the full width, so the outer SpaceBetween arrangement has no spare
        // space to spread and icon and name sit together on the left.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The same grey rounded drawable is shown while the icon URL loads and when it fails.
            // Because padding follows size, the 10dp start padding falls inside the 26dp box,
            // which leaves the image 16dp wide and 26dp tall.
            RaltevoImage(
                modifier = Modifier
                    .size(26.dp)
                    .padding(start = 10.dp),
                model = bankListItem.icon, error = R.drawable.ic_raltevo_grey_rounded, placeholder = R.drawable.ic_raltevo_grey_rounded)
            // The name is shown as given by the response, not uppercased like the search text.
            Text(
                text = bankListItem.name,
                modifier = Modifier.padding(start = 12.dp),
                style = TextStyle(color = colorResource(R.color.category_title), fontSize = 12.sp, fontFamily = nunito600),
            )
        }
    }
}
