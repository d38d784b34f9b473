/*
 * Builds the form body of a recharge or bill-fetch screen as a single Compose column whose
 * sections depend on rechargeType. The class only holds the values it is built with, and invoke()
 * reads live state from screenState (serviceProvider, googlePlayNoteResponse) and from
 * fetchBillViewModel (fieldInfoList, amountTxt). Sections are laid out top to bottom: an operator
 * header, one input per bill field, an optional amount box with its range message, a note for
 * "GPRC", and fixed-amount chips for "FASTAG". Because each section reads state values,
 * recomposition shows or hides them as the state changes.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.billpayments.RechargeUtils
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.ui.screens.state.RechargeFetchBillState
import com.zaldaVia.features.billpayments.viewmodel.FetchBillViewModel
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

/**
 * Callers construct an instance and then call it like a composable function; it keeps no Compose
 * state of its own.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class RechargeFetchBillContent(
    private val rechargeType: String,
    private val screenState: RechargeFetchBillState,
    private val fetchBillViewModel: FetchBillViewModel,
    private val context: Context,
    private val serviceProvider: ServiceProvider?,
    private val keyboardController: SoftwareKeyboardController?,
) {

    /**
     * Must be called from a composition, because it reads Compose state and uses rememberSaveable.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(bottom = 18.dp),
            verticalArrangement = Arrangement.Top,
        ) {

            // Exact, case-sensitive match, so only "GPRC" hides the operator logo, name and
            // divider.
            if (rechargeType != "GPRC") {

                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 22.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When no provider or image URL is available yet, the default drawable is
                    // shown both as placeholder and on load error.
                    RaltevoImage(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 10.dp)
                            .height(40.dp)
                            .width(66.dp),
                        screenState.serviceProvider.value?.imageUrl,
                        contentDescription = "",
                        contentScale = ContentScale.Inside,
                        placeholder = R.drawable.ic_default_raltevo,
                        error = R.drawable.ic_default_raltevo
                    )

                    // Falls back to an empty string so the row keeps its layout before the
                    // provider loads.
                    Text(
                        text = screenState.serviceProvider.value?.operatorName ?: "",
                        color = colorResource(id = R.color.category_title),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = nunito700,
                    )
                }

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, end = 18.dp)
                        .height(1.dp),
                    color = colorResource(id = R.color.grey_border_color),
                )
            }

            // DTH never shows the amount box and FASTAG always does. Other types show it only when
            // billFetch is exactly false, so a null provider, a null billFetch or billFetch = true
            // all hide it.
            val showAmountSection: Boolean = when {
                rechargeType == "DTH" -> false
                rechargeType == "FASTAG" -> true
                else -> screenState.serviceProvider.value?.billFetch == false
            }

            // One item is composed per field, in list order, and each receives its own index.
            fetchBillViewModel.fieldInfoList.forEachIndexed { index, field ->
                BillFieldInfoItem(
                    field,
                    screenState,
                    fetchBillViewModel,
                    keyboardController,
                    context,
                    index,
                    if (showAmountSection) ImeAction.Next else {
                        // With no amount box below, only the last field finishes with Done. For
                        // example, with 3 fields the indexes 0 and 1 get Next and index 2 gets
                        // Done. When the amount box is shown, every field gets Next so input can
                        // move on to it.
                        if (index == fetchBillViewModel.fieldInfoList.size - 1) ImeAction.Done else ImeAction.Next
                    }
                )
            }

            /****
             * Number and Amount Box Layout
             */
            if (showAmountSection) {
                // Saved across configuration changes and shared with AmountFieldContent; the range
                // message below is shown only while it is true.
                val isError = rememberSaveable { mutableStateOf(false) }
                // Uses the same 18dp side padding as the header divider, so the amount box lines
                // up with it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 18.dp, end = 18.dp)
                ) {
                    // Clipping keeps the amount content from drawing outside the constraints this
                    // box measures.
                    BoxWithConstraints(
                        modifier = Modifier.clipToBounds()
                    ) {
                        // AmountFieldContent is constructed and then invoked with this
                        // BoxWithConstraints scope, which gives it the measured constraints.
                        AmountFieldContent(fetchBillViewModel, context, isError, screenState, keyboardController)(this)
                    }
                }
                // This is a sibling of the padded Column, so the message uses its own 16dp start
                // padding.
                if (isError.value) {
                    // The message uses the constructor's serviceProvider, not screenState's. A
                    // missing provider gives 0.0 for both bounds.
                    Text(
                        text = RechargeUtils.validateMinMaxAmount(
                            context,
                            serviceProvider?.minAmount ?: 0.0,
                            serviceProvider?.maxAmount ?: 0.0,
                            fetchBillViewModel.amountTxt.value.toDouble()
                        ),
                        modifier = Modifier.padding(start = 16.dp), color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.caption
                    )
                }
            }

            /**
             * Google play guidelines..
             * */
            if (rechargeType == "GPRC") {
                // The note appears only when the response, its content and its note are all
                // non-null.
                screenState.googlePlayNoteResponse.value?.content?.note?.let { note ->
                    ExpandingText(
                        modifier = Modifier
                            .padding(16.dp)
                            .wrapContentSize(),
                        text = note
                    )
                }
            }

            /**
             * Fast TAG layout
             * */
            if (rechargeType.equals("FASTAG", ignoreCase = true)) {
                // Unlike the GPRC check above, the FASTAG section matches the type without regard
                // to case.
                Text(
                    text = context.getString(R.string.select_amount).uppercase(),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 34.dp)
                        .wrapContentSize(),
                    color = colorResource(id = R.color.category_title),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = nunito700,
                )

                // The three chips sit left-aligned in a single row.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentWidth()
                        .padding(start = 20.dp, top = 14.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start
                ) {

                    // Each chip pairs a localized label with a handler object built over the same
                    // screenState.
                    AmountText(context.getString(R.string.txt_new_500), AddFixedAmount500(screenState))
                    AmountText(context.getString(R.string.txt_new_1000), AddFixedAmount1000(screenState))
                    AmountText(context.getString(R.string.txt_new_1500), AddFixedAmount1500(screenState))
                }
            }


        }
    }
}
