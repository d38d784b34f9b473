/*
 * Defines the app's navigation destinations as a sealed set of singleton objects, each holding a
 * route string. Destinations that need arguments expose a navigate helper. It replaces most
 * nullable inputs with empty strings or zero, turns structured objects into Gson JSON and usually
 * URL-escapes them. It then hands the destination object and the resulting key/value pairs to
 * DashboardActivity.navigateTo. Three objects also define custom NavType instances that store a
 * Parcelable in a Bundle and rebuild it from JSON text in parseValue. Helpers that take a plain
 * Context cast it to DashboardActivity, so they only work when called with that activity.
 */
package com.zaldaVia.features.store.model

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.features.addmoney.model.AddMoneyResponse
import com.zaldaVia.features.addmoney.model.PgPollingResponse
import com.zaldaVia.features.addmoney.view.allBankListAddMoney
import com.zaldaVia.features.billpayments.model.Recharge
import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.billpayments.model.TransactionStatus
import com.zaldaVia.features.card.model.GetCardResponse
import com.zaldaVia.features.checkout.model.SearchInitiateFrom
import com.zaldaVia.features.kyc.model.UserBalanceResponse
import com.zaldaVia.features.kyc.model.VideoKycStatusResponse
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.services.data.response.Tile
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest
import com.zaldaVia.features.transfermoney.model.CollectResponse
import com.zaldaVia.features.transfermoney.model.UpiData
import com.zaldaVia.features.transfermoney.model.UpiPayPollingResponse
import com.zaldaVia.model.Beneficiary
import com.zaldaVia.model.DeliveryAddress
import com.zaldaVia.model.GroupMember
import com.zaldaVia.model.TransactionLimitResponse
import com.zaldaVia.model.TransferMoneyResponse
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Being sealed lets a when over AppNav be exhaustive. The route string is the only constructor
 * state, and the three NavType values are the only other members that hold data.
 */
sealed class AppNav(val route: String) {
    /**
     * Objects declared like this one, with no body, carry only their route string and build no
     * arguments in this class.
     */
    object Dashboard : AppNav("dashboard")

    object ProductDetail : AppNav("pdp") {

        /**
         * Sends the slug plus a compact form of the product.
         * EPProductDetailResponse.compactData(product) is serialized by Gson and then passed
         * through Uri.encode, which escapes characters such as '/', '?', '&' and spaces that would
         * otherwise change how a string route is read. The JSON goes under the same key that the
         * NavType below reports as its name.
         */
        fun navigate(
            context: DashboardActivity,
            slug: String,
            product: EPProductDetailResponse,
        ) {
            // The spread operator unpacks the array of pairs into navigateTo's vararg parameter.
            // Every helper in this class uses the same pattern, and an empty arrayOf() sends no
            // arguments at all.
            context.navigateTo(
                this@ProductDetail,
                *arrayOf(
                    "slug" to slug,
                    productDetail_NavTypeKey to Uri.encode(
                        Gson().toJson(EPProductDetailResponse.compactData(product))
                    )
                ),
            )
        }

        /**
         * This one constant feeds both the pair key in navigate and the NavType name, so renaming
         * it keeps the two in step.
         */
        private const val productDetail_NavTypeKey = "pdp_detail"
        /**
         * With isNullableAllowed set to false, this argument type cannot hold null. parseValue
         * must therefore always return an object.
         */
        val ProductDetail_NavType = object : NavType<EPProductDetailResponse>(
            isNullableAllowed = false
        ) {
            // Reads the Parcelable back from the Bundle under the given key.
            override fun get(bundle: Bundle, key: String): EPProductDetailResponse? {
                // From API 33 (TIRAMISU) the typed getParcelable overload is used. Below that, the
                // deprecated untyped call is cast with as?, so a value of another type yields null
                // instead of throwing ClassCastException.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, EPProductDetailResponse::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key) as? EPProductDetailResponse
                }
            }

            // Storing with putParcelable requires EPProductDetailResponse to be Parcelable, which
            // the typed read above also relies on.
            override fun put(bundle: Bundle, key: String, value: EPProductDetailResponse) {
                bundle.putParcelable(key, value)
            }

            // Rebuilds the object from the JSON text that navigate produced, using a TypeToken to
            // give Gson the target type. Nothing here catches a parse failure, so malformed JSON
            // makes Gson throw.
            override fun parseValue(value: String): EPProductDetailResponse {
                return Gson().fromJson(
                    value, object : TypeToken<EPProductDetailResponse>() {}.type
                )
            }

            // The name Navigation shows for this type is the same key string used as the argument
            // key.
            override val name: String
                get() = productDetail_NavTypeKey
        }
    }

    object Cart : AppNav("cart")

    object Wishlist : AppNav("wishlist")

    object Search : AppNav("search")

    object SearchResult : AppNav("search_result") {
        /**
         * A null search string is sent as "", so search_string always holds a string.
         * searchInitiateFrom is passed as the object itself, with no serialization or encoding.
         */
        fun navigate(
            context: DashboardActivity,
            searchString: String?,
            searchInitiateFrom: SearchInitiateFrom,
        ) {
            context.navigateTo(
                this@SearchResult, *arrayOf(
                    "search_string" to (searchString ?: ""),
                    "search_initiate_from" to searchInitiateFrom,
                )
            )
        }
    }

    object CategoryListing : AppNav("category_listing")

    object MyAccount : AppNav("my_account") {
        /**
         * Here popToStore travels as the route argument pop_back_to_store. ThankYou and
         * StoreOrderPending instead pass it as navigateTo's named popToStore parameter. The
         * profile text is Uri-encoded so that any reserved characters inside it stay within the
         * one argument.
         */
        fun navigate(
            context: DashboardActivity,
            popToStore: Boolean,
            profileResponseString: String,
        ) {
            context.navigateTo(
                this@MyAccount, *arrayOf(
                    "pop_back_to_store" to popToStore,
                    "store_profile_response" to Uri.encode(profileResponseString)
                )
            )
        }
    }

    object Promotion : AppNav("prom")

    object MyAddress : AppNav("my_address")

    object MyPrescription : AppNav("my_prescription")

    object MyOrders : AppNav("my_orders")

    object QuotationOrderList : AppNav("quotation_order_list")

    object RaltevoPlusActivated : AppNav("raltevo_plus_activated") {
        /**
         * launchFrom defaults to "", and an explicit null is also turned into "", so launch_type
         * never holds null.
         */
        fun navigate(
            context: DashboardActivity,
            creditLimitExist: Boolean,
            launchFrom: String? = ""
        ) {
            context.navigateTo(
                this@RaltevoPlusActivated,
                *arrayOf(
                    "credit_limit_exist" to creditLimitExist, "launch_type" to (launchFrom ?: "")
                )
            )
        }
    }

    object RaltevoCash : AppNav("raltevo_cash") {
        /**
         * A Context that is not a DashboardActivity fails the cast with ClassCastException. The
         * empty array sends no route arguments.
         */
        fun navigate(context: Context) {
            (context as DashboardActivity).navigateTo(this@RaltevoCash, *arrayOf())
        }
    }

    object RaltevoTransactionScreen : AppNav("raltevo_transaction_screen") {
        /**
         * When the caller omits transactionType, the transaction_type argument is "earned".
         */
        fun navigate(context: Context, transactionType: String = "earned") {
            (context as DashboardActivity).navigateTo(
                this@RaltevoTransactionScreen,
                *arrayOf(
                    "transaction_type" to transactionType
                )
            )
        }
    }

    object NetBanking : AppNav("net_banking") {
        /**
         * The bank list string goes into the route exactly as given, with no Uri.encode, so its
         * characters reach the route unchanged.
         */
        fun navigate(context: Context, allBankList: String) {
            (context as DashboardActivity).navigateTo(
                this@NetBanking,
                *arrayOf(
                    "all_bank_list" to allBankList
                )
            )
        }
    }

    object UploadPrescription : AppNav("upload_prescription") {
        /**
         * launch_from is the only argument and is passed through unchanged.
         */
        fun navigate(context: DashboardActivity, launchFrom: String) {
            context.navigateTo(
                this@UploadPrescription,
                *arrayOf("launch_from" to launchFrom)
            )
        }
    }

    object OrderDetailsScreenFlow : AppNav("order_details_screen_flow") {
        /**
         * Both identifiers are optional. A default or null orderItemId becomes 0, and a null
         * orderUuid becomes "". For example, navigate(activity, orderUuid = "A1", launchFrom =
         * "x") sends order_id 0, order_uuid "A1" and launch_type "x".
         */
        fun navigate(
            context: DashboardActivity,
            orderItemId: Int? = 0,
            orderUuid: String? = null,
            launchFrom: String,
        ) {
            context.navigateTo(
                this@OrderDetailsScreenFlow,
                *arrayOf(
                    "order_id" to (orderItemId ?: 0),
                    "order_uuid" to (orderUuid ?: ""),
                    "launch_type" to launchFrom
                )
            )
        }
    }

    object OrderMedicine : AppNav("order_medicine")

    object ThankYou : AppNav("thank_you") {
        /**
         * The placed-order response and the quotation id go into the route as raw strings without
         * encoding. popToStore defaults to false and is forwarded as navigateTo's named parameter
         * rather than as a route argument.
         */
        fun navigate(
            context: DashboardActivity,
            placeOrderResponse: String,
            quotationOrderId: String,
            popToStore: Boolean = false
        ) {
            context.navigateTo(
                this@ThankYou,
                *arrayOf(
                    "quotation_id" to quotationOrderId,
                    "placed_order_response" to placeOrderResponse
                ),
                popToStore = popToStore
            )
        }
    }

    object ActivateMembershipScreen : AppNav("activate_raltevo_plus_membership") {
        /**
         * defaultAddressId travels as a Long and dpProductId as an Int. A null or omitted
         * launchFrom becomes "", and showNewRaltevoPlusAdvantages is true unless the caller says
         * otherwise.
         */
        fun navigate(
            context: DashboardActivity,
            dpProductId: Int,
            defaultAddressId: Long,
            launchFrom: String? = "",
            showNewRaltevoPlusAdvantages: Boolean = true,
        ) {
            context.navigateTo(
                this@ActivateMembershipScreen,
                *arrayOf(
                    "dp_product_id" to dpProductId, "default_address_id" to defaultAddressId,
                    "launch_from" to (launchFrom ?: ""),
                    "show_new_raltevo_plus_advantages" to showNewRaltevoPlusAdvantages
                )
            )
        }
    }

    object RatingReviewScreen : AppNav("rating_review") {
        /**
         * The order item id is sent under the order_id key.
         */
        fun navigate(context: DashboardActivity, orderItemId: Int) {
            context.navigateTo(this@RatingReviewScreen, *arrayOf("order_id" to orderItemId))
        }
    }

    object CancelOrder : AppNav("cancel_order") {
        /**
         * In this route, order_id carries the item id (null becomes 0) and order_uuid carries the
         * order id string (null becomes ""). The image URL pair is built by
         * ComposeUtils.encodedPair with UTF-8. The item name is Uri-encoded, while size, quantity
         * and selling price go through unencoded after null is replaced with "".
         */
        fun navigate(
            context: DashboardActivity,
            orderId: String?,
            itemId: Int?,
            smallImageUrl: String?,
            rxRequired: Boolean,
            itemName: String?,
            size: String?,
            quantity: String?,
            sellingPriceDisplay: String?,
        ) {
            context.navigateTo(
                this@CancelOrder, *arrayOf(
                    "order_id" to (itemId ?: 0),
                    "order_uuid" to (orderId ?: ""),
                    ComposeUtils.encodedPair(StandardCharsets.UTF_8, smallImageUrl ?: "", "small_image"),
                    "rx_required" to rxRequired,
                    "name" to Uri.encode(itemName ?: ""),
                    "size" to (size ?: ""),
                    "quantity" to (quantity ?: ""),
                    "selling_price" to (sellingPriceDisplay ?: "")
                )
            )
        }
    }

    object ReturnOrPartialOrder : AppNav("return_partial_order") {
        /**
         * This key names both the NavType and the route argument that navigate fills with the
         * action-button JSON.
         */
        private const val returnReasonNavTypeKey = "return_reasons"
        /**
         * Unlike the product NavType, this one allows null, so the return screen can open without
         * any action-button data.
         */
        val returnReasonNavType = object : NavType<OrderDetailResponse.ActionButtons?>(
            isNullableAllowed = true
        ) {
            // Reads the value the same way as the product NavType: a typed read on API 33 and
            // above, a cast with as? below it. A missing or mismatched value yields null.
            override fun get(bundle: Bundle, key: String): OrderDetailResponse.ActionButtons? {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, OrderDetailResponse.ActionButtons::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key) as? OrderDetailResponse.ActionButtons
                }
            }

            // A null value is passed straight to putParcelable, which Bundle accepts for nullable
            // Parcelable entries.
            override fun put(
                bundle: Bundle,
                key: String,
                value: OrderDetailResponse.ActionButtons?,
            ) {
                bundle.putParcelable(key, value)
            }

            // An empty string gives null without calling Gson. For example, if navigate was given
            // a null actionButton, Gson().toJson(null) produces the text "null". That text is not
            // empty, so it reaches Gson, which reads JSON null back as null.
            override fun parseValue(value: String): OrderDetailResponse.ActionButtons? {
                return if (value.isNotEmpty()) Gson().fromJson(
                    value, object : TypeToken<OrderDetailResponse.ActionButtons>() {}.type
                ) else null
            }

            override val name: String
                get() = returnReasonNavTypeKey
        }

        fun navigate(
            context: DashboardActivity,
            itemId: Int?,
            smallImageUrl: String?,
            rxRequired: Boolean,
            itemName: String?,
            size: String?,
            quantity: String?,
            sellingPriceDisplay: String?,
            address: String?,
            pinCode: String?,
            mobileNumber: String?,
            sapCode: String?,
            isReturnFlow: Boolean,
            actionButton: OrderDetailResponse.ActionButtons? = null,
            returnTypeMsg: String? = null,
        ) {
            // Null numbers become 0 and null strings become "". The image and the item name go
            // through ComposeUtils.encodedPair, and the delivery address, action-button JSON and
            // return-type message go through Uri.encode. Size, quantity, selling price, mobile
            // number, pincode and SAP code are sent raw, so any reserved characters in them reach
            // the route unescaped.
            context.navigateTo(
                this@ReturnOrPartialOrder,
                *arrayOf(
                    "order_id" to (itemId ?: 0),
                    ComposeUtils.encodedPair(StandardCharsets.UTF_8, smallImageUrl ?: "", "small_image"),
                    "rx_required" to rxRequired,
                    ComposeUtils.encodedPair(Charsets.UTF_8, itemName ?: "", "name"),
                    "return_flow" to isReturnFlow,
                    "size" to (size ?: ""),
                    "quantity" to (quantity ?: ""),
                    "selling_price" to (sellingPriceDisplay ?: ""),
                    "key_mobile_number" to (mobileNumber ?: ""),
                    "order_delivery_address" to Uri.encode(address ?: ""),
                    "pincode" to (pinCode ?: ""),
                    "sap_code" to (sapCode ?: ""),
                    returnReasonNavTypeKey to Uri.encode(Gson().toJson(actionButton)),
                    "return_type_msg" to Uri.encode(returnTypeMsg.orEmpty())
                )
            )
        }
    }

    object ChangeCardOrderDeliveryAddress : AppNav("change_card_order_delivery_address") {
        /**
         * orderCardAmount is passed as is, including null. A null deliveryAddress is serialized by
         * Gson as the text "null" and then encoded, so card_delivery_address is always present.
         */
        fun navigate(
            context: DashboardActivity,
            orderCardAmount: String? = null,
            deliveryAddress: DeliveryAddress? = null
        ) {
            context.navigateTo(
                this@ChangeCardOrderDeliveryAddress, *arrayOf(
                    "key_order_card_amount" to orderCardAmount,
                    "card_delivery_address" to Uri.encode(Gson().toJson(deliveryAddress))
                )
            )
        }
    }

    object StoreRequestQuotation : AppNav("store_request_quotation")

    object ReferAndEarnScreen : AppNav("refer_and_earn_screen") {
        fun navigate(context: Context) {
            (context as DashboardActivity).navigateTo(this@ReferAndEarnScreen, *arrayOf())
        }
    }

    /**
     * creditType and quotationItemList default to "" and are sent raw, alongside the quotation id
     * under quotation_id.
     */
    object StoreCoupon : AppNav("store_coupon") {
        fun navigate(
            context: DashboardActivity,
            storeQuotationId: String,
            creditType: String = "",
            quotationItemList: String = ""
        ) {
            context.navigateTo(
                this@StoreCoupon,
                *arrayOf(
                    "quotation_id" to storeQuotationId, "creditType" to creditType,
                    "quotationItemList" to quotationItemList
                )
            )
        }
    }

    object StoreAccountScreen : AppNav("store_account")

    object StoreStaticPageScreen : AppNav("store_static_page") {
        /**
         * content_type defaults to "". NCMCStaticContentDialog uses the same key name for its own
         * content type.
         */
        fun navigate(context: DashboardActivity, contentType: String = "") {
            context.navigateTo(
                this@StoreStaticPageScreen, *arrayOf(
                    "content_type" to contentType
                )
            )
        }
    }

    object HowToRefer : AppNav("how_to_refer")

    object EnterUpiId : AppNav("enter_upi_id") {
        /**
         * This takes a DashboardActivity directly, so no cast is needed, and it sends no
         * arguments.
         */
        fun navigate(context: DashboardActivity) {
            context.navigateTo(this@EnterUpiId, *arrayOf())
        }
    }

    object DPLanding : AppNav("raltevo_plus_landing")

    object BankDetails : AppNav("bank_details")

    object RaltevoPlusError : AppNav("raltevo_plus_error")

    object DPSelfieScreen : AppNav("dp_selfie_screen")

    object DPSelfieErrorScreen : AppNav("dp_selfie_error_screen")

    object DPConfirmAddressScreen : AppNav("dp_confirm_address_screen")

    object DPApplyScreen : AppNav("dp_apply_screen")

    object DPCongratulationScreen : AppNav("dp_congratulation_screen")

    object DPOrderSummaryScreen : AppNav("dp_order_summary_screen") {
        /**
         * defaultAddressId defaults to 0L when the caller has no address. fromActivateRaltevoPlus
         * has no default and must always be supplied.
         */
        fun navigate(
            context: DashboardActivity,
            defaultAddressId: Long = 0L,
            fromActivateRaltevoPlus: Boolean,
        ) {
            context.navigateTo(
                this@DPOrderSummaryScreen,
                *arrayOf(
                    "default_address_id" to defaultAddressId,
                    "from_activate_raltevo_plus" to fromActivateRaltevoPlus
                )
            )
        }
    }

    object AddVirtualCardScreen : AppNav("add_virtual_card_screen") {
        /**
         * Sends the Razorpay key and the wallet-setup flag as raw values.
         */
        fun navigate(context: DashboardActivity, razorpayKey: String, isWalletSetUp: Boolean) {
            context.navigateTo(
                this@AddVirtualCardScreen, *arrayOf(
                    "key_razor_pay_key" to razorpayKey,
                    "key_is_wallet_setup" to isWalletSetUp
                )
            )
        }
    }

    object PaymentGateWayScreen : AppNav("payment_gate_way") {
        /**
         * This constant is the name reported by addMoneyNavType below. navigate, however, writes
         * its payload under the separate key key_add_money_response.
         */
        private const val addMoney_NavTypeKey = "pdp_detail"
        val addMoneyNavType = object : NavType<AddMoneyResponse>(
            isNullableAllowed = false
        ) {
            // Reads the value the same way as the other two NavTypes: a typed read from API 33, a
            // cast with as? below it, and null on a type mismatch.
            override fun get(bundle: Bundle, key: String): AddMoneyResponse? {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(key, AddMoneyResponse::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>(key) as? AddMoneyResponse
                }
            }

            override fun put(bundle: Bundle, key: String, value: AddMoneyResponse) {
                bundle.putParcelable(key, value)
            }

            // Rebuilds an AddMoneyResponse from JSON through a TypeToken. Because the type is
            // non-nullable, Gson's result is returned without any empty-string check.
            override fun parseValue(value: String): AddMoneyResponse {
                return Gson().fromJson(value, object : TypeToken<AddMoneyResponse>() {}.type)
            }

            override val name: String
                get() = addMoney_NavTypeKey
        }

        /**
         * The whole add-money response is serialized to JSON and Uri-encoded into a single
         * argument. The Context must be a DashboardActivity.
         */
        fun navigate(context: Context, addMoneyResponse: AddMoneyResponse) {
            (context as DashboardActivity).navigateTo(
                this@PaymentGateWayScreen, *arrayOf(
                    "key_add_money_response" to Uri.encode(Gson().toJson(addMoneyResponse))
                )
            )
        }
    }

    object StoreOrderPending : AppNav("store_order_pending") {
        /**
         * popToStore defaults to true here and goes to navigateTo as the named parameter. Null
         * message texts become "".
         */
        fun navigate(
            context: DashboardActivity,
            message: String?,
            subMessage: String?,
            isQuotationFlow: Boolean,
            popToStore: Boolean = true
        ) {
            context.navigateTo(
                this@StoreOrderPending, *arrayOf(
                    "message" to (message ?: ""),
                    "sub_message" to (subMessage ?: ""),
                    "quotation_flow" to isQuotationFlow
                ), popToStore = popToStore
            )
        }
    }

    /* Credit dashboard nav routes START */
    object Credit : AppNav("credit")
    /* Credit dashboard nav routes END */

    object CreditSummaryCongratulationScreen : AppNav("credit_summary_congratulation_screen")

    object CreditSummaryErrorScreen : AppNav("credit_summary_error_screen")

    object DueSummaryScreen : AppNav("due_summary_screen")

    /* Set Transaction limit screen nav routes START */
    object SetTransactionLimitScreen : AppNav("set_transaction_limit_screen")
    /* Set Transaction limit screen nav routes END */


    /* MyRecharges BillPayments Start */
    object BillPaymentScreen : AppNav("bill_payment_screen") {

        /**
         * The recharge type is the only argument and is sent raw under key_recharge_type.
         */
        fun navigate(context: DashboardActivity, rechargeType: String) {
            context.navigateTo(
                this@BillPaymentScreen,
                *arrayOf(
                    "key_recharge_type" to rechargeType
                )
            )
        }
    }

    object SendMoneyLandingScreen : AppNav("SendMoneyLandingScreen")

    object BillPaymentStatusScreen : AppNav("bill_payment_status_screen") {

        fun navigate(
            context: DashboardActivity, transactionStatus: TransactionStatus?,
            rechargeType: String? = null, transactionId: String? = null,
            isFromGeneraWallet: Boolean = false
        ) {
            // URLEncoder applies form encoding, which turns a space into '+', whereas Uri.encode
            // gives %20. So this JSON is escaped differently from the Uri.encode payloads
            // elsewhere. A null status leaves transactionResponse null.
            val transactionResponse =
                if (transactionStatus == null) null else URLEncoder.encode(
                    Gson().toJson(transactionStatus), StandardCharsets.UTF_8.name()
                )
            // The null cases are collapsed here: a missing status becomes response "", and so do a
            // missing recharge type or transaction id. isFromGeneraWallet defaults to false.
            context.navigateTo(
                this@BillPaymentStatusScreen,
                *arrayOf(
                    "response" to (transactionResponse ?: ""),
                    "key_recharge_type" to (rechargeType ?: ""),
                    "transaction_id" to (transactionId ?: ""),
                    "is_from_general_wallet" to isFromGeneraWallet,

                    ),
            )
        }

    }

    object TransferMoneyStatusScreen : AppNav("transfer_money_status_screen") {

        fun navigate(
            context: DashboardActivity, transferMoneyResponse: TransferMoneyResponse?,
            paymentType: String,
            neftMessage: String
        ) {
            // Same URLEncoder form encoding as the bill-payment status. A null response is not
            // replaced with "", so the response pair carries null.
            val transactionResponse =
                if (transferMoneyResponse == null) null else URLEncoder.encode(
                    Gson().toJson(transferMoneyResponse), StandardCharsets.UTF_8.name()
                )
            context.navigateTo(
                this@TransferMoneyStatusScreen,
                *arrayOf(
                    "response" to transactionResponse,
                    "key_payment_type" to paymentType,
                    "neftMessage" to neftMessage
                )
            )
        }

    }

    //Send To Bank Routes

    object TransferMoneyTilesScreen : AppNav("transfer_money_tiles_screen")

    object TransferToBank : AppNav("transfer_to_bank")

    object AddBankAccount : AppNav("add-bank-account")

    /**
     * The beneficiary and the limits are each serialized and Uri-encoded into separate arguments.
     * The Context must be a DashboardActivity.
     */
    object EnterAmountToTransfer : AppNav("enter-amount-to-transfer") {
        fun navigate(
            context: Context,
            beneficiary: Beneficiary,
            transactionLimitResponse: TransactionLimitResponse
        ) {
            (context as DashboardActivity).navigateTo(
                this@EnterAmountToTransfer,
                *arrayOf(
                    "key_beneficiary" to Uri.encode(Gson().toJson(beneficiary)),
                    "transaction_limits" to Uri.encode(Gson().toJson(transactionLimitResponse)),
                )
            )
        }

    }

    /**
     * Sends the same two JSON arguments as EnterAmountToTransfer, plus the amount as an Int.
     */
    object BankProcessingFeeDetails : AppNav("bank-transfer-details") {
        fun navigate(
            context: Context,
            beneficiary: Beneficiary,
            transactionLimitResponse: TransactionLimitResponse,
            amount: Int
        ) {
            (context as DashboardActivity).navigateTo(
                this@BankProcessingFeeDetails,
                *arrayOf(
                    "key_beneficiary" to Uri.encode(Gson().toJson(beneficiary)),
                    "transaction_limits" to Uri.encode(Gson().toJson(transactionLimitResponse)),
                    "amount" to amount
                )
            )
        }
    }

    /* MyRecharges BillPayments END */
    object StandardCardBenefitScreen : AppNav("standard_card_benefit_screen") {
        /**
         * A null card response is still sent: Gson serializes it as "null", which is then encoded.
         */
        fun navigate(context: Context, udioCardResponse: GetCardResponse?) {
            (context as DashboardActivity).navigateTo(
                this@StandardCardBenefitScreen, *arrayOf(
                    "udio_card_response" to Uri.encode(Gson().toJson(udioCardResponse))
                )
            )
        }
    }

    object MyRaltevoCardStatusScreen : AppNav("my_card_status_screen") {
        fun navigate(context: Context) {
            (context as DashboardActivity).navigateTo(this@MyRaltevoCardStatusScreen, *arrayOf())
        }
    }

    /**
     * The launch source string is passed through raw.
     */
    object Profile : AppNav("profile") {
        fun navigate(context: Context, profileLaunchSource: String) {
            (context as DashboardActivity).navigateTo(
                this@Profile,
                *arrayOf("profile_launch_source" to profileLaunchSource)
            )
        }
    }

    object DownloadInvoice : AppNav("download_invoice")

    /* ADD MONEY Start */
    object AddMoney : AppNav("add-money") {
        /**
         * Only launchType is required. Null purchase or amount strings become "", editable and
         * enableTransactionLimit default to true, and paymentFlow is passed through even when
         * null.
         */
        fun navigate(
            context: Context,
            launchType: String,
            purchaseAmount: String? = null,
            amountToAdd: String? = null,
            editable: Boolean = true,
            enableTransactionLimit: Boolean = true,
            paymentFlow: String? = null,
        ) {
            // The shared allBankListAddMoney is emptied before the route is pushed, so whatever
            // reads it afterwards starts with no entries from an earlier add-money visit.
            allBankListAddMoney.clear()
            (context as DashboardActivity).navigateTo(
                this@AddMoney,
                *arrayOf(
                    "launch_type" to launchType,
                    "purchase_amount" to (purchaseAmount ?: ""),
                    "amount" to (amountToAdd ?: ""),
                    "key_editable" to editable,
                    "enable_add_money_limit" to enableTransactionLimit,
                    "payment_flow" to paymentFlow
                )
            )
        }
    }
    /* ADD MONEY END */

    object AddMoneyStatus : AppNav("add-money-status") {
        /**
         * Sends the polling result as encoded JSON together with launch_from, which defaults to
         * "".
         */
        fun navigate(
            context: DashboardActivity,
            pgPollingResponse: PgPollingResponse,
            launchFrom: String = "",
        ) {
            // The second parameter of Uri.encode is a set of characters to leave unescaped.
            // "UTF-8" holds only letters, a digit and '-', which Uri.encode never escapes anyway,
            // so the output matches the one-argument form.
            val encodedVal =
                Uri.encode(Gson().toJson(pgPollingResponse), StandardCharsets.UTF_8.name())
            context.navigateTo(
                this@AddMoneyStatus,
                *arrayOf("response" to encodedVal, "launch_from" to launchFrom)
            )
        }
    }

    object WalletPayment : AppNav("wallet_payment")

    object WalletPaymentStatus : AppNav("wallet_payment_status")

    object WalletPaymentGateway : AppNav("wallet_payment_gateway")

    object EnterUpiIdWallet : AppNav("enter_upi_id_wallet")

    object ViewAllBanks : AppNav("view_all_banks") {
        /**
         * Like NetBanking, it sends the bank list under all_bank_list without encoding.
         */
        fun navigate(context: Context, allBankList: String) {
            (context as DashboardActivity).navigateTo(
                this@ViewAllBanks,
                *arrayOf(
                    "all_bank_list" to allBankList
                )
            )
        }
    }

    object AddVirtualCardScreenWallet : AppNav("add_virtual_card_screen_wallet") {
        /**
         * paymentFlow, ccAddMoneyAllowed (default true) and ccAddMoneyErrorMessage keep their
         * nullability, so cc_allow and cc_error_message can reach navigateTo as null.
         */
        fun navigate(
            context: DashboardActivity,
            razorpayKey: String,
            paymentFlow: String?,
            ccAddMoneyAllowed: Boolean? = true,
            ccAddMoneyErrorMessage: String?,
        ) {
            context.navigateTo(
                this@AddVirtualCardScreenWallet, *arrayOf(
                    "key_razor_pay_key" to razorpayKey,
                    "payment_flow" to paymentFlow,
                    "cc_allow" to ccAddMoneyAllowed,
                    "cc_error_message" to ccAddMoneyErrorMessage
                )
            )
        }
    }

    object DataManagementDialog : AppNav("data_management_dialog")

    object DeleteAccountDialog : AppNav("delete_account_dialog")

    object PanDetails : AppNav("pan_details")

    object RechargeFetchBillScreen : AppNav("recharge_fetch_bill_screen")

    object BillPaymentDetailsScreen : AppNav("bill_payment_details_screen")

    object RechargeLandingScreen : AppNav("recharge_landing_screen") {
        /**
         * Sends only the recharge type, under the same key_recharge_type key that the other
         * recharge routes use.
         */
        fun navigate(context: DashboardActivity, rechargeType: String) {
            context.navigateTo(
                this@RechargeLandingScreen,
                *arrayOf(
                    "key_recharge_type" to rechargeType
                )
            )
        }
    }

    object ViewAllRecentRecharge : AppNav("view_all_recent_recharge") {
        /**
         * The list string is sent raw. The key all_recent_rechagre_list is matched as an exact
         * string, so it must be spelled the same wherever the argument is read.
         */
        fun navigate(context: Context, allRechargeList: String, rechargeType: String) {
            (context as DashboardActivity).navigateTo(
                this@ViewAllRecentRecharge,
                *arrayOf(
                    "all_recent_rechagre_list" to allRechargeList,
                    "key_recharge_type" to rechargeType
                )
            )
        }
    }

    object PrepaidPlansAndOperatorScreen : AppNav("prepaid_plans_and_operator_screen") {
        fun navigate(
            context: Context,
            name: String,
            number: String,
            rechargeType: String,
            recharge: Recharge? = null,
            serviceProvider: ServiceProvider? = null,
        ) {
            // A null recharge stays null. Otherwise its JSON is form-encoded with URLEncoder, so
            // spaces become '+'.
            val rechargeJson = if (recharge == null) null else URLEncoder.encode(
                Gson().toJson(recharge), StandardCharsets.UTF_8.name()
            )
            // The service provider follows the same rule: null stays null, and otherwise its JSON
            // is URLEncoder-encoded.
            val providerJson = if (serviceProvider == null) null else URLEncoder.encode(
                Gson().toJson(serviceProvider), StandardCharsets.UTF_8.name()
            )
            (context as DashboardActivity).navigateTo(
                this@PrepaidPlansAndOperatorScreen,
                *arrayOf(
                    "key_recharge_number" to number,
                    "key_recharge_type" to rechargeType,
                    "key_recharge_name" to name,
                    "key_recharge_json_string" to rechargeJson,
                    "key_provider" to providerJson
                )
            )
        }
    }

    object OperatorListScreen : AppNav("operator_list_screen") {
        /**
         * Sends only the recharge type.
         */
        fun navigate(context: DashboardActivity, rechargeType: String) {
            context.navigateTo(
                this@OperatorListScreen,
                *arrayOf(
                    "key_recharge_type" to rechargeType
                )
            )
        }
    }

    object PostpaidOperatorScreen : AppNav("postpaid_operator_screen") {
        /**
         * Name, number and type are sent raw under the same three keys that
         * PrepaidPlansAndOperatorScreen uses.
         */
        fun navigate(context: Context, name: String, number: String, rechargeType: String) {
            (context as DashboardActivity).navigateTo(
                this@PostpaidOperatorScreen,
                *arrayOf(
                    "key_recharge_number" to number,
                    "key_recharge_type" to rechargeType,
                    "key_recharge_name" to name
                )
            )
        }
    }

    object DeliveryCardAddressInfoScreen : AppNav("delivery_card_address_info_screen") {
        /**
         * Uses the same two keys as ChangeCardOrderDeliveryAddress. Here the amount is required,
         * and a null address still serializes to "null".
         */
        fun navigate(context: Context, amount: String, deliveryAddress: DeliveryAddress?) {
            (context as DashboardActivity).navigateTo(
                this@DeliveryCardAddressInfoScreen, *arrayOf(
                    "key_order_card_amount" to amount,
                    "card_delivery_address" to Uri.encode(Gson().toJson(deliveryAddress))
                )
            )
        }
    }

    object CorporateCardBenefitScreen : AppNav("corporate_card_screen") {
        /**
         * The company name is sent raw.
         */
        fun navigate(context: Context, companyName: String) {
            (context as DashboardActivity).navigateTo(
                this@CorporateCardBenefitScreen,
                *arrayOf("company_name" to companyName)
            )
        }
    }

    object SendToGroup : AppNav("send_to_group") {
        /**
         * Gson serializes the member array as a JSON array, which ComposeUtils.encodedPair then
         * turns into the key_group_list pair. The title is sent raw.
         */
        fun navigate(context: Context, list: Array<GroupMember>, title: String) {
            (context as DashboardActivity).navigateTo(
                this@SendToGroup,
                *arrayOf(
                    ComposeUtils.encodedPair(StandardCharsets.UTF_8, Gson().toJson(list), "key_group_list"),
                    "key_title" to title
                )
            )
        }
    }

    object DPTermsAndConditionsBottomSheet : AppNav("dp_tnc_bottom_sheet")

    object DPWebLinkScreen : AppNav("dp_web_link_screen")

    object DPTermsAndConditionsBottomSheetCheckout : AppNav("dp_tnc_bottom_sheet_checkout")

    object MyRaltevoCardScreen : AppNav("my_raltevo_card_screen") {
        /**
         * The card response is non-null here, unlike the other card helpers. scrollToPageIndex
         * defaults to 0, meaning the first pager page.
         */
        fun navigate(context: Context, udioCardResponse: GetCardResponse, scrollToPageIndex: Int = 0) {
            (context as DashboardActivity).navigateTo(
                this@MyRaltevoCardScreen, *arrayOf(
                    "card_pager_index" to scrollToPageIndex,
                    "udio_card_response" to Uri.encode(Gson().toJson(udioCardResponse))
                )
            )
        }
    }

    object MyCardLandingScreen : AppNav("my_card_landing_screen") {
        /**
         * Sends only the pager index, which defaults to 0.
         */
        fun navigate(context: Context, scrollToPageIndex: Int = 0) {
            (context as DashboardActivity).navigateTo(
                this@MyCardLandingScreen, *arrayOf(
                    "card_pager_index" to scrollToPageIndex
                )
            )
        }
    }

    object ActionOnCardScreen : AppNav("card_action_screen") {
        /**
         * A nullable card response is serialized, with null sent as "null", and launchSource
         * defaults to "".
         */
        fun navigate(
            context: Context,
            udioCardResponse: GetCardResponse?,
            launchSource: String = "",
        ) {
            (context as DashboardActivity).navigateTo(
                this@ActionOnCardScreen, *arrayOf(
                    "udio_card_response" to Uri.encode(Gson().toJson(udioCardResponse)),
                    "launch_source" to launchSource
                )
            )
        }
    }

    object ActivatePhysicalCardScreen : AppNav("activate_physical_card_screen") {
        /**
         * Carries the card JSON and a corporate-card flag that defaults to false. The flag's
         * upper-case key must match exactly wherever it is read.
         */
        fun navigate(
            context: Context,
            udioCardResponse: GetCardResponse?,
            isForCorporateCard: Boolean = false,
        ) {
            (context as DashboardActivity).navigateTo(
                this@ActivatePhysicalCardScreen,
                *arrayOf(
                    "udio_card_response" to Uri.encode(Gson().toJson(udioCardResponse)),
                    "KEY_IS_CORPORATE_CARD" to isForCorporateCard
                )
            )
        }
    }

    object WalletSetupScreen : AppNav("wallet_setup_screen")

    object KycLandingScreen : AppNav("kyc_landing_screen")

    object PanDetailsScreen : AppNav("pan_details_screen")

    object BasicDetailsScreen : AppNav("basic_details_screen")

    object PersonalDetailsScreen : AppNav("personal_Details_Screen")

    object CaptureSelfieScreen : AppNav("capture_selfie_screen")

    object BankDetailScreen : AppNav("bank_detail_screen")

    object VideoKycScreen : AppNav("video_kyc_screen") {
        /**
         * Both values pass through unchanged, so a null application id or skip flag reaches
         * navigateTo as null. canSkipVideoKyc defaults to false.
         */
        fun navigate(context: Context, kycApplicationId: String?, canSkipVideoKyc: Boolean? = false) {
            (context as DashboardActivity).navigateTo(
                this@VideoKycScreen,
                *arrayOf(
                    "key_kyc_application_id" to kycApplicationId,
                    "key_can_skip_video_kyc" to canSkipVideoKyc
                )
            )
        }
    }

    object VideoKycProgressScreen : AppNav("video_kyc_progress_screen") {
        /**
         * All five values are nullable and forwarded unchanged, including the polling retry count
         * and duration, so the receiving side must handle null for each.
         */
        fun navigate(
            context: Context,
            kycApplicationId: String?,
            videoKycRefId: String?,
            pollingRetryCount: Int?,
            pollingDuration: Int?,
            canSkipVideoKyc: Boolean? = false,
        ) {
            (context as DashboardActivity).navigateTo(
                this@VideoKycProgressScreen,
                *arrayOf(
                    "key_kyc_application_id" to kycApplicationId,
                    "key_video_kyc_refid" to videoKycRefId,
                    "key_polling_retry_count" to pollingRetryCount,
                    "key_polling_duration" to pollingDuration,
                    "key_can_skip_video_kyc" to canSkipVideoKyc
                )
            )
        }
    }

    object VideoKycStatusScreen : AppNav("video_kyc_status_screen") {
        /**
         * The status response is serialized and encoded the same way as in AddMoneyStatus. The
         * application id and skip flag are passed through, and either may be null.
         */
        fun navigate(
            context: DashboardActivity,
            pgPollingResponse: VideoKycStatusResponse,
            kycApplicationId: String?,
            canSkipVideoKyc: Boolean?,
        ) {
            // As in AddMoneyStatus, passing "UTF-8" as the allow set changes nothing in
            // Uri.encode's output.
            val encodedVal =
                Uri.encode(Gson().toJson(pgPollingResponse), StandardCharsets.UTF_8.name())
            context.navigateTo(
                this@VideoKycStatusScreen,
                *arrayOf(
                    "response" to encodedVal,
                    "key_kyc_application_id" to kycApplicationId,
                    "key_can_skip_video_kyc" to canSkipVideoKyc
                )
            )
        }
    }

    object KycCongratulationScreen : AppNav("kyc_congratulation_screen")

    object CreditOnUpiScreen : AppNav("credit_on_upi_screen")

    object UpiTransactionStatusScreen : AppNav("transaction_status_screen") {
        /**
         * appNav is sent raw as the destination argument.
         */
        fun navigate(
            context: DashboardActivity,
            upiTransactionInfoResponse: UpiPayPollingResponse?,
            appNav: String,
        ) {
            // let runs only for a non-null response, so a null response leaves transactionData
            // null, and it is turned into "" when the pairs are built.
            val transactionData = upiTransactionInfoResponse?.let {
                Uri.encode(Gson().toJson(it))
            }
            context.navigateTo(
                this@UpiTransactionStatusScreen,
                *arrayOf("transaction_data" to (transactionData ?: ""), "destination" to appNav)
            )
        }
    }


    object GeneralWalletStatement : AppNav("general-wallet-statement") {
        /**
         * isCorporateCard defaults to false and walletBalance to null. Both are forwarded as is
         * under upper-case keys.
         */
        fun navigate(
            context: Context,
            isCorporateCard: Boolean? = false,
            walletBalance: String? = null /* for corporate wallet */,
        ) {
            (context as DashboardActivity).navigateTo(
                this@GeneralWalletStatement, *arrayOf(
                    "KEY_IS_CORPORATE_CARD" to isCorporateCard,
                    "CORPORATE_WALLET_BALANCE" to walletBalance
                )
            )
        }
    }


    object EnableDisableUpiIdDialog : AppNav("enable_disable_upi_dialog") {
        /**
         * The enable flag and the VPA string go through unencoded.
         */
        fun navigate(context: Context, enable: Boolean, vpa: String) {
            (context as DashboardActivity).navigateTo(
                this@EnableDisableUpiIdDialog,
                *arrayOf(
                    "key_upi_enable_dialog" to enable,
                    "vpa_address" to vpa
                )
            )
        }
    }

    object DeviceBindingScreen : AppNav("device_binding")

    object ScanAndPayScreen : AppNav("scan_and_pay_screen")

    object SendMoneyUpiScreen : AppNav("send_money_upi") {
        /**
         * copy replaces launchType and pageTitle in a new UpiData before serialization, so the
         * caller's upiData keeps its own values. The result travels as one Uri-encoded JSON
         * argument.
         */
        fun navigate(
            context: Context,
            upiData: UpiData,
            title: String,
            launchType: String
        ) {
            (context as DashboardActivity).navigateTo(
                this@SendMoneyUpiScreen,
                *arrayOf(
                    "upi_data" to Uri.encode(
                        Gson().toJson(upiData.copy(launchType = launchType, pageTitle = title))
                    )
                )
            )
        }
    }

    object CreditOnUpiInfoScreen : AppNav("credit_on_upi_info") {
        /**
         * The tile's JSON goes under the key destination. The x and y floats and the
         * isFromServices flag are passed as raw values.
         */
        fun navigate(
            context: DashboardActivity,
            tile: Tile,
            x: Float,
            y: Float,
            isFromServices: Boolean,
        ) {
            context.navigateTo(
                this@CreditOnUpiInfoScreen, *arrayOf(
                    "destination" to Uri.encode(Gson().toJson(tile)),
                    "x" to x,
                    "y" to y,
                    "is_from_services" to isFromServices,
                )
            )
        }
    }

    object SendToUpiScreen : AppNav("send_to_upi_screen")

    object UpiIntentFlowScreen : AppNav("upi_intent_flow_screen")

    object UpiValidationFailedDialog : AppNav("upi_validation_failed_dialog")

    object UpiSafetyDialog : AppNav("upi_safety_dialog")

    object RequestMoneyToUpi : AppNav("request_money_to_upi")

    object CollectMoneyStatusDialog : AppNav("collect_money_status_dialog") {
        fun navigate(context: DashboardActivity, collectMoneyResponse: CollectResponse?) {
            // With no response, uri stays null and the requestmoney pair carries null.
            val uri = collectMoneyResponse?.let { Uri.encode(Gson().toJson(it)) }
            context.navigateTo(
                this@CollectMoneyStatusDialog,
                *arrayOf("requestmoney" to uri)
            )
        }
    }

    object RequestMoneyPollingScreen : AppNav("request_money_polling_view_model") {
        /**
         * Sends the transaction code and amount as raw strings. Note that the route string itself
         * is request_money_polling_view_model.
         */
        fun navigate(context: DashboardActivity, txnCode: String, amount: String) {
            context.navigateTo(
                this@RequestMoneyPollingScreen,
                *arrayOf("txnCode" to txnCode, "amount" to amount)
            )
        }
    }

    object AuthoriseRequests : AppNav("authorise_requests")

    object ForceUpgradeDialog : AppNav("force_upgrade_dialog")

    object NeedHelpDialog : AppNav("need_help_dialog")

    object NewPasswordSetDialog : AppNav("new_password_set_dialog")

    object TransitWalletScreen : AppNav("transit_wallet_screen")

    object CheckCreditScreen : AppNav("check_credit_screen")


    object NCMCStaticContentDialog : AppNav("ncmc_static_content_dialog") {
        /**
         * The content type goes under content_type.
         */
        fun navigate(context: Context, type: String) {
            (context as DashboardActivity).navigateTo(
                this@NCMCStaticContentDialog,
                *arrayOf("content_type" to type)
            )
        }
    }

    object BlockVpaScreen : AppNav("block_vpa_screen")

    object AuthoriseRequestDialog : AppNav("auth_req_dialog") {
        /**
         * The authorize request is serialized by Gson and Uri-encoded into auth_request.
         */
        fun navigate(context: DashboardActivity, request: AuthorizeRequest) {
            context.navigateTo(
                this@AuthoriseRequestDialog,
                *arrayOf("auth_request" to Uri.encode(Gson().toJson(request)))
            )
        }
    }

    object UpiSetupCompleteScreen : AppNav("upi_setup_complete_screen") {
        /**
         * A null balance response serializes to "null", so key_user_balance is always sent.
         */
        fun navigate(context: DashboardActivity, userBalanceResponse: UserBalanceResponse?) {
            context.navigateTo(
                this@UpiSetupCompleteScreen,
                *arrayOf("key_user_balance" to Uri.encode(Gson().toJson(userBalanceResponse)))
            )
        }
    }


    object RaltevoCoinsScreen : AppNav("raltevo_coins_screen")


    object OnBoarding : AppNav("onboarding")

    /**
     * Like the other bodiless objects, these two routes carry no arguments in this class. Loans is
     * the one route here that starts with a capital letter.
     */
    object LoansInterestDialog : AppNav("loans_interest_dialog")
    object Loans : AppNav("Loans")

}
