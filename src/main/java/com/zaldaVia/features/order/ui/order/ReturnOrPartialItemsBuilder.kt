package com.zaldaVia.features.order.ui.order

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

/**
 * Builds the lazy list content for the ReturnOrPartial screen, one item per section. Which
 * optional sections appear is decided from screenState and returnFlow each time this runs.
 */
internal class ReturnOrPartialItemsBuilder(
    private val screenState: ReturnOrPartialState,
    private val returnFlow: Boolean,
    private val smallImageUrl: String,
    private val rxRequired: Boolean?,
    private val itemName: String,
    private val size: String,
    private val quantity: String,
    private val sellingPriceDisplay: String,
    private val returnTypeMsg: String,
    private val dirtyFlags: Int,
    private val dirtyFlags1: Int,
    private val context: Context,
    private val address: String,
    private val pincode: String,
    private val mobileNumber: String,
) : Function1<LazyListScope, Unit> {
    /**
     * Items are added in on-screen order. Submit always comes after the optional policy and upload
     * sections, and the address block and trailing spacer always come last.
     */
    override fun invoke(it: LazyListScope) {
with(it) {
            // Product summary card: the image sits on the left, and name, meta info, price and
            // return type are stacked on the right.
            item {
                ItemRootFrame(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                    borderWidth = 1.dp,
                    borderColor = Color.Gray,
                ) {

                    Row(
                        modifier = Modifier
                            .padding(8.dp)
                            .wrapContentWidth()
                            .wrapContentHeight()
                    ) {
                        //item image
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 8.dp)
                                .wrapContentWidth()
                                .wrapContentHeight()
                        ) {
                            // A fixed 70 by 88 dp size keeps the card's layout independent of the
                            // loaded image's own dimensions.
                            NetworkImage(
                                smallImageUrl, modifier = Modifier
                                    .width(70.dp)
                                    .height(88.dp)
                            )
                        }
                        Column(
                            modifier = Modifier
                                .padding(
                                    top = 8.dp,
                                    bottom = 10.dp,
                                    start = 8.dp,
                                    end = 12.dp
                                )
                                .wrapContentWidth()
                                .wrapContentHeight()
                        ) {
                            //item description
                            Box(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight()
                            ) {
                                ItemDescItem(
                                    name = itemName,
                                    colour = ItemDescColor.Grey,
                                    suffixImageUrl = null
                                )
                            }
                            //item meta info
                            Box(
                                modifier = Modifier
                                    .padding(
                                        top = 2.dp,
                                        bottom = 2.dp,
                                        start = 2.dp,
                                        end = 2.dp
                                    )
                                    .wrapContentWidth()
                                    .wrapContentHeight()
                            ) {
                                ItemMetaInfo(
                                    rxRequired = rxRequired, size = size,
                                    modifier = Modifier,
                                    showQuantity = false, quantity = quantity
                                )
                            }
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .wrapContentHeight()
                            ) {
                                //final price
                                Box(
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight()
                                ) {
                                    FinalPriceDisplay(
                                        price = sellingPriceDisplay,
                                        fontFamily = FontFamily.SansSerif
                                    )
                                }
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            top = 3.dp,
                                            bottom = 3.dp,
                                            start = 8.dp,
                                            end = 3.dp
                                        )
                                        .wrapContentWidth()
                                        .wrapContentHeight()
                                ) {
                                    // The return type is shown as a red key/value pair beside the
                                    // final price.
                                    ColourText(
                                        keyText = "Return Type: ",
                                        color = Color(0xFFFF0000),
                                        labelText = returnTypeMsg,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // A 3 dp gap separates the card from the sections below.
            item { Spacer(modifier = Modifier.height(3.dp)) }
            // When there are no refund reasons the section is left out entirely, not rendered
            // empty.
            if (screenState.refundItemReasons.isNotEmpty() == true) {
                item {
                    ReturnOrPartialReasons(
                        screenState = screenState,
                        returnFlow = returnFlow
                    )
                }
            }
            // The note item is added only when returnFlow is false.
            if(!returnFlow)
                item {
                    ReturnOrPartialNote( screenState = screenState)
                }
            // Actions and footer are always present, in both flows.
            item {
                ReturnOrPartialActions(
                    context = context,
                    screenState = screenState
                )
            }
            item {
                ReturnOrPartialFooter(
                    context = context,
                    screenState = screenState
                )
            }
            // A null config, a null map or an empty map all skip the policy section.
            if (screenState.configResponse?.returnRequestsPackageConditionMap?.isNotEmpty() == true) {
                item {
                    ReturnOrPartialPolicy(screenState)
                }
            }
            // Upload appears only when packageCondition holds a value with showUploadImage true. A
            // null value hides it.
            if (screenState.packageCondition.value?.showUploadImage == true) {
                item {
                    ReturnOrPartialImageUpload(
                        screenState = screenState,
                        context = context
                    )
                }
            }

            item {
                ReturnOrPartialSubmit(
                    screenState = screenState

                )
            }

            item {
                ReturnOrPartialAddressBlock(
                    address = address,
                    pincode = pincode,
                    mobileNumber = mobileNumber
                )
            }

            // 25 dp of trailing space keeps the address block off the list's bottom edge.
            item { Spacer(modifier = Modifier.height(25.dp)) }
        }
    }
}
