/*
 * Carries a pharmacy user's profile data, where most fields default to zero, false, true or empty
 * strings when left out.
 */
package com.zaldaVia.features.store.api.response

/**
 * dpProductId, defaultAddressId, ibCreditlineApplicationId, imageUrl and externalId have no
 * defaults, so every construction must pass them, even as null.
 */
data class PharmacyProfileResponse(

    val defaultPincode: Int = 0,

    val email: String? = "",

    val firstName: String? = "",

    val id: Long = 0,

    val lastName: String? = "",

    val mobile: String? = "",

    val noOfCartItems: Int = 0,

    val redirectToProfilePage: Boolean? = false,

    var isRaltevoPlusMember: Boolean? = false,

    val kycLevel: String? = "",

    var creditLimitExist: Boolean? = false,

    var gender: String? = "",

    var occupation: String? = "",

    var dpProductId: Int?,

    var defaultAddressId: Long?,


    var ibCreditlineApplicationId: String?,


    var imageUrl: String?,

    var showGenderBanner: Boolean? = true,

    var externalId: String?,

    var isDpInvoiceAvailable: Boolean? = false,


    val isScratchCardEnabled: Boolean = false,

    val isFreeTrialRaltevoPlusUser: Boolean? = false,


    val upiEnabledForUser: Boolean? = false,

    val upiInfo: UpiInfo? = null

) {
    /**
     * True only when both names are non-null and non-empty; whitespace still counts, so firstName
     * " " with lastName "K" returns true.
     */
    fun hasName() = !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()
}
