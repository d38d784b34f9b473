/*
 * Collects string event codes as const values in an interface companion, so code refers to them as
 * WebEventCode.NAME without implementing anything; the interface itself declares no members.
 */
package com.zaldaVia.model

interface WebEventCode
{
    companion object
    {
        // Const strings are inlined where they are used, so changing a value needs every caller
        // recompiled.
        const val REQUEST_AUTH="request_auth"
        const val PHARMACY_SEARCH="pharmacy_search"
        const val PHARMACY_OFFER="pharmacy_offer"
        const val PHARMACY_CART="pharmacy_cart"
        const val PHARMACY_HOME="pharmacy_home"
        const val GENERATE_REFERRAL_LINK="generate_referral_link"
        const val FETCH_AUTH_TOKEN="fetch_auth_token"
        const val LOGOUT="logout"
        const val WEB_DEEPLINK="web_deeplink"
        // Its value is deeplink, without the in_app prefix of the name.
        const val IN_APP_DEEPLINK="deeplink"
        const val STORE_SEARCH="store_search"
        const val CT_INBOX_MESSAGE_COUNT="ct_inbox_message_count"
        const val CT_INBOX_MESSAGE_UNREAD_COUNT="ct_inbox_message_unread_count"
        const val CT_ALL_INBOX_MESSAGE="ct_all_inbox_messages"
        const val CT_GET_INBOX_MESSAGE_FOR_ID="ct_get_inbox_message_for_id"
        const val CT_MARK_READ_INBOX_MESSAGE="ct_mark_read_inbox_message"
        const val PHARMACY_SAVED_CART="pharmacy_saved_cart"
        const val PHARMACY_UPDATE_CART="pharmacy_update_cart"
        const val SCREEN_ORIENTATION_LANDSCAPE="screen_orientation_landscape"
        const val SCREEN_ORIENTATION_PORTRAIT="screen_orientation_portrait"
        const val UPDATE_KYC="update_kyc"
        const val EXIT_FROM_WEB="exit_from_web"
        const val FINISH_WEB="finish_web"
        const val APP_RATING="app_rating"
        // Its value is update_pin_code, not updated_pin_code.
        const val UPDATED_PIN_CODE="update_pin_code"
        const val AVAILABLE_PIN_CODE="available_pin_code"
        // Its value carries a pharmacy_ prefix that the name lacks.
        const val DISMISS_PROGRESS="pharmacy_dismiss_progress"


    }
}
