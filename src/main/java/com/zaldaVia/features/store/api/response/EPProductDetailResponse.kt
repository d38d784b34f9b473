/*
 * Holds the product detail payload that Gson reads from the store API, and lets it travel between
 * Android screens as a Parcelable. It also converts between this model and the catalogue and
 * checkout models. The companion factories build a detail object from a BaseProduct or a CartItem,
 * or make a trimmed copy of an existing one. toCartItem maps a detail back into a CartItem,
 * filling gaps with fixed fallbacks. Any field a factory does not pass keeps its constructor
 * default.
 */
package com.zaldaVia.features.store.api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.ReturnTypes
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and any JSON key
 * that is missing keeps the default shown. An explicit JSON null still produces null. Prices and
 * most flags default to null, strings to "", and counts to 0. The fields declared as var can be
 * reassigned after parsing, and "images" is matched by its property name.
 */
@Parcelize
data class EPProductDetailResponse(
	@SerializedName("maxQuantity")
	val maxQuantity: Int? = 0,
	@SerializedName("manufacturerName")
	val manufacturerName: String? = "",
	@SerializedName("groupId")
	val groupId: String? = "",
	@SerializedName("dofDiscount")
	val dofDiscount: Double? = null,
	@SerializedName("discount")
	val discount: Double? = 0.0,
	@SerializedName("isActive")
	val isActive: Boolean? = null,
	@SerializedName("metaDescription")
	val metaDescription: String? = "",
	@SerializedName("fullImages")
    val fullImages: List<String>? = emptyList(),
	@SerializedName("titleBrandCategory")
	val titleBrandCategory: String? = "",
	@SerializedName("precautionsTravelling")
	val precautionsTravelling: String? = "",
	@SerializedName("variant")
	val variant: String? = "",
	@SerializedName("inStock")
	val inStock: Boolean? = null,
	@SerializedName("id")
	val id: Int? = 0 ,
	@SerializedName("displayLevelType_2")
	val displayLevelType2: String? = "",
	@SerializedName("slug")
	val slug: String? = "",
	@SerializedName("displayLevelType_1")
	val displayLevelType1: String? = "",
	@SerializedName("facilityCode")
	val facilityCode: String? = "",
	@SerializedName("productsForYouSequence")
	val productsForYouSequence: Int? = 0,
	val images: List<String>? = emptyList(),
	@SerializedName("dofSavingsPercent")
	val dofSavingsPercent: Int? = 0,
	@SerializedName("medicineInteraction")
	val medicineInteraction: String? = "",
	@SerializedName("weight")
	val weight: Int? = 0,
	@SerializedName("showDofPriceTile")
	val showDofPriceTile: Boolean? = null,
	@SerializedName("size")
	val size: String? = "",
	@SerializedName("rxRequired")
	val rxRequired: Boolean? = null,
	@SerializedName("name")
	val name: String? = "",
	@SerializedName("dofPrice")
	val dofPrice: Double? = null ,
	@SerializedName("addToCartForListing")
	val addToCartForListing: Boolean? = null,
	@SerializedName("displayLevelValue_2")
	val displayLevelValue2: String? = "",
	@SerializedName("displayLevelValue_1")
	val displayLevelValue1: String? = "",
	@SerializedName("description")
	val description: String? = "",
	@SerializedName("isPharmacyProduct")
	val isPharmacyProduct: Boolean? = null,
	@SerializedName("imagePresent")
	val imagePresent: Int? = 0,
	@SerializedName("sellingPrice")
	val sellingPrice: Double? = null,
	@SerializedName("sellingPriceDisplay")
	val sellingPriceDisplay: String? = "",
	@SerializedName("sapCode")
	val sapCode: String? = "",
	@SerializedName("popularity")
	val popularity:Double? = null,
	@SerializedName("isSearchable")
	val isSearchable: Boolean? = null,
	@SerializedName("categories")
	val categories: List<CategoriesItem>? = emptyList(),
	@SerializedName("dofSellingPrice")
	val dofSellingPrice: Double? = null ,
	@SerializedName("isNotForSale")
	val isNotForSale: Boolean? = null,
	@SerializedName("supplierName")
	val supplierName: String? = "",
	@SerializedName("isFreeHb")
	val isFreeHb: Boolean? = null ,
	@SerializedName("discountPercent")
	val discountPercent: Int? = 0,
	@SerializedName("productsForYou")
	val productsForYou: Boolean? = null ,
	@SerializedName("isMpProduct")
	val isMpProduct: Boolean? = null ,
	@SerializedName("mrp")
	val mrp: Double? = null ,
	@SerializedName("mrpDisplay")
	val mrpDisplay: String? = "",
	@SerializedName("dofDiscountPercent")
	val dofDiscountPercent: Int? = 0,
	@SerializedName("quantity")
    val quantity: Int? = 0,
	@SerializedName("metaTitle")
	val metaTitle: String? = "",
	@SerializedName("countryOfOrigin")
	val countryOfOrigin: String? = "",
	@SerializedName("categoriesNested")
    val categoriesNested: List<CategoriesItem>? = null,
	@SerializedName("facilities")
	val facilities: List<String>? = emptyList(),
	@SerializedName("mpn")
	val mpn: String? = "",
	@SerializedName("pack")
	val pack: String? = "",
	@SerializedName("gtin")
	val gtin: String? = "",
	@SerializedName("shipInDaysText")
	val shipInDaysText: String? = "",
	@SerializedName("additionalDetails")
	val additionalDetails: List<AdditionalDetails>? = emptyList(),
	@SerializedName("isDpProduct")
	val isDpProduct: Boolean? = false,
	@SerializedName("isRaltevoMembershipProduct")
	val isRaltevoMembershipProduct: Boolean? = false,
	@SerializedName("canShare")
	val canShare:Boolean? = false,
	@SerializedName("shareText")
	val shareText:String? = "",
	@SerializedName("rating")
	val rating: RatingInfo? = null,
	@SerializedName("returnTypes")
	var returnTypes: ReturnTypes? = null,
	@SerializedName("specifications")
	var specifications: MetadataResponse?=null,
	@SerializedName("highlights")
	var highLights: MetadataResponse?=null,
	@SerializedName("showHighlightsAndSpecifications")
	var showHighlightsAndSpecifications: Boolean? = false,
	@SerializedName("dpProductDetails")
	var dpProductDetails: DpProductDetails?= null,
	@SerializedName("promotionDetails")
	val promotionDetails: ProductPromotionDetails? = null,
	@SerializedName("isWishlistProduct")
	var isWishlistProduct:Boolean? = false

) : Parcelable {

	// Builds detail objects from other models. Each factory copies only the fields it names, so
	// every other field falls back to its constructor default.
	companion object {

		/**
		 * Fills only the basic listing fields from a BaseProduct. Each category is rebuilt as a
		 * CategoriesItem carrying just its slug, and ratingInfo becomes rating. Fields such as
		 * inStock, quantity and sapCode stay at their defaults, so toCartItem on this result gives
		 * quantity 0 and an empty sapCode.
		 */
		fun fromBaseProduct(baseProduct: BaseProduct): EPProductDetailResponse =
			with(baseProduct) {
				EPProductDetailResponse(
					name = name,
					discount = discount,
					slug = slug,
					id = id,
					mrp = mrp,
					sellingPrice = sellingPrice,
					categories = categories.map { category ->
						CategoriesItem(slug = category.slug) },
					fullImages = fullImages,
					variant = variant,
					rating = ratingInfo,
					images = images,
					highLights = highLights,
					specifications = specifications,
					isWishlistProduct = isWishlistProduct,
					showHighlightsAndSpecifications = showHighlightsAndSpecifications
				)
			}

		/**
		 * Rebuilds a detail from a cart entry. listOfNotNull turns the single cart image URL into
		 * a one-item list, or into an empty list when the URL is null, so fullImages is never null
		 * here. Neither price is copied, so sellingPrice and mrp stay null, and toCartItem would
		 * later turn them into 0.0.
		 */
		fun fromCartItem(cartItem: CartItem): EPProductDetailResponse =
			with(cartItem) {
				EPProductDetailResponse(
					name = name,
					slug = slug,
					id = id,
					fullImages = listOfNotNull(cartProductImageUrl),
					inStock = inStock,
					quantity = quantity,
					specifications = specifications,
					highLights = highLights,
					showHighlightsAndSpecifications = showHighlightsAndSpecifications
				)
			}

		/**
		 * Returns a copy that keeps the listed fields and resets the rest to their defaults. Among
		 * the fields reset are sapCode, gtin, mpn, pack, popularity, isNotForSale, isFreeHb, every
		 * dof price and percent, metaTitle, countryOfOrigin, categoriesNested and facilities.
		 * Because of this, a later toCartItem call on the copy sends "" for sapCode, gtin, mpn and
		 * pack, null for popularity, and false for isNotForSale and isFreeHb.
		 */
		fun compactData(productData: EPProductDetailResponse): EPProductDetailResponse =
			with(productData) {
				EPProductDetailResponse(
					maxQuantity = maxQuantity,
					discount = discount,
					isActive = isActive,
					categories = categories,
					metaDescription = metaDescription,
					fullImages = fullImages,
					titleBrandCategory = titleBrandCategory,
					variant = variant,
					inStock = inStock,
					id = id,
					displayLevelType2 = displayLevelType2,
					slug = slug,
					displayLevelType1 =displayLevelType1,
					facilityCode = facilityCode,
					images = images,
					size = size,
					rxRequired = rxRequired,
					name = name,
					addToCartForListing = addToCartForListing,
					displayLevelValue2 = displayLevelValue2,
					displayLevelValue1 = displayLevelValue1,
					description = description,
					sellingPrice = sellingPrice,
					sellingPriceDisplay =sellingPriceDisplay,
					supplierName = supplierName,
					discountPercent = discountPercent,
					productsForYou = productsForYou,
					mrp = mrp,
					mrpDisplay = mrpDisplay,
					quantity = quantity,
					shipInDaysText = shipInDaysText,
					additionalDetails = additionalDetails,
					isDpProduct = isDpProduct,
					isRaltevoMembershipProduct = isRaltevoMembershipProduct,
					canShare = canShare,
					shareText = shareText,
					rating = rating,
					returnTypes = returnTypes,
					specifications = specifications,
					highLights = highLights,
					showHighlightsAndSpecifications = showHighlightsAndSpecifications,
					dpProductDetails = dpProductDetails,
					promotionDetails = promotionDetails,
					isWishlistProduct = isWishlistProduct
				)
			}

	}

	// Maps this detail into a CartItem, mixing named and positional arguments. The bare 0.0 and
	// the two nulls fill the CartItem parameters at those exact positions, so reordering
	// CartItem's constructor would silently move them. Null prices become 0.0, and null flags
	// become false. A null quantity becomes 1, but a missing JSON quantity stays at its default of
	// 0. Example: images ["a", "b"] gives cartProductImageUrl "a" and fullImages ["a", "b"], while
	// an empty list gives a null URL. A PromotionActions object is always built, and all four of
	// its fields are null when promotionDetails is null.
	fun toCartItem() = CartItem(
		discount = discount,
		0.0,
		sapCode =  sapCode,
		sellingPrice =  sellingPrice ?: 0.0,
		sellingPriceDisplay =  sellingPriceDisplay,
		popularity = popularity,
		cartProductImageUrl = images?.getOrNull(0),
		inStock = inStock,
		supplierName =  supplierName,
		id = id,
		slug =  slug,
		fullImages = images,
		isNotForSale = isNotForSale ?: false,
		isFreeHb = isFreeHb ?: false,
		gtin = gtin,
		quantity = quantity ?: 1,
		maxQuantity = maxQuantity,
		null,
		null,
		mpn = mpn,
		mrp = mrp ?: 0.0,
		mrpDisplay = mrpDisplay,
		pack = pack,
		rxRequired = rxRequired,
		name = name,
		size = size,
		isDpProduct = isDpProduct,
		returnTypes = returnTypes,
		specifications = specifications,
		highLights = highLights,
		showHighlightsAndSpecifications = showHighlightsAndSpecifications,
		promotionActions = PromotionActions(actionUrl = promotionDetails?.promotionActions?.actionUrl,
											actionType = promotionDetails?.promotionActions?.actionType,
											offerTitle = promotionDetails?.offerTitle,
											offerColor = promotionDetails?.offerColor),
		isWishlistProduct = isWishlistProduct

	)
	

}
