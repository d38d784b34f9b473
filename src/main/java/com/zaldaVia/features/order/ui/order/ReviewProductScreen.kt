/*
 * Shows a screen where the user rates and reviews one ordered item. ReviewProductScreen resolves
 * helpers from Koin, gathers the context, lifecycle owner and a coroutine scope, and builds a
 * ProductReviewState that is remembered per view model. When the screen leaves composition, it
 * tells that state to remove its observers. ReviewProduct draws nothing until the state holds an
 * order detail response; rating taps in ProductOrderItemView then write into the shared state, and
 * the reason list, prompt, comment box and submit button read that state on recomposition. On
 * submit, a RatingAndReviewRequest is built from the state and passed to getRatingAndReviewApi.
 */
package com.zaldaVia.features.order.ui.order

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.common.getStoreViewModel
import com.zaldaVia.features.checkout.ui.BACKGROUND
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.AddRatingView
import com.zaldaVia.features.order.ui.common.BadRatingReasonTile
import com.zaldaVia.features.order.ui.common.ProductImage
import com.zaldaVia.features.order.ui.common.ProductReviewCommentSection
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.common.SuccessPopUpOption
import com.zaldaVia.features.order.ui.states.ProductReviewState
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.ui.common.StoreCommonHeader
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DateUtils
import com.zaldaVia.utils.RetrofitUtils
import org.koin.androidx.compose.get
import kotlinx.coroutines.CoroutineScope

/**
 * Entry composable for the review screen. It wires the injected helpers and the given view model
 * into one ProductReviewState and hands rendering to ReviewProduct along with the keyboard
 * controller.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReviewProductScreen(
    orderItemId: Int,
    pharmacyOrderViewModel: PharmacyOrderViewModel = getStoreViewModel<PharmacyOrderViewModel>(),
    onBackPressed: () -> Unit
) {
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner = LocalLifecycleOwner.current
    val context: Context = LocalContext.current
    val scope: kotlinx.coroutines.CoroutineScope = rememberCoroutineScope()
    // These helpers are looked up on every recomposition. Only the values present when the state
    // is first created reach it, because rememberProductReviewScreenModel keys its cache on the
    // view model alone.
    val appUtils: AppUtils = get()
    val apiUtils: RetrofitUtils = get()
    val appPreferences: AppPreferences = get()
    val softwareKeyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current

    val screenState: ProductReviewState =
        rememberProductReviewScreenModel(
            context = context,
            appUtils = appUtils,
            appPreferences = appPreferences,
            retrofitUtils = apiUtils,
            orderItemId = orderItemId,
            pharmacyOrderViewModel = pharmacyOrderViewModel,
            lifecycleOwner = lifecycleOwner,
            scope = scope,
            onBackPressed = onBackPressed
        )


    // The key is the constant true, so this effect starts once when the screen enters composition
    // and its onDispose runs once when the screen leaves, ending whatever observation the state
    // set up.
    DisposableEffect(true) {
        onDispose { screenState.removeObservers() }
    }

    // The keyboard controller is passed positionally as the third argument, so ReviewProduct can
    // hide the keyboard before submitting.
    ReviewProduct(
        screenState,
        onBackPressed = onBackPressed,
        softwareKeyboardController
    )

}




/**
 * Creates the ProductReviewState inside remember, keyed on pharmacyOrderViewModel. The same
 * instance survives recompositions. Later changes to context, scope, orderItemId or onBackPressed
 * are ignored until a different view model is passed.
 */
@Composable
fun rememberProductReviewScreenModel(
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    retrofitUtils: RetrofitUtils,
    orderItemId: Int,
    pharmacyOrderViewModel: PharmacyOrderViewModel,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    onBackPressed: () -> Unit
): ProductReviewState {
    return remember(
        pharmacyOrderViewModel
    ) {
        ProductReviewState(
            context = context,
            appUtils = appUtils,
            appPreferences = appPreferences,
            retrofitUtils = retrofitUtils,
            orderItemId = orderItemId,
            pharmacyOrderViewModel = pharmacyOrderViewModel,
            lifecycleOwner = lifecycleOwner,
            scope = scope,
            onBackPressed = onBackPressed
        )
    }
}

/**
 * Lays out the header, a scrollable middle section and a bottom area pinned below it. Every
 * section reads mutable values on screenState, so a change made by one section, such as a new
 * rating, redraws the others.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReviewProduct(screenState: ProductReviewState, onBackPressed: () -> Unit, controller: SoftwareKeyboardController?) {

    val context: Context = LocalContext.current

    // While orderDetailsResponse is null, the whole body is skipped and the screen stays blank.
    // Inside the block, it is the non-null response.
    screenState.orderDetailsResponse.value?.let {
        Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top) {
            // The search and cart actions cast the context to DashboardActivity, so this header
            // requires the screen to be hosted in that activity.
            StoreCommonHeader(
                title = stringResource(id = R.string.review_product).uppercase(java.util.Locale.getDefault()),
                onBackPressed = onBackPressed,
                onSearchIconClicked = { (context as DashboardActivity).navigateTo(AppNav.Search) },
                onCartIconClicked = { (context as DashboardActivity).navigateTo(AppNav.Cart) },
            )

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.grey_border_color),
                thickness = 1.dp
            )

            // weight(1f) gives this scrolling column the height left over between the header and
            // the bottom column, which keeps the submit button visible however long the content
            // grows.
            Column(modifier = Modifier.weight(1f).background(BACKGROUND).fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top) {

                SelectedOrderItem(it, screenState)

                Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.grey_border_color), thickness = 6.dp)

                //Bad reason list
                if((screenState.ratingState.value ?: 0) <= 2 && !screenState.badViewReasonTextList.isEmpty()) {
                    // This block appears only when the rating is 2 or less and reasons exist. A
                    // null rating counts as 0, so the reasons already show before any star is
                    // picked; a rating of 3 hides them and shows the prompt below instead.
                    Column(modifier = Modifier.background(Color.White).fillMaxWidth().wrapContentHeight()
                        .padding(bottom = 16.dp), verticalArrangement = Arrangement.Top) {
                        RenderText(
                            text = stringResource(id = R.string.what_did_you_not_like),
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(id = R.color.category_title),
                            fontSize = 14.sp,
                            startPadding = 17.dp,
                            topPadding = 19.dp
                        )
                        // Entries with null or empty text are skipped. Tapping a tile stores its
                        // id, and a tile is drawn as selected only when its id equals the stored
                        // one, so at most one reason is selected at a time.
                        screenState.badViewReasonTextList.forEach{ badRating ->
                            if(badRating?.text?.isNotEmpty() == true) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    BadRatingReasonTile(
                                        title = badRating?.text ?: "",
                                        onOptionClicked = { screenState.badReviewReasonId.value = badRating?.id },
                                        isSelected = screenState.badReviewReasonId.value == badRating?.id
                                    )
                                }
                            }
                        }
                    }
                }

                //Header text if good review
                if((screenState.ratingState.value ?: 0) > 2) {
                    // For ratings 3 to 5, this prompt replaces the reason list, because the two
                    // conditions cannot both hold for the same rating.
                    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(start = 19.dp, top = 16.dp), verticalArrangement = Arrangement.Top) {
                        Text(text = stringResource(id = R.string.what_did_you_think_of_your_purchase), modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = colorResource(id = R.color.black_heading_color),
                                fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = fonts
                            ))
                    }
                }

                //Comment section
                ProductReviewCommentSection(textState = screenState.textState.value?:"", onTextChange =  {
                    // Limit applies to the entered text, so an over-long value can still be shortened
                    var entValue = it.trim().length
                    if (entValue <= 1024) {
                        // An edit is accepted only when its trimmed length is at most 1024. For
                        // example, 1030 characters of which 10 are trailing spaces pass as 1020,
                        // and the untrimmed text is stored. A rejected edit leaves the previous
                        // value in place. A leading lowercase letter is title-cased, so "good"
                        // becomes "Good".
                        screenState.textState.value =  it.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(java.util.Locale.getDefault()) else char.toString()
                        }
                    }

                }
                )

                // Padding on an empty Spacer leaves a 20dp gap at the end of the scrolling
                // content.
                Spacer(modifier = Modifier.padding(top = 20.dp))

            }

            // This column sits outside the weighted scroll area, so it stays at the bottom of the
            // screen.
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White), verticalArrangement = Arrangement.Bottom) {
                    // Once the submit request has succeeded, the success message is shown above
                    // the button.
                    if(screenState.reqRatingSubmitSuccess.value) {
                        Column(modifier = Modifier.padding(top = 5.dp), verticalArrangement = Arrangement.Top) {
                            SuccessPopUpOption(
                                message = stringResource(id = R.string.submit_rating_success)
                            )
                        }
                    }

                    Column(modifier = Modifier.padding(bottom = 30.dp), verticalArrangement = Arrangement.Top) {
                        Divider(modifier = Modifier.fillMaxWidth(), color = colorResource(id = R.color.grey_border_color), thickness = 1.dp)

                        // Taps after a successful submit are ignored, so the same review is not
                        // sent twice from this screen.
                        SubmitReviewButton(onSubmitButtonClicked = {
                            if(!screenState.reqRatingSubmitSuccess.value) {
                                // order_item_id comes from the loaded response, not from the
                                // screen's orderItemId parameter. The reason id can be 0 after a
                                // rating change, review may be null if nothing was typed, and a
                                // missing rating is sent as 0.
                                val ratingAndReviewRequest = RatingAndReviewRequest(
                                    order_item_id = it.orderItemId,
                                    bad_rating_reason_id = screenState.badReviewReasonId.value,
                                    review = screenState.textState.value,
                                    rating = screenState.ratingState.value ?: 0
                                )
                                // The keyboard is hidden before the call, so it does not cover the
                                // result message.
                                controller?.hide()
                                // The request is handed to the state. Only reqRatingSubmitSuccess,
                                // read above, shows how the call turned out.
                                screenState.getRatingAndReviewApi(ratingAndReviewRequest)
                            }

                        }, isEnabled = screenState.isButtonEnable())
                    }
                }
            }
        }

    }
}

/**
 * Shows the product image, its name clipped to two lines, and the star rating control. Picking a
 * rating here is the only place in this screen where the rating and its label change.
 */
@SuppressLint("ResourceType")
@Composable
fun ProductOrderItemView(response: OrderDetailResponse?, screenState: ProductReviewState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 0.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier
                    .weight(90f),
                horizontalArrangement = Arrangement.Start
            ) {
                // Product Image
                ProductImage(response?.smallImageUrl ?: "", R.drawable.ic_raltevo_fallback)

                // The name and rating are stacked to the right of the image, offset 18dp from it.
                Column(modifier = Modifier.padding(start = 18.dp, top = 15.dp), verticalArrangement = Arrangement.Top) {
                    Text(
                        text = response?.name ?: "",
                        color = colorResource(id = R.color.order_list_date_color),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fonts,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Column(modifier = Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.Top) {
                        // The callback receives the tapped rating entry. A null rating becomes 0
                        // and a null label becomes an empty string in every value it writes.
                        AddRatingView(rating = screenState.ratingState.value?:0, ratingText = screenState.ratingTextState.value?:"",
                            reviewList = screenState.orderDetailsResponse.value?.orderRatingText) {
                            // A copy carrying the new rating and label is stored
                            screenState.orderDetailsResponse.value =  screenState.orderDetailsResponse.value?.copy(
                                    rating = it.rating ?: 0,
                                    ratingText = it.ratingText ?: ""
                                )
                            // ratingState drives the reason-list and prompt conditions and the
                            // request's rating. ratingTextState feeds the label shown by
                            // AddRatingView.
                            screenState.ratingState.value = it.rating ?: 0
                            screenState.ratingTextState.value = it.ratingText?:""
                            // Every rating change clears the chosen reason to 0, so a reason
                            // picked for a low rating is not carried over to a new one.
                            screenState.badReviewReasonId.value = 0
                        }
                    }
                }
            }
        }

        Spacer(
            modifier = Modifier
                .height(15.dp)
        )
    }

}

/**
 * Draws the white summary card with the order date, the order identifier line and the product row,
 * separated by thin dividers.
 */
@Composable
fun SelectedOrderItem(orderDetailsResponse: OrderDetailResponse, screenState: ProductReviewState) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top
    ) {

        // The order date is reformatted with the pattern "MMM dd yyyy". When orderDetails or its
        // date is null, an empty string is shown.
        Text(
            text = orderDetailsResponse.orderDetails?.orderDate?.let { DateUtils.convertCustomDateFormat(it, "MMM dd yyyy") } ?: "",
            modifier = Modifier
                .padding(start = 17.dp, top = 17.dp),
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
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp
        )

        // The format string R.string.order_item_id is filled with orderUuid, or with an empty
        // string when it is null.
        Text(
            text = stringResource(id = R.string.order_item_id, orderDetailsResponse.orderUuid ?: ""),
            modifier = Modifier
                .padding(start = 17.dp, top = 12.dp),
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
            color = colorResource(id = R.color.grey_border_color),
            thickness = 1.dp
        )

        // The product row shares the same screenState, so ratings chosen there update this whole
        // screen.
        ProductOrderItemView(orderDetailsResponse, screenState = screenState)

    }

}

/**
 * The row stays clickable at all times. When isEnabled is false, taps are dropped inside the
 * handler and the row takes the blocked colour instead of the call-to-action colour.
 */
@Composable
fun SubmitReviewButton(onSubmitButtonClicked: () -> Unit, isEnabled: Boolean) {

    // Padding comes before clip, background and clickable, so the outer margins are neither
    // coloured nor part of the touch area. Clipping before background gives the fill its 6dp
    // rounded corners.
    Row(
        modifier = Modifier
            .padding(start = 17.dp, top = 8.dp, end = 14.dp)
            .clip(RoundedCornerShape(6.dp))
            .fillMaxWidth()
            .background(if(isEnabled) colorResource(id = R.color.store_cta) else colorResource(
                id = R.color.pay_now_bg_blocked_color
            )
            )
            .clickable(true) { if(isEnabled) {onSubmitButtonClicked()} },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The fixed 12dp vertical and 40dp horizontal padding set the button's height and minimum
        // width around the label.
        Text(
            text = stringResource(id = R.string.btn_submit_review),
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp, start = 40.dp, end = 40.dp)
            ,
            color = colorResource(id = R.color.black),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonts,
            textAlign = TextAlign.Center
        )
    }

}
