/*
 * Holds the detail of one ordered item, together with its parent order, shipment, refund, rating
 * and customer data, as a set of immutable data classes. Every class here is annotated with
 * Parcelize, so the whole tree can be written to and restored from a Parcel. Any property of a
 * parcelized class must itself be parcelable, so each nested type implements Parcelable too. The
 * only behaviour is toProductDetailsResponse, which copies a few item fields into the store
 * feature's product model.
 */
package com.zaldaVia.features.order.api.response

import android.os.Parcelable
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.store.api.response.EPProductDetailResponse
import com.zaldaVia.features.store.api.response.ReturnReason
import kotlinx.parcelize.Parcelize

/**
 * Most properties are nullable and default to zero, false or an empty string, so absent values
 * read as blanks rather than null. actionButtonsV2, shipmentDetails, orderTotalDetails and
 * downloadButtons have no default and must be passed at construction. quantity and
 * doctorCallbackRequired are non-null. refundDetails defaults to null, while orderRatingText,
 * badReviewReasonText and orderItems default to empty lists, so checks must treat the two cases
 * differently.
 */
@Parcelize
data class OrderDetailResponse(
    val returnRequestId: Int? = 0,
    val returnedQuantity: Int? = 0,
    val totalPrice: Double? = 0.0,
    val cancelledBy: String? = "",
    val maxDeliveryDate: String? = "",
    val cancellable: Boolean? = false,
    val sellingPrice: Double? = 0.0,
    val sellingPriceDisplay: String? = "",
    val deliveredQuantity: Int? = 0,
    val imageUrl: String? = "",
    val formulation: String? = "",
    val productDiscount: Double? = 0.0,
    val company: String? = "",
    val promoCode: String? = "",
    val id: Int? = 0,
    val paymentMode: String? = "",
    val deliveryAddress: EPharmacyAddressResponse? = null,
    val shipment: Shipment? = null,
    val quantity: Int = 0,
    val productId: Int? = 0,
    val smallImageUrl: String? = "",
    val size: String? = "",
    val cancelledQuantity: Int? = 0,
    val actionButtonsV2: List<ActionButtons>,
    val refundDetails: List<RefundDetails>? = null,
    val mrp: Double? = 0.0,
    val mrpDisplay: String? = null,
    val shipmentTrackingLink: String? = "",
    val minDeliveryDate: String? = "",
    val orderDetails: OrderDetails? = null,
    val returnShipmentTrackingLink: String? = "",
    val shipmentDetails: ArrayList<ShipmentDetailsItem>,
    val rxRequired: Boolean? = false,
    val doctorCallbackRequired: Boolean = false,
    val orderItemId: Int? = 0,
    val name: String? = "",
    val productDiscountPercentage: Int? = 0,
    val isFreebie: Boolean? = false,
    val sapCode: String? = "",
    val customerDetails: CustomerDetails? = null,
    val productSlug: String? = "",
    val paymentMethod: String? = "",
    val supplierName: String? = "",
    val orderUuid: String? = "",
    val rating: Int? = 0,
    val ratingText: String? = "",
    val review: String? = "",
    val badRatingReason: String? = "",
    val badRatingReasonId: Int? = 0,
    val isRatingAllowed: Boolean? = false,
    val orderRatingText: List<OrderRating>? = emptyList(),
    val badReviewReasonText: List<OrderHistoryResponse.BadReviewReasonText>? = emptyList(),
    val rxCartItemFlowBanner: String? = "",
    val promoCodeDetails: PromoCodeDetails?=null,
    val isRaltevoMembershipProduct: Boolean?=false,
    val returnTypeMsg:String?=null,
    val orderTotalDetails: List<OrderTotalDetails>?,
    val otherProductsDisplayTitle: String? = null,
    val orderPriceDetailsDisplaySubTitle:String? = null,
    val orderItems: List<OrderListItem>? = emptyList(),
    val downloadButtons:List<DownloadButtons>?,
    val orderId: Int? = 0
) : Parcelable {
    // Copies name, productSlug, mrp, smallImageUrl, rxRequired, sellingPrice and quantity into a
    // new product model. mrp is passed through even when null, but a null sellingPrice becomes
    // 0.0. Any property not passed takes the default declared on EPProductDetailResponse.
    fun toProductDetailsResponse(): EPProductDetailResponse {
        // images always holds exactly one entry, an empty string when smallImageUrl is null, so
        // the list is never empty. quantity receives the ordered quantity, not a stock
        // count.
        return EPProductDetailResponse(
            name = name,
            slug = productSlug,
            mrp = this.mrp,
            images = listOf(smallImageUrl.orEmpty()),
            rxRequired = rxRequired,
            sellingPrice =  this.sellingPrice ?: 0.0,
            quantity =  this.quantity,
        )
    }

    // hasAppliedPromoCode is non-null and defaults to false. The display line and the code itself
    // may still be null.
    @Parcelize
    data class PromoCodeDetails(
        val hasAppliedPromoCode: Boolean = false,
        val promoCodeDisplayLine1: String? = "",
        val promoCode: String? = "",
    ) : Parcelable

    // Holds the totals of the parent order. orderTotal is numeric, and orderTotalDisplay carries
    // its text form.
    @Parcelize
    data class OrderDetails(
        val orderUuid: String? = "",
        val orderTotal: Double? = 0.0,
        val orderTotalDisplay: String? = "",
        val orderDate: String? = ""
    ) : Parcelable

    // All fields are nullable. Dates and times are kept as unparsed strings.
    @Parcelize
    data class Shipment(
        val awbNumber: String? = "",
        val deliveryTime: String? = "",
        val dispatchTime: String? = "",
        val edd: String? = "",
        val id: Int? = 0,
        val status: String? = "",
        val trackingLink: String? = ""
    ) : Parcelable

    // lable and text are both nullable. Each entry is nested under a ShipmentDetailsItem.
    @Parcelize
    data class AdditionalUpdatesItem(
        val lable: String? = "",
        val text: String? = ""
    ) : Parcelable

    // Each entry carries its own quantity and paymentMethod, so one item can have several refunds.
    // refundAmount is numeric, and refundAmountDisplay is its text form.
    @Parcelize
    data class RefundDetails(
        val refundTime: String? = "",
        val refundStatus: String? = "",
        val paymentMethod: String? = "",
        val refundId: String? = "",
        val refundAmount: Double? = 0.0,
        val refundAmountDisplay: String? = "",
        val quantity: Int? = 0
    ) : Parcelable

    // additionalUpdates has no default, so every construction must supply a list or null. checkbox
    // is non-null and defaults to false.
    @Parcelize
    data class ShipmentDetailsItem(
        val additionalUpdates: List<AdditionalUpdatesItem>?,
        val status: String? = "",
        val text: String? = "",
        val color: String? = "",
        val subtext: String? = null,
        val timelineColor: Colour? = null,
        val checkbox: Boolean = false,
        )  : Parcelable

    // Both fields must be supplied, although either may be null.
    @Parcelize
    data class Colour(
        val main: String?,
        val shadow: String?,
        ) : Parcelable

    // returnReasons defaults to an empty list rather than null. actionType and actionUrl are free
    // strings that this class does not interpret.
    @Parcelize
    data class ActionButtons(
        val label: String? = "",
        val link: String? = "",
        val description: String? = "",
        val actionType: String? = "",
        val actionUrl: String? = "",
        val returnReasons: List<ReturnReason>? = emptyList(),
    ) : Parcelable

    // Has the same label, actionType and actionUrl shape as ActionButtons, but without a link, a
    // description or return reasons.
    @Parcelize
    data class DownloadButtons(
        val label: String? = "",
        val actionType: String? = "",
        val actionUrl: String? = ""
    ) : Parcelable

    // Both fields are nullable. They default to empty strings when omitted.
    @Parcelize
    data class CustomerDetails(
        val customerName: String? = "",
        val customerMobile: String? = "",
    ) : Parcelable
}
