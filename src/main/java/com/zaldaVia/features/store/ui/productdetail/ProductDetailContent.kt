/*
 * Renders the product detail page as one composable. invoke() reads the fields of
 * ProductDetailState inside with(screenState). It lays out either a loading shimmer list or a
 * scrollable column of product sections, with a top bar and an optional floating cart row stacked
 * over it in a Box. Most sections are gated on a field of currentProductDetail or another state
 * value, so recomposition alone adds or removes them as the state changes. Apart from one inline
 * image click, user input is passed on to handler objects built from screenState, context,
 * navController or the bottom sheet state.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.order.api.response.ScratchCardBannerData
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.common.WishListView
import com.zaldaVia.features.store.ui.productdetail.common.DeliveryDispatchDaysTile
import com.zaldaVia.features.store.ui.productdetail.common.HighLightCompose
import com.zaldaVia.features.store.ui.productdetail.common.MetaDataCompose
import com.zaldaVia.features.store.ui.productdetail.common.ProductDetailsTile
import com.zaldaVia.features.store.ui.productdetail.common.ProductItemPriceView
import com.zaldaVia.features.store.ui.productdetail.common.ProductRatingTile
import com.zaldaVia.features.store.ui.productdetail.common.RatingAndReviewTile
import com.zaldaVia.features.store.ui.productdetail.common.RecommendationProductTile
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState
import com.zaldaVia.features.store.ui.productdetail.states.PDP_READ_MORE_LIMIT
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * Holds everything the page needs as constructor parameters, so invoke() takes no arguments.
 * Values passed as MutableState stay shared with the caller. Here alpha and
 * shouldShowScratchCardBanner are only read, while scratchCardBannerData, currentBottomSheet and
 * modalBottomSheetState are also handed to other classes, so any change those make is seen by the
 * caller as well.
 */
internal class ProductDetailContent(
    private val paddingValues: PaddingValues,
    private val screenState: ProductDetailState,
    private var alpha: MutableState<Float>,
    private val onBackPressed: () -> Unit,
    private val context: Context,
    private val openSheet: (BottomSheet) -> Unit,
    private val scratchCardBannerData: MutableState<ScratchCardBannerData?>,
    private val shouldShowScratchCardBanner: MutableState<Boolean>,
    private val navController: NavController,
    private val currentBottomSheet: MutableState<BottomSheet?>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) {
    /**
     * As an operator invoke, the composable is called on an instance as if the instance were a
     * function. Reading .value of each MutableState while composing subscribes this scope to it,
     * so a change in any of them recomposes the page.
     */
    @Composable
    operator fun invoke() {
        // with(screenState) makes the state's fields usable unqualified. Inside nested layout
        // lambdas the code writes this@with explicitly, so each read of currentProductDetail
        // plainly targets the state and not a layout scope receiver.
        with(screenState) {
            // Box draws its children in the order they are declared, so the scrolling content,
            // declared last, would cover the top bar and the floating row. Both of those carry
            // zIndex(10f) to stay on top regardless of that order.
            Box(
                modifier = Modifier
                    .padding(paddingValues)
            ) {
                // The floating cart row appears only once loading is done and showFloating is set.
                // When it is shown, the inline cart row further down is composed at the same time,
                // and both read the same state values.
                if (showFloating.value && !showShimmer.value) {
                    AddToCartButtonRow(
                        showCartShimmer = showCartShimmer.value,
                        modifier = Modifier
                            .zIndex(10f)
                            .align(Alignment.BottomCenter),
                        quantityInCart = quantityInCart.value,
                        isAddToCartEnable = isAddToCartEnable.value,
                        currentProductDetail = currentProductDetail.value,
                        viewCartClicked = ProductDetailScreenViewCart(context),
                        addToCartOnClick = ProductDetailScreenAddToCart(screenState, openSheet),
                        updateCartWithMainItem = ProductDetailScreenUpdateCartQuantity(screenState)
                    )
                }
                // The top bar is composed in both the loading and the loaded case. Its alpha is
                // read from the shared state on every recomposition, so whoever updates alpha
                // controls how opaque it is.
                TopNavigationProductDetail(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .zIndex(10f),
                    onCartClicked = ProductDetailScreenOpenCart(context),
                    onBackPressed = onBackPressed,
                    onSearchClicked = ProductDetailScreenOpenSearch(context),
                    alpha = alpha.value
                )
                // While showShimmer is true nothing of the product is shown. A single placeholder
                // item fills a LazyColumn that starts 56.dp from the top, below the area where the
                // top bar sits.
                if (showShimmer.value) {
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 56.dp),
                        content = { item(content = ComposableSingletonsProductDetailScreen.shimmerItem) }
                    )
                } else {


                    //product card screen view

                    Column(modifier = Modifier
                        .verticalScroll(scrollState)
                        .background(colorResource(id = R.color.order_list_bg_color)),
                        verticalArrangement = Arrangement.Top) {

                        // The image row comes first in the scrolling column. pagerState comes from
                        // the screen state, so the current page survives recomposition.
                        Row(modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(), verticalAlignment = Alignment.Top) {

                            // Full-size images when present, otherwise the regular ones
                            val images = if (!this@with.currentProductDetail.value?.fullImages.isNullOrEmpty()) {
                                // isNullOrEmpty treats an empty fullImages list like a missing
                                // one. A product whose fullImages is an empty list therefore falls
                                // through to images and does not get an empty pager.
                                this@with.currentProductDetail.value?.fullImages
                            } else {
                                // If currentProductDetail itself is null, this branch is taken and
                                // images becomes null, so both the pager and the preview handler
                                // receive null.
                                this@with.currentProductDetail.value?.images
                            }
                            // The same list goes to the pager and to the full-image viewer, so the
                            // preview shows the images the user actually saw.
                            FullImageViewPager(images, pagerState, ProductDetailScreenOpenPreview(navController, images))
                        }

                        // The variant label and the variant thumbnail strip share one white
                        // column, so they read as one block above the name.
                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White), verticalArrangement = Arrangement.Top) {

                            // The label is drawn only when the level value exists. A missing level
                            // type is replaced with an empty string, so the formatted text still
                            // shows the value.
                            val variantValue2 = this@with.currentProductDetail.value?.displayLevelValue1
                            if (variantValue2 != null) {
                                val variantType2 = this@with.currentProductDetail.value?.displayLevelType1 ?: ""
                                // product_variant takes two format arguments: the type first, then
                                // the value.
                                RenderText(
                                    text = stringResource(id = R.string.product_variant,variantType2 ,variantValue2),
                                    fontWeight = FontWeight.SemiBold,
                                    color = colorResource(id = R.color.store_light_gray_text),
                                    fontSize = 13.sp,
                                    startPadding = 19.dp
                                )
                            }

                            // variantRowScrollState comes from the screen state, so the strip
                            // keeps its scroll position across recompositions.
                            // SmallImagesRow(screenState) supplies the LazyListScope content.
                            LazyRow(modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp), state = variantRowScrollState, content = SmallImagesRow(screenState))
                        }

                        // The name and price column is weighted, so Row measures the wishlist and
                        // share columns first and gives this column only the width left over. A
                        // long name is held to that width and does not push the icons out.
                        Row(Modifier.background(Color.White)) {
                            Column(modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth()
                                .padding(start = 19.dp)
                                .weight(1f),
                                verticalArrangement = Arrangement.Top) {

                                // The name row is skipped when the name is null; the price view
                                // below is composed either way.
                                val productName = this@with.currentProductDetail.value?.name
                                productName?.let { name ->
                                    Row(modifier = Modifier
                                        .padding(top = 10.dp)
                                        .background(Color.White)
                                        .fillMaxWidth()) {
                                        RenderText(
                                            text = name,
                                            fontWeight = FontWeight.Bold,
                                            color = colorResource(id = R.color.store_light_gray_text),
                                            fontSize = 16.sp,
                                        )
                                    }
                                }
                                // The three price fields are passed as they are, nulls included.
                                // The two trailing positional arguments follow the named ones in
                                // parameter order.
                                ProductItemPriceView(modifier = Modifier.padding(top= 10.dp, bottom = 16.dp),
                                    sellingPriceDisplay = this@with.currentProductDetail.value?.sellingPriceDisplay,
                                    mrpDisplay = this@with.currentProductDetail.value?.mrpDisplay,
                                    discountPercent = this@with.currentProductDetail.value?.discountPercent,
                                    20,
                                    14)


                            }
                            // The wishlist control shows whenever isWishlistProduct has any value:
                            // false shows it just as true does, and only null hides it. Whether
                            // the product counts as wishlisted comes from isProductWishListed, not
                            // from this flag.
                            if (this@with.currentProductDetail.value?.isWishlistProduct != null){
                                Column(modifier = Modifier.padding(start = 5.dp , top = 18.dp, end = 10.dp, bottom = 16.dp).align(Alignment.Top), verticalArrangement = Arrangement.Top) {
                                    // It gets the whole product detail plus the current wishlisted
                                    // flag. Changes go to WishlistChangeHandler, which is built
                                    // from screenState.
                                    WishListView(
                                        epProductDetailResponse = this@with.currentProductDetail.value,
                                        isWishListed = this@with.isProductWishListed.value,
                                        showText = true,
                                        onWishListStateChanged = WishlistChangeHandler(screenState)
                                    )
                                }
                            }
                            // Share needs canShare to be exactly true; false and null both hide
                            // it. The whole column, icon and label together, is the click target,
                            // set by noRippleShareClickable with screenState and openSheet.
                            if (this@with.currentProductDetail.value?.canShare == true) {
                                Column(
                                    modifier = Modifier
                                        .padding(
                                            start = 10.dp,
                                            top = 18.dp,
                                            end = 18.dp,
                                            bottom = 16.dp
                                        )
                                        .align(Alignment.Top)
                                        .noRippleShareClickable(screenState, openSheet),
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_share),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(20.dp)
                                            .padding(start = 0.dp)
                                    )
                                    RenderText(
                                        text = stringResource(id = R.string.share),
                                        fontWeight = FontWeight.Medium,
                                        color = colorResource(id = R.color.store_light_gray_text),
                                        fontSize = 9.sp
                                    )
                                }
                            }

                        }
                        // The compact rating tile needs showRating to be exactly true and a count
                        // above zero, and a null count becomes 0. A product with showRating true
                        // and ratingsCount 0 therefore shows no tile. The same test gates the
                        // review card lower down, so both cards appear or neither does.
                        this@with.currentProductDetail.value?.rating?.let { ratingDataDisplay ->
                            if (ratingDataDisplay.showRating == true && (ratingDataDisplay.ratingsCount?.toInt()?:0) > 0){
                                Column(modifier = Modifier
                                    .background(Color.White)
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, bottom = 16.dp),
                                    verticalArrangement = Arrangement.Top) {
                                    // Average, count and colour are passed positionally, in that
                                    // order.
                                    ProductRatingTile(
                                        ratingDataDisplay.avgRating,
                                        ratingDataDisplay.ratingsCount,
                                        ratingDataDisplay.color,
                                    )
                                }
                            }
                        }

                        // Visibility follows promotionDetails being non-null. invoke(this) hands
                        // the AnimatedVisibilityScope to PromotionDetailsContent. During the exit
                        // animation that content can still be composed after promotionDetails has
                        // become null.
                        AnimatedVisibility(
                            visible = this@with.currentProductDetail.value?.promotionDetails != null
                            ,
                            content = { PromotionDetailsContent(screenState).invoke(this) }
                        )
                        // The credit block shows only when isDpProduct is exactly true; false and
                        // null both hide it.
                        if (this@with.currentProductDetail.value?.isDpProduct == true){
                            // The background colour is parsed from a hex string here, not taken
                            // from a colour resource like the other sections.
                            Column(modifier = Modifier
                                .background("#DBECF9".parseColor())
                                .fillMaxWidth()
                                .padding(start = 16.dp, bottom = 16.dp),
                                verticalArrangement = Arrangement.Top) {
                                // The context must be a DashboardActivity here, or the cast
                                // throws. A missing config or image URL leaves an empty model.
                                // Placeholder and error use the same bundled drawable, so the
                                // loading and the failed state look alike.
                                val creditAvailableImage = (context as DashboardActivity).configResponse?.raltevoPlusCreditAvailableImage ?: ""
                                RaltevoImage(
                                    modifier = Modifier
                                        .height(35.dp)
                                        .width(160.dp)
                                        .clickable {
                                            // Tapping the image opens the landing screen only when
                                            // a store session exists. Without one, the click
                                            // returns early and does nothing.
                                            if (!appUtils.isStoreSessionExists(appPreferences)) {
                                                return@clickable
                                            }
                                            context.navigateTo(AppNav.DPLanding)
                                        },
                                    model = creditAvailableImage,
                                    placeholder = R.drawable.ic_dp_credit_available,
                                    error = R.drawable.ic_dp_credit_available
                                )
                                // The sheet content is assigned before show(), so the sheet opens
                                // already holding the credit breakup and not whatever sheet was
                                // set last.
                                DPOfferTextRowView(
                                    offerText = this@with.currentProductDetail.value?.dpProductDetails?.offerText,
                                    openSheet = ShowCreditBreakUpSheet(screenState, currentBottomSheet, modalBottomSheetState)
                                )
                            }
                        }
                        // AnimatedVisibility keeps its content composed while the exit animation
                        // runs. So ScratchCardGiftBanner can be called after
                        // scratchCardBannerData has turned null, and it must accept a null value.
                        AnimatedVisibility(
                            visible = scratchCardBannerData.value != null && shouldShowScratchCardBanner.value,
                            content = { ScratchCardBannerContent(scratchCardBannerData).invoke(this) }
                        )

                        // The note row shows only when rxRequired is exactly true. Its 27.dp
                        // bottom padding is the only spacing in this section, because the outer
                        // column adds none.
                        if (this@with.currentProductDetail.value?.rxRequired == true) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(Color.White),
                                verticalArrangement = Arrangement.Top
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(bottom = 27.dp)
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_rx_pharmacy),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(start = 19.dp)
                                    )
                                    // The note text sits 6.dp to the right of the icon and is set
                                    // in a small 8.sp type.
                                    RenderText(
                                        text = stringResource(id = R.string.rx_product_note), startPadding = 6.dp,
                                        fontWeight = FontWeight.SemiBold,
                                        color = colorResource(id = R.color.rx_note),
                                        fontSize = 8.sp
                                    )
                                }
                            }
                        }

                        // The size selector is hidden for products with no sizes. A choice arrives
                        // as a size and its index and is handed straight to onProductSizeSelected.
                        if (availableSizes.isNotEmpty()) {
                            // The current choice is passed in from displayLevelSelectedSize, so
                            // the tile reflects the state and does not keep its own selection.
                            SelectSizeTileView(
                                availableSizes,
                                displayLevelSelectedSize.value,
                                ProductSizeSelectionHandler(screenState))
                        }

                        (this@with.currentProductDetail.value?.highLights)?.let { highLight ->
                            Column(
                                modifier = Modifier
                                    .padding(top = 6.dp, bottom = 6.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The outer column's 6.dp vertical padding lies outside the white
                                // background set on HighLightCompose. The scrolling column's
                                // background colour therefore shows as a gap above and below the
                                // highlights.
                                HighLightCompose(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .padding(start = 19.dp),
                                    title = highLight.title,
                                    specs = highLight.values
                                )
                            }
                        }

                        (this@with.currentProductDetail.value?.description)?.let { productDescription ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .background(Color.White)
                                    .padding(
                                        start = 19.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 21.dp
                                    ),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // The description column applies padding(top = 6.dp) before
                                // background, so that strip shows the page background as a
                                // divider, while the later padding falls inside the white area.
                                // isReadMore decides whether the tile is drawn expanded.
                                ProductDetailsTile(
                                    showExpanded = isReadMore.value,
                                    title = stringResource(id = R.string.product_details),
                                    productDetails = productDescription,
                                )
                                // The Read more toggle appears only when the description is longer
                                // than the limit from the config, or than PDP_READ_MORE_LIMIT when
                                // the config or its value is missing. With a limit of 200, a
                                // 200-character description gets no toggle and a 201-character one
                                // does. Length counts UTF-16 chars, and the context must again be
                                // a DashboardActivity for the cast.
                                if (productDescription.length > ((context as DashboardActivity).configResponse?.pdpPageDescriptionReadmoreCharacterLimit?:PDP_READ_MORE_LIMIT)) {
                                    // The toggle shows the current isReadMore value and is wired
                                    // to ProductDetailScreenToggleReadMore. The tile above reads
                                    // the same value, so the text and the tile stay in step.
                                    ReadMoreText(isReadMore.value, ProductDetailScreenToggleReadMore(screenState))
                                }
                            }
                        }

                        (this@with.currentProductDetail.value?.specifications)?.let { specification ->
                            Column(
                                modifier = Modifier
                                    .padding(top = 6.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                // Specifications use their own flag, isReadMoreSpecs, with their
                                // own toggle handler. Expanding the specs leaves the description
                                // as it is, and the reverse.
                                MetaDataCompose(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .padding(start = 19.dp),
                                    title = specification.title,
                                    showExpanded = isReadMoreSpecs.value,
                                    onClick = ProductDetailScreenToggleReadMoreSpecs(screenState),
                                    specs = specification.values
                                )
                            }
                        }

                        (this@with.currentProductDetail.value?.supplierName)?.let { supplierName ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp)
                                    .background(Color.White),
                                verticalArrangement = Arrangement.Top
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(top = 9.dp, bottom = 7.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // sold_by is formatted with the supplier name. The whole row
                                    // is skipped when supplierName is null.
                                    RenderText(
                                        text = stringResource(
                                            id = R.string.sold_by,
                                            supplierName
                                        ), startPadding = 19.dp,
                                        fontWeight = FontWeight.Bold,
                                        color = colorResource(id = R.color.order_list_date_color),
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                        // This is the same showRating and count test as the compact tile near the
                        // top. Here the full rating object goes to RatingAndReviewTile.
                        this@with.currentProductDetail.value?.rating?.let { ratingCard ->
                            if (ratingCard.showRating == true && ((ratingCard.ratingsCount?.toInt()?:0) > 0)){
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 6.dp)
                                        .background(Color.White),
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    RatingAndReviewTile(ratingCard)
                                }
                            }
                        }

                        // A null or empty additionalDetails map shows nothing. Otherwise the whole
                        // map goes to AdditionalDetailsRow, together with context and the helper
                        // objects, to build the row's LazyListScope content.
                        this@with.currentProductDetail.value?.additionalDetails?.let { detailsInfoMap ->
                            if (detailsInfoMap.isNotEmpty()) {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 6.dp)
                                        .background(Color.White),
                                    verticalArrangement = Arrangement.Top
                                ) {
                                    detailsInfoMap.let { map ->

                                        LazyRow(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .background(
                                                    colorResource(id = R.color.address_selected_bg_color)
                                                ),
                                            content = AdditionalDetailsRow(map, context, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                                        )
                                    }
                                }
                            }
                        }
                        // The delivery check needs inStock to be true and isRaltevoMembershipProduct
                        // to be exactly false. A null membership flag hides the tile just as true
                        // does.
                        if (this@with.currentProductDetail.value?.inStock == true && this@with.currentProductDetail.value?.isRaltevoMembershipProduct == false) {

                            // The delivery tile gets the pin code text, the last delivery response
                            // and the check-clicked flag, all from state. DeliveryCheckClick and
                            // PinCodeChanged are built from screenState, the same object that
                            // supplies these values.
                            CheckDeliveryDateTileView(
                                pinCodeTextState.value,
                                deliveryDetailResponse.value,
                                DeliveryCheckClick(screenState),
                                isCheckClicked.value,
                                PinCodeChanged(screenState)
                            )
                            // The dispatch text sits inside the delivery condition, so a product
                            // that is out of stock, or whose membership flag is not exactly false,
                            // never shows it, even when the text is present. An empty text is
                            // skipped too.
                            this@with.currentProductDetail.value?.shipInDaysText?.let {
                                if (it.isNotEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(Color.White)
                                            .padding(bottom = 35.dp),
                                        verticalArrangement = Arrangement.Top
                                    ) {

                                        // The text colour is passed as a resource id, not as a
                                        // Color.
                                        DeliveryDispatchDaysTile(
                                            it,
                                            R.color.black
                                        )
                                    }
                                }
                            }
                        }
                        // This inline copy of the cart row does what the floating row above does.
                        // Keep both rows in step when changing cart behaviour.
                        AddToCartButtonRow(
                            showCartShimmer = showCartShimmer.value,
                            modifier = Modifier.fillMaxSize(),
                            quantityInCart = quantityInCart.value,
                            isAddToCartEnable = isAddToCartEnable.value,
                            currentProductDetail = currentProductDetail.value,
                            viewCartClicked = OpenCartClick(context),
                            addToCartOnClick = AddToCartClick(screenState, openSheet),
                            updateCartWithMainItem = CartItemCountChanged(screenState)
                        )
                        // onSizeChanged sits after the padding in the chain, so
                        // recommendedSize gets the height in pixels without the 6.dp top
                        // and 5.dp bottom padding. The value is rewritten on every size change,
                        // and it is not set while the list is empty.
                        if (recommendationResponseList.isNotEmpty()) {
                            // RecommendedSizeChanged(screenState) is the onSizeChanged callback
                            // and receives each newly measured size of this column.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp, bottom = 5.dp)
                                    .background(Color.White)
                                    .onSizeChanged(RecommendedSizeChanged(screenState)),
                                verticalArrangement = Arrangement.Top
                            ) {
                                RenderText(
                                    text = stringResource(id = R.string.people_also_viewed),
                                    topPadding = 12.dp,
                                    fontWeight = FontWeight.SemiBold,
                                    color = colorResource(id = R.color.black),
                                    fontSize = 14.sp,
                                    startPadding = 18.dp,
                                    bottomPadding = 12.dp
                                )
                                // Items are spaced 5.dp apart.
                                // RecommendationListContent(screenState) supplies the
                                // LazyListScope content from the same state that holds
                                // recommendationResponseList.
                                LazyRow(
                                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                                    content = RecommendationListContent(screenState)
                                )
                            }

                        }
                    }

                }
            }
        }
    }


}
