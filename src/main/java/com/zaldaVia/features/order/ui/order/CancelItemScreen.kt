/*
 * Renders a screen for cancelling a single order item. It shows a header with a back arrow, the
 * product summary, a tappable reason row that opens a modal bottom sheet of cancellation reasons,
 * and an optional remarks field. A cancel button sits at the bottom. Mutable data lives in a
 * CancelItemState built by rememberCancelItemScreenModel. CancelItemView reads the state's reason
 * list, selection, remarks text and success flag, and calls isButtonEnable and partialCancelOrder
 * on it. The sheet content, CancelReason, gets that same state together with the coroutine scope
 * and the sheet state.
 */
package com.zaldaVia.features.order.ui.order

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.order.ui.common.ProductDetailSection
import com.zaldaVia.features.order.ui.common.SuccessPopUpOption
import com.zaldaVia.features.order.ui.states.CancelItemState
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext

/**
 * Composable entry for the screen. Every item field is nullable and is passed straight to
 * ProductDetailSection for display. If orderId is null, the cancel button still renders but its
 * click does nothing. onBackPressed is used by the header arrow and is also handed to the state
 * object.
 */
@Composable
fun CancelItemView(
    orderId: String?, itemId: Int?, smallImageUrl: String?, rxRequired: Boolean?,
    itemName: String?, size: String?, quantity: String?, sellingPriceDisplay: String?,
    pharmacyOrderViewModel: PharmacyOrderViewModel = koinViewModel(),
    onBackPressed: () -> Unit) {
    val mContext = LocalContext.current
    // Helpers are fetched from Koin's global container rather than taken as parameters. Wrapping
    // each lookup in remember runs it once while this composable stays in the composition, instead
    // of on every recomposition.
    val appUtils = remember { GlobalContext.get().get<AppUtils>() }
    val retrofitUtils: RetrofitUtils = remember { GlobalContext.get().get<RetrofitUtils>() }
    val appPreferences: AppPreferences =
        remember { GlobalContext.get().get<AppPreferences>() }
    // The returned state survives recompositions, so the selected reason and the typed remarks
    // persist while the UI redraws.
    val cancelItemState = rememberCancelItemScreenModel(
        pharmacyOrderViewModel,
        LocalLifecycleOwner.current,
        mContext,
        itemId,
        appUtils,
        appPreferences,
        retrofitUtils,
        onBackPressed
    )
    val coroutineScope = rememberCoroutineScope()
    // confirmValueChange returns false only for HalfExpanded, which vetoes any change into that
    // value. The sheet starts Hidden.
    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {it != ModalBottomSheetValue.HalfExpanded})
    // Zero radii on both top corners give the sheet square top edges.
    val shapes = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)

    // The bottom sheet layout wraps the whole screen. The reasons list is drawn in the sheet, and
    // the screen body is drawn underneath it.
    ModalBottomSheetLayout(
        sheetContent = {
            CancelReason(
                cancelItemState.cancelItemReasons.value,
                coroutineScope,
                state,
                cancelItemState
            )
        },
        sheetState = state,
        sheetShape = shapes,
        content = {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.grey_border_color))
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // The weights split the height 8 to 2 with the bottom button box. Because that box
                // uses fill = false, it takes only the height it needs, capped at its share, and
                // this column takes the rest.
                Column(
                    modifier = Modifier
                        .weight(8f)
                        .background(colorResource(R.color.grey_border_color))
                        .fillMaxWidth(),
                ) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(58.dp)
                            .background(colorResource(R.color.white))
                            .border(1.dp, Color.White)
                            .padding(start = 16.dp, end = 16.dp),
                    ) {
                        // The left-arrow drawable is rotated 180 degrees before display. clickable
                        // comes after padding in the chain, so the touch area is the inner region
                        // left after the 5dp padding.
                        Image(
                            painter = painterResource(id = R.drawable.ic_arrow_left),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .wrapContentWidth()
                                .height(24.dp)
                                .rotate(180f)
                                .padding(5.dp)
                                .clickable { onBackPressed.invoke() }
                        )
                        Text(
                            text = stringResource(R.string.select_reason_txt),
                            color = colorResource(id = R.color.black),
                            textAlign = TextAlign.Center,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonts,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(start = 11.dp)
                        )
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = colorResource(R.color.grey_border_color)
                    )
                    // The scroll area holds the product summary, the reason row and the
                    // conditional remarks field. It scrolls when their combined height exceeds the
                    // space left by the weighted layout.
                    Column(
                        modifier = Modifier
                            .background(colorResource(R.color.white))
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .verticalScroll(rememberScrollState())
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(colorResource(id = R.color.white))
                        ) {
                            ProductDetailSection(
                                smallImageUrl = smallImageUrl,
                                rxRequired = rxRequired,
                                itemName = itemName, size, quantity, sellingPriceDisplay, false
                            )
                        }
                        // Tapping anywhere in this row opens the reasons sheet. show() is a
                        // suspend function, so it runs in the composition's remembered coroutine
                        // scope rather than directly inside the click callback.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = 21.dp, bottom = 17.dp)
                                .background(colorResource(id = R.color.white))
                                .clickable {
                                    coroutineScope.launch {
                                        state.show()
                                    }
                                }
                        ) {
                            // The row shows the chosen reason's text, or the placeholder string
                            // while selectedReason is null.
                            val reasonCheck = cancelItemState.selectedReason.value?.reason
                                ?: stringResource(
                                    id = R.string.ep_select_reason_txt
                                )
                            Text(
                                text = reasonCheck,
                                color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                                modifier = Modifier.padding(
                                    start = 18.dp
                                ),
                                textAlign = TextAlign.Center,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fonts
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_drop_down),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .wrapContentWidth()
                                    .height(24.dp)
                                    .padding(end = 20.dp)
                            )
                        }

                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(5.dp), color = colorResource(R.color.grey_border_color)
                        )

                        // result is null when no reason is selected and otherwise equals that
                        // reason's isOther. The check against true treats null and false the same,
                        // so the remarks prompt appears only for a selected reason flagged
                        // isOther.
                        val result = cancelItemState.selectedReason.value?.let {
                            it.isOther
                        }
                        if (result == true) {
                            Column(modifier = Modifier.padding(start = 18.dp, top = 18.dp)) {
                                Text(
                                    text = stringResource(R.string.ep_Could_you_tell_us_txt),
                                    color = colorResource(id = R.color.order_summary_screen_text_color_dark),
                                    textAlign = TextAlign.Center,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fonts
                                )
                            }

                            // Each keystroke writes straight into remarksTxt on the shared state.
                            // The field is removed from the screen when the selection stops being
                            // isOther, but nothing in this code clears remarksTxt at that point.
                            TextField(
                                value = cancelItemState.remarksTxt.value,
                                onValueChange = {
                                    cancelItemState.remarksTxt.value = it
                                },
                                modifier = Modifier
                                    .padding(top = 20.dp, bottom = 20.dp)
                                    .height(100.dp)
                                    .fillMaxWidth(),
                                placeholder = {},
                                colors =
                                TextFieldDefaults.textFieldColors(
                                    disabledTextColor = colorResource(id = R.color.light_black_color),
                                    textColor = colorResource(id = R.color.black),
                                    backgroundColor = Color.White,
                                    focusedIndicatorColor = colorResource(id = R.color.under_line_color),
                                    disabledIndicatorColor = colorResource(id = R.color.under_line_color),
                                    unfocusedIndicatorColor = colorResource(id = R.color.under_line_color)
                                ),
                            )
                        }
                    }

                }
                // The button box sits below the scroll area in the outer SpaceBetween column. This
                // keeps the cancel button pinned near the bottom regardless of how much content
                // scrolls above it.
                Box(
                    modifier = Modifier
                        .weight(2f, fill = false)
                        .background(Color.White)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color.White)
                            .padding(vertical = 10.dp)
                    ) {
                        // This flag is recomputed on every recomposition from isButtonEnable.
                        // While it is false, the button is disabled and drawn with the
                        // pay_now_bg_blocked_color background.
                        val onOrderPlaceClick = if (cancelItemState.isButtonEnable()) true else false

                        Button(
                            onClick = {
                                if (orderId != null) {
                                    // Cancellation is delegated entirely to the state object, with
                                    // the screen's orderId. The state already holds the item id it
                                    // was built with.
                                    cancelItemState.partialCancelOrder(orderId)
                                }
                            },
                            enabled = onOrderPlaceClick,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp)
                                .padding(horizontal = 20.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(id = R.color.store_cta),
                                contentColor = Color.White,
                                disabledBackgroundColor = colorResource(id = R.color.pay_now_bg_blocked_color),
                            )
                        ) {
                            Text(
                                text = stringResource(R.string.product_cancel_txt),
                                color = colorResource(id = R.color.store_cta_text),
                                fontFamily = fonts, fontSize = 14.sp,
                                fontWeight = FontWeight.W700,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
                // The pop-up is placed as the last child of the outer column and appears only
                // while the state's showSuccessMessage flag is true. The state object owns that
                // flag, since nothing in this composable sets it.
                if (cancelItemState.showSuccessMessage.value) {
                    Column(modifier = Modifier.padding(top = 5.dp)) {
                        SuccessPopUpOption(message = stringResource(R.string.item_cancel_success))
                    }
                }
            }
        }
    )
}

/**
 * Builds a CancelItemState and keeps it across recompositions. It is re-created only when the view
 * model, lifecycle owner, item id or context changes. appUtils, appPreferences, retrofitUtils and
 * onBackPressed are not remember keys, so a new lambda or helper passed in later keeps the first
 * instance captured. For example, a recomposition with a different onBackPressed but the same
 * itemId returns the existing state, still holding the old callback.
 */
@Composable
fun rememberCancelItemScreenModel(
    pharmacyOrderViewModel: PharmacyOrderViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    itemId: Int?,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    onBackPressed: () -> Unit
): CancelItemState {
    return remember(pharmacyOrderViewModel, lifecycleOwner, itemId, context) {
        CancelItemState(
            pharmacyOrderViewModel = pharmacyOrderViewModel, context = context,
            itemId = itemId, lifecycleOwner = lifecycleOwner, appUtils = appUtils,
            appPreferences = appPreferences, retrofitUtils = retrofitUtils,
            onBackPressed = onBackPressed
        )
    }
}
