/*
 * Holds a flat set of app configuration values, nearly all nullable with zero, empty, false or
 * null defaults, and adds a case-insensitive membership check for prescription file types.
 * hasSupportFor on ConfigResponse delegates to the internal List<String>? contains extension
 * defined alongside it, which treats a null list as containing nothing.
 */
package com.zaldaVia.features.store.api.response


/**
 * Passing the named ignoreCase argument makes calls resolve to this extension rather than the
 * one-argument List.contains member; a null receiver or a null element yields false, and the scan
 * stops at the first match.
 */
internal fun List<String>?.contains(element: String?, ignoreCase: Boolean): Boolean {
    this?.forEach {
        if (it.equals(element, ignoreCase)) {
            return true
        }
    }
    return false
}

/**
 * orderRatingText and pdpPageDescriptionReadmoreCharacterLimit are the only parameters without
 * defaults, so every construction must supply them; raltevoPlusCreditAvailableImage is the only
 * var, so it alone can be reassigned after creation. The default maxPrescriptionFileSize works out
 * to 5 * 1024 * 1024 = 5242880.
 */
data class ConfigResponse(
    val androidVersionSupportAuthV1: Int? = 0,
    val authVersionWeb: String? = "",
    val badReviewReasonText: List<BadReviewReasonText>? = emptyList(),
    val cancelOptions: List<CancelOption>? = emptyList(),
    val categoryIdExcludeCod: String? = "",
    val defaultAuthVersion: String? = "",
    val defaultProductWeight: Int? = 0,
    val defaultSupplierName: String? = "",
    val deliveryRatePerKg: Int? = 0,
    val dofProductTileDiscPercent: Int? = 0,
    val dofUserProductDiscount: Int? = 0,
    val enableDofProductTileDiscPercent: Boolean? = false,
    val facilityCodeExcludeCod: String? = "",
    val freebieBannerMobUrl: String? = "",
    val freebieBannerWebUrl: String? = "",
    val freebieMinPayable: Double? = 0.0,
    val freebieMrp: Double? = 0.0,
    val homeBannerTimeout: Int? = 0,
    val iosVersionSupportAuthV1: Int? = 0,
    val maxDofCashbackPerMonth: Int? = 0,
    val maxDofCashbackPerOrder: Int? = 0,
    val maxDofDiscountPerMonth: Int? = 0,
    val maxDofDiscountPerOrder: Int? = 0,
    val addressline1characterlimit: Int? = 0,
    val addressline2characterlimit: Int? = 0,
    val minOrderValueDeliverySlab: Int? = 0,
    val numDaysConsideredOrderCod: Int? = 0,
    val orderRatingText: List<OrderRatingText>,
    val orderReturnDays: Int? = 0,
    val orderValueDeliverySlab: Int? = 0,
    val partialOrderReasons: List<ReturnReason>? = emptyList(),
    val pdpPageDescriptionReadmoreCharacterLimit: Int,
    val pincodeExcludeCod: String? = "",
    val placedOrdersLimitForCod: Int? = 0,
    val previousOrdersLimitCod: Int? = 0,
    val promoCodePopupLine_1: String? = "",
    val promoCodePopupLine_2: String? = "",
    val promoCodePopupLine_3: String? = "",
    val quotationFlowBanner: String? = "",
    val returnReasonsMap: List<ReturnReason>? = emptyList(),
    val raltevoPlusAdvantages: List<RaltevoPlusAdvantage>? = emptyList(),
    val raltevoPlusAdvantagesV2: List<RaltevoPlusAdvantage>? = emptyList(),
    val dpMembershipBenefits: List<String>? = emptyList(),
    val rxCartItemFlowBanner: String? = "",
    val rxCartItemFlowDoctorBanner: String? = "",
    val showOutOfStock: Boolean? = false,
    var raltevoPlusCreditAvailableImage: String? = "",
    val jobOccupation: List<String>? = emptyList(),
    val homePageCacheTtl: Int? = null,
    val prescriptionFileType: ArrayList<String>? = arrayListOf("png", "jpg", "jpeg", "pdf"),
    val maxPrescriptionFilesNumber: Int? = 6,
    val maxPrescriptionFileSize: Int? = 5 * 1024 * 1024,
    val returnRequestMediaType: ArrayList<String>? = null,
    val returnRequestMediaUploadLimit: Int? = null,
    val returnRequestMediaMaxSize: Int? = null,
    val raltevoCashUtilizationHtml: String? = null,
    val enableKaptureChatSetting: Boolean? = null,
    val returnRequestsPackageConditionMap: List<PackageCondition>? = null,
    val returnRequestShippingLabelMandatory: Boolean? = null,
    val returnRequestShippingLabelUploadLimit: Int? = null,
    val returnRequestTamperedPackageUploadLimit: Int? = null,
    val returnRequestPackageConditionMandatory: Boolean? = null,
    val raltevoUpiRetryCount: Int? = 0,
    val raltevoUpiRetryDuration: Int? = 0
) {
    // The safe call gives null when prescriptionFileType is null, and the elvis turns that into
    // false; with the default list, "PDF" matches "pdf" and returns true, while "gif" returns
    // false.
    fun hasSupportFor(fileType: String): Boolean =
        prescriptionFileType?.contains(fileType, ignoreCase = true) ?: false
}
