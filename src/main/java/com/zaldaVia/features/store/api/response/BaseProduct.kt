/*
 * Holds one store product as deserialized by Gson from JSON, with each property bound to its JSON
 * key through @SerializedName, and converts it into the shapes other screens consume. toCartItem
 * builds a checkout CartItem and toProductDetailsResponse builds an EPProductDetailResponse. Both
 * read the current property values, so changes made to the mutable quantity, isDpProduct and
 * isWishlistProduct fields before a call carry over into the result. Neither conversion alters
 * this object.
 */
package com.zaldaVia.features.store.api.response

import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.checkout.api.response.CartItem

/**
 * Several parameters have no default, so Kotlin generates no no-argument constructor and Gson
 * creates instances without running this constructor. Keys missing from the JSON then leave fields
 * null, zero or false instead of taking the defaults written here, which is why the conversions
 * below call orEmpty on lists declared non-null. The defaults do apply when the class is built in
 * Kotlin code.
 */
data class BaseProduct(
    @SerializedName("addressOfMarketer")
    val addressOfMarketer: String?,
    @SerializedName("alcoholInteraction")
    val alcoholInteraction: String?,
    @SerializedName("bannerIds")
    val bannerIds: Int?,
    @SerializedName("brands")
    val brands: List<BaseBrand> = emptyList(),
    @SerializedName("categories")
    val categories: List<BaseCategory> = emptyList(),
    @SerializedName("company")
    val company: String?,
    @SerializedName("contradictions")
    val contradictions: String?,
    @SerializedName("countryOfOrigin")
    val countryOfOrigin: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("discountPercent")
    val discountPercent: Double?,
    @SerializedName("dosageMissed")
    val dosageMissed: String?,
    @SerializedName("dosageOverdose")
    val dosageOverdose: String?,
    @SerializedName("expertAdvice")
    val expertAdvice: String?,
    @SerializedName("faq")
    val faq: String?,
    @SerializedName("formulation")
    val formulation: String?,
    @SerializedName("fullImages")
    val fullImages: List<String> = emptyList(),
    @SerializedName("gtin")
    val gtin: String?,
    @SerializedName("howItWorks")
    val howItWorks: String?,
    @SerializedName("howToUse")
    val howToUse: String?,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("images")
    val images: List<String> = emptyList(),
    @SerializedName("inStock")
    val inStock: Boolean?,
    @SerializedName("interactionWithFood")
    val interactionWithFood: String?,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("isFreeHb")
    val isFreeHb: Boolean?,
    @SerializedName("isNotForSale")
    val isNotForSale: Boolean?,
    @SerializedName("isSearchable")
    val isSearchable: Boolean?,
    @SerializedName("manufacturerName")
    val manufacturerName: String?,
    @SerializedName("medicineInteraction")
    val medicineInteraction: String?,
    @SerializedName("mpn")
    val mpn: String?,
    @SerializedName("mrp")
    val mrp: Double?,
    @SerializedName("mrpDisplay")
    val mrpDisplay: String? = "",
    @SerializedName("name")
    val name: String?,
    @SerializedName("pack")
    val pack: String?,
    @SerializedName("popularity")
    val popularity: Double?,
    @SerializedName("precautionsTravelling")
    val precautionsTravelling: String?,
    @SerializedName("precautionsWarning")
    val precautionsWarning: String?,
    @SerializedName("pregnancyInteraction")
    val pregnancyInteraction: String?,
    @SerializedName("rxRequired")
    val rxRequired: Boolean?,
    @SerializedName("salt")
    val salt: String?,
    @SerializedName("sapCode")
    val sapCode: String?,
    @SerializedName("sellingPrice")
    val sellingPrice: Double?,
    @SerializedName("sellingPriceDisplay")
    val sellingPriceDisplay: String? = "",
    @SerializedName("sideEffects")
    val sideEffects: String,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("storage")
    val storage: String?,
    @SerializedName("uses")
    val uses: String?,
    @SerializedName("quantity")
    var quantity: Int?,
    @SerializedName("maxQuantity")
    val maxQuantity: Int? = 6,
    @SerializedName("addToCartForListing")
    val addToCartForListing: Boolean? = false,
    @SerializedName("isDpProduct")
    var isDpProduct: Boolean? = false,
    @SerializedName("canShare")
    val canShare:Boolean? = false,
    @SerializedName("shareText")
    val shareText:String? = "",
    @SerializedName("rating")
    val ratingInfo: RatingInfo? = null,
    @SerializedName("variant")
    val variant: String? = "",
    @SerializedName("specifications")
    val specifications: MetadataResponse? = null,
    @SerializedName("highlights")
    val highLights: MetadataResponse?= null,
    @SerializedName("showHighlightsAndSpecifications")
    val showHighlightsAndSpecifications: Boolean? = false,
    @SerializedName("wishlistMessage")
    val wishlistMessage: String? = "",
    @SerializedName("isWishlistProduct")
    var isWishlistProduct: Boolean ? = false,
    @SerializedName("showWishlistMessage")
    val showWishlistMessage: Boolean? = false
) {

    // Maps this product into a single cart line. The thumbnail URL is read from fullImages, while
    // the CartItem's own fullImages field receives this product's images list, so the two can come
    // from different lists. company becomes supplierName, and maxQuantity passes through
    // unchanged, so it may be null rather than 6 when Gson skipped the default.
    fun toCartItem(): CartItem {
        // cartProductImageUrl is the first fullImages entry, or null when that list is empty. sellingPrice and mrp
        // fall back to 0.0 and quantity to 1 when absent. The isNotForSale and isFreeHb flags fall
        // back to false. discountedPrice starts at 0.0, and the fields set to null are not carried
        // over from this product.
        return CartItem(
            discount = discount,
            discountedPrice = 0.0,
            sapCode = sapCode,
            sellingPrice = sellingPrice ?: 0.0,
            popularity = popularity,
            cartProductImageUrl = fullImages.orEmpty().getOrNull(0),
            inStock = inStock,
            supplierName = company,
            id = id,
            slug = slug,
            fullImages = images,
            isNotForSale = isNotForSale ?: false,
            isFreeHb = isFreeHb ?: false,
            gtin = gtin,
            quantity = quantity ?: 1,
            maxQuantity = maxQuantity,
            available = null,
            baseUnitText = null,
            mpn = mpn,
            mrp = mrp ?: 0.0,
            pack = pack,
            rxRequired = rxRequired,
            name = name,
            specifications = specifications,
            highLights = highLights,
            showHighlightsAndSpecifications = showHighlightsAndSpecifications,
            isWishlistProduct = isWishlistProduct,
        )
    }

    // Builds the detail-screen model from this product. Unlike toCartItem, it keeps sellingPrice
    // and quantity as they are, possibly null, and only mrp gets the 0.0 fallback. fullImages and
    // images each go to their same-named fields.
    fun toProductDetailsResponse(): EPProductDetailResponse {
        // orEmpty yields an empty list when Gson left categories null, so the mapping does not
        // fail on a missing key.
        val categories = categories.orEmpty().map {
            // Only each category's slug is carried over, so a product with two categories yields
            // two CategoriesItem entries that hold just their slugs.
            CategoriesItem(
                slug = it.slug,
            )
        }

        // For example, mrp null and sellingPrice null give mrp 0.0 and sellingPrice null in the
        // response, while discount and inStock pass through unchanged.
        return EPProductDetailResponse(
            discount = discount,
            fullImages = fullImages,
            inStock = inStock,
            id = id,
            slug = slug,
            images = images,
            rxRequired = rxRequired,
            name = name,
            sellingPrice = sellingPrice,
            categories = categories,
            mrp = mrp ?: 0.0,
            quantity = quantity,
            specifications = specifications,
            highLights = highLights,
            showHighlightsAndSpecifications = showHighlightsAndSpecifications,
            isWishlistProduct = isWishlistProduct
        )
    }
}
