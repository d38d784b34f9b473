/*
 * Holds the checkout summary that the checkout API returns: amounts as both numbers and display
 * strings, payment options, promo code texts and popup lines, credit, freebie and scratch card
 * details. Gson fills the properties from JSON, and @SerializedName maps the underscore keys of
 * the promo popup lines. @Parcelize lets the whole tree be written into a Parcel, so it can travel
 * in an Intent or Bundle. Every property is nullable, so readers must handle absent values.
 */
package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.order.api.response.ScratchCardResponse
import com.zaldaVia.features.store.api.response.ProductPromotionDetails
import kotlinx.parcelize.Parcelize

/**
 * Each numeric amount is paired with a Display string, so screens can show ready-made text while
 * logic works on the Double. The var properties can be reassigned after parsing, and those changes
 * are carried into the Parcel and into equals and copy.
 */
@Parcelize
data class EPCheckoutResponse(
    val blockId: String?,
    val deliveryFee: Double?,
    val deliveryFeeDisplay: String? = "",
    val expectedDelivery: String?,
    val itemsValue: Double? = 0.0,
    val itemsValueDisplay: String? = "",
    val oneClickCheckout: Boolean?,
    val orderTotal: Double? = 0.0,
    val totalMrp: Double? = 0.0,
    val orderTotalDisplay: String? = "",
    val paymentMethods: ArrayList<PaymentMethod>?,
    val redirectToProfilePage: Boolean?,
    val savings: Double? = 0.0,
    val savingsDisplay: String? = "",
    val savingsPercent: Double?,
    val kycLevel: String?,
    val promoDiscountDisplay: String?,            // Discount value on Promo Code.
    val promoErrorMessage: String?,
    val promoApplicable: Boolean? = false,
    val orderTotalDetails: List<OrderTotalDetails>?,
    var raltevoPlusMembership: RaltevoPlusMembership? = null,
    var promoCodeDisplayLine1: String? = "",
    @SerializedName("promoCodePopupLine_1") val promoCodePopupLine1: String? = null,            // promo popup text 1st line
    @SerializedName("promoCodePopupLine_2") val promoCodePopupLine2: String? = null,            // promo popup text 2nd line
    @SerializedName("promoCodePopupLine_3") val promoCodePopupLine3: String? = null,            // promo popup text 3rd line
    val promoCodeAppliedText: String? = null,                                                   // promo code applied text message
    val showPromoCodeDialog: Boolean? = false,
    val razorpayKey: String? = null,
    val onlinePaymentOfferTitle: String? = null,
    val onlinePaymentOfferText: String? = null,
    val creditDetailsData: CreditDetailsData? = null,
    val useCreditTncMessage: String? = "",
    val useCreditTncUrl: String? = "",

    val freebie: Freebie? = null,
    val scratchCardDetails: ScratchCardDetails? = null,
    val scratchCardPopup: ScratchCardResponse? = null,
    var showPromoCodeTextbox: Boolean? = false,

    var freeGiftItems: List<CartItem>? = null,
    var promotionDetails: List<ProductPromotionDetails>? = null,
    val isWalletEnabled: Boolean? = false,
    val flatDeliveryFeeDetails: DeliveryChargesDetails?
) : Parcelable {
    // A group of payment options shown under one header, with the selectable entries in
    // subPaymentMethods.
    @Parcelize
    data class PaymentMethod(
        val header: String? = null,
        val type: String? = null,
        val subPaymentMethods: List<SubPaymentMethod>? = emptyList()
    ) : Parcelable

    // A selectable payment option. Its orderTotal and netPayableAmount sit beside the top-level
    // orderTotal, so each option carries its own amounts. The two sublabel lists hold the text
    // runs of a first and a second sublabel line.
    @Parcelize
    data class SubPaymentMethod(
        val key: String? = null,
        val label: String? = null,
        val iconUrl: String? = null,
        val onlinePaymentOfferTitle: String? = null,
        val isObscured: Boolean? = null,
        val isActive: Boolean? = null,
        val orderTotal: Double? = null,
        val netPayableAmount: Double? = null,
        val sublabelIndent: List<SubLabelIndent>? = null,
        val sublabelIndentLine2: List<SubLabelIndent>? = null,
        val children: List<Children>? = emptyList()
    ) : Parcelable

    // A link entry under a payment option, with its text, icon and target URL.
    @Parcelize
    data class Children(
        val text: String? = null,
        val iconUrl: String? = null,
        val redirectUrl: String? = null
    ) : Parcelable

    // One text run of a sublabel, with its colour and an optional redirect.
    @Parcelize
    data class SubLabelIndent(
        val text: String? = null,
        val color: String? = null,
        val redirectTarget: String? = null,
        val redirectUrl: String? = null
    ) : Parcelable

    // Text, colours and image for the flat delivery fee banner.
    @Parcelize
    data class DeliveryChargesDetails(
        val description: String?,
        val bgColor: String?,
        val textColor: String?,
        val imgUrl: String?
    ) : Parcelable
    // Flags for whether the freebie feature is active and whether its text shows on the summary
    // page.
    @Parcelize
    data class Freebie(
        val freebieFeatureActive: Boolean? = false,
        val freebieText: String? = null,
        val showOnSummaryPage: Boolean? = false,
    ) : Parcelable
}
