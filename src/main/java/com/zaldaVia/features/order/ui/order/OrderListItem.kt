/*
 * Draws order-history cards in Jetpack Compose. OrderListingScreen shows one order: its formatted
 * date, its order id, and then either a single quotation row from QuotationOrderListItems or one
 * OrderListItems row per order item, depending on orderLaunchType. Each item row shows the product
 * image, name, optional status, refund and free-gift lines, and a rating section when ratings are
 * allowed. All navigation goes through AppNav using the DashboardActivity taken from LocalContext.
 * A rating tap first writes the row's indexes, the chosen rating and the item into the shared
 * OrderListState, and only then calls getRatingAndReviewApi, so the request knows which row it
 * belongs to.
 */
package com.zaldaVia.features.order.ui.order

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.api.response.OrderListItem
import com.zaldaVia.features.order.api.response.OrderRating
import com.zaldaVia.features.order.ui.common.AddOrEditReviewButton
import com.zaldaVia.features.order.ui.common.AddRatingView
import com.zaldaVia.features.order.ui.common.ProductImage
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.OrderListState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.DateUtils

/**
 * Draws one item of an order. itemSize and childListIndex are used only to decide whether a bottom
 * divider is drawn. A null callback makes its tap do nothing. A null or empty ratingReviewList
 * hides the whole rating section.
 */
@SuppressLint("ResourceType")
@Composable
fun OrderListItems(
    item: OrderListItem,
    itemSize: Int,
    childListIndex: Int,
    ratingReviewList: List<OrderRating>? = emptyList(),
    onReviewClick: ((OrderRating) -> Unit)? = null,
    itemOnClick: (() -> Unit)? = null,
    onAddOrEditReview: (() -> Unit)? = null
) {
    // Stacks the clickable item row, a spacer, the optional rating section and the optional
    // divider from top to bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(),
        verticalArrangement = Arrangement.Top
    ) {
        // Only this row carries itemOnClick, so taps in the rating section below it never open the
        // item details.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    itemOnClick?.invoke()
                },
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Splits the row's width 90 to 10 between the image and text block and the arrow on
            // the right.
            Row(
                modifier = Modifier.weight(90f),
                horizontalArrangement = Arrangement.Start
            ) {
                // A null image URL is passed as an empty string, together with the fallback
                // drawable as the placeholder.
                ProductImage(
                    item.smallImageUrl ?: "",
                    placeHolder = com.zaldaVia.mobile.R.drawable.ic_raltevo_fallback
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp, top = 15.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // A null name shows as empty text. Long names are cut to two lines with an
                    // ellipsis.
                    Text(
                        item.name ?: "",
                        color = colorResource(id = R.color.order_list_date_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The status line appears only when the status text is non-empty, whether or
                    // not a status colour is given.
                    if (!item.orderItemStatusText.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Server-provided status colour, green when none is given
                            val color = if (!item.orderItemStatusColor.isNullOrEmpty())
                                // android.graphics.Color.parseColor accepts forms such as
                                // "#RRGGBB", "#AARRGGBB" or a named colour, and throws
                                // IllegalArgumentException for anything else. A non-empty server
                                // value must therefore be in one of those forms.
                                Color(android.graphics.Color.parseColor(item.orderItemStatusColor)) else colorResource(
                                id = R.color.order_status_green_color
                            )
                            // A 10dp filled circle in the status colour, centred vertically
                            // against the status text.
                            Box(
                                modifier = Modifier
                                    .size(10.dp)
                                    .aspectRatio(1f)
                                    .background(
                                        color = color,
                                        shape = CircleShape
                                    )
                                    .align(alignment = Alignment.CenterVertically)
                            )
                            // The text is not null here because the enclosing check already ruled
                            // out null and empty.
                            Text(
                                item.orderItemStatusText,
                                modifier = Modifier.padding(start = 7.dp),
                                color = colorResource(id = R.color.store_light_gray_text),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                    }
                    // The refund line is checked on its own, so it can appear together with the
                    // status line, in place of it, or not at all.
                    if (!item.orderItemRefundText.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // An empty contentDescription gives accessibility services no label
                            // for the refund icon.
                            Image(
                                painterResource(id = com.zaldaVia.mobile.R.drawable.ic_order_cancelled_refund),
                                contentDescription = "",
                                modifier = Modifier
                            )
                            // Unlike the status text, this sets no overflow, so text past two
                            // lines is clipped without an ellipsis.
                            Text(
                                item.orderItemRefundText,
                                modifier = Modifier.padding(start = 7.dp),
                                color = colorResource(id = R.color.store_light_gray_text),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Start,
                                maxLines = 2
                            )
                        }
                    }
                    // The free-gift line is drawn only when freeGift is non-null, and its icon URL
                    // falls back to an empty string.
                    item.freeGift?.let {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.padding(top = 5.dp)
                        ) {
                            RaltevoImage(
                                Modifier.size(14.dp),
                                it.iconUrl ?: "",
                                ""
                            )
                            // Server text is shown as given. Only the localized fallback is
                            // upper-cased, using the device's default locale.
                            val text = it.displayText
                                ?: stringResource(id = com.zaldaVia.mobile.R.string.free_gift).uppercase()
                            Text(
                                text = text,
                                modifier = Modifier.padding(start = 5.dp),
                                color = "#C61B81".parseColor(),
                                fontSize = 11.sp,
                                fontFamily = nunito600,
                            )
                        }
                    }
                }
            }
            // The arrow is tinted with arrow_color and takes the 10 share of the row's width.
            Image(
                painterResource(id = com.zaldaVia.mobile.R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp)
                    .align(Alignment.CenterVertically)
                    .weight(10f),
                colorFilter = ColorFilter.tint(
                    colorResource(
                        id =  R.color.arrow_color
                    )
                )
            )
        }
        // Fixed 15dp gap below the tappable row, drawn whether or not a rating section follows.
        Spacer(modifier = Modifier.height(15.dp))
        // isRatingAllowed must be exactly true, so null counts as not allowed. The list must also
        // be non-null and non-empty.
        if (!ratingReviewList.isNullOrEmpty() && item.isRatingAllowed == true) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 17.dp, top = 10.dp, end = 23.dp),
                color = colorResource(id =  R.color.grey_border_color),
                thickness = 1.dp
            )
            // A null rating counts as 0. For example, rating null or 0 shows the "rate your
            // experience" prompt, while rating 3 hides it and shows the review button further
            // down.
            if ((item.rating ?: 0) == 0) {
                RenderText(
                    stringResource(id = R.string.rate_your_experience),
                    FontWeight.Bold,
                    colorResource(id = R.color.category_title),
                    12.sp,
                    12.dp,
                    20.dp
                )
            }
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 20.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // AddRatingView receives the current rating (0 when null), its label (empty when
                // null), the rating options and the tap callback that OrderListingScreen uses to
                // update screen state.
                AddRatingView(
                    item.rating ?: 0, item.ratingText ?: "",
                    ratingReviewList,
                    onReviewClick
                )
                // The review button appears only once the item has a positive rating. A null,
                // empty or whitespace-only review gives "add a review", and any other review gives
                // "edit review".
                if ((item.rating ?: 0) > 0) {
                    val text = if (item.review.isNullOrBlank()) stringResource(id = R.string.add_a_review) else
                        stringResource(id = R.string.edit_review)
                    AddOrEditReviewButton(text, onAddOrEditReview)
                }
            }
        }
        // Draws the separator under every item except the last. With itemSize 3, indexes 0 and 1
        // get a divider and index 2 does not.
        if (childListIndex != (itemSize - 1)) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id =  R.color.grey_border_color),
                thickness = 1.dp
            )
        }
    }
}

/**
 * Draws one order card. parentListIndex is written into screenState when a rating is tapped.
 * orderLaunchType selects the quotation layout and is passed on to the item-details navigation.
 */
@Composable
fun OrderListingScreen(
    order: OrderHistoryResponse.Order,
    parentListIndex: Int,
    screenState: OrderListState,
    orderLaunchType: String
) {
    // The composition's context must be a DashboardActivity, because the cast throws
    // ClassCastException otherwise.
    val activity = LocalContext.current as DashboardActivity
    // A 6dp top padding applied before the white background leaves a gap between consecutive cards
    // in the list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 6.dp).background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {
        // Passes the raw ordered date to DateUtils with the pattern "yyyy-MM-dd". A null date
        // shows as empty text.
        val orderDate = order.orderedDate?.let {
            DateUtils.convertCustomDateFormat(
            it,
            "yyyy-MM-dd")
        } ?: ""

        Text(
            orderDate,
            modifier = Modifier.padding(start = 17.dp, top = 9.dp),
            color = colorResource(id = R.color.order_list_date_color),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = colorResource(id =  R.color.grey_border_color),
            thickness = 1.dp
        )
        // The order id string resource is formatted with the order UUID, or with an empty string
        // when the UUID is null.
        Text(
            stringResource(id = com.zaldaVia.mobile.R.string.order_item_id, order.orderUuid ?: ""),
            modifier = Modifier.padding(start = 17.dp, top = 12.dp),
            color = colorResource(id = R.color.store_light_gray_text),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = colorResource(id =  R.color.grey_border_color),
            thickness = 1.dp
        )
        // In the quotation case, one row stands for the whole order and orderItems is not read at
        // all.
        if (orderLaunchType == "pharmacy_quotation_order") {
            QuotationOrderListItems(order)
        } else {
            // A null orderItems list draws no rows. The list size and each index feed the
            // last-divider rule. On a rating tap, the parent and child indexes, the chosen rating
            // and the item are stored before getRatingAndReviewApi runs, so that call sees the
            // current row. Item navigation uses 0 and an empty string when the id or UUID is null.
            order.orderItems?.forEachIndexed { index, item ->
                OrderListItems(
                    item,
                    order.orderItems.size,
                    index,
                    itemOnClick = {
                        AppNav.OrderDetailsScreenFlow.navigate(
                            activity, item.orderItemId ?: 0, item.orderUuid ?: "",
                            orderLaunchType
                        )
                    },
                    ratingReviewList = screenState.orderHistoryResponse?.orderRatingText,
                    onReviewClick = {
                        screenState.parentListIndex = parentListIndex
                        screenState.childListIndex = index
                        screenState.orderRating.value = it
                        screenState.productItem = item
                        screenState.getRatingAndReviewApi()
                    },
                    onAddOrEditReview = {
                        AppNav.RatingReviewScreen.navigate(
                            activity, item.orderItemId ?: 0
                        )
                    }
                )
            }
        }
    }
}

/**
 * Draws the single row that stands for a pharmacy quotation order. It reads only order-level
 * fields: UUID, address, status and status colour.
 */
@SuppressLint("ResourceType")
@Composable
fun QuotationOrderListItems(
    item: OrderHistoryResponse.Order,
) {
    val activity = LocalContext.current as DashboardActivity
    // Unlike OrderListItems, the whole column is clickable, including the spacer at its bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding()
            .clickable {
                // A received quotation opens the cart, anything else the order details
                if (item.status == "quotation_received") {
                    // Opens the cart with the order UUID passed as "quotation_id", or an empty
                    // string when the UUID is null.
                    activity.navigateTo(
                        AppNav.Cart,
                        Pair("quotation_id", item.orderUuid ?: "")
                    )
                } else {
                    // Passes only the launch source and the order UUID, with no order item id.
                    AppNav.OrderDetailsScreenFlow.navigate(
                        activity,
                        launchFrom = "pharmacy_quotation_order",
                        orderUuid = item.orderUuid ?: ""
                    )
                }
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.weight(90f),
                horizontalArrangement = Arrangement.Start
            ) {
                // Passes an empty image URL, so the row relies on the pills placeholder.
                ProductImage("", placeHolder = R.drawable.ic_pills)
                Column(
                    modifier = Modifier.padding(start = 18.dp, top = 15.dp),
                    verticalArrangement = Arrangement.Top,
                )
                {
                    // The order UUID is shown as the row title, cut to two lines with an ellipsis.
                    Text(
                        item.orderUuid ?: "",
                        color = colorResource(id = R.color.order_list_date_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    // Only address line1 is checked. The name, city and pincode are interpolated
                    // as they are, so a null one appears as the text "null".
                    if (!item.address?.line1.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                "${item.address?.name}, ${item.address?.line1}, ${item.address?.city}, ${item.address?.pincode}",
                                color = colorResource(id = R.color.store_light_gray_text),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Start
                            )
                        }
                    }

                    // The status line appears only for a non-empty status, and inside it status is
                    // already known to be non-null.
                    if (!item.status.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .padding(top = 10.dp),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // Same rule as the item rows: the server colour when it is non-empty,
                            // otherwise green.
                            val color = if (!item.orderItemStatusColor.isNullOrEmpty())
                                Color(android.graphics.Color.parseColor(item.orderItemStatusColor)) else colorResource(
                                id = R.color.order_status_green_color
                            )
                            Box(
                                modifier = Modifier
                                    .size(10.dp)
                                    .aspectRatio(1f)
                                    .background(
                                        color = color,
                                        shape = CircleShape
                                    )
                                    .align(alignment = Alignment.CenterVertically)
                            )
                            // e.g. "quotation_received" is shown as "Quotation received"
                            val status =
                                item.status.replace("_", " ")
                                    .replaceFirstChar { it.uppercase() }
                            // The status is limited to one line with an ellipsis, compared with
                            // two lines in item rows.
                            Text(
                                status,
                                modifier = Modifier.padding(start = 7.dp),
                                color = colorResource(id = R.color.store_light_gray_text),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = fonts,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
            // The arrow takes the 10 share of the row, matching the layout of the item rows.
            Image(
                painterResource(id = R.drawable.ic_right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp)
                    .align(Alignment.CenterVertically)
                    .weight(10f),
                colorFilter = ColorFilter.tint(colorResource(id =  R.color.arrow_color))
            )
        }
        // Ends the row with a 15dp gap. No divider is drawn, since the quotation row is the card's
        // only entry.
        Spacer(modifier = Modifier.height(15.dp))
    }
}
