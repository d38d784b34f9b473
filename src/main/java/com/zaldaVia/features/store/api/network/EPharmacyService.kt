/*
 * Declares the Retrofit contract for the pharmacy store backend, covering cart, wishlist, profile
 * and pincode, product search, prescriptions, quotations, checkout and order placement, payments,
 * wallet, addresses, home layout and engagement calls. Retrofit generates the implementation from
 * these annotations, so each suspend method becomes one HTTP request whose relative path resolves
 * against the base URL of the Retrofit instance that creates it. Every method returns a retrofit2
 * Response, so a non-2xx status comes back as a value the caller must check with isSuccessful,
 * while transport failures are thrown from the suspend call. All bodies except the one from
 * getRecommendationList are parsed inside the GenericResponse wrapper.
 */
package com.zaldaVia.features.store.api.network

import com.zaldaVia.features.addmoney.model.AddMoneyRequest
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.GetBankResponse
import com.zaldaVia.features.addmoney.model.RazorPayCallBackRequest
import com.zaldaVia.features.addmoney.model.RazorPayCallBackResponse
import com.zaldaVia.features.address.api.request.EPAddressRequest
import com.zaldaVia.features.address.api.request.EPUpdateAddressRequest
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.address.api.response.EPharmacyAddressesResponse
import com.zaldaVia.features.checkout.api.request.EPAddToCartRequest
import com.zaldaVia.features.checkout.api.request.EPPlaceOrderRequest
import com.zaldaVia.features.checkout.api.request.EPRemoveCartProductRequest
import com.zaldaVia.features.checkout.api.request.PharmacyCheckOutRequest
import com.zaldaVia.features.checkout.api.request.PharmacyOpenCheckoutRequest
import com.zaldaVia.features.checkout.api.request.ValidateCardRequest
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.checkout.api.response.PharmacyQuotationResponse
import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse
import com.zaldaVia.features.checkout.api.response.StoreOffersResponse
import com.zaldaVia.features.checkout.api.response.StorePgPollingResponse
import com.zaldaVia.features.checkout.model.CartItem
import com.zaldaVia.features.onefreedom.data.network.request.WhatsAppConsentRequest
import com.zaldaVia.features.order.api.request.PartialCancelItemRequest
import com.zaldaVia.features.order.api.request.PlaceQuotationRequest
import com.zaldaVia.features.order.api.request.PrescriptionFileRequest
import com.zaldaVia.features.order.api.request.PrescriptionSelectedRequest
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.request.RemoveQuotationProductRequest
import com.zaldaVia.features.order.api.request.ScratchCardClaimRequest
import com.zaldaVia.features.order.api.response.CancelItemResponse
import com.zaldaVia.features.order.api.response.DeliveryDetailResponse
import com.zaldaVia.features.order.api.response.EPharmacyOrderDetail
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.api.response.OrderInvoiceResponse
import com.zaldaVia.features.order.api.response.PrescriptionFileResponse
import com.zaldaVia.features.order.api.response.PrescriptionUploadResponse
import com.zaldaVia.features.order.api.response.PreviouslyOrderedMedicinesResponse
import com.zaldaVia.features.order.api.response.ReturnOrderItemResponse
import com.zaldaVia.features.order.api.response.SavedPrescriptionResponse
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.order.api.response.StoreSelectedPrescription
import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.api.request.BannerRequest
import com.zaldaVia.features.store.api.request.PinCodeRequest
import com.zaldaVia.features.store.api.request.ProductSearchRequest
import com.zaldaVia.features.store.api.request.RecommendedProductRequest
import com.zaldaVia.features.store.api.request.UpdateProfileRequest
import com.zaldaVia.features.store.api.response.CartCountApiResponse
import com.zaldaVia.features.store.api.response.CategoriesResponse
import com.zaldaVia.features.store.api.response.CheckPinCodeResponse
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.features.store.api.response.RaltevoCashInfoResponse
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.EPSimilarProductsResponse
import com.zaldaVia.features.store.api.response.EPharmacyPinDetailsResponse
import com.zaldaVia.features.store.api.response.HomeScreenLayouts
import com.zaldaVia.features.store.api.response.Image
import com.zaldaVia.features.store.api.response.PharmacyProfileResponse
import com.zaldaVia.features.store.api.response.PopularSearchResponse
import com.zaldaVia.features.store.api.response.RecommendationResponse
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.api.response.StoreCategoryResponse
import com.zaldaVia.features.store.api.response.StoreHomeContentResponse
import com.zaldaVia.features.store.api.response.StoreProductSearchResponse
import com.zaldaVia.features.store.api.response.StorePromotionResponse
import com.zaldaVia.features.store.api.response.StoreTransactionsHistoryResponse
import com.zaldaVia.features.store.api.response.StoreWalletBalanceResponse
import com.zaldaVia.features.store.api.response.StoreWishListResponse
import com.zaldaVia.features.store.api.response.ValidateVPAResponse
import com.zaldaVia.features.store.api.response.WhatsAppConsentResponse
import com.zaldaVia.model.ChatSettingResponse
import com.zaldaVia.model.CommonData
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.RetrofitUtils
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * No method takes a header or token parameter, so any credentials or common headers have to come
 * from the OkHttp client configured behind the Retrofit instance.
 */
interface EPharmacyService {

    @GET("api/v1/menu?platform=app")
    suspend fun categoriesList(): Response<GenericResponse<CategoriesResponse>>

    @GET("api/v1/cart")
    suspend fun getCart(): Response<GenericResponse<EPharmacyCartResponse>>

    /**
     * Shares POST api/v1/cart with getAddOrUpdateCartProduct; this variant sends a JSON array of
     * CartItem and expects CommonData back, so the server tells the two apart only by body shape.
     */
    @POST("api/v1/cart")
    suspend fun addAllProductToCart(
        @Body list: List<CartItem>
    ): Response<GenericResponse<CommonData>>

    /**
     * Lighter read of the cart endpoint that returns only CartCountApiResponse, suitable for badge
     * counts without loading the full EPharmacyCartResponse.
     */
    @GET("api/v1/cart/lite")
    suspend fun getCartLiteApi(): Response<GenericResponse<CartCountApiResponse>>

    /**
     * Removes a single product by query parameter, so this DELETE carries no body, unlike
     * getRemoveCartProducts below.
     */
    @DELETE("api/v1/cart")
    suspend fun getRemoveCartProduct(
        @Query("product_id") id: Int
    ): Response<GenericResponse<Any>>

    @HTTP(method = "DELETE", path = "api/v1/cart/remove/multiple", hasBody = true)
    suspend fun getRemoveCartProducts(@Body request: EPRemoveCartProductRequest): Response<GenericResponse<Any>>

    /**
     * Pages with pageNumber and pageSize, the same naming the wallet, address and promotion calls
     * use, whereas order history uses page and size and product search uses from and size.
     */
    @GET("api/v1/wishlist")
    suspend fun getStoreWishListingProducts(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Response<GenericResponse<StoreWishListResponse>>

    @POST("api/v1/wishlist")
    suspend fun addWishListProduct(
        @Query("product_id") id: Int
    ): Response<GenericResponse<EPCheckoutResponse>>

    @DELETE("api/v1/wishlist")
    suspend fun removeWishListProduct(
        @Query("product_id") id: Int
    ): Response<GenericResponse<Any>>

    @GET("api/v1/home/content")
    suspend fun getStoreHomeContent(): Response<GenericResponse<StoreHomeContentResponse>>

    @GET("api/v1/customer/profile")
    suspend fun getUserProfile(): Response<GenericResponse<PharmacyProfileResponse>>

    /**
     * The bare homepage flag is part of the static relative URL, so Retrofit sends it as a query
     * key with no value and the caller cannot switch it off.
     */
    @GET("api/v1/customer/profile?homepage")
    suspend fun getUserHomePageProfile(): Response<GenericResponse<PharmacyProfileResponse>>

    /**
     * Resolves under the base URL without the api/ segment that every other path here carries, so
     * it reaches a different route prefix on the same host.
     */
    @GET("v1/user/validate-token")
    suspend fun validateToken(): Response<GenericResponse<Any>>

    @POST("api/v1/customer/profile/default-pincode")
    suspend fun setDefaultPinCodeForCustomer(
        @Body request: PinCodeRequest
    ): Response<GenericResponse<PharmacyProfileResponse>>

    /**
     * The default for pincode is applied by the Kotlin caller before the proxy is invoked; passing
     * null instead makes Retrofit omit the query parameter entirely.
     */
    @GET("api/v1/customer/profile/default-pincode")
    suspend fun checkPinCode(
        @Query("pincode") pincode: String? = ""
    ): Response<GenericResponse<CheckPinCodeResponse>>

    @PUT("api/v1/customer/profile")
    suspend fun updateUserProfile(
        @Body request: UpdateProfileRequest
    ): Response<GenericResponse<PharmacyProfileResponse>>

    @POST("api/v1/products/search")
    suspend fun productSearch(
        @Query("from") from: Int?,
        @Query("size") size: Int?,
        @Query("q") filter: String?,
        @Query("category_detail") categoryDetail: Int?,
        @Query("page") page: Int?,
        @Query("banner_id") bannerId: Int?,
        @Query("pincode") pincode: String?,
        @Body productSearchRequest : ProductSearchRequest?
    ): Response<GenericResponse<StoreProductSearchResponse>>

    /**
     * Clears the selected state of a prescription, while getDeletePrescription below deletes the
     * prescription itself; the two differ only by the select/ segment.
     */
    @DELETE("api/v1/prescription/select/{prescriptionId}")
    suspend fun getUnselectPrescription(
        @Path("prescriptionId") id: Int
    ): Response<GenericResponse<Any>>

    @DELETE("api/v1/prescription/{prescriptionId}")
    suspend fun getDeletePrescription(
        @Path("prescriptionId") id: Int
    ): Response<GenericResponse<Any>>

    @GET("api/v1/prescription/selected")
    suspend fun getSelectedPharmacyPrescription(): Response<GenericResponse<StoreSelectedPrescription>>

    @POST("api/v1/prescription/upload")
    suspend fun uploadPrescription(@Body file: RequestBody) : Response<GenericResponse<PrescriptionUploadResponse>>

    /**
     * The category slug is fixed in the URL, so this call only ever fetches the children of the
     * health-conditions category.
     */
    @GET("api/v1/category/children?category_slug=health-conditions")
    suspend fun getHealthConditionCategories(): Response<GenericResponse<HealthConditionCategoriesResponse>>

    @POST("api/v1/order/quotation/update-item")
    suspend fun getRemoveQuotationProduct(
        @Body request: RemoveQuotationProductRequest
    ): Response<GenericResponse<Any>>

    /**
     * Both query values are non-null Strings, so both keys are always sent, even when the caller
     * has no category to filter on.
     */
    @GET("api/v2/products/autocomplete")
    suspend fun getSearchProducts(
        @Query("q") filterBy: String,
        @Query("category_id") category_id: String
    ): Response<GenericResponse<SearchProductResponse>>

    @GET("api/v1/products/popular")
    suspend fun fetchPopularSearch(): Response<GenericResponse<PopularSearchResponse>>

    @POST("api/v1/order/quotation/request")
    suspend fun getPlaceQuotationRequest(
        @Body request: PlaceQuotationRequest
    ): Response<GenericResponse<Any>>

    /**
     * order_uuid is nullable and omitted when null, letting the same search serve both list and
     * single-order lookups; status carries the value the caller names filterBy.
     */
    @GET("api/v1/order/search")
    suspend fun getOrderHistory(
        @Query("q") query: String,
        @Query("status") filterBy: String,
        @Query("page") pageNumber: Int,
        @Query("size") pageSize: Int,
        @Query("order_uuid") orderId: String?
    ): Response<GenericResponse<OrderHistoryResponse>>

    /**
     * Unlike getOrderHistory, the filter here goes out under the key filterBy and there is no
     * order_uuid parameter.
     */
    @GET("api/v1/order/quotation/history")
    suspend fun getQuotationOrderHistory(
        @Query("q") query: String,
        @Query("filterBy") filterBy: String,
        @Query("page") pageNumber: Int,
        @Query("size") pageSize: Int
    ): Response<GenericResponse<OrderHistoryResponse>>

    @GET("api/v1/order/quotation/view")
    suspend fun getQuotationData(
        @Query("order_uuid") orderId: String
    ): Response<GenericResponse<PharmacyQuotationResponse>>

    @POST("api/v3/order/checkout")
    suspend fun getCheckOut(
        @Body request: PharmacyCheckOutRequest
    ): Response<GenericResponse<EPCheckoutResponse>>

    /**
     * Takes PharmacyOpenCheckoutRequest, the same body type getCoupons posts, so offer listing can
     * be driven by the same request the open checkout uses.
     */
    @POST("api/v3/order/open-checkout")
    suspend fun getOpenCheckOut(
        @Body request: PharmacyOpenCheckoutRequest
    ): Response<GenericResponse<EPCheckoutResponse>>

    /**
     * placeOrder and placeQuotationOrder share EPPlaceOrderRequest and PlaceOrderResponse; only
     * the path decides whether the cart or a quotation is placed.
     */
    @POST("api/v3/order/place")
    suspend fun placeOrder(
        @Body placeOrder: EPPlaceOrderRequest
    ): Response<GenericResponse<PlaceOrderResponse>>

    @POST("api/v3/order/quotation/place")
    suspend fun placeQuotationOrder(
        @Body placeOrder: EPPlaceOrderRequest
    ): Response<GenericResponse<PlaceOrderResponse>>

    @GET("api/v1/product/edd")
    suspend fun getDeliveryDateDetail(
        @Query("product_id") id: Int,
        @Query("drop_pincode") pinCode: String
    ): Response<GenericResponse<DeliveryDetailResponse>>

    @GET("api/v1/order/detail")
    suspend fun getOrderDetails(
        @Query("orderUuid") orderUuid: String
    ): Response<GenericResponse<EPharmacyOrderDetail>>

    @POST("api/v1/order-item/rating")
    suspend fun getRatingAndReview(
        @Body request: RatingAndReviewRequest
    ): Response<GenericResponse<Any>>

    @GET("api/v1/prescription/history")
    suspend fun getSavedPrescriptions(): Response<GenericResponse<SavedPrescriptionResponse>>

    @POST("api/v1/prescription/select")
    suspend fun markPrescriptionAsSelected(
        @Body request: PrescriptionSelectedRequest
    ): Response<GenericResponse<Any>>

    @GET("api/v1/order-item/detail")
    suspend fun getOrderHistoryDetails(
        @Query("order_item_id") id: Int
    ): Response<GenericResponse<OrderDetailResponse>>

    @POST("api/v1/banners")
    suspend fun getBanners(
        @Body bannerRequest: BannerRequest
    ): Response<GenericResponse<List<Image>>>

    /**
     * The pincode is typed as Int here while other calls send it as a String, so Retrofit writes
     * it as the decimal text of the Int.
     */
    @GET("api/v1/pincode/detail")
    suspend fun getPinDetails(@Query("pincode") pinCode: Int): Response<GenericResponse<EPharmacyPinDetailsResponse>>

    @GET("api/v1/payment/get-banks")
    suspend fun getBank(): Response<GenericResponse<GetBankResponse>>

    /**
     * addMoney, razorpayCallBack, getBinType, validateCard and pgPolling carry the
     * RetrofitUtils.ShapeSecure annotation; Retrofit itself ignores unknown method annotations, so
     * any effect comes from code that reads it.
     */
    @RetrofitUtils.ShapeSecure
    @POST("api/v1/payment/add-money/pg")
    suspend fun addMoney(
        @Body request: AddMoneyRequest
    ): Response<GenericResponse<AddMoneyResponse>>

    /**
     * orderId is a path value and Retrofit percent-encodes it, so characters such as a slash
     * cannot split the path.
     */
    @RetrofitUtils.ShapeSecure
    @POST("api/v1/payment/razorpay/callback/{orderId}")
    suspend fun razorpayCallBack(
        @Path("orderId") orderId: String,
        @Body request: RazorPayCallBackRequest
    ): Response<GenericResponse<RazorPayCallBackResponse>>

    /**
     * encoded = true makes Retrofit insert ids as given without percent-encoding, so the caller is
     * responsible for the exact text, for example an already joined list of ids.
     */
    @GET("api/v1/image_layout")
    suspend fun getHomeImageItemLayout(
        @Query(value = "ids", encoded = true) ids: String,
        @Query("visibility") visibility: String
    ): Response<GenericResponse<StoreCategoryResponse>>

    /**
     * getDPInvoice and getOrderItemInvoice hit the same get-invoice path; this one sends only the
     * boolean flag, which Retrofit writes as true or false.
     */
    @GET("api/v1/order/get-invoice")
    suspend fun getDPInvoice(
        @Query("request_for_dp_invoice") requestForDpInvoice: Boolean
    ): Response<GenericResponse<OrderInvoiceResponse>>

    @POST("api/v1/order/return")
    suspend fun returnOrder(
        @Body file: RequestBody
    ): Response<GenericResponse<ReturnOrderItemResponse>>

    /**
     * All three query values are non-null, so each request to this overload carries order_item_id,
     * order_id and invoice_action_url together.
     */
    @GET("api/v1/order/get-invoice")
    suspend fun getOrderItemInvoice(
        @Query("order_item_id") orderItemId: Int,
        @Query("order_id") orderId: Int,
        @Query("invoice_action_url") invoiceActionUrl: String
    ): Response<GenericResponse<OrderInvoiceResponse>>

    @GET("api/v1/payment/bin-type")
    @RetrofitUtils.ShapeSecure
    suspend fun getBinType(
        @Query("bin") limitType: String
    ): Response<GenericResponse<String>>

    @RetrofitUtils.ShapeSecure
    @POST("api/v3/payment/validate-card")
    suspend fun validateCard(
        @Body validateCardRequest: ValidateCardRequest
    ): Response<GenericResponse<Any>>

    /**
     * Polls one payment transaction by txnNum and orderId; the method itself keeps no state, so
     * repetition and stopping are up to the caller.
     */
    @RetrofitUtils.ShapeSecure
    @GET("api/v3/payment/pg-polling")
    suspend fun pgPolling(
        @Query("txnNum") txnNum: String,
        @Query("orderId") orderId: String
    ): Response<GenericResponse<StorePgPollingResponse>>

    /**
     * Same POST api/v1/cart as addAllProductToCart, but it sends a single EPAddToCartRequest
     * object and parses the reply as EPCheckoutResponse.
     */
    @POST("api/v1/cart")
    suspend fun getAddOrUpdateCartProduct(
        @Body request: EPAddToCartRequest
    ): Response<GenericResponse<EPCheckoutResponse>>

    @GET("api/v1/wallet/balance")
    suspend fun getWalletBalance(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Response<GenericResponse<StoreWalletBalanceResponse>>

    @GET("api/v1/wallet/earned")
    suspend fun getRaltevoCashEarnedTransaction(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Response<GenericResponse<StoreTransactionsHistoryResponse>>

    @GET("api/v1/wallet/used")
    suspend fun getRaltevoCashUsedTransaction(
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Response<GenericResponse<StoreTransactionsHistoryResponse>>

    @GET("api/v1/config")
    suspend fun getConfig(): Response<GenericResponse<ConfigResponse>>

    /**
     * Defaults of page 1 and 20 items are applied on the Kotlin side, so callers that omit them
     * always get the first page of twenty.
     */
    @GET("api/v1/customer/addresses")
    suspend fun getAddresses(
        @Query("pageNumber") pageNumber: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Response<GenericResponse<EPharmacyAddressesResponse>>

    @POST("api/v1/customer/address")
    suspend fun addAddress(
        @Body addresses: EPAddressRequest
    ): Response<GenericResponse<EPharmacyAddressResponse>>

    @PUT("api/v1/customer/address")
    suspend fun updateAddress(
        @Body addresses: EPUpdateAddressRequest
    ): Response<GenericResponse<EPharmacyAddressResponse>>

    /**
     * The address id is a Long, unlike the Int ids used for products and prescriptions.
     */
    @DELETE("api/v1/customer/address")
    suspend fun removeAddress(
        @Query("id") id: Long
    ): Response<GenericResponse<Any>>

    @GET("api/v1/home/layout")
    suspend fun getHomeLayout(
        @Query("visibility") visibility: String
    ): Response<GenericResponse<HomeScreenLayouts>>

    @GET("api/v1/home/raltevo-cash")
    suspend fun getRaltevoCashInfo(): Response<GenericResponse<RaltevoCashInfoResponse>>

    @GET("api/v1/promotions/{promotionId}")
    suspend fun getStorePromotionProducts(
        @Path("promotionId") id: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Response<GenericResponse<StorePromotionResponse>>

    @GET("api/v2/order/recent-rx-ordered-items")
    suspend fun getPreviouslyOrderedMedicines(): Response<GenericResponse<PreviouslyOrderedMedicinesResponse>>

    /**
     * The slug is a path value, so Retrofit percent-encodes it, and a slug containing a slash
     * stays within this one segment.
     */
    @GET("api/v1/slug/{slug}")
    suspend fun getProductInfo(
        @Path("slug") slug: String
    ): Response<GenericResponse<EPProductDetailResponse>>

    @GET("api/v1/slug/similar/{variant}")
    suspend fun getSimilarProducts(
        @Path("variant") variant: String
    ): Response<GenericResponse<EPSimilarProductsResponse>>

    /**
     * The only method whose body is parsed directly as RecommendationResponse without the
     * GenericResponse wrapper, so callers read its fields straight from body().
     */
    @POST("api/v1/product/widget/recommendation")
    suspend fun getRecommendationList(
        @Body request: RecommendedProductRequest
    ): Response<RecommendationResponse>

    /**
     * Asks the server for a stored file's content as base64, keyed by the location in
     * PrescriptionFileRequest.
     */
    @POST("api/v1/resource/base64")
    suspend fun getPrescriptionBase64Data(@Body fileLocation: PrescriptionFileRequest) : Response<GenericResponse<PrescriptionFileResponse>>

    @GET("api/v1/customer/profile/chat-setting")
    suspend fun getChatSetting(): Response<GenericResponse<ChatSettingResponse>>

    /**
     * deeplink is always sent as true or false, while referralCode is left out of the URL when
     * null.
     */
    @GET("api/v1/customer/profile/scratch-card")
    suspend fun getScratchCard(
        @Query("deeplink") deeplink: Boolean,
        @Query("referralCode") referralCode: String?
    ): Response<GenericResponse<ScratchCardResponse>>

    @PUT("api/v1/customer/profile/scratch-card/claim")
    suspend fun claimScratchCard(
        @Body deeplink: ScratchCardClaimRequest
    ): Response<GenericResponse<ScratchCardResponse>>

    /**
     * Mixes a JSON body with pageNumber and pageSize queries, so paging travels in the URL while
     * the cart context travels in the body.
     */
    @POST("api/v2/home/offers")
    suspend fun getCoupons(
        @Body request: PharmacyOpenCheckoutRequest,
        @Query("pageNumber") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Response<GenericResponse<StoreOffersResponse>>

    @GET("api/v1/payment/validate-vpa")
    suspend fun getValidateVPA(
        @Query("vpa") vpa: String
    ): Response<GenericResponse<ValidateVPAResponse>>

    @GET("api/v1/customer/profile/referral-code")
    suspend fun referAFriendInfo(): Response<GenericResponse<ReferralScreenResponse>>

    /**
     * setWhatsAppConsent and getWhatsAppConsent both return WhatsAppConsentResponse, so a set can
     * be checked against a later get using the same type.
     */
    @POST("api/v1/analytics/whatsapp-consent/set")
    suspend fun setWhatsAppConsent(
        @Body request: WhatsAppConsentRequest
    ): Response<GenericResponse<WhatsAppConsentResponse>>

    @GET("api/v1/analytics/whatsapp-consent/get-status")
    suspend fun getWhatsAppConsent(): Response<GenericResponse<WhatsAppConsentResponse>>

    /**
     * Cancels the items named in PartialCancelItemRequest and reports the outcome as
     * CancelItemResponse.
     */
    @POST("api/v1/order/partial-cancel")
    suspend fun partialCancelOrder(
        @Body cancelItemRequest: PartialCancelItemRequest
    ): Response<GenericResponse<CancelItemResponse>>

}
