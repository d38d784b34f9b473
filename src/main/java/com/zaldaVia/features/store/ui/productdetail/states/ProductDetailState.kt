/*
 * Holds the product detail screen's Compose state and fills it from view-model LiveData.
 * initialize reads the locally stored cart, marks the data as partial when a response with a
 * non-zero id was passed in, and subscribes to the view models. Each product info result goes
 * through handleProductDetailResponse, which sets the current product and, once full data is
 * present, asks for similar products or recommendations and for delivery dates. Variant and size
 * choices rebuild the sizes, current product and cart quantity. Cart edits go to the server when a
 * store session exists, otherwise to a JSON list in preferences. removeObservers must be called
 * when the screen goes away.
 */
package com.zaldaVia.features.store.ui.productdetail.states

import com.zaldaVia.utils.LogUtils
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.accompanist.pager.PagerState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.analytics.ProductLaunchType
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.ReturnTypes
import com.zaldaVia.features.checkout.event.CartEvent
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.order.api.response.DeliveryDetailResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.RecommendationResponse.RecommendationItem
import com.zaldaVia.features.store.api.response.SimilarProductsItem
import com.zaldaVia.features.store.event.StoreProductDetailEvent
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.ui.discovery.trackProductItemEvents
import com.zaldaVia.features.store.viewmodel.StoreProductDetailViewModel
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.FirebasePerfUtils
import com.zaldaVia.utils.RetrofitUtils
import prefs.AppPrefsReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Read only by the entry log in onProductSizeSelected.
 */
private val TAG = LogUtils.makeLogTag(ProductDetailState::class.java)
const val PDP_READ_MORE_LIMIT = 500

/*
 * Holds all the mutable state and business logic for the product detail screen.
 */
@Suppress("NestedLambdaShadowedImplicitParameter", "MagicNumber")
class ProductDetailState(
    var isDeeplink: Boolean? = false,
    private val productDetailResponse: EPProductDetailResponse?,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val analyticsHelper: AnalyticsHelper,
    private val scope: CoroutineScope,
    private val storeProductDetailViewModel: StoreProductDetailViewModel,
    private val cartViewModel: EPCartViewModel,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Stays null until the first delivery date response arrives.
     */
    val deliveryDetailResponse: MutableState<DeliveryDetailResponse?> = mutableStateOf(null)

     /*
    This var can be used to store product detail and other data related to selected variant color
     Example 6mm is  selected and one its another variant is Black, then this var
     contains details product detail of Black variant item and also any other particular size and color variant which is currently selected.
     we are always store it in variable
     */
    val currentProductDetail: MutableState<EPProductDetailResponse?> = mutableStateOf(null)
    /**
     * The last response handled by handleProductDetailResponse. Unlike currentProductDetail, it
     * does not follow size or variant picks, and it seeds a one-entry variant list when the server
     * returns no similar products.
     */
    var productDetail: EPProductDetailResponse? = null

    /**
     * Backing Compose state, so composables that read availableSizes recompose when
     * setCurrentDetails assigns a new list.
     */
    private var availableSizesState = mutableStateOf<List<String>>(emptyList())
    var availableSizes: List<String>
        get() = availableSizesState.value
        set(value) {
            availableSizesState.value = value
        }

    /**
     * Filled by setSmallImages with one entry per similar product, in the same order, so a
     * thumbnail's position is the index passed to onVariantSelected.
     */
    private var smallImagesState = mutableStateOf<List<String>>(emptyList())
    var smallImages: List<String>
        get() = smallImagesState.value
        set(value) {
            smallImagesState.value = value
        }
    /**
     * The variant whose display values are searched on a size tap. It is null until
     * setCurrentDetails runs, so an earlier size tap sets the current product to null.
     */
    private var selectedProduct: SimilarProductsItem? = null

    /*
    selected display level value 2 (size) of the current product, used to bind the display level value 2 text.
     */
    val displayLevelSelectedSize: MutableState<String?> = mutableStateOf(null)
    /**
     * Index into similarProducts. After similar products load, the sidebar scrolls to it.
     */
    var currentVariantIndex: Int = 0
    /**
     * Read from preferences on each product response and overwritten after every local cart save.
     */
    var totalCartCount: String? = null
    /**
     * updateCartQuantity resets this and selectedDefaultReturnType to an empty string, then copies
     * the cart item's selected type. This value is sent with the main item's cart update.
     */
    val updatedReturnType = mutableStateOf<String?>(null)
    val selectedDefaultReturnType = mutableStateOf<String?>(null)
    private var similarProducts: List<SimilarProductsItem> = emptyList()
    /**
     * Text typed by the user, used by getDeliveryDetail. The first delivery request uses the
     * stored pinCode instead.
     */
    val pinCodeTextState = mutableStateOf("")
    val recommendationResponseList = mutableStateListOf<RecommendationItem>()
    /**
     * Starts at 1 and takes the cart quantity when the current product is already in the cart.
     */
    val selectedQuantity = mutableStateOf(1)
    /**
     * This flag and isAddToCartEnable become true only when a delivery response carries both a
     * minimum and a maximum date.
     */
    val isCheckClicked = mutableStateOf(false)
    val isAddToCartEnable = mutableStateOf(true)
    val isReadMore = mutableStateOf(false)
    val isReadMoreSpecs = mutableStateOf(false)
    val scrollState = ScrollState(0)

    // Sidebar scroll state for scrolling to the previously selected variant
    val variantRowScrollState = LazyListState()
    /**
     * Set on Loading, and cleared after a product response is handled or a non-empty similar list
     * arrives.
     */
    val showShimmer = mutableStateOf(false)
    /**
     * Starts true. It is cleared by a product result whose flag is false, or by a non-empty
     * similar products list.
     */
    val showCartShimmer = mutableStateOf(true)
    /**
     * While true, handleProductDetailResponse holds back the similar, recommendation and delivery
     * requests. They go out once a result with a false Boolean clears it.
     */
    private var isDataPartiallyAvailable = mutableStateOf(false)
    val pagerState = PagerState()
    val isProductWishListed = mutableStateOf(false)
    val productWishListDisplayMessage = mutableStateOf("")
    /**
     * A plain list, not Compose state. The UI sees its effect through quantityInCart and
     * selectedQuantity. It mirrors the local cart or the server cart's in-stock items.
     */
    val cartProductList = ArrayList<CartItem>()
    val quantityInCart = mutableStateOf(0)
    /**
     * Read once at construction. It is an empty string when nothing is stored, and then no
     * delivery request is made on load.
     */
    val pinCode = AppPrefsReader.readOtherPreference(appUtils, "pincode").orEmpty()
    val recommendedSize = mutableStateOf(0)
    /**
     * Example: maxValue 2000 and recommendedSize 400 keep the floating element shown until the
     * scroll reaches 1600.
     */
    val showFloating: State<Boolean> = derivedStateOf {
        scrollState.value < scrollState.maxValue - recommendedSize.value
    }

    /**
     * Returns the type of the first value marked selected. It gives an empty string if that value
     * has no type, and null when nothing is selected or returnTypes is null.
     */
    private fun getSelectedReturnType(returnTypes: ReturnTypes?): String? {
        return returnTypes?.values?.find {
            it?.selected == true
        }?.let { it.type ?: "" }
    }

    /**
     * The observers are kept as fields because removeObserver needs the same instances that were
     * passed to observeForever.
     */
    private val cartEventObserver = Observer<CartEvent> { handleCartEvent(it) }
    private val productInfoObserver = Observer<ApiResult<Pair<EPProductDetailResponse, Boolean>>> {
        handleProductInfoApiResult(it)
    }
    private val storeProductDetailObserver = Observer<StoreProductDetailEvent> { handleProductDetailEvents(it) }

    /**
     * Applies a product response. It tracks deeplink launches, stores the response, selects its
     * size, starts the follow-up requests allowed by the partial flag, and then recomputes the
     * cart quantity and return type for the new current product.
     */
    private fun handleProductDetailResponse(productDetailsResponse: EPProductDetailResponse?) {
        isProductWishListed.value = productDetailsResponse?.isWishlistProduct ?: false
        if (isDeeplink == true) {
            // A null response has a null id, which passes this check, but the let below skips it,
            // so only a real id other than 0 is tracked.
            if (productDetailsResponse?.id != 0) {
                productDetailsResponse?.let {
                    val launchType = ProductLaunchType.DEEPLINK
                    it.trackProductItemEvents(analyticsHelper, launchType.type,
                        launchType.type
                    )
                }
            }
        }
        showShimmer.value = false
        // read the locally stored cart count
        totalCartCount = appPreferences.getStringFromOtherPreference("key_local_cart_count")
        productDetail = productDetailsResponse
        // setCurrentDetails later replaces this with the variant's first size if the variant does
        // not offer it.
        displayLevelSelectedSize.value =
            productDetailsResponse?.displayLevelValue2
        // With variants, similar products are requested. Without them, that trace step is closed
        // at once and recommendations are asked for directly, or that step is closed too while the
        // data is partial.
        if (productDetailsResponse?.variant.isNullOrEmpty().not()) {
            if (!isDataPartiallyAvailable.value) {
                storeProductDetailViewModel.getSimilarProducts(productDetailsResponse?.variant.orEmpty())
            }
        } else {
            FirebasePerfUtils.stopIfCompleted(
                FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                FirebasePerfUtils.TraceStep.SIMILAR_PRODUCTS_DATA,
            )
            if (!isDataPartiallyAvailable.value) {
                getRecommendedProducts(
                    productId = productDetailsResponse?.id ?: 0
                )
            } else {
                FirebasePerfUtils.stopIfCompleted(
                    FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                    FirebasePerfUtils.TraceStep.RECOMMENDED_PRODUCTS_DATA,
                )
            }
        }
        // Delivery dates need both a stored pin and full data. Otherwise the delivery step is
        // closed so the screen trace can still complete.
        if (pinCode.isNotEmpty() && !isDataPartiallyAvailable.value) {
            storeProductDetailViewModel.getDeliveryDateDetail(
                productDetailsResponse?.id ?: 0,
                pinCode
            )
        } else {
            FirebasePerfUtils.stopIfCompleted(
                FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                FirebasePerfUtils.TraceStep.DELIVERY_DETAIL,
            )
        }
        // The order matters. updateCartQuantity matches cart items by the current product's id,
        // then clears the return types. setDefaultValueReturnType then fills the first type only
        // if no cart item supplied one.
        currentProduct(product = productDetailsResponse)
        updateCartQuantity()
        setDefaultValueReturnType()
    }

    private fun getRecommendedProducts(productId: Int) {
        storeProductDetailViewModel.getRecommendedProducts(
            listOf(productId)
        )
    }

    /**
     * After a server add or remove, the cart is fetched again. The resulting OnCartResponseSuccess
     * rebuilds the local list from the server items.
     */
    private fun handleCartEvent(event: CartEvent) {
        when (event) {
            is CartEvent.OnCartProductRemoveSuccess -> {
                cartViewModel.getCart(true)
            }

            is CartEvent.OnCartResponseSuccess -> {
                onCartResponseReceived(event.response)
            }

            is CartEvent.OnCartProductAddedSuccess -> {
                cartViewModel.getCart(true)
            }

            else -> {}
        }
    }

    private fun handleProductInfoApiResult(it: ApiResult<Pair<EPProductDetailResponse, Boolean>>) {
        when (it) {
            is ApiResult.Finished -> {
                val pair = it.value
                // A false flag means full data. Clearing the partial flag first lets
                // handleProductDetailResponse send its follow-up requests. A null pair skips this
                // but still passes null on, which clears the product.
                if (pair?.second == false) {
                    isDataPartiallyAvailable.value = false
                    showCartShimmer.value = false
                    FirebasePerfUtils.stopIfCompleted(
                        FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                        FirebasePerfUtils.TraceStep.PRODUCT_INFO_DATA,
                    )
                }
                handleProductDetailResponse(pair?.first)
            }

            // Other results are ignored here.
            ApiResult.Loading -> showShimmer.value = true

            else -> {}
        }
    }

    private fun handleProductDetailEvents(event: StoreProductDetailEvent) {
        when (event) {
            is StoreProductDetailEvent.OnRecommendationSuccess -> {
                // Null data leaves both the list and the trace step untouched. Otherwise the list
                // is replaced, with null items dropped.
                event.response.data?.let {
                    recommendationResponseList.apply {
                        clear()
                        addAll(it.filterNotNull())
                    }
                    FirebasePerfUtils.stopIfCompleted(
                        FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                        FirebasePerfUtils.TraceStep.RECOMMENDED_PRODUCTS_DATA,
                    )
                }
            }

            is StoreProductDetailEvent.OnSimilarProductInfoSuccess -> {
                val value = event.response
                // An empty list is replaced by one group built from productDetail, with that
                // product as its only display value, so the variant UI still has an entry. A null
                // list is not replaced.
                if (value.similarProducts?.isEmpty() == true) {
                    productDetail?.let { detail ->
                        value.similarProducts = listOf(
                            SimilarProductsItem().apply {
                                displayLevelValue1 = detail.displayLevelValue1
                                displayLevelType1 = detail.displayLevelType1
                                groupId = detail.groupId
                                displayValues = listOf(detail)
                            },
                        )
                    }
                }
                value.similarProducts?.let {
                    this.similarProducts = it
                    if (similarProducts.isNotEmpty()) {
                        // verify current main variant group id and similar variant group id
                        if (currentProductDetail.value?.groupId.isNullOrEmpty().not()) {
                            similarProducts.forEachIndexed { index, similarProductsItem ->
                                if (currentProductDetail.value?.groupId == similarProductsItem.groupId) {
                                    onVariantSelected(index)
                                }
                            }
                        }
                        setSmallImages()
                        showShimmer.value = false
                        showCartShimmer.value = false
                        // Waits 2 seconds and then scrolls the sidebar to currentVariantIndex in
                        // the shared scope.
                        scope.launch {
                            delay(2000)
                            variantRowScrollState.scrollToItem(currentVariantIndex)
                        }
                    }
                }
                // Closed even when the list is null or empty.
                FirebasePerfUtils.stopIfCompleted(
                    FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                    FirebasePerfUtils.TraceStep.SIMILAR_PRODUCTS_DATA,
                )
            }

            is StoreProductDetailEvent.OnDeliveryDateDetailSuccess -> {
                event.response.also { response ->
                    deliveryDetailResponse.value = response
                    (response.maxDeliveryDate != null && response.minDeliveryDate != null).apply {
                        isCheckClicked.value = this
                        isAddToCartEnable.value = this
                    }
                }
                FirebasePerfUtils.stopIfCompleted(
                    FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN,
                    FirebasePerfUtils.TraceStep.DELIVERY_DETAIL,
                )
            }

            is StoreProductDetailEvent.OnCartProductAddedSuccess -> {
                cartViewModel.getCart(true)
            }

            is StoreProductDetailEvent.OnAlreadyRaltevoPlusProduct -> {
                (context as DashboardActivity).also {
                    DialogUtils.showBottomPopUp(it, event.message)
                    it.launchRaltevoPlus()
                }
            }

            else -> {}
        }
    }

    /**
     * Initializes the state, resets wishlist, sets partially-loaded flag, loads cart, and observes events.
     */
    fun initialize() {
        appPreferences.removePreferences("wishListProducts")
        // A passed-in response with an id other than 0 is treated as partial, which holds back
        // follow-up requests until a full result arrives.
        if (productDetailResponse != null && productDetailResponse.id != 0) {
            isDataPartiallyAvailable.value = true
        }
        // The cart is loaded before subscribing, since observeForever delivers any value LiveData
        // already holds at once, and that response is matched against cartProductList.
        loadCartItems()
        initObservers(lifecycleOwner = lifecycleOwner)
    }

    /**
     * The three observeForever subscriptions ignore the lifecycle and last until removeObservers
     * runs. The errorEvent subscription is tied to lifecycleOwner.
     */
    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        cartViewModel.event.observeForever(cartEventObserver)
        storeProductDetailViewModel.event.observeForever(storeProductDetailObserver)
        storeProductDetailViewModel.productInfo.observeForever(productInfoObserver)

        storeProductDetailViewModel.errorEvent.observe(lifecycleOwner) { errorEvent ->
            FirebasePerfUtils.stop(FirebasePerfUtils.TracePath.PRODUCT_DETAIL_SCREEN)
            when (errorEvent) {
                is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(context as Activity)
                is ErrorEvent.ResponseError -> APIErrorUtils.handleStoreError(
                    context as Activity,
                    errorEvent.response,
                    appUtils,
                    appPreferences,
                    retrofitUtils,
                )
                is ErrorEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(
                    context as Activity,
                    errorEvent.message,
                )
                else -> {}
            }
        }
    }

    private fun loadCartItems() {
        // A missing preference is parsed as an empty JSON array.
        val localCartItems = AppPrefsReader.readOtherPreference(appUtils, "key_pharmacy_local_product")
        val data = Gson().fromJson(localCartItems ?: "[]", Array<CartItem>::class.java).toList()
        cartProductList.apply {
            clear()
            addAll(data)
        }
    }

    /**
     * Replaces the local list with the server items that are in stock. Items that are out of stock
     * or null are dropped. The result is saved, and the quantities are refreshed.
     */
    private fun onCartResponseReceived(value: EPharmacyCartResponse) {
        val localList = ArrayList<CartItem>()
        value.items?.forEach {
            if (it?.inStock == true) localList.add(it)
        }
        cartProductList.apply {
            clear()
            if (localList.isNotEmpty()) addAll(localList)
        }
        saveCartProductToLocalStorage(cartProductList, context, appUtils)
        updateCartQuantity()
    }

    /**
     * Example: in-stock quantities 2 and 3 plus an out-of-stock item with 4 store "5" and return
     * 5.
     */
    private fun saveCartProductCount(productList: ArrayList<CartItem>, appUtils: AppUtils): Int {
        var qty = 0
        productList.forEach {
            if (it.inStock == true) qty += it.quantity
        }
        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "key_local_cart_count",
            "$qty",
        )
        return qty
    }

    private fun saveCartProductToLocalStorage(
        productList: ArrayList<CartItem>,
        context: Context,
        appUtils: AppUtils,
    ) {
        if (productList.isNotEmpty()) {
            // disableHtmlEscaping keeps characters such as < and & literal in the stored JSON. An
            // empty list is stored as "[]".
            val listJson = GsonBuilder().disableHtmlEscaping().create().toJson(productList)
            appUtils.userPreferences.appPreferences.putStringInOtherPreference("key_pharmacy_local_product", listJson ?: "[]")
        } else {
            appUtils.userPreferences.appPreferences.putStringInOtherPreference("key_pharmacy_local_product", "[]")
        }
        val cartCount = saveCartProductCount(productList, appUtils)
        totalCartCount = "$cartCount"
        (context as DashboardActivity).updateCartCount(cartCount)
    }

    /**
     * Selects a variant. It collects its sizes, skipping null ones through return@forEach, keeps
     * the current size if offered, or else takes the first. Example: selected "M" with sizes [S,
     * L] becomes "S". Then it looks up the current product for that size and refreshes quantity,
     * recommendations and return type.
     */
    private fun setCurrentDetails(similarProductsItem: SimilarProductsItem?) {
        selectedProduct = similarProductsItem
        val sizes = ArrayList<String>()
        similarProductsItem?.displayValues?.forEach { sizes.add(it.size ?: return@forEach) }
        val isDisplayValue2Exists = sizes.contains(displayLevelSelectedSize.value)
        if (!isDisplayValue2Exists && sizes.isNotEmpty()) displayLevelSelectedSize.value = sizes[0]
        availableSizes = sizes
        currentProduct(selectedProduct?.getDisplayValueFor(displayLevelSelectedSize.value))
        updateCartQuantity()
        // When no product matches the size, the selection falls back to the first size, while the
        // current product stays null and recommendations go out for id 0.
        if (currentProductDetail.value == null) {
            if (sizes.isNotEmpty()) displayLevelSelectedSize.value = sizes[0]
        }
        getRecommendedProducts(currentProductDetail.value?.id ?: 0)
        setDefaultValueReturnType()
        // reset the image pager to the first page for the newly selected variant
        scope.launch {
            // A failing scrollToPage is caught and logged, so the launched coroutine does not
            // crash.
            try {
                pagerState.scrollToPage(0)
            } catch (e: IllegalStateException) {
                LogUtils.error("Banner", e.message ?: "", e)
            }
        }
    }

    /**
     * Takes the first return type only while selectedDefaultReturnType is null or empty, so a type
     * copied from the cart is kept.
     */
    private fun setDefaultValueReturnType() {
        currentProductDetail.value?.returnTypes?.values?.also {
            if (it.isNotEmpty() && selectedDefaultReturnType.value.isNullOrEmpty()) {
                selectedDefaultReturnType.value = it[0]?.type
                updatedReturnType.value = it[0]?.type
            }
        }
    }

    /**
     * For each similar product, the first display value with a non-empty fullImages list supplies
     * its first image. An empty string holds the slot when none has one, which keeps positions
     * aligned with similarProducts.
     */
    private fun setSmallImages() {
        val images = ArrayList<String>()
        similarProducts.forEach {
            var addVariant = false
            it.displayValues?.forEachIndexed { index, product ->
                if (!addVariant) {
                    if (product.fullImages?.isNotEmpty() == true) {
                        images.add(product.fullImages!![0])
                        addVariant = true
                    }
                }
            }
            if (!addVariant) images.add("")
        }
        smallImages = images
    }

    private fun currentProduct(product: EPProductDetailResponse?) {
        currentProductDetail.value = product
    }

    /**
     * Resets to no cart quantity, then copies values from each cart item whose non-null id equals
     * the current product's id. If several match, the last one wins.
     */
    private fun updateCartQuantity() {
        quantityInCart.value = 0
        selectedQuantity.value = 1
        updatedReturnType.value = ""
        selectedDefaultReturnType.value = ""

        val currentProductId = currentProductDetail.value?.id
        cartProductList.forEach { cartItem ->
            if (cartItem.id != null && cartItem.id == currentProductId) {
                quantityInCart.value = cartItem.quantity
                selectedQuantity.value = cartItem.quantity
                cartItem.returnTypes?.let {
                    updatedReturnType.value = getSelectedReturnType(cartItem.returnTypes)
                    selectedDefaultReturnType.value = getSelectedReturnType(cartItem.returnTypes)
                }
            }
        }
    }

    /**
     * Called when user selects a product size variant.
     */
    fun onProductSizeSelected(size: String, index: Int) {
        // index is only logged; the size alone chooses the product.
        LogUtils.enter(TAG, index.toString())
        displayLevelSelectedSize.value = size
        currentProductDetail.value = selectedProduct?.getDisplayValueFor(size)
        getRecommendedProducts(productId = currentProductDetail.value?.id ?: 0)
        updateCartQuantity()
        setDefaultValueReturnType()
    }

    /**
     * Called when user selects a variant from the similar products list (sidebar).
     */
    fun onVariantSelected(index: Int) {
        // index must be within similarProducts, or the lookup throws.
        currentVariantIndex = index
        setCurrentDetails(similarProducts[index])
    }

    /**
     * Called when user taps a recommended product item.
     */
    fun onRecommendedClicked(recommendedItem: RecommendationItem) {
        // A present slug opens that product's detail screen. A null or empty slug shows a generic
        // error popup instead.
        when (recommendedItem.slug.isNullOrEmpty()) {
            false -> AppNav.ProductDetail.navigate(
                (context as DashboardActivity),
                recommendedItem.slug,
                recommendedItem.toProductDetailsResponse(),
            )

            else -> DialogUtils.showBottomPopUp(
                (context as DashboardActivity),
                context.getString(R.string.something_went_wrong),
            )
        }
    }

    /**
     * Adds or updates a product in the cart: on the server when a store session exists,
     * otherwise in the local cart list.
     */
    fun updateCartProduct(
        productId: Int?,
        quantity: Int?,
        cartItem: CartItem?,
        productReturnType: String? = null,
    ) {
        // A null cartItem does nothing, even when the update would go to the server.
        if (cartItem == null) return
        // The server path only sends the request, and results come back as events. The local path
        // edits the last entry with the same id or appends cartItem, with a quantity of 1 when
        // none is given, then saves and refreshes.
        if (appUtils.isStoreSessionExists(appPreferences)) {
            storeProductDetailViewModel.getAddOrUpdateCartProduct(
                productId ?: 0,
                quantity ?: 1,
                productReturnType,
            )
        } else {
            val index = cartProductList.indexOfLast { it.id == productId }
            if (index != -1) {
                cartProductList[index].quantity = quantity ?: 1
                if (!productReturnType.isNullOrEmpty())
                    updateReturnType(cartProductList[index], productReturnType)
            } else {
                cartItem.quantity = quantity ?: 1
                if (!productReturnType.isNullOrEmpty())
                    updateReturnType(cartItem, productReturnType)
                cartProductList.add(cartItem)
            }
            saveCartProductToLocalStorage(cartProductList, context, appUtils)
            // Marks the local cart as changed through the should_sync_with_be preference.
            onCartProductModified(appUtils)
            updateCartQuantity()
        }
    }

    /**
     * Adds or updates the currently displayed (main) product in the cart.
     */
    fun updateCartWithMainItem(quantity: Int, isRemove: Boolean = false) {
        if (isRemove) {
            // Removal needs only the id, so the item is built from the current product's id alone.
            removeCartProduct(CartItem(id = currentProductDetail.value?.id))
        } else {
            updateCartProduct(
                productId = currentProductDetail.value?.id ?: 0,
                quantity = quantity,
                cartItem = currentProductDetail.value?.toCartItem(),
                productReturnType = updatedReturnType.value,
            )
        }
    }

    /**
     * Removes a product from the cart: on the server when a store session exists,
     * otherwise from the local cart list.
     */
    fun removeCartProduct(cartItem: CartItem?) {
        if (appUtils.isStoreSessionExists(appPreferences)) {
            // A null item or id sends 0 to the server.
            cartViewModel.getRemoveProduct(cartItem?.id ?: 0)
        } else {
            val index = cartProductList.indexOfLast { it.id == cartItem?.id }
            if (index != -1) {
                cartProductList[index].quantity = cartItem?.quantity ?: 0
                cartProductList.removeAt(index)
            }
            saveCartProductToLocalStorage(cartProductList, context, appUtils)
            onCartProductModified(appUtils)
            updateCartQuantity()
        }
    }

    /**
     * Triggers a re-fetch of delivery details using the current product and PIN.
     */
    fun getDeliveryDetail() {
        // Uses the pin typed into pinCodeTextState, not the stored one.
        storeProductDetailViewModel.getDeliveryDateDetail(
            currentProductDetail.value?.id ?: 0,
            pinCodeTextState.value,
        )
    }

    /**
     * Marks exactly the values whose type equals productReturnType as selected and clears the
     * rest.
     */
    private fun updateReturnType(cartItem: CartItem, productReturnType: String?) {
        cartItem.returnTypes?.values?.forEach {
            it?.selected = (it?.type == productReturnType)
        }
    }

    private fun onCartProductModified(appUtils: AppUtils) {
        val preference = appUtils.userPreferences.appPreferences
        preference.putBooleanInOtherPreference("should_sync_with_be", true, true)
    }

    /**
     * Removes the cart event, product detail event and product info observers.
     */
    fun removeObservers() {
        // Removes only the observeForever subscriptions; the lifecycle-bound errorEvent observer
        // is left to its owner.
        storeProductDetailViewModel.event.removeObserver(storeProductDetailObserver)
        storeProductDetailViewModel.productInfo.removeObserver(productInfoObserver)
        cartViewModel.event.removeObserver(cartEventObserver)
    }
}
