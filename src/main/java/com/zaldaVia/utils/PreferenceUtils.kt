/*
 * Holds string constants used as keys for saved values, covering login and profile data, payment
 * and wallet state, store and pharmacy data, and sim slots. The value, not the constant's name, is
 * the key. Two constants sharing a value would reach the same entry, and changing a value stops it
 * matching entries saved under the old one. Naming is mixed: most constants start with KEY_, some
 * values start with "key_" and a few are camelCase, so search by the exact string when tracing a
 * key.
 */
package com.zaldaVia.utils

object PreferenceUtils {
    /**
     * This constant, SHOW_UPI_SAFETY_DIALOG, LAST_AUTH_REQUEST_TXN_CODE and the two sim slot
     * constants lack the KEY_ prefix, so a search on that prefix misses them.
     */
    const val SAVED_CHECKOUT_DETAILS = "saved_checkout_details"
    const val KEY_IS_LOCAL_AUTHENTICATION_ENABLED: String = "is_local_authentication_enabled"
    const val KEY_MULTI_LANGUAGE_ENABLED: String = "is_multi_language_enable"
    const val KEY_APP_languages: String = "app_languages"
    const val KEY_LOGIN_USER_NAME: String = "login_user_name"
    const val KEY_LOGIN_USER: String = "login_user"
    const val KEY_AUTH_TOKEN: String = "auth_token"
    const val KEY_NOTIFY_CLICKED: String = "notify_button_clicked"
    const val KEY_UPGRADE_CLICKED: String = "upgrade_clicked"
    /**
     * KEY_AUTH_TTL sits beside KEY_AUTH_TOKEN, as KEY_CONTENT_TTL does beside KEY_CONTENT_DATA and
     * KEY_POPULAR_SEARCH_TTL beside KEY_POPULAR_SEARCH_DATA. Nothing here links a pair, so
     * changing one name leaves its partner as it was.
     */
    const val KEY_AUTH_TTL: String = "key_auth_ttl"
    const val KEY_CONTENT_DATA: String = "content_data"
    const val KEY_CONTENT_TTL: String = "content_data_ttl"
    /**
     * The value speaks of a later-click time stamp rather than the constant's re-validate wording,
     * so trace saved data by the value.
     */
    const val KEY_RE_VALIDATE_KYC_LATER_TIME_STAMP = "kyc_later_click_time_stamp"
    const val KEY_POPULAR_SEARCH_DATA: String = "popular_search_data"
    const val KEY_POPULAR_SEARCH_TTL: String = "popular_search_ttl"
    const val KEY_PROFILE_IMAGE_URL: String = "profile_image_url"
    const val KEY_CUSTOMER_CARE_NUMBER: String = "customer_care_number"
    const val KEY_REFERRAL_CODE: String = "key_referral_code"
    const val KEY_WALLET_STATUS: String = "wallet_status"
    const val KEY_WALLET_KYC_CLICKED: String = "wallet_kyc_clicked"
    const val KEY_RALTEVO_STATUS: String = "raltevo_status"
    const val KEY_HOME_REQUIRED_API_KYC: String = "home_required_api_kyc"
    const val KEY_KYC_LEVEL: String = "kyc_level"
    const val KEY_DOF_TRANSACTION_SHOW: String = "dof_transaction_show"
    const val KEY_DOF_ANNUAL_FEE: String = "dof_annual_fee"
    const val KEY_CORPORATE_COMPANY_NAME: String = "corporate_company_name"
    const val KEY_RATING_SHOW: String = "rating_show"
    const val KEY_RECENT_SEARCH_COUNT: String = "recent_search_count"
    /**
     * KEY_USER_FULL_NAME and KEY_FULL_NAME below hold different values, so they name two separate
     * entries.
     */
    const val KEY_USER_FULL_NAME: String = "user_full_name"
    const val KEY_USER_FIRST_NAME: String = "user_first_name"
    const val KEY_USER_LAST_NAME: String = "user_last_name"
    const val KEY_EMAIL_ID: String = "email_id"
    const val KEY_CUSTOMER_CARE_EMAIL: String = "customer_care_email"
    const val KEY_GENDER: String = "gender"
    const val KEY_FULL_NAME: String = "full_name"
    const val KEY_MOBILE_NUMBER: String = "mobile_number"
    const val KEY_ZIP_CODE: String = "zip_code"
    const val KEY_WALLET_BALANCE: String = "wallet_balance"
    const val KEY_DOF_SETTING_SHOW: String = "dof_setting_show"
    const val KEY_READ_USER_SMS: String = "read_user_sms"
    const val KEY_CARD_VALUE: String = "card_value"
    const val KEY_LANGUAGE: String = "language"
    /**
     * These values are camelCase, unlike the snake_case values around them; keys match
     * case-sensitively, so keep the exact spelling.
     */
    const val KEY_TORVENOR_ALLOW_COUNT: String = "torvenorAllowCount"
    const val KEY_TORVENOR_RETRY_COUNT: String = "torvenorRetryCount"
    const val KEY_CARD_DETAILS: String = "card_details"
    const val KEY_FCC_FROM_ADD_MONEY: String = "fcc_from_add_money"
    const val KEY_CALL_CART_API: String = "call_cart_api"
    const val KEY_GCM_TOKEN: String = "gcm_token"
    const val KEY_WEB_OBJECT: String = "web_object"
    const val KEY_STREET: String = "street"
    const val KEY_LOCALITY: String = "locality"
    const val KEY_FLAT_NUMBER: String = "flat_number"
    const val KEY_CITY: String = "city"
    const val KEY_STATE: String = "state"
    const val KEY_CURRENT_LOCATION: String = "current_location"
    const val KEY_PUBLIC_IP: String = "public_ip"
    const val KEY_ADVERTISING_ID: String = "advertising_id"
    const val KEY_CONSUMER_ID: String = "consumer_id"

    const val KEY_SOCIAL_ID: String = "social_id"
    const val KEY_IS_DOF_USER = "key_is_dof_user"
    const val KEY_SHOW_ACTIVATE_EMAIL_PROMPT = "show_activate_email_prompt"
    const val KEY_EMAIL_ACTIVATION_PROMPT_TITLE = "email_activation_prompt_title"
    const val KEY_EMAIL_ACTIVATION_PROMPT_MESSAGE = "email_activation_prompt_message"
    const val KEY_LAST_SOFT_UPDATE_POP_UP_APPEAR_TIME = "key_last_soft_update_pop_up_appear_time"
    const val KEY_REFERRAL_LINK = "key_referral_link"
    const val KEY_APP_UPDATE = "app_update"
    const val KEY_FIREBASE_APPINSTANCE_ID = "firebase_appinstance_id"
    /** Keys for store */
    const val KEY_STORE_CONFIG = "store_config"
    const val KEY_STORE_AUTH_TOKEN ="store_auth_token"
    const val KEY_IS_HIGH_RISK_USER = "is_high_risk_user"
    const val KEY_SHOULD_SYNC_WITH_BE = "should_sync_with_be"
    /**
     * The value drops "store" from the constant's name and differs from the value of
     * KEY_RECENT_SEARCH_COUNT, so the two never collide.
     */
    const val KEY_STORE_RECENT_SEARCH = "key_recent_search"
    const val KEY_STORE_LOCAL_CART_COUNT = "key_local_cart_count"
    const val KEY_STORE_REFERRAL_CODE = "key_store_referral_code"
    const val KEY_WISHLIST_PRODUCTS = "wishListProducts"
    const val KEY_IS_SET_TXN_MPIN = "is_set_txn_mpin"
    const val KEY_REGISTER_THROUGH_CHECKOUT = "register_through_checkout"
    const val SHOW_UPI_SAFETY_DIALOG = "show_upi_safety_dialog"
    const val LAST_AUTH_REQUEST_TXN_CODE = "last_auth_req_txn_code"
    const val KEY_SAVE_SELECTED_PAYMENT_METHOD = "key_save_selected_payment_method"
    const val KEY_KAP_CHAT_SETTING = "key_kap_chat_setting"

    // pharmacy response
    const val KEY_PHARMACY_PROFILE_RESPONSE = "key_pharmacy_profile_response"
    /**
     * Its value differs from KEY_STORE_CONFIG's "store_config", so the config and this response
     * are kept under separate keys.
     */
    const val KEY_STORE_CONFIG_RESPONSE = "key_store_config_response"
    const val KEY_STORE_ADDRESS_RESPONSE = "key_store_address_response"
    const val KEY_PHARMACY_LOCAL_PRODUCT = "key_pharmacy_local_product"

    // Two sim slots
    const val REQUIRED_SIM_SLOT= "required_sim_slot"
    /**
     * The first slot's key has no suffix, so only the second one ends in _2.
     */
    const val REQUIRED_SIM_SLOT_2= "required_sim_slot_2"
}
