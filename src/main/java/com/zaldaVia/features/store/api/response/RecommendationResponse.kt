/*
 * Models a store recommendations reply and turns each recommended product into the shapes other
 * screens use. The reply holds a nullable list of nullable items. Each item mirrors a product
 * record, with most fields nullable and many typed as Any?. Two mapping methods copy an item's
 * fields into a CartItem or an EPProductDetailResponse and fill defaults for missing prices and
 * flags. Quantity is the only mutable field, so a change to it before mapping shows up in both
 * outputs.
 */
package com.zaldaVia.features.store.api.response

import com.zaldaVia.features.checkout.api.response.CartItem

/**
 * Both the list and its entries may be null, so readers must handle a null list and skip null
 * items.
 */
data class RecommendationResponse(
    val data: List<RecommendationItem?>? = emptyList()
) {
    /**
     * Because quantity is a var in a data class, changing it also changes equals and hashCode, so
     * do not mutate an item while it sits in a hash-based collection.
     */
    data class RecommendationItem(
        val addressOfMarketer: Any?,
        val alcoholInteraction: Any?,
        val categories: List<Category>?,
        val company: String? = null,
        val contradictions: Any?,
        val countryOfOrigin: String?,
        val description: String?,
        val discount: Double? = null,
        val discountPercent: Int?,
        val displayLevelType_1: Any?,
        val displayLevelType_2: Any?,
        val displayLevelValue_1: Any?,
        val displayLevelValue_2: Any?,
        val dofDiscount: Double?,
        val dofDiscountPercent: Int?,
        val dofPrice: Double?,
        val dofSavingsPercent: Int?,
        val dofSellingPrice: Double?,
        val dosageMissed: Any?,
        val dosageOverdose: Any?,
        val expertAdvice: Any?,
        val facilityCode: String?,
        val faq: Any?,
        val formulation: Any?,
        val groupId: Any?,
        val gtin: String? = null,
        val howItWorks: Any?,
        val howToUse: Any?,
        val id: Int,
        val images: List<String?>?,
        val inStock: Boolean?,
        val interactionWithFood: Any?,
        val isActive: Boolean?,
        val isFreeHb: Boolean?,
        val isMpProduct: Boolean?,
        val isNotForSale: Boolean?,
        val isSearchable: Boolean?,
        val manufacturerName: Any?,
        var quantity: Int?,
        val maxQuantity: Int?,
        val medicineInteraction: Any?,
        val mpn: String? = null,
        val mrp: Double?,
        val mrpDisplay: String?,
        val name: String?,
        val pack: String?,
        val popularity: Double?,
        val precautionsTravelling: Any?,
        val precautionsWarning: Any?,
        val pregnancyInteraction: Any?,
        val rxRequired: Boolean?,
        val salt: Any?,
        val sapCode: String?,
        val sellingPrice: Double?,
        val sellingPriceDisplay: String?,
        val showDofPriceTile: Boolean?,
        val sideEffects: Any?,
        val size: String?,
        val slug: String?,
        val storage: Any?,
        val supplierName: String?,
        val uses: Any?,
        val variant: String?,
        val weight: Int?,
        val isWishListProduct: Boolean? = false

    ) {
        // Missing values get fallbacks: sellingPrice and mrp become 0.0, quantity becomes 1, and
        // isNotForSale and isFreeHb become false. The single image is the first raw entry, but the
        // list has nulls removed. With images [null, "a.png"], the single image is null and the
        // list is ["a.png"].
        fun toCartItem(): CartItem {
            // The first twenty-four arguments are positional, so their order must match CartItem's
            // constructor exactly. The literal 0.0 and the two nulls are fixed values rather than
            // item fields.
            return CartItem(
                discount,
                0.0,
                sapCode,
                sellingPrice ?: 0.0,
                sellingPriceDisplay,
                popularity,
                images?.getOrNull(0),
                inStock,
                company,
                id,
                slug,
                images?.filterNotNull(),
                isNotForSale ?: false,
                isFreeHb ?: false,
                gtin,
                quantity ?: 1,
                maxQuantity,
                null,
                null,
                mpn,
                mrp ?: 0.0,
                mrpDisplay,
                pack,
                size,
                rxRequired = rxRequired,
                name = name,
                isWishlistProduct = isWishListProduct
            )
        }

        // All fields are nullable, and the shown mappings read only slug.
        data class Category(
            val id: Int?,
            val name: String?,
            val sequence: Int?,
            val slug: String?
        )

        // A null image list becomes empty, and prices fall back to 0.0. Unlike toCartItem,
        // quantity passes through unchanged and may stay null.
        fun toProductDetailsResponse(): EPProductDetailResponse {
            return EPProductDetailResponse(
                maxQuantity = maxQuantity,
                discount = discount,
                isActive = isActive,
                images = images?.filterNotNull() ?: listOf(),
                id = id,
                name = name,
                slug = slug,
                facilityCode = facilityCode,
                variant = variant,
                inStock = inStock,
                size = size,
                rxRequired = rxRequired,
                description = description,
                sellingPriceDisplay = sellingPriceDisplay,
                mrp = mrp ?: 0.0,
                sellingPrice = sellingPrice ?: 0.0,
                supplierName = supplierName,
                discountPercent = discountPercent,
                mrpDisplay = mrpDisplay,
                quantity = quantity,
                categories = categories?.map {
                    // Each category keeps only its slug, and a null category list maps to an empty
                    // one.
                    CategoriesItem(slug = it.slug)
                } ?: emptyList()
            )
        }
    }
}
