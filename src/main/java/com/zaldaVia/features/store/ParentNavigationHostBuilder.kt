/*
 * Builds the dashboard's parent navigation graph. Invoking ParentNavigationHostBuilder with a
 * NavGraphBuilder adds the onboarding and product-detail nested graphs first, then registers
 * store, wallet, bill-payment, card, KYC and UPI destinations one after another as composables or
 * dialogs. Most routes are made by appending activity.getArgsString(...) to an AppNav route. The
 * matching navArgument list fixes each placeholder's type, nullability and default, and the
 * destination body reads the values back through activity.getArgs or the entry's arguments bundle.
 * JSON arguments become models through ComposeUtils.parseJson, or through fromJsonNotNull with a
 * "{}" fallback. Some screens hand a result to the screen beneath by writing to
 * previousBackStackEntry's savedStateHandle before popping. Back actions go either to
 * activity::navUp or to the constructor's navUp, and these are two separate callbacks.
 */
package com.zaldaVia.features.store

import android.content.Context
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.zaldaVia.features.onboarding.compose.NavGraphBuilders
import com.zaldaVia.features.store.api.response.SearchProductResponse
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.features.store.model.OnBoardingNav
import com.zaldaVia.features.store.model.PharmacyItemSource
import kotlin.jvm.internal.Ref
import com.zaldaVia.features.store.ui.account.CheckCreditScreen
import com.zaldaVia.features.kyc.personaldetails.view.CaptureSelfieScreen
import com.zaldaVia.features.kyc.personaldetails.view.PersonalDetailsScreen
import com.zaldaVia.features.kyc.basicdetails.view.PanDetailScreen
import com.zaldaVia.features.billpayments.ui.screens.ViewAllRecentRechargeScreen
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.EnterAmountToTransferScreen
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.AddBankAccountScreen
import com.zaldaVia.features.profile.view.DataManagementDialog
import org.koin.androidx.compose.get
import com.zaldaVia.features.services.view.BillPaymentScreenView
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.FieldInfo
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.model.FetchBillResponse
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.model.TransferMoneyResponse
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.billpayments.ui.screens.BillPaymentDetailsScreen
import com.zaldaVia.features.billpayments.ui.screens.BillPaymentStatusScreen
import com.zaldaVia.features.billpayments.ui.screens.OperatorListScreen
import com.zaldaVia.features.billpayments.ui.screens.PostpaidOperatorScreen
import com.zaldaVia.features.billpayments.ui.screens.PrepaidPlansAndOperatorScreen
import com.zaldaVia.features.billpayments.ui.screens.RechargeLandingScreen
import com.zaldaVia.features.card.activateCorporateCard.view.CorporateCardBenefitScreen
import com.zaldaVia.features.card.activatephysical.view.DeliveryCardAddressInfoScreen
import com.zaldaVia.features.card.activatephysical.view.MyRaltevoCardStatusScreen
import com.zaldaVia.features.card.activatephysical.view.StandardCardBenefitScreen
import com.zaldaVia.features.card.mycard.view.MyRaltevoCardScreen
import com.zaldaVia.features.card.transactionLimit.view.SetTransactionLimitScreen
import com.zaldaVia.features.dhaniplus.ui.PanDetailsScreen
import com.zaldaVia.features.dpsummary.ui.DownloadInvoiceScreen
import com.zaldaVia.features.dpsummary.ui.screens.DueSummaryScreen
import com.zaldaVia.features.kyc.view.UpiSetupCompleteScreen
import com.zaldaVia.features.ncmc.view.TransitWalletScreen
import com.zaldaVia.features.ncmc.view.dialog.NCMCStaticContentDialog
import com.zaldaVia.features.profile.view.EnableDisableUpiIdDialog
import com.zaldaVia.features.profile.view.ProfileScreen
import com.zaldaVia.features.store.ui.storePayment.debitCredit.AddVirtualCardScreen
import com.zaldaVia.features.transfermoney.view.TransferMoneyStatusScreen
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.SendMoneyLandingScreen
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.TransferToBankLandingScreen
import com.zaldaVia.features.transfermoney.view.upi.TransferMoneyTilesScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.BlockVpaScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.DeviceBindingScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.UpiIntentFlowScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.UpiTransactionStatusScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.UpiSafetyDialog
import com.zaldaVia.features.upgrade.view.ForceUpgradeDialog
import com.google.gson.Gson
import com.zaldaVia.features.billpayments.ui.screens.RechargeFetchBillScreen
import com.zaldaVia.features.card.activatephysical.view.ActivatePhysicalCardScreen
import com.zaldaVia.features.card.mycard.view.ActionOnCardScreen
import com.zaldaVia.features.dhaniplus.ui.TermsAndConditionsNavScreen
import com.zaldaVia.features.dpsummary.ui.screens.DPSummaryCongratulationScreen
import com.zaldaVia.features.dpsummary.ui.screens.DPSummaryCongratulationScreenData
import com.zaldaVia.features.dpsummary.ui.screens.common.LoadWebLinkNavigationScreen
import com.zaldaVia.features.kyc.bankdetails.view.BankDetailScreen
import com.zaldaVia.features.kyc.basicdetails.view.BasicDetailScreen
import com.zaldaVia.features.kyc.minkyc.view.PrePaidWalletKycScreen
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.kyc.videokyc.view.VideoKycScreen
import com.zaldaVia.features.kyc.videokyc.view.VideoKycStatusScreen
import com.zaldaVia.features.profile.view.DeleteAccountDialog
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.SendToGroupScreen
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.BankProcessingFeeDetailsScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.AuthorizeRequestScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.SendAndRequestLandingScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.SendMoneyUpiScreen
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.CollectRequestStatusDialog
import com.zaldaVia.features.transfermoney.view.upi.compose.dialog.ValidateVpaFailedDialog
import com.zaldaVia.features.transfermoney.view.upi.compose.state.VpaRequestType
import com.zaldaVia.features.walletpayment.model.PaymentInitiateResponse
import com.zaldaVia.features.walletpayment.ui.EnterUpiIdScreenWallet
import com.zaldaVia.features.walletpayment.ui.AddVirtualCardWalletScreen
import com.zaldaVia.features.walletpayment.ui.AVCWalletScreenData
import com.zaldaVia.features.walletpayment.ui.PaymentStatusScreenView
import com.zaldaVia.features.walletpayment.ui.ViewAllBankScreen
import com.zaldaVia.features.walletpayment.ui.WalletPaymentGatewayScreen
import com.zaldaVia.features.walletpayment.ui.WalletPaymentScreen
import com.zaldaVia.mobile.R
import com.zaldaVia.model.GroupMember

/**
 * Adds its destinations to whatever NavGraphBuilder it is invoked with, so an instance can be
 * handed straight to a NavHost builder parameter. Nearly everything the destinations call comes
 * from the activity: navUp, navigateTo, modalBottomSheetState, parentNavController, getArgsString
 * and getArgs. The navUp parameter is a different callback from activity::navUp, and each
 * destination picks one of the two. searchData is a single Ref.ObjectRef given to both Search and
 * Search Result, so an element one of them stores is what the other reads. keyboardController goes
 * only to Search, and context goes only to the related-product graph builder.
 */
class ParentNavigationHostBuilder(
    private val navGraphBuilders: NavGraphBuilders,
    private val activity: DashboardActivity,
    private val context: Context,
    private val searchData: Ref.ObjectRef<SearchProductResponse.SearchProductData?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val navUp:()->Unit
) :(NavGraphBuilder) ->Unit{
    /**
     * The opt-ins cover the experimental Material and Compose UI APIs reached here:
     * ContentContainer receives activity.modalBottomSheetState, and Search receives a
     * SoftwareKeyboardController. Destinations are registered in the order of the calls below. A
     * navigate call finds its destination by matching the route pattern, so each route string
     * built here has to stay distinct from the others.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
    override  fun invoke(navHost: NavGraphBuilder) {
        // Onboarding is a nested graph whose own route is AppNav.OnBoarding.route and whose start
        // is OnBoardingNav.PasswordOrOtpScreen.route, so navigating to the graph route opens the
        // password-or-OTP screen. Its destinations come from
        // navGraphBuilders.onBoardingNavigationGraphBuilder, which runs in the nested graph's
        // scope. Because all onboarding screens sit under that one graph, popping
        // AppNav.OnBoarding.route inclusively removes the whole flow in one step.
        navHost.navigation(
            OnBoardingNav.PasswordOrOtpScreen.route,
            AppNav.OnBoarding.route,
            builder = navGraphBuilders.onBoardingNavigationGraphBuilder
        )
        /**
         * ## Home
         */
        navHost.composable(route = AppNav.Dashboard.route) {
            // The dashboard root shows ContentContainer without a back stack entry, so it has no
            // route arguments to read. navAction goes to activity.navigateTo. The sheet state is
            // the same activity.modalBottomSheetState that the other ContentContainer destinations
            // receive, so one sheet state object serves all of them.
            ContentContainer(
                navUp = when {
                    // The back action is chosen while this destination composes, not when back is
                    // pressed. If the activity's fragmentManager has entries on its back stack,
                    // back goes through activity.navUp. For example, one fragment pushed (count 1)
                    // selects navUp, and count 0 selects finish. If the count changes and this
                    // destination does not recompose, the earlier choice stays.
                    activity.fragmentManager.backStackEntryCount > 0 -> activity::navUp
                    else -> {
                        // With no fragments stacked, back finishes the whole activity instead of
                        // asking the parent nav controller to pop an entry.
                        activity::finish
                    }
                },
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Product Detail
         */
        navHost.navigation(
            startDestination = PharmacyItemSource.ProductDetailScreen.pdpRoute,
            route = routeWithArgs(AppNav.ProductDetail.route,  activity.getArgsString("slug", "pdp_detail")),
            arguments = listOf(
                navArgument("slug"){type = NavType.StringType},
                navArgument("pdp_detail"){type = AppNav.ProductDetail.ProductDetail_NavType})
        ) {
            // The start destination of the product-detail graph declares slug and pdp_detail again
            // so it can read them from its own entry. slug goes to ContentContainer as pdpSlugId,
            // and pdp_detail is read with getBoolean as isPdpDetail. Both values come straight
            // from the entry's arguments bundle rather than through activity.getArgs, and a null
            // bundle yields null for each.
            composable(
                route = PharmacyItemSource.ProductDetailScreen.pdpRoute,
                arguments = listOf(
                    navArgument("slug")
                    {
                        // slug is a non-nullable string with no default, so a navigation to this
                        // screen must supply a slug value. pdp_detail below differs because it has
                        // a default.
                        type = NavType.StringType
                    },
                    navArgument("pdp_detail")
                    {
                        // The product travels in the graph's route (AppNav.ProductDetail.navigate);
                        // this destination's own route names only the slug, so the argument has a
                        // default here.
                        type = AppNav.ProductDetail.ProductDetail_NavType
                        // The default object is created when this argument list is declared, which
                        // is each time invoke runs, not each time the product screen opens. This
                        // destination can therefore be matched with no product passed, and the
                        // screen then receives this empty response.
                        defaultValue = EPProductDetailResponse()
                    }
                )
            ) { navStackBackEntry ->
                ContentContainer(
                    navUp = activity::navUp,
                    navAction = activity::navigateTo,
                    modalBottomSheetState = activity.modalBottomSheetState,
                    navStackBackEntry = navStackBackEntry,
                    pdpSlugId = navStackBackEntry.arguments?.getString("slug"),
                    isPdpDetail = navStackBackEntry.arguments?.getBoolean("pdp_detail")
                )
            }
            // Related-product destinations are added inside the nested graph's builder (this).
            // They belong to the product-detail graph and leave with it when its route is popped.
            // The builder is taken from activity.navGraphBuilders, not from the navGraphBuilders
            // passed to this class, and it receives the constructor's context.
            activity.navGraphBuilders.relatedProductNavigationGraphBuilder(this, context)
        }

        /**
         * ## Search Result
         */
        navHost.composable(
            route = routeWithArgs(AppNav.SearchResult.route, activity.getArgsString(
                "search_string",
                "search_initiate_from"
            )),
            arguments = listOf(
                navArgument("search_string"){type = NavType.StringType; nullable = true},
                navArgument("search_initiate_from"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry,
                searchData = searchData
            )
        }

        /**
         * ## Search
         */
        navHost.composable(
            route = routeWithArgs(AppNav.Search.route, activity.getArgsString("query")),
            arguments = listOf(
                navArgument("query"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry,
                searchData = searchData,
                keyboardController = keyboardController
            )
        }

        /**
         * ## Category Listing
         */
        navHost.composable(
            route = routeWithArgs(AppNav.CategoryListing.route, activity.getArgsString(
                "key_slug",
                "key_title"
            )),
            arguments = listOf(
                navArgument("key_title"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Cart
         */
        navHost.composable(
            route = routeWithArgs(AppNav.Cart.route, activity.getArgsString(
                "quotation_id",
                "order_place_step"
            )),
            arguments = listOf(
                navArgument("quotation_id"){type = NavType.StringType; nullable = true},
                navArgument("order_place_step"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## My Account
         */
        navHost.composable(
            route = routeWithArgs(AppNav.MyAccount.route, activity.getArgsString(
                "pop_back_to_store",
                "store_profile_response"
            )),
            arguments = listOf(
                navArgument("pop_back_to_store"){type = NavType.BoolType; defaultValue = false},
                navArgument("store_profile_response"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Promotion
         */
        navHost.composable(
            route = routeWithArgs(AppNav.Promotion.route, activity.getArgsString("key_slug")),
            arguments = listOf(
                navArgument("key_slug"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Wishlist
         */
        navHost.composable(route = AppNav.Wishlist.route) {
            // Wishlist declares no placeholders, so it is reached only by AppNav.Wishlist.route
            // exactly, with nothing appended. ContentContainer gets no back stack entry here. It
            // receives only the back action, activity.navigateTo and the shared sheet state, and
            // whatever it shows has to obtain its data without route arguments.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## My Address
         */
        navHost.composable(route = AppNav.MyAddress.route) {
            // My Address is wired like Wishlist: a fixed route with no placeholders and no back
            // stack entry passed on. Back goes through activity::navUp, not the constructor's
            // navUp, as it does for the store screens around it.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## My Prescription
         */
        navHost.composable(
            route = routeWithArgs(AppNav.MyPrescription.route, activity.getArgsString(
                "launch_from",
                "my_upload_prescriptions_view_pager_index"
            )),
            arguments = listOf(
                navArgument("my_upload_prescriptions_view_pager_index"){type = NavType.IntType; defaultValue = 0},
                navArgument("launch_from"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## My Orders
         */
        navHost.composable(
            route = routeWithArgs(AppNav.MyOrders.route, activity.getArgsString(
                "launch_type",
                "order_id"
            )),
            arguments = listOf(
                navArgument("launch_type"){type = NavType.StringType},
                navArgument("order_id"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Upload Prescription
         */
        navHost.composable(
            route = routeWithArgs(AppNav.UploadPrescription.route, activity.getArgsString("launch_from")),
            arguments = listOf(
                navArgument("launch_from"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Order Medicine
         */
        navHost.composable(route = AppNav.OrderMedicine.route) {
            // Order Medicine takes no route arguments, unlike its neighbour Upload Prescription,
            // which requires a launch_from string. Nothing about where the user came from reaches
            // this screen through its route.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Order Details Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.OrderDetailsScreenFlow.route, activity.getArgsString(
                "order_id",
                "order_uuid",
                "launch_type"
            )),
            arguments = listOf(
                navArgument("order_uuid"){type = NavType.StringType; nullable = true},
                navArgument("order_id"){type = NavType.StringType; nullable = true},
                navArgument("launch_type"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Rating and review flow
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RatingReviewScreen.route, activity.getArgsString("order_id")),
            arguments = listOf(
                navArgument("order_id"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Return Orders Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ReturnOrPartialOrder.route, activity.getArgsString(
                "order_id",
                "small_image",
                "rx_required",
                "name",
                "return_flow",
                "size",
                "quantity",
                "selling_price",
                "key_mobile_number",
                "pincode",
                "order_delivery_address",
                "sap_code",
                "return_reasons",
                "return_type_msg"
            )),
            arguments = listOf(
                navArgument("order_id"){type = NavType.StringType},
                navArgument("small_image"){type = NavType.StringType},
                navArgument("rx_required"){type = NavType.BoolType},
                navArgument("name"){type = NavType.StringType},
                navArgument("return_flow"){type = NavType.StringType},
                navArgument("size"){type = NavType.StringType},
                navArgument("quantity"){type = NavType.StringType},
                navArgument("selling_price"){type = NavType.StringType},
                navArgument("key_mobile_number"){type = NavType.StringType},
                navArgument("pincode"){type = NavType.StringType},
                navArgument("order_delivery_address"){type = NavType.StringType},
                navArgument("sap_code"){type = NavType.StringType},
                navArgument("return_reasons"){type = NavType.StringType},
                navArgument("return_type_msg"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Cancel Orders Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.CancelOrder.route, activity.getArgsString(
                "order_id",
                "order_uuid",
                "small_image",
                "rx_required",
                "name",
                "size",
                "quantity",
                "selling_price"
            )),
            arguments = listOf(
                navArgument("order_uuid"){type = NavType.StringType},
                navArgument("small_image"){type = NavType.StringType},
                navArgument("rx_required"){type = NavType.BoolType},
                navArgument("name"){type = NavType.StringType},
                navArgument("size"){type = NavType.StringType},
                navArgument("quantity"){type = NavType.StringType},
                navArgument("selling_price"){type = NavType.StringType},
                navArgument("order_id"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Store Request Quotation
         */
        navHost.composable(route = AppNav.StoreRequestQuotation.route) {
            // Store Request Quotation has a fixed route and no back stack entry. Unlike Cart and
            // Store Coupon, it receives no quotation_id from the route, so any quotation it
            // handles does not arrive through navigation arguments.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Refer and Earn
         */
        navHost.composable(route = AppNav.ReferAndEarnScreen.route) {
            // Refer and Earn is a plain store destination with a fixed route, activity::navUp for
            // back and activity.navigateTo for onward moves. How To Refer below is a separate
            // destination with the same wiring.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Store Coupon
         */
        navHost.composable(
            route = routeWithArgs(AppNav.StoreCoupon.route, activity.getArgsString(
                "quotation_id",
                "creditType",
                "quotationItemList"
            )),
            arguments = listOf(
                navArgument("quotation_id"){type = NavType.StringType},
                navArgument("creditType"){type = NavType.StringType},
                navArgument("quotationItemList"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Store Account Screen
         */
        navHost.composable(route = AppNav.StoreAccountScreen.route) {
            // Unlike the neighbouring store screens, Store Account is not drawn through
            // ContentContainer. ComposableSingletonsDashboardActivity.storeAccountContent receives
            // the whole back stack entry, although this route declares no arguments.
            ComposableSingletonsDashboardActivity.storeAccountContent(it)
        }

        /**
         * ## Credit Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.Credit.route, activity.getArgsString("launch_type")),
            arguments = listOf(
                navArgument("launch_type"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Store Static Page Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.StoreStaticPageScreen.route, activity.getArgsString("content_type")),
            arguments = listOf(
                navArgument("content_type"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## How To Refer
         */
        navHost.composable(route = AppNav.HowToRefer.route) {
            // How To Refer has no placeholders, so ContentContainer gets no entry. It takes back,
            // navigate and the shared sheet state exactly as Refer and Earn does.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Raltevo Cash
         */
        navHost.composable(route = AppNav.RaltevoCash.route) {
            // Raltevo Cash uses a fixed route. Its transaction list, Raltevo Transaction Screen
            // below, is a separate destination that takes a required transaction_type string, so
            // moving from here to there adds a new entry with that argument.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Raltevo Transaction Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RaltevoTransactionScreen.route, activity.getArgsString("transaction_type")),
            arguments = listOf(
                navArgument("transaction_type"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## NetBankingScreen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.NetBanking.route, activity.getArgsString("all_bank_list")),
            arguments = listOf(
                navArgument("all_bank_list"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## DPOrderSummaryScreen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.DPOrderSummaryScreen.route, activity.getArgsString(
                "default_address_id",
                "from_activate_raltevo_plus"
            )),
            arguments = listOf(
                navArgument("default_address_id"){type = NavType.StringType},
                navArgument("from_activate_raltevo_plus"){type = NavType.BoolType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## DPActivated
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RaltevoPlusActivated.route, activity.getArgsString(
                "credit_limit_exist",
                "launch_type"
            )),
            arguments = listOf(
                navArgument("credit_limit_exist"){type = NavType.BoolType; defaultValue = false},
                navArgument("launch_type"){type = NavType.StringType; nullable = true})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Thank you screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ThankYou.route, activity.getArgsString(
                "quotation_id",
                "placed_order_response"
            )),
            arguments = listOf(
                navArgument("quotation_id"){type = NavType.StringType},
                navArgument("placed_order_response"){type = NavType.StringType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## ActivateDPScreen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ActivateMembershipScreen.route, activity.getArgsString(
                "dp_product_id",
                "default_address_id",
                "launch_from",
                "show_new_raltevo_plus_advantages"
            )),
            arguments = listOf(
                navArgument("dp_product_id"){type = NavType.StringType},
                navArgument("default_address_id"){type = NavType.StringType},
                navArgument("launch_from"){type = NavType.StringType},
                navArgument("show_new_raltevo_plus_advantages"){type = NavType.BoolType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## DP Landing
         */
        navHost.composable(
            route = AppNav.DPLanding.route,
            arguments = emptyList()
        ) {
            // The empty arguments list here has the same effect as giving none at all. DP Landing
            // matches only AppNav.DPLanding.route with nothing appended, and ContentContainer gets
            // no entry.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Bank Details
         */
        navHost.composable(route = AppNav.BankDetails.route) {
            // This Bank Details is the store destination at AppNav.BankDetails.route, shown
            // through ContentContainer. It is a different route from AppNav.BankDetailScreen
            // further down, which shows the KYC BankDetailScreen.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Raltevo Plus1 Error Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RaltevoPlusError.route, activity.getArgsString(
                "key_title",
                "key_description",
                "key_drawable"
            )),
            arguments = listOf(
                navArgument("key_title"){type = NavType.StringType},
                navArgument("key_description"){type = NavType.StringType},
                navArgument("key_drawable"){type = NavType.IntType; defaultValue = R.drawable.ic_raltevo_plus_error_image})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## DP Selfie
         */
        navHost.composable(route = AppNav.DPSelfieScreen.route) {
            // The DP screens (Selfie, Selfie Error, Confirm Address, Apply, Congratulation) are
            // each registered directly on the parent graph rather than in a nested graph. Each
            // step is therefore its own parent back stack entry, and none of them takes route
            // arguments.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## DP Selfie Error Screen
         */
        navHost.composable(route = AppNav.DPSelfieErrorScreen.route) {
            // This local activity comes from LocalContext.current and shadows the constructor's
            // activity only inside this lambda. The as cast throws ClassCastException if the
            // composition's context is not a DashboardActivity instance, for example a
            // ContextWrapper around one.
            val activity = LocalContext.current as DashboardActivity
            // ContentContainer gets callbacks and sheet state bound to that local activity. When
            // the context is the same DashboardActivity the class was built with, this behaves
            // like the other DP destinations.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Confirm Address
         */
        navHost.composable(route = AppNav.DPConfirmAddressScreen.route) {
            // DP Confirm Address is a fixed route with no arguments. Any address it confirms is
            // not passed in through navigation here, unlike DP Order Summary, which requires
            // default_address_id.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Apply Screen
         */
        navHost.composable(route = AppNav.DPApplyScreen.route) {
            // DP Apply has a fixed route, activity::navUp for back and activity.navigateTo for
            // onward moves, with no back stack entry passed to ContentContainer.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Congratulation Screen
         */
        navHost.composable(route = AppNav.DPCongratulationScreen.route) {
            // DP Congratulation takes no arguments. It is a separate destination from Credit
            // Summary Congratulation below, which builds DPSummaryCongratulationScreen from title,
            // description, drawable and button arguments.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Enter UpI Id
         */
        navHost.composable(route = AppNav.EnterUpiId.route) {
            // Enter UPI Id at AppNav.EnterUpiId.route is shown through ContentContainer. It is a
            // different destination from Enter Upi Id Wallet below, which builds
            // EnterUpiIdScreenWallet with a VpaValidatedCallback.
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState
            )
        }

        /**
         * ## Add Virtual Card
         */
        navHost.composable(
            route = routeWithArgs(AppNav.AddVirtualCardScreen.route,
                activity.getArgsString("key_razor_pay_key", "key_is_wallet_setup")

           ),
            arguments = listOf(
                navArgument("key_razor_pay_key"){ type = NavType.StringType }
                ,
                navArgument("key_is_wallet_setup"){ type = NavType.BoolType }
            )
        ) {  navBackStackEntry  ->
            AddVirtualCardContent(activity)(navBackStackEntry)
        }

        /**
         * ## Payment Gateway Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.PaymentGateWayScreen.route,
                activity.getArgsString(
                "key_add_money_response"
            )
            ),
            arguments = listOf(
                navArgument("key_add_money_response"){ type = AppNav.PaymentGateWayScreen.addMoneyNavType }
            )
        ) {   navBackStackEntry  ->
            PaymentGatewayEntry(activity)(navBackStackEntry)
        }

        /**
         * ## Store Order Pending
         */
        navHost.composable(
            route = routeWithArgs(AppNav.StoreOrderPending.route, activity.getArgsString(
                "message",
                "sub_message",
                "quotation_flow"
            )),
            arguments = listOf(
                navArgument("message"){type = NavType.StringType},
                navArgument("sub_message"){type = NavType.StringType},
                navArgument("quotation_flow"){type = NavType.BoolType})
        ) { navStackBackEntry ->
            ContentContainer(
                navUp = activity::navUp,
                navAction = activity::navigateTo,
                modalBottomSheetState = activity.modalBottomSheetState,
                navStackBackEntry = navStackBackEntry
            )
        }

        /**
         * ## Credit Summary Error Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.CreditSummaryErrorScreen.route, activity.getArgsString(
                "key_title",
                "key_description",
                "key_drawable"
            ))
            ,
            arguments = listOf(
                navArgument("key_title"){type= NavType.StringType},
                navArgument("key_description"){type= NavType.StringType},
                navArgument("key_drawable"){type= NavType.IntType})
        ) {   navBackStackEntry  ->
            ComposableSingletonsDashboardActivity.dpSummaryErrorContent(navBackStackEntry)
        }

        /**
         * ## Credit Summary Congratulation Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.CreditSummaryCongratulationScreen.route,
                activity.getArgsString(
                "key_title",
                "key_description",
                "key_drawable",
                "key_show_close",
                "key_button_text"
            )),
            arguments = listOf(
                navArgument("key_title"){type= NavType.StringType},
                navArgument("key_description"){type= NavType.StringType},
                navArgument("key_drawable"){type= NavType.IntType},
                navArgument("key_show_close"){type= NavType.BoolType; defaultValue = true},
                navArgument("key_button_text"){
                    // key_button_text is a non-nullable string with a default, so Credit Summary
                    // Congratulation can be opened without any button label in the route.
                    type= NavType.StringType
                    // The default is android.R.string.ok, resolved with activity.getString while
                    // invoke runs, so it follows the locale at that moment. A later locale change
                    // keeps the old text until the graph is declared again. When a read does
                    // return null, the orEmpty below gives an empty label, not OK.
                    defaultValue = activity.getString(android.R.string.ok)
                })
        ) {   navBackStackEntry  ->
            DPSummaryCongratulationScreen(DPSummaryCongratulationScreenData(
                icon = activity.getArgs<Int?>("key_drawable", navBackStackEntry) ?: R.drawable.ic_raltevo_plus_error_image,
                title = activity.getArgs<String?>("key_title", navBackStackEntry).orEmpty(),
                description = activity.getArgs<String?>("key_description", navBackStackEntry).orEmpty(),
                showClose = activity.getArgs<Boolean?>("key_show_close", navBackStackEntry) ?: true,
                buttonText = activity.getArgs<String?>("key_button_text", navBackStackEntry).orEmpty(),
                onBackPressed = activity::navUp))
        }

        /**
         * ## Due Summary Screen
         */
        navHost.composable(
            route = AppNav.DueSummaryScreen.route
        ) { DueSummaryScreen(onBackPress = activity::navUp) }

        /**
         * ## Set Transaction Limit Screen
         */
        navHost.composable(
            route =AppNav.SetTransactionLimitScreen.route
        ) { SetTransactionLimitScreen(onBackPressed = activity::navUp) }

        /**
         * ## Bill Payment Screen
         */
        navHost.composable(
            route =routeWithArgs(AppNav.BillPaymentScreen.route,activity.getArgsString(
                "key_recharge_type"
            )),
            arguments = listOf(
                navArgument("key_recharge_type"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            BillPaymentScreenView(get(), get(), get(),
                activity.getArgs<String?>("key_recharge_type", navBackStackEntry).orEmpty(), activity::navUp) }

        /**
         * ## Send Money Landing  Screen
         */
        navHost.composable(
            route =AppNav.SendMoneyLandingScreen.route
        ) { SendMoneyLandingScreen(onBackPressed = activity::navUp) }

        /**
         * ## Bill Payment Status Screen
         */
        navHost.composable(
            route =routeWithArgs(AppNav.BillPaymentStatusScreen.route,activity.getArgsString(
                "response",
                "key_recharge_type",
                "transaction_id",
                "is_from_general_wallet"
            )),
            arguments = listOf(
                navArgument("response"){type= NavType.StringType},
                navArgument("key_recharge_type"){type= NavType.StringType},
                navArgument("transaction_id"){type= NavType.StringType},
                navArgument("is_from_general_wallet"){type= NavType.BoolType})
        ) { navBackStackEntry ->
            BillPaymentStatusScreen(
                transactionStatus = ComposeUtils.parseJson(activity.getArgs<String?>("response", navBackStackEntry), TransactionStatus::class.java),
                rechargeType = activity.getArgs("key_recharge_type", navBackStackEntry),
                transactionId = activity.getArgs("transaction_id", navBackStackEntry),
                isFromGeneralWallet = activity.getArgs<Boolean?>("is_from_general_wallet", navBackStackEntry) ?: false,
                onBackPressed = activity::navUp
            ) }

        /**
         * ## Transfer Money Status  Screen
         */
        navHost.composable(
            route =routeWithArgs(AppNav.TransferMoneyStatusScreen.route,activity.getArgsString(
                "response",
                "key_payment_type",
                "neftMessage"
            ))
        ) { navBackStackEntry ->

            TransferMoneyStatusScreen(
                transferMoneyResponse = ComposeUtils.fromJsonNotNull(activity.getArgs<String?>("response", navBackStackEntry) ?: "{}", TransferMoneyResponse::class.java),
                paymentType = activity.getArgs("key_payment_type", navBackStackEntry),
                neftMessage = activity.getArgs("neftMessage", navBackStackEntry),
                onBackPressed = activity::navUp)
        }

        /**
         * ## Standard Card Benefit Screen
         */
        navHost.composable(
            route =routeWithArgs(AppNav.StandardCardBenefitScreen.route,activity.getArgsString(
                "udio_card_response"
            )),
            arguments = listOf(
                navArgument("udio_card_response"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            StandardCardBenefitScreen(
                ComposeUtils.parseJson(activity.getArgs<String?>("udio_card_response", navBackStackEntry), GetCardResponse::class.java),
                onBackPressed = activity::navUp) }

        /**
         * ## My Raltevo Card Status Screen
         */
        navHost.composable(
            route =AppNav.MyRaltevoCardStatusScreen.route
        ) { MyRaltevoCardStatusScreen(onBackPressed = activity::navUp)
        }

        /**
         *## Wallet Setup Screen
         */
        navHost.composable(route = AppNav.WalletSetupScreen.route)
        { PrePaidWalletKycScreen(onBackPressed = activity::navUp) }
        /**
         * ## Profile
         */
        navHost.composable(
            route = routeWithArgs(AppNav.Profile.route,activity.getArgsString(
                    "profile_launch_source")),
            arguments = listOf(
                navArgument("profile_launch_source"){
                    // Declared StringType, so profile_launch_source is taken from the route text
                    // as is; empty when opened without one (page_number).
                    type = NavType.StringType
                    // The reader repeats this default with ?: "", so launchSource is a non-null
                    // String even when the arguments bundle itself is null. The entry's
                    // savedStateHandle goes to ProfileScreen. When the Enable/Disable UPI dialog
                    // is opened from here, the "response" value it writes to the previous entry's
                    // saved state lands in this handle.
                    defaultValue = ""
                })
        ) {
            // Uses the constructor's navUp, a separate callback from activity::navUp.
            ProfileScreen(onBack = navUp, it.savedStateHandle, launchSource = it.arguments?.getString("profile_launch_source") ?: "")
        }
        /**
         * ## Download Invoice Screen
         */
        navHost.composable(route = AppNav.DownloadInvoice.route) {
            // The invoice screen gets only activity::navUp. The route carries no invoice data, so
            // nothing about which invoice to download is passed in here.
            DownloadInvoiceScreen(onBackPress = activity::navUp)
        }
        /**
         * ## Wallet Payment Screen
         */
        navHost.composable(
            route =routeWithArgs(AppNav.WalletPayment.route,activity.getArgsString(
                "amount",
                "transaction_type",
                "is_activate_now"
            )),
            arguments = listOf(
                navArgument("amount"){type= NavType.StringType},
                navArgument("transaction_type"){type= NavType.StringType},
                // handleLoanPaymentBack's retry sends no is_activate_now, so it has a default.
                navArgument("is_activate_now"){type= NavType.BoolType; defaultValue = false})
        ) { navBackStackEntry ->

            WalletPaymentScreen(
                amount = activity.getArgs("amount", navBackStackEntry),
                transactionType = activity.getArgs("transaction_type", navBackStackEntry),
                isActivateNow = activity.getArgs("is_activate_now", navBackStackEntry),
                savedStateHandle = navBackStackEntry.savedStateHandle,
                onBackPressed = navUp)
        }

        /**
         * ## Wallet Payment Gateway
         */
        navHost.composable(
            route =routeWithArgs(AppNav.WalletPaymentGateway.route,activity.getArgsString("response"))
        ) { navBackStackEntry ->
            WalletPaymentGatewayScreen(
                ComposeUtils.parseJson(activity.getArgs<String?>("response", navBackStackEntry), PaymentInitiateResponse::class.java),
                onBackPressed = navUp)
        }

        /**
         * ## Wallet Payment Status
         */
        navHost.composable(
            route =routeWithArgs(AppNav.WalletPaymentStatus.route, activity.getArgsString("response"))

        ) { navBackStackEntry ->
            ComposeUtils.parseJson(activity.getArgs<String?>("response", navBackStackEntry),
                PaymentInitiateResponse.PaymentStatus::class.java)?.let { paymentStatus ->
                PaymentStatusScreenView(paymentStatus, activity::handleLoanPaymentBack)
            }
        }

        /**
         * ## View All Banks
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ViewAllBanks.route,  activity.getArgsString("all_bank_list")),
            arguments = listOf(
                navArgument("all_bank_list"){type = NavType.StringType})
        ) { navBackStackEntry  ->
            ViewAllBankScreen(
                allBankList = activity.getArgs<String?>("all_bank_list", navBackStackEntry).orEmpty(),
                onBackPressed = activity::navUp,
                onBankSelected = { option ->
                    // The screen below (add money, the repayment) reads the chosen bank from its saved state.
                    activity.parentNavController.previousBackStackEntry?.savedStateHandle
                        ?.set("select_payment_option", Gson().toJson(option))
                    activity.parentNavController.popBackStack()
                }) }

        /**
         * ## Enter Upi Id Wallet
         */
        navHost.composable(
            route = AppNav.EnterUpiIdWallet.route
        ) {
            // EnterUpiIdScreenWallet receives a VpaValidatedCallback built from the activity, plus
            // activity::navUp for back. The callback is created in the composable body, so each
            // recomposition of this destination builds a new one.
            EnterUpiIdScreenWallet(VpaValidatedCallback(activity), activity::navUp)
        }

        /**
         * ## Virtual Card Screen Wallet
         */
        navHost.composable(
            route =routeWithArgs(AppNav.AddVirtualCardScreenWallet.route,activity.getArgsString(
                "key_razor_pay_key",
                "payment_flow",
                "cc_allow",
                "cc_error_message"
            )),
            arguments = listOf(
                navArgument("key_razor_pay_key"){type= NavType.StringType},
                navArgument("payment_flow"){type= NavType.StringType; nullable = true},
                navArgument("cc_allow"){type= NavType.BoolType},
                navArgument("cc_error_message"){type= NavType.StringType; nullable = true})
        ) { navBackStackEntry  ->
            AddVirtualCardWalletScreen(AVCWalletScreenData(
                razorpayKey = activity.getArgs<String?>("key_razor_pay_key", navBackStackEntry).orEmpty(),
                paymentFlow = activity.getArgs("payment_flow", navBackStackEntry),
                ccAddMoneyAllowed = activity.getArgs("cc_allow", navBackStackEntry),
                ccAddMoneyErrorMessage = activity.getArgs("cc_error_message", navBackStackEntry),
                onCardDetailsAdded = { card ->
                    // The screen below (add money, the repayment) reads the new card from its saved state.
                    activity.parentNavController.previousBackStackEntry?.savedStateHandle
                        ?.set("card_details", Gson().toJson(card))
                    activity.parentNavController.popBackStack()
                },
                onBackPressed = activity::navUp))
        }

        /**
         * ## Data Management Dialog Screen
         */
        navHost.dialog(
            route = AppNav.DataManagementDialog.route,
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false),

            ) {
            // usePlatformDefaultWidth = false lets the dialog content size itself instead of
            // taking the platform's default dialog width, as the other dialogs here with that
            // setting do. Closing goes through the constructor's navUp, not activity::navUp.
            DataManagementDialog(navigateUp = navUp)
        }

        /**
         * ## Delete Account Screen
         */
        navHost.dialog(
            route = AppNav.DeleteAccountDialog.route,
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { DeleteAccountDialog(navigateUp = navUp) }

        /**
         * ##  Pan Details Screen
         */
        navHost.composable(
            route = AppNav.PanDetails.route
        ) {
            // This PanDetailsScreen (dhaniplus, route AppNav.PanDetails) is a different screen
            // from the KYC PanDetailScreen at AppNav.PanDetailsScreen below. This one leaves
            // through the constructor's navUp, while the KYC one goes back through
            // activity.navResult.
            PanDetailsScreen(onBackPressed = navUp)
        }

        /**
         * ##  Recharge Landing Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RechargeLandingScreen.route, activity.getArgsString(
                "key_recharge_type"
            )),
            arguments = listOf(
                navArgument("key_recharge_type"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            RechargeLandingScreen(
                rechargeType = activity.getArgs("key_recharge_type", navBackStackEntry),
                onBackPressed = activity::navUp) }

        /**
         * ##  Recharge Fetch Bill Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RechargeFetchBillScreen.route, activity.getArgsString(
                "key_provider",
                "key_recharge_type",
                "amount"
            ))
        ) { navBackStackEntry ->
            // No arguments list is given, so every placeholder in this route is read as a string.
            RechargeFetchBillScreen(
                serviceProvider = ComposeUtils.parseJson(activity.getArgs<String?>("key_provider", navBackStackEntry), ServiceProvider::class.java),
                analyticsHelper = get(),
                rechargeType = activity.getArgs<String?>("key_recharge_type", navBackStackEntry).orEmpty(),
                amount = activity.getArgs<String?>("amount", navBackStackEntry)?.toDoubleOrNull() ?: 0.0,
                savedStateHandle = navBackStackEntry.savedStateHandle,
                onBackPressed = activity::navUp
            )
        }

        /**
         * ##  Bill Payment Details Screen
         */

        navHost.composable(
            route = routeWithArgs(
                AppNav.BillPaymentDetailsScreen.route, activity.getArgsString(
                "response",
                "key_recharge_type",
                "key_provider",
                "amount",
                "name",
                "key_mobile_number",
                "static_field_info"
            )))
        { navBackStackEntry ->
            ComposeUtils.parseJson(activity.getArgs<String?>("key_provider", navBackStackEntry), ServiceProvider::class.java)?.let { serviceProvider ->
                BillPaymentDetailsScreen(
                    fetchBillResponse = ComposeUtils.parseJson(activity.getArgs<String?>("response", navBackStackEntry), FetchBillResponse::class.java),
                    rechargeType = activity.getArgs<String?>("key_recharge_type", navBackStackEntry).orEmpty(),
                    serviceProvider = serviceProvider,
                    amount = activity.getArgs<String?>("amount", navBackStackEntry)?.toDoubleOrNull() ?: 0.0,
                    onBackPressed = activity::navUp,
                    name = activity.getArgs<String?>("name", navBackStackEntry).orEmpty(),
                    number = activity.getArgs<String?>("key_mobile_number", navBackStackEntry).orEmpty(),
                    staticFieldInfo = ComposeUtils.parseJson(activity.getArgs<String?>("static_field_info", navBackStackEntry), FieldInfo::class.java),
                    savedStateHandle = navBackStackEntry.savedStateHandle
                )
            }
        }

        /**
         * ##  View All Recent Recharge Screen
         */
        navHost.composable(route = routeWithArgs(AppNav.ViewAllRecentRecharge.route, activity.getArgsString(
            "all_recent_rechagre_list",
            "key_recharge_type"
        )),
            arguments = listOf(
                navArgument("all_recent_rechagre_list"){type= NavType.StringType},
                navArgument("key_recharge_type"){type= NavType.StringType})
        ) { navBackStackEntry  ->

            ViewAllRecentRechargeScreen(
                allRecentList = activity.getArgs<String?>("all_recent_rechagre_list", navBackStackEntry).orEmpty(),
                rechargeType = activity.getArgs<String?>("key_recharge_type", navBackStackEntry).orEmpty(),
                onBackPressed = activity::navUp) }

        /**
         * ##  Prepaid Plans and Operator Screen
         */
        navHost.composable(route = routeWithArgs(
            AppNav.PrepaidPlansAndOperatorScreen.route, activity.getArgsString(
            "key_recharge_name",
            "key_recharge_number",
            "key_recharge_type",
            "key_recharge_json_string",
            "key_provider"
        )),
            arguments = listOf(
                navArgument("key_recharge_name"){type= NavType.StringType},
                navArgument("key_recharge_number"){type= NavType.StringType},
                navArgument("key_recharge_type"){type= NavType.StringType},
                navArgument("key_recharge_json_string"){type= NavType.StringType; nullable = true},
                navArgument("key_provider"){type= NavType.StringType; nullable = true})
        ) { navBackStackEntry  ->
            PrepaidPlansAndOperatorScreen(
                name = activity.getArgs<String?>("key_recharge_name", navBackStackEntry).orEmpty(),
                number = activity.getArgs<String?>("key_recharge_number", navBackStackEntry).orEmpty(),
                rechargeType = activity.getArgs<String?>("key_recharge_type", navBackStackEntry).orEmpty(),
                recharge = ComposeUtils.parseJson(activity.getArgs<String?>("key_recharge_json_string", navBackStackEntry), Recharge::class.java),
                serviceProvider = ComposeUtils.parseJson(activity.getArgs<String?>("key_provider", navBackStackEntry), ServiceProvider::class.java),
                onBackPressed = navUp)
        }

        /**
         * ##  Operator List Screen
         */
        navHost.composable(route = routeWithArgs(
            AppNav.OperatorListScreen.route, activity.getArgsString(
            "key_recharge_type"
        )),
            arguments = listOf(
                navArgument("key_recharge_type"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            OperatorListScreen(
                rechargeType = activity.getArgs("key_recharge_type", navBackStackEntry),
                onBackPressed = activity::navUp)}

        /**
         * ##  Postpaid Operator Screen
         */
        navHost.composable(route = routeWithArgs(AppNav.PostpaidOperatorScreen.route,
            activity.getArgsString(
            "key_recharge_name",
            "key_recharge_number",
            "key_recharge_type"
        )),
            arguments = listOf(
                navArgument("key_recharge_name"){type= NavType.StringType},
                navArgument("key_recharge_number"){type= NavType.StringType},
                navArgument("key_recharge_type"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            PostpaidOperatorScreen(
                name = activity.getArgs<String?>("key_recharge_name",navBackStackEntry).orEmpty(),
                number = activity.getArgs<String?>("key_recharge_number",navBackStackEntry).orEmpty(),
                rechargeType = activity.getArgs<String?>("key_recharge_type",navBackStackEntry).orEmpty(),
                onBackPressed = navUp) }

        /**
         * ## Transfer To Bank
         */
        navHost.composable(
            route = AppNav.TransferToBank.route
        ) {
            // Transfer To Bank takes no route arguments and leaves through the constructor's
            // navUp, like Enter Amount to Transfer and Send to Group. Transfer Money Status,
            // further up, uses activity::navUp instead.
            TransferToBankLandingScreen(onBackPressed = navUp)
        }

        /**
         * ## Add Bank Account
         */
        navHost.composable(
            route = AppNav.AddBankAccount.route
        ) {
            // Add Bank Account opens with no route arguments and no savedStateHandle. Enter Amount
            // to Transfer, next, differs: it receives the beneficiary and transaction limits as
            // JSON, each falling back to "{}" so fromJsonNotNull always gets a string to parse.
            AddBankAccountScreen(onBackPressed = navUp)
        }

        /**
         * ## Enter Amount to Transfer
         */
        navHost.composable(
            route = routeWithArgs(AppNav.EnterAmountToTransfer.route, activity.getArgsString(
                "key_beneficiary",
                "transaction_limits"
            )),
            arguments = listOf(
                navArgument("key_beneficiary"){type= NavType.StringType},
                navArgument("transaction_limits"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            EnterAmountToTransferScreen(
                beneficiary = ComposeUtils.fromJsonNotNull(activity.getArgs<String?>("key_beneficiary",navBackStackEntry) ?: "{}", Beneficiary::class.java),
                transactionLimitResponse = ComposeUtils.fromJsonNotNull(activity.getArgs<String?>("transaction_limits",navBackStackEntry) ?: "{}", TransactionLimitResponse::class.java),
                onBackPressed = navUp) }

        /**
         * ## Send to Group Routes
         */
        navHost.composable(
            route = routeWithArgs(AppNav.SendToGroup.route, activity.getArgsString(
                "key_group_list",
                "key_title"
            )),
            arguments = listOf(
                navArgument("key_group_list"){type= NavType.StringType},
                navArgument("key_title"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            SendToGroupScreen(
                items = ComposeUtils.parseJson(activity.getArgs<String?>("key_group_list",navBackStackEntry), Array<GroupMember>::class.java)?.toList().orEmpty(),
                groupName = activity.getArgs<String?>("key_title",navBackStackEntry).orEmpty(),
                savedStateHandle = navBackStackEntry.savedStateHandle,
                onBackPressed = navUp) }

        /**
         * ## Transfer Money Tiles Screen
         */
        navHost.composable(
            route = AppNav.TransferMoneyTilesScreen.route
        ) { TransferMoneyTilesScreen(onBackPressed = navUp) }

        /**
         * ##  Change Card Order Delivery Address Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ChangeCardOrderDeliveryAddress.route,activity.getArgsString(
                "launch_from",
                "key_order_card_amount",
                "card_delivery_address"
            )),
            arguments = listOf(
                navArgument("launch_from"){type= NavType.StringType; nullable = true},
                navArgument("key_order_card_amount"){type= NavType.StringType},
                // No recorded address yet: the address is sent as null.
                navArgument("card_delivery_address"){type= NavType.StringType; nullable = true})
        ) { navBackStackEntry  ->
            // card_delivery_address carries the address as encoded JSON, as
            // ChangeCardOrderDeliveryAddress.navigate writes it.
            ComposableSingletonsDashboardActivity.changeCardAddressContent(navBackStackEntry) }

        /**
         * ## Delivery Card Address Info Screen
         */
        navHost.composable(
            route = routeWithArgs(
                    AppNav.DeliveryCardAddressInfoScreen.route,activity.getArgsString(
                "key_order_card_amount", "card_delivery_address"
            )),
            arguments = listOf(
                navArgument("key_order_card_amount"){type= NavType.StringType},
                // The card benefit screen orders with no address yet (sent as null).
                navArgument("card_delivery_address"){type= NavType.StringType; nullable = true})
        ) { navBackStackEntry  ->

            DeliveryCardAddressInfoScreen(
                deliveryAddress = ComposeUtils.parseJson(activity.getArgs<String?>("card_delivery_address",navBackStackEntry), DeliveryAddress::class.java),
                orderCardAmount = activity.getArgs("key_order_card_amount",navBackStackEntry),
                onBackPressed = activity::navUp) }

        /**
         * ## Corporate Card Benefit Screen
         */
        navHost.composable(
            route = routeWithArgs(
                AppNav.CorporateCardBenefitScreen.route,activity.getArgsString(
                "company_name"
            )    ),
            arguments = listOf(
                navArgument("company_name"){type= NavType.StringType})
        ) { navBackStackEntry  ->
            CorporateCardBenefitScreen(
                companyName = activity.getArgs("company_name",navBackStackEntry),
                onBackPressed = activity::navUp) }

        /**
         * ## My Raltevo Card Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.MyRaltevoCardScreen.route, activity.getArgsString(
                "udio_card_response",
                "card_pager_index"
            )),
            arguments = listOf(
                navArgument("udio_card_response"){type= NavType.StringType},
                navArgument("card_pager_index"){type= NavType.IntType})
        ) { navBackStackEntry  ->
            MyRaltevoCardScreen(
                onBackPressed = activity::navUp,
                scrollToPageIndex = activity.getArgs<Int?>("card_pager_index",navBackStackEntry) ?: 0,
                udioCardResponse = ComposeUtils.parseJson(activity.getArgs<String?>("udio_card_response",navBackStackEntry), GetCardResponse::class.java),
                saveStateHandle = navBackStackEntry.savedStateHandle
                )
        }

        /**
         * ## My Card Landing Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.MyCardLandingScreen.route, activity.getArgsString(
                "card_flow",
                "card_pager_index"
            )),
            arguments = listOf(
                // MyCardLandingScreen.navigate passes the pager index alone.
                navArgument("card_flow"){type= NavType.StringType; nullable = true},
                navArgument("card_pager_index"){type= NavType.IntType})
        ) { navBackStackEntry  ->
            // card_pager_index is IntType, so the route text must parse as an integer for
            // navigation to match.
            ComposableSingletonsDashboardActivity.myCardLandingContent(navBackStackEntry)
        }

        /**
         * ## Action On Card Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ActionOnCardScreen.route, activity.getArgsString(
                "udio_card_response",
                "launch_source"
            )),
            arguments = listOf(
                navArgument("udio_card_response"){type = NavType.StringType},
                navArgument("launch_source"){type = NavType.StringType})
        ) { navBackStackEntry  ->
            ActionOnCardScreen(
                launchSource = activity.getArgs("launch_source",navBackStackEntry),
                udioCardResponse = ComposeUtils.parseJson(activity.getArgs<String?>("udio_card_response",navBackStackEntry), GetCardResponse::class.java),
                onBackPressed = activity::navUp
                ) }

        /**
         * ## Active Physical Card Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.ActivatePhysicalCardScreen.route, activity.getArgsString(
                "udio_card_response",
                "KEY_IS_CORPORATE_CARD"
            )),
            arguments = listOf(
                navArgument("udio_card_response"){type = NavType.StringType},
                navArgument("KEY_IS_CORPORATE_CARD"){type = NavType.BoolType})
        ) { navBackStackEntry  ->
            ActivatePhysicalCardScreen(
                udioCardResponse = ComposeUtils.parseJson(activity.getArgs<String?>("udio_card_response",navBackStackEntry), GetCardResponse::class.java),
                isForCorporateCard = activity.getArgs("KEY_IS_CORPORATE_CARD",navBackStackEntry),
                onBackPressed = activity::navUp
            ) }

        /**
         * ## KYC Landing Screen
         */
        navHost.composable(
            route = AppNav.KycLandingScreen.route
        ) {
            // KYC Landing is drawn by ComposableSingletonsDashboardActivity.kycLandingContent with
            // the back stack entry, and its route has no placeholders. The KYC steps that follow
            // are separate parent-graph destinations, not a nested graph, so each step is its own
            // entry.
            ComposableSingletonsDashboardActivity.kycLandingContent(it)
        }

        /**
         * ## PAN Details Screen
         */
        navHost.composable(
            route = AppNav.PanDetailsScreen.route
        ) {
            // Back from the KYC PAN step calls activity.navResult with actionUp = true and a
            // completion action that finishes the activity. Capture Selfie and Video KYC pass the
            // same pair. Personal Details and Bank Details call activity.navUp directly instead.
            PanDetailScreen(
                onBackPressed = {
                    activity.navResult(
                        actionUp = true,
                        actionOnComplete = { activity.finish() })
                }
            )
        }

        /**
         * @desc Basic Details screen
         */
        navHost.composable(
            route = AppNav.BasicDetailsScreen.route
        ) {
            // Going up uses the constructor's navUp, unlike the PAN Details screen.
            BasicDetailScreen(
                onBackPressed = navUp,
                // Editing the PAN goes back to the PAN details step before this one.
                popBackToBasicDetails = { activity.navUp() }
            )
        }

        /**
         * @desc Personal Details Screen
         */
        navHost.composable(
            route = AppNav.PersonalDetailsScreen.route
        ) {
            // Personal Details leaves with a plain activity.navUp() rather than navResult, so it
            // passes no finish action, unlike the PAN and selfie steps around it.
            PersonalDetailsScreen(
                onBackPressed = {
                    activity.navUp()
                }
            )
        }

        /**
         * ## Capture Selfie Screen
         */
        navHost.composable(
            route = AppNav.CaptureSelfieScreen.route
        ) {
            // Capture Selfie goes back the same way as the PAN step: navResult with actionUp =
            // true and activity.finish() as the completion action. It takes no route arguments.
            CaptureSelfieScreen(
                onBackPressed = {
                    activity.navResult(
                        actionUp = true,
                        actionOnComplete = { activity.finish() })
                }
            )

        }

        /**
         * ## Video KYC Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.VideoKycScreen.route, activity.getArgsString(
                "key_kyc_application_id",
                "key_can_skip_video_kyc"
            )),
            arguments = listOf(
                navArgument("key_kyc_application_id"){type = NavType.StringType},
                navArgument("key_can_skip_video_kyc"){type = NavType.BoolType})
        ) { navBackStackEntry  ->
            VideoKycScreen(
                kycApplicationId = activity.getArgs<String?>("key_kyc_application_id",navBackStackEntry).orEmpty(),
                canSkipVideoKyc = activity.getArgs<Boolean?>("key_can_skip_video_kyc",navBackStackEntry) ?: false,
                onBackPressed = {
                    activity.navResult(
                        actionUp = true,
                        actionOnComplete = { activity.finish() })
                }
            )

        }

        /**
         * ## Video KYC Progress Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.VideoKycProgressScreen.route,  activity.getArgsString(
                "key_kyc_application_id",
                "key_video_kyc_refid",
                "key_polling_retry_count",
                "key_polling_duration",
                "key_can_skip_video_kyc"
            )),
            arguments = listOf(
                navArgument("key_kyc_application_id"){type = NavType.StringType},
                navArgument("key_video_kyc_refid"){type = NavType.StringType},
                navArgument("key_polling_retry_count"){type = NavType.IntType},
                navArgument("key_polling_duration"){type = NavType.IntType},
                navArgument("key_can_skip_video_kyc"){type = NavType.BoolType}),
        ) { navBackStackEntry  ->
            // The polling values come as VideoKycProgressScreen.navigate writes them: Int counts
            // and seconds.
            ComposableSingletonsDashboardActivity.videoKycProgressContent(navBackStackEntry)
        }

        /**
         * ## Video KYC Status Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.VideoKycStatusScreen.route, activity.getArgsString(
                "response",
                "key_kyc_application_id",
                "key_can_skip_video_kyc"
            )),
            arguments = listOf(
                navArgument("key_kyc_application_id"){type = NavType.StringType},
                navArgument("key_can_skip_video_kyc"){type = NavType.BoolType}),
        ) { navBackStackEntry  ->
            ComposeUtils.parseJson(activity.getArgs<String?>("response", navBackStackEntry),
                VideoKycStatusResponse::class.java)?.let { statusResponse ->
                VideoKycStatusScreen(
                    // Leaving the status goes to login, as the finished KYC needs a fresh session.
                    onBackPressed = { activity.navigateUserForLogin(isStoreLogin = false) },
                    pgPollingResponse = statusResponse,
                    kycApplicationId = activity.getArgs<String?>("key_kyc_application_id",navBackStackEntry).orEmpty(),
                    canSkipVideoKyc = activity.getArgs<Boolean?>("key_can_skip_video_kyc",navBackStackEntry) ?: false
                )
            }

        }

        /**
         * ## Bank Details Screen
         */
        navHost.composable(
            route = AppNav.BankDetailScreen.route
        ) {
            // Back is a plain activity.navUp.
            BankDetailScreen(onBackPressed = { activity.navUp() })
        }

        /**
         *@desc KYC Congratulation Screen
         */
        navHost.composable(
            route = AppNav.KycCongratulationScreen.route
        ) {
            // KYC Congratulation is rendered by kycCongratulationContent with the entry, and its
            // route takes no arguments. Video KYC Status also ends the flow, but through
            // navigateUserForLogin rather than through this screen.
            ComposableSingletonsDashboardActivity.kycCongratulationContent(it)
        }

        /**
         * ## Bank Transaction Limit Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.BankProcessingFeeDetails.route,  activity.getArgsString(
                "key_beneficiary",
                "transaction_limits",
                "amount"
            )),
            arguments = listOf(
                navArgument("key_beneficiary"){type = NavType.StringType},
                navArgument("transaction_limits"){type = NavType.StringType},
                navArgument("amount"){type = NavType.StringType})
        ) { navBackStackEntry  ->

            BankProcessingFeeDetailsScreen(
                beneficiary = ComposeUtils.fromJsonNotNull(activity.getArgs<String?>("key_beneficiary",navBackStackEntry) ?: "{}", Beneficiary::class.java),
                transactionLimitResponse = ComposeUtils.fromJsonNotNull(activity.getArgs<String?>("transaction_limits",navBackStackEntry) ?: "{}", TransactionLimitResponse::class.java),
                amount = activity.getArgs<String?>("amount",navBackStackEntry)?.toIntOrNull() ?: 0,
                savedStateHandle = navBackStackEntry.savedStateHandle,
                onBackPressed = navUp
            )
        }

        /**
         * ## DP Terms And Condition BottomSheet Screen
         */
        navHost.composable(
            route =  routeWithArgs(AppNav.DPTermsAndConditionsBottomSheet.route, activity.getArgsString(
                "t_n_c_url"
            )),
            arguments = listOf(
                navArgument("t_n_c_url"){type = NavType.StringType})
        ) { navBackStackEntry  -> TermsAndConditionsNavScreen(activity.getArgs<String?>(
            "t_n_c_url",navBackStackEntry).orEmpty(), onClose = navUp) }

        /**
         * ## DP WebLink  Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.DPWebLinkScreen.route, activity.getArgsString(
                "key_title",
                "t_n_c_url"
            )),
            arguments = listOf(
                navArgument("t_n_c_url"){type = NavType.StringType},
                navArgument("key_title"){type = NavType.StringType})
        ) { navBackStackEntry  -> LoadWebLinkNavigationScreen(activity.getArgs<String?>(
            "key_title",navBackStackEntry).orEmpty(), activity.getArgs<String?>("t_n_c_url",navBackStackEntry).orEmpty(), onClose = navUp) }

        /**
         * ## Terms And Condition BottomSheetCheckout Screen
         */
        navHost.composable(
            route =  routeWithArgs(AppNav.DPTermsAndConditionsBottomSheetCheckout.route,
                activity.getArgsString(
                "t_n_c_url"
            )),
            arguments = listOf(
                navArgument("t_n_c_url"){type = NavType.StringType})
        ) { navBackStackEntry  -> TermsAndConditionsNavScreen(activity.getArgs<String?>(
            "t_n_c_url",navBackStackEntry).orEmpty(), onClose = navUp) }

        /**
         * ## Add Money Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.AddMoney.route, activity.getArgsString(
                "launch_type",
                "purchase_amount",
                "amount",
                "key_editable",
                "enable_add_money_limit",
                "payment_flow"
            )),
            arguments = listOf(
                navArgument("launch_type"){type = NavType.StringType},
                navArgument("purchase_amount"){type = NavType.StringType},
                navArgument("amount"){type = NavType.StringType},
                navArgument("payment_flow"){type = NavType.StringType; nullable = true},
                navArgument("key_editable"){type = NavType.BoolType},
                navArgument("enable_add_money_limit"){type = NavType.BoolType},
                ),
        ) { navBackStackEntry  ->
            AddMoneyRouteContent(activity, navUp)(navBackStackEntry)
        }

        /**
         * ## Add Money Status
         */
        navHost.composable(
            route =routeWithArgs(
                AppNav.AddMoneyStatus.route,
                activity.getArgsString("response", "launch_from"))
        ) { navBackStackEntry  ->
            AddMoneyStatusRouteContent(navUp)(navBackStackEntry)
        }

        /**
         * ## General Wallet Statement
         */
        navHost.composable(
            route = routeWithArgs(AppNav.GeneralWalletStatement.route,activity.getArgsString(
                "KEY_IS_CORPORATE_CARD",
                "CORPORATE_WALLET_BALANCE"
            )),
            arguments = listOf(
                // Optional as AppNav.GeneralWalletStatement.navigate's defaults: the wallet's own
                // statement (not a corporate card's), no corporate balance.
                navArgument("KEY_IS_CORPORATE_CARD"){type = NavType.BoolType; defaultValue = false},
                navArgument("CORPORATE_WALLET_BALANCE"){type = NavType.StringType; nullable = true; defaultValue = null})
        ) { navBackStackEntry  ->
            WalletStatementRouteContent(activity)(navBackStackEntry)
        }

        /**
         * ## UPI Credit Screen
         */
        navHost.composable(route = AppNav.CreditOnUpiScreen.route) { UpiSafetyRouteContent(navUp)(it) }

        /**
         * ## Scan N Pay Screen
         */
        navHost.composable(route = AppNav.ScanAndPayScreen.route){
            // ScanAndPayContent is built with the constructor's navUp and then called with no
            // arguments. Unlike the other helpers built in two steps here, such as
            // UpiSafetyRouteContent and RaltevoCoinsEntry, it never receives the back stack entry
            // or its saved state.
            ScanAndPayContent(navUp)()
        }

        /**
         * ## UPI Intent Flow Screen
         */
        navHost.composable(route = AppNav.UpiIntentFlowScreen.route) {
            // UpiIntentFlowScreen goes back through activity::navUp. Its route also works as a
            // marker: Upi Transaction Status compares its destination argument with
            // AppNav.UpiIntentFlowScreen.route to set isIntentFlow.
            UpiIntentFlowScreen(onBackPressed = activity::navUp)
        }

        /**
         * ## Send Money To UPI
         */
        navHost.composable(
            route = routeWithArgs(AppNav.SendMoneyUpiScreen.route, activity.getArgsString(
                "upi_data"
            )),
            arguments = listOf(
                navArgument("upi_data"){type = NavType.StringType})
        ) { navBackStackEntry  ->
            ComposeUtils.parseJson(activity.getArgs<String?>("upi_data", navBackStackEntry), UpiData::class.java)?.let { upiData ->
                SendMoneyUpiScreen(
                    upiData = upiData,
                    savedStateHandle = navBackStackEntry.savedStateHandle,
                    previousSaveStateHandle = activity.parentNavController.previousBackStackEntry?.savedStateHandle,
                    onBackPressed = navUp
                )
            }
        }

        /**
         * ## Upi Transaction Status
         */
        navHost.composable(
            route = routeWithArgs(AppNav.UpiTransactionStatusScreen.route,
                activity.getArgsString(
                "transaction_data",
                "destination"
            )),
            arguments = listOf(
                navArgument("transaction_data"){type = NavType.StringType},
                navArgument("destination"){type = NavType.StringType})
        ) { navBackStackEntry  ->
            // destination names the screen the payment started from.
            val from = activity.getArgs<String?>("destination", navBackStackEntry)
            // The four flags come from plain string equality against known routes. For example, a
            // destination equal to AppNav.SendToUpiScreen.route + "recent_payee" sets
            // isRecentPayeeFromSendToUpi, while the bare SendToUpiScreen route sets none of them.
            // A null destination, or one that matches no route listed, leaves all four false. The
            // transaction itself comes from transaction_data through parseJson, so the screen
            // receives null when that JSON does not parse.
            UpiTransactionStatusScreen(
                response = ComposeUtils.parseJson(activity.getArgs<String?>("transaction_data", navBackStackEntry), UpiPayPollingResponse::class.java),
                isCreditOnUpi = from == AppNav.CreditOnUpiScreen.route,
                isIntentFlow = from == AppNav.UpiIntentFlowScreen.route,
                isRecentPayeeFromSendToUpi = from == AppNav.SendToUpiScreen.route + "recent_payee",
                isFromAuthorizeRequests = from == AppNav.AuthoriseRequests.route,
                onBackPressed = navUp
            )
        }

        /**
         * ## Enable Disable Dialog Screen
         */
        navHost.dialog(
            route = routeWithArgs(AppNav.EnableDisableUpiIdDialog.route,
                activity.getArgsString(
                "key_upi_enable_dialog",
                "vpa_address"
            )),
            arguments = listOf(
                navArgument("key_upi_enable_dialog"){type = NavType.BoolType},
                navArgument("vpa_address"){type = NavType.StringType}),
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
        ) {  navBackStackEntry ->
            EnableDisableUpiIdDialog(
                enable = activity.getArgs<Boolean?>("key_upi_enable_dialog",navBackStackEntry) ?: false,
                vpa = activity.getArgs<String?>("vpa_address",navBackStackEntry).orEmpty(),
                // On success the dialog closes and hands the choice back to the screen below under "response"
                // (the profile: disabling asks for the MPIN); an enabled UPI id shows the success sheet.
                onSuccess = { enabled, message ->
                    activity.parentNavController.previousBackStackEntry?.savedStateHandle?.set("response", enabled)
                    navUp()
                    if (enabled) {
                        // Only enabling shows the success sheet; disabling just closes after
                        // leaving false under "response". That value is written before navUp(),
                        // while the dialog is still on top, so previousBackStackEntry is the
                        // screen that opened the dialog and not some entry further down.
                        activity.upiEnableSuccessMessage.value = message
                        // The message is stored before this flag is set, so by the time the flag
                        // turns true the activity already holds the new text. For example,
                        // enabling with message M first sets upiEnableSuccessMessage to M and then
                        // sets showUpiEnabledSuccessBottomSheet to true.
                        activity.showUpiEnabledSuccessBottomSheet.value = true
                    }
                },
                navigateUp = navUp)

        }

        /**
         * ## Device Binding Screen
         */
        navHost.dialog(
            route = routeWithArgs(AppNav.DeviceBindingScreen.route,
                activity.getArgsString(
                "destination",
                "showAddMoneyPaymentDialog",
                "is_device_binding_full_screen"
            )),
            // The dashboard's pages open it with a destination alone, or with no argument.
            arguments = listOf(
                navArgument("destination"){type = NavType.StringType; nullable = true},
                navArgument("showAddMoneyPaymentDialog"){type = NavType.BoolType; defaultValue = false},
                navArgument("is_device_binding_full_screen"){type = NavType.BoolType; defaultValue = false}),
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
        ) { navBackStackEntry  ->
            DeviceBindingScreen(
                navUp = navUp,
                showAddMoneyPaymentDialogFirst = activity.getArgs<Boolean?>("showAddMoneyPaymentDialog",navBackStackEntry) ?: false,
                isDeviceBindingFullScreen = activity.getArgs<Boolean?>("is_device_binding_full_screen",navBackStackEntry) ?: false,
                popBackToServices = navUp,
                // An active UPI id goes on to the screen the binding was opened for, in its place.
                handleActiveUpi = {
                    val destination = activity.getArgs<String?>("destination", navBackStackEntry)
                    navUp()
                    if (!destination.isNullOrEmpty()) activity.parentNavController.navigate(destination)
                }) }

        /**
         * ## Credit On UPI Info Screen
         */
        navHost.dialog(
            route = routeWithArgs(AppNav.CreditOnUpiInfoScreen.route,
                activity.getArgsString(
                "destination",
                "x",
                "y",
                "is_from_services"
            )),
            arguments = listOf(
                navArgument("destination"){type = NavType.StringType},
                navArgument("x"){type = NavType.FloatType},
                navArgument("y"){type = NavType.FloatType},
                navArgument("is_from_services"){type = NavType.BoolType}),
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
        ) {  navBackStackEntry ->
            // x and y are the tapped tile's position, as CreditOnUpiInfoScreen.navigate sends them.
            ComposableSingletonsDashboardActivity.creditOnUpiInfoDialogContent(navBackStackEntry)
        }

        /**
         * ## Send To UPI Screen
         */
        navHost.composable(route = AppNav.SendToUpiScreen.route) {
            // Send To UPI and Request Money To UPI share SendAndRequestLandingScreen and differ
            // only by VpaRequestType. Each passes its own entry's savedStateHandle, so a result
            // left for one does not appear in the other. This route plus "recent_payee" is the
            // destination that Upi Transaction Status treats as a recent payee.
            SendAndRequestLandingScreen(it.savedStateHandle, VpaRequestType.SendMoney, navUp)
        }

        /**
         * ## UPI Validation Failed Dialog
         */
        navHost.dialog(
            route =AppNav.UpiValidationFailedDialog.route,

            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {
            // Unlike the UPI Safety dialog below, the validation-failed dialog closes through
            // activity::navUp rather than the constructor's navUp.
            ValidateVpaFailedDialog(navUp = activity::navUp)
        }

        /**
         * ## UPI Safety Dialog
         */
        navHost.dialog(
            route =AppNav.UpiSafetyDialog.route,

            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {
            // UPI Safety closes through the constructor's navUp. With usePlatformDefaultWidth =
            // false, its content decides its own width instead of the platform's default dialog
            // width.
            UpiSafetyDialog(navUp = navUp)
        }

        /**
         * ## Request Money To UPI
         */
        navHost.composable(
            route = AppNav.RequestMoneyToUpi.route
        ) {
            // This is the same landing screen as Send To UPI, in RequestMoney mode, with this
            // entry's own savedStateHandle.
            SendAndRequestLandingScreen(it.savedStateHandle, VpaRequestType.RequestMoney, navUp)
        }

        /**
         * ## Collect Money Status
         */
        navHost.dialog(
            route = routeWithArgs(AppNav.CollectMoneyStatusDialog.route,
                activity.getArgsString(
                "requestmoney"
            )),
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
        ) {navBackStackEntry ->
            CollectRequestStatusDialog(
                response = ComposeUtils.parseJson(activity.getArgs<String?>("requestmoney",navBackStackEntry), CollectResponse::class.java),
                navUp = navUp
            )
        }

        /**
         * ## Request Money Polling Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.RequestMoneyPollingScreen.route,
                activity.getArgsString(
                "txnCode",
                "amount"
            ))
        ) {  navBackStackEntry ->

            ComposableSingletonsDashboardActivity.requestPayPollingContent(navBackStackEntry)
        }

        /**
         * ## Authorise Requests
         */
        navHost.composable(
            route = routeWithArgs(AppNav.AuthoriseRequests.route,activity.getArgsString(
                "auth_request"
            ))
        ) { navBackStackEntry  ->
            AuthorizeRequestScreen(
                navUp = navUp,
                request = ComposeUtils.parseJson(activity.getArgs<String?>("auth_request",navBackStackEntry), AuthorizeRequest::class.java)
            )
        }

        /**
         * ## Transit Wallet Screen
         */
        navHost.composable(route = AppNav.TransitWalletScreen.route) {
            // Transit Wallet takes no route arguments, and back uses the constructor's navUp.
            TransitWalletScreen(navUp = navUp)
        }

        /**
         * ## Credit Screen
         */
        navHost.composable(route = AppNav.CheckCreditScreen.route) {
            // CheckCreditScreen receives no arguments and no back callback from here. Its header
            // reads Credit Screen, the same as the AppNav.Credit destination further up, but the
            // two are different routes and different screens.
            CheckCreditScreen()
        }

        /**
         * ## NCMC Static Content Dialog
         */
        navHost.dialog(route = routeWithArgs(AppNav.NCMCStaticContentDialog.route,activity.getArgsString(
            "content_type"
        )),
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {  navBackStackEntry ->
            NCMCStaticContentDialog(
                type = activity.getArgs<String?>("content_type",navBackStackEntry).orEmpty(),
                // The screen below reads "<type>_success" from its own saved state.
                savedStateHandle = activity.parentNavController.previousBackStackEntry?.savedStateHandle,
                onBackPressed = navUp
            )}

        /**
         * ##Block Vpa Screen
         */
        navHost.composable(
            route = AppNav.BlockVpaScreen.route
        ) {
            // Block VPA takes no route arguments and closes with the constructor's navUp, like the
            // other UPI screens registered near it.
            BlockVpaScreen(navUp = navUp)
        }

        /**
         * ## Authorise Request Dialog
         */
        navHost.dialog(route =routeWithArgs(AppNav.AuthoriseRequestDialog.route, activity.getArgsString(
            "auth_request"
        )),
            dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { navBackStackEntry  ->
            AuthorizeRequestScreen(
                navUp = navUp,
                request = ComposeUtils.parseJson(activity.getArgs<String?>("auth_request",navBackStackEntry), AuthorizeRequest::class.java)
            )
        }

        /**
         * ## Force Upgrade Dialog
         */
        navHost.dialog(
            route =routeWithArgs(AppNav.ForceUpgradeDialog.route, activity.getArgsString(
               "error_code"
                )),

            arguments = listOf(
                navArgument("error_code"){type = NavType.StringType}),
            dialogProperties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
            // dismissOnClickOutside = false, so an outside tap does not close this dialog and the
            // user must act on it. errorCode is this route's error_code argument.
            navBackStackEntry ->
            ForceUpgradeDialog(
                errorCode = activity.getArgs("error_code", navBackStackEntry),
                onUpgrade = { appPackageName ->
                    // Opens the app's store page, then closes the app.
                    activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("market://details?id=$appPackageName")))
                    activity.finish()
                },
                navUp = navUp
            )
        }

        /**
         * ## Need Help
         */
        navHost.dialog(
            route =AppNav.NeedHelpDialog.route,
            dialogProperties = DialogProperties(dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
            // dismissOnClickOutside = true, so an outside tap closes this dialog.
            ComposableSingletonsDashboardActivity.needHelpDialogContent(it)
        }

        /**
         * ## Set New Password Dialog
         */
        navHost.dialog(route = AppNav.NewPasswordSetDialog.route,
            dialogProperties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            // dismissOnClickOutside = false, so the dialog stays until back is pressed.
            ComposableSingletonsDashboardActivity.newPasswordDialogContent(it)
        }

        /**
         * ## UPI Setup Complete Screen
         */
        navHost.composable(
            route = routeWithArgs(AppNav.UpiSetupCompleteScreen.route, activity.getArgsString(
                "key_user_balance"
            )),
            arguments = listOf(
                navArgument("key_user_balance"){type = NavType.StringType})
        ) { navBackStackEntry  ->
            UpiSetupCompleteScreen(
                onBack = activity::navUp,
                response = ComposeUtils.parseJson(activity.getArgs<String?>("key_user_balance",navBackStackEntry), UserBalanceResponse::class.java)
            )
        }

        /**
         * ## Raltevo Coins Screen
         */
        navHost.composable(
            route = AppNav.RaltevoCoinsScreen.route
        ) {
            // RaltevoCoinsEntry is built from the constructor's navUp and the activity, then
            // invoked with the back stack entry. AddMoneyRouteContent and LoansInterestEntry
            // follow the same two-step shape.
            RaltevoCoinsEntry(navUp, activity)(it)
        }

        /**
         * ## Loans Interest Dialog Screen
         */
        navHost.dialog(
            route = AppNav.LoansInterestDialog.route,
        ) { LoansInterestEntry(navUp)(it) }
    }

    /**
     * Joins the base route and the argument string with no separator of its own, so any separator
     * has to be at the start of args already; for example, route "r" and args "A" give "rA".
     * navArgument entries match placeholders by name, not by position. Order Details lists
     * order_id, order_uuid, launch_type in the route but declares order_uuid first. A placeholder
     * with no navArgument, such as key_slug in Category Listing, is read as a string.
     */
    private fun routeWithArgs(route: String, args: String) = route + args

    /**
     * A route argument of this destination, as the activity reads it.
     */
    private fun <T> getArgs(key: String, navStackBackEntry: NavBackStackEntry): T =
        activity.getArgs(key, navStackBackEntry)

}
