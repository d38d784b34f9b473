/*
 * Holds a store's contact numbers, emails, policy texts, app and social links and map coordinates
 * as one immutable value.
 */
package com.zaldaVia.features.store.api.response

/**
 * Only name may be null; the five Any-typed properties must be type-checked or cast before use,
 * and latitude and longitude are kept as strings.
 */
data class ContactDetails(
    val aboutUs: String,
    val address: String,
    val adminTimezone: String,
    val androidAppLink: String,
    val callUs: String,
    val customerCareNumber: Any,
    val doctorConsulationsNumber: Any,
    val email: String,
    val facebookLink: String,
    val faq: String,
    val footerContent: String,
    val instagramLink: String,
    val iosAppLink: String,
    val latitude: String,
    val linkedLink: String,
    val liveChat: String,
    val longitude: String,
    val mobile: String,
    val name: String?,
    val privacyPolicy: String,
    val refundPolicy: String,
    val returnPolicy: String,
    val savingCalLink: Any,
    val shippingPolicy: String,
    val smsContentDownloadApp: String,
    val supportEmail: Any,
    val termsCondition: String,
    val twitterLink: String,
    val webUrl: Any,
    val whatsappNumber: String,
    val youtubeLink: String
)
