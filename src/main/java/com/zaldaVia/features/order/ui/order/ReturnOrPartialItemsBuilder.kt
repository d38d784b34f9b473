/*
 * Fills a lazy list with the rows of a return or partial-return form: a product summary, then
 * optional reason and item rows, image, shipping label, package condition, upload, comments and
 * address rows, then spacing. All inputs are fixed at construction. Most rows construct a section
 * object and call it with the item scope, and those sections share the same screen state.
 */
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
import com.zaldaVia.features.order.ui.common.ProductDetailSection
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState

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
     * Items are added in on-screen order. The comments section always comes after the optional
     * policy and upload sections, and the address block and trailing spacer always come last.
     */
    override fun invoke(it: LazyListScope) {
with(it) {
            item {
                ProductDetailSection(
                    smallImageUrl, rxRequired, itemName, size, quantity, sellingPriceDisplay,
                    showRightArrow = false, returnTypeMsg = returnTypeMsg
                )
            }
            item { Spacer(modifier = Modifier.height(3.dp)) }
            // The reasons row appears only when the state holds at least one refund reason; with
            // an empty list the form goes straight to the later rows.
            if (screenState.refundItemReasons.isNotEmpty() == true) {
                item {
                    ReasonListContent(
                        screenState = screenState,
                        returnFlow = returnFlow
                    )
                }
            }
            // The per-item row is added only when returnFlow is false, so a return leaves it out.
            if(!returnFlow)
                item {
                    ReturnOrPartialItemContent(screenState = screenState)
                }
            item {
                with(ReturnOrPartialImageSection(context = context, screenState = screenState)) { invoke() }
            }
            item {
                // Section objects are created anew each time the row composes and are invoked with
                // the item scope as their argument.
                ShippingLabelItem(context = context, screenState = screenState)(this)
            }
            // A null config response or null map makes the safe-call chain yield null, which fails
            // the == true check, so no package-condition row is added.
            if (screenState.configResponse?.returnRequestsPackageConditionMap?.isNotEmpty() == true) {
                item {
                    PackageConditionItems(screenState)(this)
                }
            }
            // The upload row depends on the currently selected package condition; with none
            // selected, or one whose showUploadImage is not true, it is omitted.
            if (screenState.packageCondition.value?.showUploadImage == true) {
                item {
                    ReturnOrPartialImagesItem(screenState = screenState, context = context)(this)
                }
            }

            item {
                ReturnOrPartialCommentsItem(screenState = screenState)(this)
            }

            item {
                ReturnOrPartialAddressItem(address = address, pincode = pincode, mobileNumber = mobileNumber)(this)
            }

            item { Spacer(modifier = Modifier.height(25.dp)) }
        }
    }
}
