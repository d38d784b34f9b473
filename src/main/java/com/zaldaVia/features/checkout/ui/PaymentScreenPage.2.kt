package com.zaldaVia.features.checkout.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.order.ui.orderMedicine.CustomDivider
import com.zaldaVia.features.payment.model.PharmacyPaymentType
import com.zaldaVia.features.profile.binding.noRippleClickable
import com.zaldaVia.features.store.model.StorePaymentOptions
import com.zaldaVia.features.store.theme.nunito400
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get

@Composable
fun PaymentOptionItem(
    screenState: PaymentScreenState,
    paymentMethod: EPCheckoutResponse.PaymentMethod
) {
    val context = LocalContext.current
    val appUtils = get<AppUtils>()
    val retrofitUtils = get<RetrofitUtils>()
    val analyticsHelper = get<AnalyticsHelper>()
    val appPreferences = get<AppPreferences>()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null header shows as an empty label, but the divider beside it is still drawn.
            Text(
                paymentMethod.header?.uppercase() ?: "",
                modifier = Modifier.padding(start = 20.dp),
                color = parseColor("#565656"),
                fontSize = 8.sp,
                fontFamily = nunito400
            )
            CustomDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(1.dp)
                    .padding(start = 10.dp),
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null subPaymentMethods list renders only the header row. An empty list renders
            // nothing below it either.
            paymentMethod.subPaymentMethods?.let { subPaymentMethods ->
                subPaymentMethods.forEachIndexed { index, subPaymentMethod ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // A null isActive counts as disabled. Only an explicit true shows the row
                        // at full opacity and with the expand arrow.
                        val isSubPaymentEnabled = subPaymentMethod.isActive == true
                        // This is an alpha value, not a color: 1f for enabled rows and 0.5f for
                        // disabled ones. It dims both the icon and the label.
                        val randomColor = if (isSubPaymentEnabled) 1f else 0.5f
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 15.dp)
                                .noRippleClickable {
                                    // The click handler is attached whether or not the sub-method
                                    // is enabled. Any gating for disabled rows happens inside
                                    // subPaymentClick.
                                    subPaymentClick(subPaymentMethod, screenState)
                                }
                        ) {

                            RaltevoImage(
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .size(22.dp)
                                    .alpha(randomColor),
                                url = subPaymentMethod.iconUrl,
                                "",
                                defaultRes = R.drawable.ic_raltevo_grey,
                                errorRes = R.drawable.ic_raltevo_grey,
                            )

                            Column(modifier = Modifier.weight(1f)) {
                                Row {
                                    Text(
                                        subPaymentMethod.label ?: "",
                                        modifier = Modifier
                                            .padding(start = 10.dp)
                                            .alpha(randomColor),
                                        color = colorResource(id = R.color.category_title),
                                        fontSize = 13.sp,
                                        fontFamily = nunito600,
                                    )
                                    AnimatedVisibility(
                                        state.selectedPaymentMethodType.value == subPaymentMethod.key,
                                        enter = scaleIn(),
                                        exit = scaleOut()
                                    ) {
                                    }
                                }

                                FlowRow(
                                    modifier = Modifier.padding(start = 10.dp, top = 3.dp),
                                    mainAxisAlignment = MainAxisAlignment.Start,
                                    mainAxisSize = SizeMode.Expand,
                                    mainAxisSpacing = 5.dp,
                                    crossAxisSpacing = 5.dp,
                                ) {
                                    // Segments with null text are skipped entirely, so they take
                                    // no space and have no click target. A null sublabelIndent
                                    // list leaves this FlowRow empty.
                                    subPaymentMethod.sublabelIndent?.forEach { labelIndents ->
                                        labelIndents.text?.let {
                                            // Underlines a segment only when both redirectTarget
                                            // and redirectUrl are non-null. Every segment gets the
                                            // same click handler; the underline only hints at a
                                            // link.
                                            val textDecoration =
                                                if (labelIndents.redirectTarget != null && labelIndents.redirectUrl != null) {
                                                    TextDecoration.Underline
                                                } else {
                                                    TextDecoration.None
                                                }
                                            // Adds a trailing space to every first-line segment so
                                            // adjacent segments in the FlowRow read as separate
                                            // words. The second line at 192 renders its text
                                            // without this space.
                                            val text = "$it "
                                            Text(
                                                text = text,
                                                color = parseColor(
                                                    labelIndents.color ?: "#7D7D7D"
                                                ),
                                                fontSize = 11.sp,
                                                fontFamily = nunito600,
                                                modifier = Modifier.noRippleClickable {
                                                    subLabelClick(
                                                        labelIndents,
                                                        screenState,
                                                        paymentMethod,
                                                        subPaymentMethod,
                                                        context,
                                                        appUtils,
                                                        appPreferences,
                                                        analyticsHelper,
                                                        retrofitUtils
                                                    )
                                                },
                                                textDecoration = textDecoration,
                                                textAlign = TextAlign.Left
                                            )
                                        }
                                    }
                                }

                                FlowRow(
                                    modifier = Modifier.padding(start = 10.dp, top = 3.dp),
                                    mainAxisAlignment = MainAxisAlignment.Start,
                                    mainAxisSize = SizeMode.Expand,
                                    mainAxisSpacing = 5.dp,
                                    crossAxisSpacing = 5.dp,
                                ) {
                                    subPaymentMethod.sublabelIndentLine2?.forEach { labelIndents ->
                                        labelIndents.text?.let {
                                            val textDecoration =
                                                if (labelIndents.redirectTarget != null && labelIndents.redirectUrl != null) {
                                                    TextDecoration.Underline
                                                } else {
                                                    TextDecoration.None
                                                }

                                            Text(
                                                it,
                                                color = parseColor(
                                                    labelIndents.color ?: "#7D7D7D"
                                                ),
                                                fontSize = 11.sp,
                                                fontFamily = nunito600,
                                                modifier = Modifier.noRippleClickable {
                                                    subLabelClick(
                                                        labelIndents,
                                                        screenState,
                                                        paymentMethod,
                                                        subPaymentMethod,
                                                        context,
                                                        appUtils,
                                                        appPreferences,
                                                        analyticsHelper,
                                                        retrofitUtils
                                                    )
                                                },
                                                textDecoration = textDecoration,
                                                textAlign = TextAlign.Left
                                            )
                                        }
                                    }
                                }
                            }
                            // The arrow reflects whether this sub-method is the expanded one: up
                            // when expanded, down otherwise. Disabled rows get no arrow at all.
                            if (isSubPaymentEnabled) {
                                Image(
                                    painter = painterResource(
                                        id = if (screenState.clickedPaymentOptionType.value == subPaymentMethod.key) {
                                            R.drawable.ic_up_arrow
                                        } else {
                                            R.drawable.ic_down_arrow
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .padding(end = 15.dp)
                                        .height(12.dp)
                                        .width(10.dp)
                                )
                            }
                        }

                        // Draws a divider between consecutive sub-methods but not after the last
                        // one. For 3 items, dividers appear after index 0 and index 1.
                        if (index < subPaymentMethods.size - 1)
                            CustomDivider(
                                modifier = Modifier.fillMaxWidth(),
                                thickness = 1.5.dp
                            )

                        // Matches the key to the expanded option ignoring case, while the arrow at
                        // 222 uses an exact comparison. Keys that differ only in case would open
                        // the panel but still show the down arrow. A null key never expands.
                        AnimatedVisibility(
                            visible = subPaymentMethod.key?.equals(
                                screenState.clickedPaymentOptionType.value,
                                true
                            ) == true
                        ) {
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // A fresh list is built on every recomposition of the expanded
                                // panel. Its contents depend on the current screenState values
                                // read while it is built.
                                val paymentOptionList: MutableList<StorePaymentOptions> =
                                    mutableListOf()
                                // Only the online payment type builds these hand-assembled lists
                                // for UPI, card and net banking. Every other type, and any other
                                // online key, takes its options from getPaymentOptions with the
                                // sub-method's children.
                                if (paymentMethod.type == PharmacyPaymentType.TYPE_ONLINE.type) {
                                    if (subPaymentMethod.key == PharmacyPaymentType.TYPE_PAY_UPI.type) {
                                        // Before listing each UPI app entry, writes this
                                        // sub-method's payable amount onto it, so the entry
                                        // carries the amount at the time this panel composes.
                                        upiPaymentSupportedAppList.forEach { storePaymentOptions ->
                                            storePaymentOptions.netPayableAmount =
                                                subPaymentMethod.netPayableAmount?.toLong()
                                            paymentOptionList.add(storePaymentOptions)
                                        }
                                        // The manual "enter UPI ID" option is always appended
                                        // after the app entries, so it is the last row in the UPI
                                        // panel.
                                        paymentOptionList.add(
                                            StorePaymentOptions(
                                                optionName = subPaymentMethod.key,
                                                paymentOptionName = stringResource(id = R.string.enter_upi_id),
                                                netPayableAmount = subPaymentMethod.netPayableAmount?.toLong(),
                                                iconId = R.drawable.ic_add_upi
                                            )
                                        )
                                    } else if (subPaymentMethod.key == PharmacyPaymentType.TYPE_PAY_CREDIT_DEBIT_CARD.type) {
                                        // The stored card detail, when present, comes first, and
                                        // "add new card" follows it. With no stored card, the
                                        // panel has exactly one item.
                                        screenState.debitCreditCardDetail.value?.let { paymentOptionList.add(it) }
                                        paymentOptionList.add(
                                            StorePaymentOptions(
                                                optionName = subPaymentMethod.key,
                                                paymentOptionName = stringResource(id = R.string.add_new_card),
                                                netPayableAmount = subPaymentMethod.netPayableAmount?.toLong(),
                                                iconId = R.drawable.ic_add_card
                                            )
                                        )
                                    } else if (subPaymentMethod.key == PharmacyPaymentType.TYPE_PAY_NET_BANKING.type) {
                                        // Net banking lists the popular banks first, each stamped
                                        // with the payable amount. "View all banks" is appended as
                                        // the final row.
                                        popularBankList.forEach { storePaymentOptions ->
                                            storePaymentOptions.netPayableAmount =
                                                subPaymentMethod.netPayableAmount?.toLong()
                                            paymentOptionList.add(storePaymentOptions)
                                        }
                                        paymentOptionList.add(
                                            StorePaymentOptions(
                                                optionName = subPaymentMethod.key,
                                                paymentOptionName = stringResource(id = R.string.view_all_banks),
                                                netPayableAmount = subPaymentMethod.netPayableAmount?.toLong(),
                                                iconId = R.drawable.ic_search_blue
                                            )
                                        )
                                    } else {
                                        paymentOptionList.addAll(
                                            screenState.getPaymentOptions(
                                                subPaymentMethod.key, subPaymentMethod.children
                                            )
                                        )
                                    }
                                } else {
                                    paymentOptionList.addAll(
                                        screenState.getPaymentOptions(
                                            subPaymentMethod.key, subPaymentMethod.children
                                        )
                                    )
                                }
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    paymentOptionList.forEach { storePaymentOptions ->
                                        if (storePaymentOptions.cardNumber != null) {
                                            VirtualCardPreview(
                                                screenState,
                                                storePaymentOptions,
                                            ) {
                                                virtualCardClick(screenState, subPaymentMethod, paymentMethod)
                                            }
                                        } else {
                                            // The selected option is passed separately from the
                                            // row's own option, presumably so the item can mark
                                            // itself as selected by comparing the two. A null
                                            // payment type is passed as an empty string.
                                            MorePaymentOptionItem(
                                                state = screenState,
                                                storePaymentOption = screenState.selectedPaymentOption.value,
                                                paymentOptionType = paymentMethod.type
                                                    ?: "",
                                                storePaymentOptions = storePaymentOptions,
                                                isSinglePaymentItem = paymentOptionList.size == 1,
                                                startMargin = 10.dp,
                                                endMargin = 50.dp,
                                                bottomMargin = 10.dp,
                                                onItemClick = moreOptionsClick(
                                                    screenState,
                                                    subPaymentMethod,
                                                    paymentMethod,
                                                    context
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
