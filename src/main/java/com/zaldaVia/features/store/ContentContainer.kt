/*
 * Dispatches a navigation back stack entry to the composable for its destination. The route is cut
 * at its query part and matched against AppNav routes and the product detail route. The entry's
 * Bundle arguments then become the screen's parameters, with defaults where an argument is
 * missing. Screens that return a value, such as coupon and net banking, write it into the previous
 * entry's savedStateHandle before going up. Routes that need more setup go to small entry objects
 * built with the activity and invoked with the entry, and a route that matches no branch composes
 * nothing.
 */
package com.zaldaVia.features.store

import com.zaldaVia.features.order.ui.order.CancelItemView
import androidx.camera.core.ExperimentalGetImage
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.model.AppNav
import kotlin.jvm.internal.Ref
import com.google.gson.Gson
import android.net.Uri
import com.zaldaVia.features.checkout.api.response.PlaceOrderResponse
import com.zaldaVia.features.checkout.ui.CheckoutPager
import com.zaldaVia.features.checkout.ui.OrderConfirmationScreen
import com.zaldaVia.features.checkout.ui.NetBankingScreen
import com.zaldaVia.features.checkout.ui.StoreCouponScreen
import com.zaldaVia.features.dhaniplus.ui.RaltevoPlusActivatedSuccessScreen
import com.zaldaVia.features.dpsummary.ui.screens.CreditLineSummaryScreen
import com.zaldaVia.features.order.ui.order.OrderListScreen
import com.zaldaVia.features.order.ui.order.ReturnOrPartialScreen
import com.zaldaVia.features.order.ui.order.ReviewProductScreen
import com.zaldaVia.features.order.ui.orderMedicine.StoreRequestQuotationScreen
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.model.PharmacyItemSource
import com.zaldaVia.features.store.ui.address.ShowMyAddresses
import com.zaldaVia.features.store.ui.promotion.ProductListingScreen
import com.zaldaVia.features.store.ui.account.ShowMyAccountScreen
import com.zaldaVia.features.store.ui.account.StaticPageScreen
import com.zaldaVia.features.store.ui.productdetail.ProductDetailScreen
import com.zaldaVia.features.store.ui.raltevoCash.RaltevoCashScreen
import com.zaldaVia.features.store.ui.raltevoCash.RaltevoCashTransactionHistoryScreen
import com.zaldaVia.features.store.ui.referral.HowToReferScreen
import com.zaldaVia.features.store.ui.referral.ReferAndEarnScreen
import com.zaldaVia.features.store.ui.search.SearchResult
import com.zaldaVia.features.store.ui.wishlist.StoreWishListingScreen
import org.koin.androidx.compose.get

/**
 * The body of a store, order or Raltevo Plus destination of the app graph: the screen of the
 * destination's route, fed from the entry's arguments. Without navStackBackEntry, the entry is the
 * destination that is composing (a NavHost destination owns its view models). isPdpDetail is not
 * read: the product travels in the "pdp_detail" argument itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@ExperimentalGetImage
@Composable
fun ContentContainer(
    navUp: () -> Unit,
    navAction: (AppNav) -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
    navStackBackEntry: NavBackStackEntry? = null,
    searchData: Ref.ObjectRef<SearchProductResponse.SearchProductData?>? = null,
    pdpSlugId: String? = null,
    isPdpDetail: Boolean? = null,
    keyboardController: SoftwareKeyboardController? = null
) {
    // The cast throws unless this runs inside DashboardActivity. The navigation controller and the
    // product detail and profile callbacks come from that activity.
    val activity = LocalContext.current as DashboardActivity
    // With no entry passed, the current ViewModelStoreOwner must itself be a NavBackStackEntry, or
    // the cast throws ClassCastException.
    val entry = navStackBackEntry ?: LocalViewModelStoreOwner.current as NavBackStackEntry
    // arguments may be null, so every read below uses ?. and then either a default or passes null
    // on.
    val arguments = entry.arguments
    // A route with optional arguments, such as base?a={a}, is cut to base before the comparison. A
    // null route matches no branch.
    when (entry.destination.route?.substringBefore('?')) {
        AppNav.Dashboard.route -> ParentNavigationHostContent(activity)(entry)
        // A missing searchData gets a fresh empty Ref, created again on each composition, so the
        // search route never receives null.
        AppNav.Search.route -> SearchViewRoute(keyboardController, searchData ?: Ref.ObjectRef(), activity)(entry)
        // Reads the element held in searchData right now; it is null when no holder was passed or
        // nothing has been stored.
        AppNav.SearchResult.route -> SearchResult(
            searchData?.element, navUp, activity::openProductDetail,
            arguments?.getString("search_initiate_from")
        )
        AppNav.CategoryListing.route -> CategoriesListingEntry(activity)(entry)
        AppNav.Cart.route -> CheckoutPager(
            arguments?.getString("quotation_id") ?: "", entry.savedStateHandle,
            onBackPressed = navUp, onLoggedInSuccess = activity::getUserProfileInfo
        )
        AppNav.StoreCoupon.route -> StoreCouponScreen(
            arguments?.getString("quotation_id") ?: "", arguments?.getString("creditType") ?: "", navUp,
            onPromoCodeApplied = { promoCode, response ->
                activity.parentNavController.previousBackStackEntry?.savedStateHandle?.let {
                    // Both keys are set only when a previous entry exists. navUp still runs either
                    // way, so with no previous entry the result is dropped.
                    it["promo_code"] = promoCode
                    it["checkout_response"] = response
                }
                navUp()
            },
            quotationItemList = arguments?.getString("quotationItemList") ?: ""
        )
        // The chosen bank goes back as JSON under select_payment_option, then the screen navigates
        // up.
        AppNav.NetBanking.route -> NetBankingScreen(arguments?.getString("all_bank_list") ?: "", navUp) { bank ->
            activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set("select_payment_option", Gson().toJson(bank))
            navUp()
        }
        // The back callback ignores both of its arguments and only navigates up.
        AppNav.MyAccount.route -> ShowMyAccountScreen(
            arguments?.getString("store_profile_response") ?: "",
            arguments?.getBoolean("pop_back_to_store") ?: false,
            onBackPressed = { _, _ -> navUp() }
        )
        // key_slug arrives as text: "12" gives 12, while a missing or non-numeric slug gives 0.
        AppNav.Promotion.route -> ProductListingScreen(
            arguments?.getString("key_slug")?.toIntOrNull() ?: 0, navUp, activity::openProductDetail
        )
        AppNav.MyAddress.route -> ShowMyAddresses(navUp)
        AppNav.Wishlist.route -> StoreWishListingScreen(navUp, activity::openProductDetail)
        AppNav.MyPrescription.route -> SavedPrescriptionRouteContent(activity)(entry)
        // order_id is passed on as-is and may be null; launch_type defaults to an empty string.
        AppNav.MyOrders.route -> OrderListScreen(
            arguments?.getString("launch_type") ?: "", arguments?.getString("order_id"),
            onBackPressed = navUp
        )
        AppNav.UploadPrescription.route -> UploadPrescriptionEntry(activity)(entry)
        AppNav.OrderMedicine.route -> OrderMedicineEntry(activity)(entry)
        AppNav.OrderDetailsScreenFlow.route -> OrderDetailsEntry(activity)(entry)
        // A non-numeric order_id gives null here, whereas the return and review screens below turn
        // it into 0.
        AppNav.CancelOrder.route -> CancelItemView(
            arguments?.getString("order_uuid"), arguments?.getString("order_id")?.toIntOrNull(),
            arguments?.getString("small_image"), arguments?.getBoolean("rx_required"), arguments?.getString("name"),
            arguments?.getString("size"), arguments?.getString("quantity"), arguments?.getString("selling_price"),
            onBackPressed = navUp
        )
        // return_flow is true only for "true" in any letter case; null or any other text gives
        // false. A missing return_reasons becomes an empty string before parseValue.
        AppNav.ReturnOrPartialOrder.route -> ReturnOrPartialScreen(
            arguments?.getString("order_id")?.toIntOrNull() ?: 0, arguments?.getString("small_image"),
            arguments?.getBoolean("rx_required"), arguments?.getString("name"), arguments?.getString("size"),
            arguments?.getString("quantity"), arguments?.getString("selling_price"),
            arguments?.getString("order_delivery_address"), arguments?.getString("pincode"),
            arguments?.getString("key_mobile_number"), arguments?.getString("return_flow").toBoolean(),
            AppNav.ReturnOrPartialOrder.returnReasonNavType.parseValue(arguments?.getString("return_reasons").orEmpty()),
            arguments?.getString("return_type_msg"), onBackPressed = navUp
        )
        AppNav.RatingReviewScreen.route -> ReviewProductScreen(
            arguments?.getString("order_id")?.toIntOrNull() ?: 0, onBackPressed = navUp
        )
        AppNav.StoreRequestQuotation.route -> StoreRequestQuotationScreen(navUp)
        AppNav.ReferAndEarnScreen.route -> ReferAndEarnScreen(onBackPressed = navUp)
        AppNav.Credit.route -> CreditLineSummaryScreen(arguments?.getString("launch_type") ?: "", navUp)
        AppNav.StoreStaticPageScreen.route -> StaticPageScreen(arguments?.getString("content_type"), navUp)
        AppNav.HowToRefer.route -> HowToReferScreen(onBackPressed = navUp)
        // Without a transaction_type, the history opens on "earned".
        AppNav.RaltevoTransactionScreen.route -> RaltevoCashTransactionHistoryScreen(
            navUp, arguments?.getString("transaction_type") ?: "earned"
        )
        AppNav.RaltevoPlusActivated.route -> RaltevoPlusActivatedSuccessScreen(
            arguments?.getBoolean("credit_limit_exist"), arguments?.getString("launch_type") ?: "", navUp
        )
        AppNav.RaltevoCash.route -> RaltevoCashScreen(navUp)
        // placed_order_response is decoded with Uri.decode and then parsed by Gson into a
        // PlaceOrderResponse.
        AppNav.ThankYou.route -> OrderConfirmationScreen(
            navUp, arguments?.getString("quotation_id"),
            Gson().fromJson(Uri.decode(arguments?.getString("placed_order_response")), PlaceOrderResponse::class.java)
        )
        AppNav.ActivateMembershipScreen.route -> ActivateMembershipRoute(activity)(entry)
        AppNav.DPLanding.route -> DpLandingRoute(activity)(entry)
        AppNav.BankDetails.route -> BankDetailsRoute(activity)(entry)
        AppNav.RaltevoPlusError.route -> RaltevoPlusErrorRoute(activity)(entry)
        AppNav.DPSelfieScreen.route -> ParentNavigationHostSelfieLambda(activity)(entry)
        // The only branch that calls a composable singleton directly; it needs no activity.
        AppNav.DPSelfieErrorScreen.route -> ComposableSingletonsDashboardActivity.raltevoPlusSelfieMaxRetryContent(entry)
        AppNav.DPConfirmAddressScreen.route -> AddressFlowLambda(activity)(entry)
        AppNav.DPApplyScreen.route -> ApplyFlowLambda(activity)(entry)
        AppNav.DPCongratulationScreen.route -> DPCongratulationContent(activity)(entry)
        AppNav.EnterUpiId.route -> EnterUpiIdContent(activity)(entry)
        AppNav.StoreOrderPending.route -> OrderPendingEntry(activity)(entry)
        // Matched by PharmacyItemSource's route, not an AppNav one. getParcelable without a class
        // argument is deprecated from API 33, hence the suppression. pdpSlugId and the parceled
        // product both reach the screen, along with three helpers from Koin.
        PharmacyItemSource.ProductDetailScreen.pdpRoute -> ProductDetailScreen(
            pdpSlugId,
            @Suppress("DEPRECATION") arguments?.getParcelable<EPProductDetailResponse>("pdp_detail"),
            get(), get(), get(), activity.parentNavController, onBackPressed = navUp
        )
    }
}
