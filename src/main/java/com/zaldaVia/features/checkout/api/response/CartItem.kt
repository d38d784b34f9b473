package com.zaldaVia.features.checkout.api.response

import android.os.Parcelable
import com.zaldaVia.features.store.api.response.MetadataResponse
import com.zaldaVia.features.store.api.response.PromotionActions
import kotlinx.parcelize.Parcelize

/**
 * One product line of the cart as the cart API returns it, and as the app keeps it locally
 * (key_pharmacy_local_product). quantity counts the units; only in-stock lines are counted in the
 * cart badge.
 */
@Parcelize
data class CartItem(
    val discount: Double? = null,
    var discountedPrice: Double? = null,
    val sapCode: String? = null,
    val sellingPrice: Double? = null,
    var sellingPriceDisplay: String? = null,
    val popularity: Double? = null,
    val cartProductImageUrl: String? = null,
    val inStock: Boolean? = null,
    val supplierName: String? = null,
    val id: Int? = null,
    val slug: String? = null,
    val fullImages: List<String>? = null,
    val isNotForSale: Boolean? = null,
    val isFreeHb: Boolean? = null,
    val gtin: String? = null,
    var quantity: Int = 0,
    val maxQuantity: Int? = null,
    val available: Boolean? = null,
    val baseUnitText: String? = null,
    val mpn: String? = null,
    val mrp: Double? = null,
    var mrpDisplay: String? = null,
    val pack: String? = null,
    val size: String? = null,
    val rxRequired: Boolean? = null,
    val name: String? = null,
    val isDpProduct: Boolean? = null,
    var returnTypes: ReturnTypes? = null,
    val specifications: MetadataResponse? = null,
    val highLights: MetadataResponse? = null,
    val showHighlightsAndSpecifications: Boolean? = null,
    val promotionActions: PromotionActions? = null,
    var isWishlistProduct: Boolean? = null,
    val deliveryFee: Double? = null,
    var totalMrp: Double? = null,
    val maxDeliveryDateString: String? = null,
) : Parcelable {
    /** The type of the selected option in returnTypes: null when none is selected. */
    fun getSelectedReturnType(returnTypes: ReturnTypes?): String? =
        returnTypes?.values?.find { it.selected == true }?.let { it.type ?: "" }
}
