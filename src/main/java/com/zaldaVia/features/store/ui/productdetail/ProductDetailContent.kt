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
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

/**
 * This composable is held as an object and rendered through invoke(). The MutableState parameters
 * are written from inside, as currentBottomSheet and alpha are, so those changes reach the owner
 * of the same state.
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
    private val currentBottomSheet: MutableState<BottomSheet>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) {
    @Composable
    operator fun invoke() {
        // with(screenState) makes the state members resolve directly. The this@with qualifiers
        // below pin those lookups to the state while Row and Column scopes are also receivers.
        with(screenState) {
            Box(
                modifier = Modifier
                    .padding(paddingValues)
            ) {
                // The floating add-to-cart row is drawn only after loading finishes and while
                // showFloating is set. zIndex(10f) lifts it above the scrolling column, which is
                // declared later in the same Box and would otherwise draw on top.
                if (showFloating.value && !showShimmer.value) {
                    AddToCartButtonRow(
                        showCartShimmer = showCartShimmer.value,
                        modifier = Modifier
                            .zIndex(10f)
                            .align(Alignment.BottomCenter),
                        cartQuantity = quantityInCart.value,
                        addEnabled = isAddToCartEnable.value,
                        productDetailResponse = currentProductDetail.value,
                        addToCartCallback = {
                            if (!context.isLoggedIn()) {
                                context.showQuickLoginScreen()
                            }
                        },
                        addQtyWithNotify = {
                            openSheet(
                                AddQuantityBottomSheet(
                                    quantity = quantityInCart.value.toInt(),
                                    maximumQuantity = 23456
                                )
                            )
                        },
                        removeItemFromCart = {
                            if (quantityInCart.value.toInt() == 1) {
                                removeItemFromCart()
                            } else {
                                updateCartItem(isDecrement = true, removeQuantity = 1)
                            }
                        }
                    )
                }
                // Inside a Box, later children draw over earlier ones. zIndex(10f) keeps this bar
                // above both the shimmer and the scrolling content declared after it.
                TopNavigationProductDetail(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .zIndex(10f),
                    cartProductCount = { if (context.isLoggedIn()) context.cartProductCount else 0 },
                    onBackPressed = onBackPressed,
                    onMoveToCartPage = {
                        if (context.isLoggedIn()) {
                            context.openCartPage()
                        } else {
                            context.showQuickLoginScreen()
                        }
                    },
                    alpha = alpha.value
                )
                // While loading, a single placeholder item stands in for the whole page. It starts
                // 56.dp down so the navigation bar drawn over it does not cover it.
                if (showShimmer.value) {
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = 56.dp),
                        content = {
                            item {
                                ProductPageShimmerItem()
                            }
                        }
                    )
                } else {


                    //product card screen view

                    Column(modifier = Modifier
                        .verticalScroll(scrollState)
                        .background(colorResource(id = R.color.order_list_bg_color)),
                        verticalArrangement = Arrangement.Top) {

                        Row(modifier = Modifier
                            .background(Color.White)
                            .fillMaxWidth(), verticalAlignment = Alignment.Top) {

                            // Full-size images when present, otherwise the regular ones
                            val images = if (!this@with.currentProductDetail.value?.fullImages.isNullOrEmpty()) {
                                this@with.currentProductDetail.value?.fullImages
                            } else {
                                this@with.currentProductDetail.value?.images
                            }
                            // The same list goes to the pager and to the full-image viewer, so
                            // selectedIndex always indexes the list the user actually saw.
                            FullImageViewPager(images, pagerState) { selectedIndex ->
                                navController.openFullImageViewer(images, selectedIndex)
                            }
                        }

                        Column(modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White), verticalArrangement = Arrangement.Top) {

                            // Only a missing value hides the variant line. A missing type still
                            // lets it render with the value alone.
                            val variantValue2 = this@with.currentProductDetail.value?.displayLevelValue1
                            if (variantValue2 != null) {
                                val variantType2 = this@with.currentProductDetail.value?.displayLevelType1 ?: ""
                                RenderText(
                                    text = stringResource(id = R.string.product_variant,variantType2 ,variantValue2),
                                    style = FontWeight.SemiBold,
                                    textColor = colorResource(id = R.color.store_light_gray_text),
                                    textSize = 13.sp,
                                    paddingStart = 19.dp
                                )
                            }

                            LazyRow(modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp), state = variantRowScrollState) {
                                // Every item receives the whole list and the current index, so
                                // each one can tell whether it is the selected variant.
                                itemsIndexed(this@with.variantList) { index, variant ->
                                    VariantItemViewPager(index = index, list = this@with.variantList, position = this@with.currentVariantIndex.value)
                                }
                            }
                        }

                        // weight(1f) lets the name and price column take the leftover width, so
                        // the wishlist and share columns keep their own width at the row's end.
                        Row(Modifier.background(Color.White)) {
                            Column(modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth()
                                .padding(start = 19.dp)
                                .weight(1f),
                                verticalArrangement = Arrangement.Top) {

                                val productName = this@with.currentProductDetail.value?.name
                                productName?.let { name ->
                                    Row(modifier = Modifier
                                        .padding(top = 10.dp)
                                        .background(Color.White)
                                        .fillMaxWidth()) {
                                        RenderText(
                                            text = name,
                                            style = FontWeight.Bold,
                                            textColor = colorResource(id = R.color.store_light_gray_text),
                                            textSize = 16.sp,
                                        )
                                    }
                                }
                                ProductItemPriceView(modifier = Modifier.padding(top= 10.dp, bottom = 16.dp),
                                    sellingPrice = this@with.currentProductDetail.value?.sellingPriceDisplay,
                                    mrpPrice = this@with.currentProductDetail.value?.mrpDisplay,
                                    discountPercentage = this@with.currentProductDetail.value?.discountPercent,
                                    20,
                                    14)


                            }
                            // This block is shown whenever the flag is present, whether it is true
                            // or false. The filled or empty state comes from isProductWishListed,
                            // not from this field.
                            if (this@with.currentProductDetail.value?.isWishlistProduct != null){
                                Column(modifier = Modifier.padding(start = 5.dp , top = 18.dp, end = 10.dp, bottom = 16.dp).align(Alignment.Top), verticalArrangement = Arrangement.Top) {
                                    WishListView(
                                        listIndex = null,
                                        listSize = null,
                                        product = this@with.currentProductDetail.value,
                                        isProductWishListed = this@with.isProductWishListed.value,
                                        true,
                                        {
                                            toggleWishListWithShimmer()
                                        }
                                    )
                                }
                            }
                            // Sharing appears only when canShare is exactly true. A null value
                            // hides it.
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
                                        .composed {
                                            // Clickable without a ripple
                                            Modifier.clickable(
                                                indication = null,
                                                interactionSource = remember { MutableInteractionSource() }
                                            ) {
                                                openSheet(
                                                    ShareBottomSheet(
                                                        product = this@with.currentProductDetail.value
                                                    )
                                                )
                                            }
                                        },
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
                                        style = FontWeight.Medium,
                                        textColor = colorResource(id = R.color.store_light_gray_text),
                                        textSize = 9.sp
                                    )
                                }
                            }

                        }
                        this@with.currentProductDetail.value?.rating?.let { ratingDataDisplay ->
                            if (ratingDataDisplay.showRating == true && (ratingDataDisplay.ratingsCount?.toInt()?:0) > 0){
                                Column(modifier = Modifier
                                    .background(Color.White)
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, bottom = 16.dp),
                                    verticalArrangement = Arrangement.Top) {
                                    ProductRatingTile(
                                        ratingDataDisplay.avgRating,
                                        ratingDataDisplay.ratingsCount,
                                        ratingDataDisplay.color,
                                    )
                                }
                            }
                        }

                        // The offer view animates in and out as promotionDetails switches between
                        // null and non-null.
                        AnimatedVisibility(
                            visible = this@with.currentProductDetail.value?.promotionDetails != null
                            ,
                        ) {
                           ProductPageOfferView(this@with)
                        }
                        // The DP credit block is shown only when isDpProduct is exactly true.
                        if (this@with.currentProductDetail.value?.isDpProduct == true){
                            Column(modifier = Modifier
                                .background("#DBECF9".parseColor())
                                .fillMaxWidth()
                                .padding(start = 16.dp, bottom = 16.dp),
                                verticalArrangement = Arrangement.Top) {
                                // Casting the context means the whole DP block needs a
                                // DashboardActivity host. Any other Context makes this line throw
                                // ClassCastException.
                                val creditAvailableImage = (context as DashboardActivity).configResponse?.raltevoPlusCreditAvailableImage ?: ""
                                RaltevoImage(
                                    modifier = Modifier
                                        .height(35.dp)
                                        .width(160.dp)
                                        .clickable {
                                            // A logged-out tap is ignored silently here. Unlike
                                            // the cart and add buttons, it does not open quick
                                            // login.
                                            if (!context.isLoggedIn()) {
                                                return@clickable
                                            }
                                            context.startActivity<DPLandingActivity>(CALL_FROM, DIRECT_ACTIVITY)
                                        },
                                    model = creditAvailableImage,
                                    null,
                                    localDrawable = R.drawable.ic_dp_credit_available,
                                    placeholderResImage = R.drawable.ic_dp_credit_available
                                )
                                // The sheet content is assigned before show(), so the sheet opens
                                // already holding the DP terms and not whatever sheet was set
                                // last.
                                DPOfferTextRowView(
                                    text = this@with.currentProductDetail.value?.dpProductDetails?.offerText,
                                    onTermsCTA = {
                                        currentBottomSheet.value = DpTermsBottomSheet(
                                            this@with.currentProductDetail.value?.dpProductDetails
                                        )
                                        modalBottomSheetState.show()
                                    }
                                )
                            }
                        }
                        // AnimatedVisibility keeps its content composed while the exit animation
                        // runs. So ProductDetailScratchCardBannerView can be called after
                        // scratchCardBannerData has turned null, and it must accept a null value.
                        AnimatedVisibility(
                            visible = scratchCardBannerData.value != null && shouldShowScratchCardBanner.value,
                        ) {
                            ProductDetailScratchCardBannerView(scratchCardBannerData.value)
                        }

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
                                    RenderText(
                                        text = stringResource(id = R.string.rx_product_note), paddingStart = 6.dp,
                                        style = FontWeight.SemiBold,
                                        textColor = colorResource(id = R.color.rx_note),
                                        textSize = 8.sp
                                    )
                                }
                            }
                        }

                        // The size selector is hidden for products with no sizes. A choice arrives
                        // as a Pair<String, Int> and is handed straight to updateSizeVariant.
                        if (availableSizes.isNotEmpty()) {
                            SelectSizeTileView(
                                availableSizes,
                                displayLevelSelectedSize.value,
                                { selectedText: Pair<String, Int> ->
                                    updateSizeVariant(selectedText)
                                })
                        }

                        (this@with.currentProductDetail.value?.highLights)?.let { highLight ->
                            Column(
                                modifier = Modifier
                                    .padding(top = 6.dp, bottom = 6.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                HighLightCompose(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .padding(start = 19.dp),
                                    title = highLight.title,
                                    highLights = highLight.values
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
                                ProductDetailsTile(
                                    isReadMore = isReadMore.value,
                                    title = stringResource(id = R.string.product_details),
                                    description = productDescription,
                                )
                                // The read-more toggle appears only when the description is longer
                                // than the configured character limit. If the config or the limit
                                // is missing, the limit is 500: a 480-character description then
                                // shows in full with no toggle, and a 501-character one gets it.
                                // The cast requires the host to be a DashboardActivity, or it
                                // throws ClassCastException.
                                if (productDescription.length > ((context as DashboardActivity).configResponse?.pdpPageDescriptionReadmoreCharacterLimit?:500)) {
                                    ReadMoreText(
                                        isReadMore.value,
                                    ) {
                                        toggleReadOrHide()
                                    }
                                }
                            }
                        }

                        (this@with.currentProductDetail.value?.specifications)?.let { specification ->
                            Column(
                                modifier = Modifier
                                    .padding(top = 6.dp),
                                verticalArrangement = Arrangement.Top
                            ) {
                                MetaDataCompose(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(Color.White)
                                        .padding(start = 19.dp),
                                    title = specification.title,
                                    isReadMore = isReadMoreSpecs.value,
                                    onToggle = { toggleSpecs() },
                                    values = specification.values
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
                                    RenderText(
                                        text = stringResource(
                                            id = R.string.sold_by,
                                            supplierName
                                        ), paddingStart = 19.dp,
                                        style = FontWeight.Bold,
                                        textColor = colorResource(id = R.color.order_list_date_color),
                                        textSize = 14.sp
                                    )
                                }
                            }
                        }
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

                        // An empty map hides the whole strip, including its background, rather
                        // than showing an empty row.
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
                                                )

                                        ) {
                                            itemsIndexed(map) { _, mapItem ->
                                                DetailInfoItemCompose(mapItem, onClick = {
                                                    mapItem.location?.metaData?.let { map ->
                                                        handleCTAActions(
                                                            context = context,
                                                            appUtils = appUtils,
                                                            appPreferences = appPreferences,
                                                            analyticsHelper = analyticsHelper,
                                                            retrofitUtils = retrofitUtils,
                                                            stringDeeplink = null,
                                                            deeplink =  Deeplink(
                                                                map, mapItem.type ?: ""
                                                            ),
                                                            onShareClick = {},
                                                            isFromBanner = false,
                                                            isHomeBlock = true
                                                        )
                                                    }
                                                })
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The delivery check needs inStock to be true and isRaltevoMembershipProduct
                        // to be exactly false. A null membership flag hides the tile just as true
                        // does.
                        if (this@with.currentProductDetail.value?.inStock == true && this@with.currentProductDetail.value?.isRaltevoMembershipProduct == false) {

                            CheckDeliveryDateTileView(
                                pinCodeTextState.value,
                                deliveryDetailResponse.value,
                                {
                                    // The reset callback clears only the stored delivery result.
                                    // The pin code text is left as typed.
                                    deliveryDetailResponse.value = null
                                },
                                isCheckClicked.value
                            ) { productDetail ->
                                verifyPinCode(productDetail)
                            }
                            // Dispatch text shows only when it is present and non-empty. Both null
                            // and "" hide the tile.
                            this@with.currentProductDetail.value?.shipInDaysText?.let {
                                if (it.isNotEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(Color.White)
                                            .padding(bottom = 35.dp),
                                        verticalArrangement = Arrangement.Top
                                    ) {

                                        DeliveryDispatchDaysTile(
                                            it,
                                            R.color.black
                                        )
                                    }
                                }
                            }
                        }
                        // This inline copy of the cart row shares its callbacks with the floating
                        // row above, with one difference. Its quantity sheet opens only when
                        // isVariantSelected() returns true, while the floating row opens it
                        // unconditionally. Keep both rows in step when changing cart behaviour.
                        AddToCartButtonRow(
                            showCartShimmer = showCartShimmer.value,
                            modifier = Modifier.fillMaxSize(),
                            cartQuantity = quantityInCart.value,
                            addEnabled = isAddToCartEnable.value,
                            productDetailResponse = currentProductDetail.value,
                            addToCartCallback = {
                                if (!context.isLoggedIn()) {
                                    context.showQuickLoginScreen()
                                }
                            },
                            addQtyWithNotify = {
                                if (isVariantSelected())
                                    {openSheet(
                                        AddQuantityBottomSheet(
                                            quantity = quantityInCart.value.toInt(),
                                            maximumQuantity = 23456
                                        )
                                    )
                                }
                            },
                            removeItemFromCart = {
                                if (quantityInCart.value.toInt() == 1) {
                                    removeItemFromCart()
                                } else {
                                    updateCartItem(isDecrement = true, removeQuantity = 1)
                                }
                            }
                        )
                        // onSizeChanged sits after the padding in the chain, so
                        // recommendationViewHeight gets the height in pixels without the 6.dp top
                        // and 5.dp bottom padding. The value is rewritten on every size change,
                        // and it is not set while the list is empty.
                        if (recommendationResponseList.isNotEmpty()) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp, bottom = 5.dp)
                                    .background(Color.White)
                                    .onSizeChanged(
                                        onSizeChanged = {
                                            recommendationViewHeight.intValue = it.height
                                        }
                                    ),
                                verticalArrangement = Arrangement.Top
                            ) {
                                RenderText(
                                    text = stringResource(id = R.string.people_also_viewed),
                                    paddingTop = 12.dp,
                                    style = FontWeight.SemiBold,
                                    textColor = colorResource(id = R.color.black),
                                    textSize = 14.sp,
                                    paddingStart = 18.dp,
                                    paddingBottom = 12.dp
                                )
                                LazyRow(
                                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                                ) {
                                    // storeConfig is only passed when oprationalSlot is a
                                    // StoreUiState; any other value gives the tile null.
                                    itemsIndexed(recommendationResponseList) { index, recommendationData ->
                                        RecommendationProductTile(
                                            index,
                                            productDataInfo = recommendationData,
                                            selectedProductId = null,
                                            storeConfig = (oprationalSlot as? StoreUiState)?.storeConfig,
                                            groupId = "",
                                            list.value.size,
                                            isLightFormat = false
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
