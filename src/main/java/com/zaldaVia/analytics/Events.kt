/*
 * Holds compile-time string constants that other code passes as event names instead of typing the
 * text at each call site. There is no state, no methods and no required call order; callers only
 * read the values. Most values are lower snake case and often carry a group prefix such as "cpc_",
 * "cc_", "of_" or "services_". Some values are Title Case with spaces, and several values use
 * wording that differs from their constant names. The recorded text is always the value, never the
 * Kotlin name.
 */
package com.zaldaVia.analytics

/**
 * As a Kotlin object, it is read as Events.NAME and never instantiated. Every member is a const
 * val String, so the compiler copies each value into the code that uses it. Changing a value takes
 * effect only where dependent code is recompiled. Renaming a constant leaves the emitted text
 * unchanged.
 */
object Events {

    // Onboarding
    const val APP_ONBOARDING_MOBILE_CAPTURED = "mobile_captured"
    const val APP_ONBOARDING_MOBILE_OTP_ENTERED = "mobile_otp_entered"
    const val APP_ONBOARDING_RALTEVO_LOGIN = "raltevo_login"
    const val APP_ONBOARDING_RALTEVO_REGISTERED = "raltevo_registered"
    const val APP_ONBOARDING_SET_PASSWORD = "set_password"
    /**
     * This value keeps an uppercase A. String equality is case-sensitive, so "whatsapp_opt_in"
     * would count as a different event.
     */
    const val APP_ONBOARDING_WHATSAPP_OPT_IN = "whatsApp_opt_in"

    //Dashboard
    const val APP_DASHBOARD_HOME = "home"
    /**
     * These dashboard values are bare words with no group prefix. Before adding a value like
     * "home" or "shopping" in another group, check the whole object so two constants do not end up
     * with the same text.
     */
    const val APP_DASHBOARD_MYCARD = "my_card"
    const val APP_DASHBOARD_SHOPPING = "shopping"
    const val APP_DASHBOARD_SERVICES = "services"

    //Browser
    const val APP_BROWSER_SHOPPING_DOF_CLICK = "shopping_dof_click"
    const val APP_BROWSER_SHOPPING_SEARCH = "shopping_search"
    const val APP_BROWSER_SHOPPING_NO_CARD = "shopping_no_card"

    //Referral
    const val ACCOUNT_REFER_AND_EARN = "refer&earn"
    const val ACCOUNT_REFER_A_FRIEND = "refer_a_friend"
    const val ACCOUNT_REFER_A_FRIEND_COPY = "refer_a_friend_copy"
    const val ACCOUNT_REFER_A_FRIEND_SHARE = "refer_a_friend_share"

    const val MC_CARD_PAYMENT = "mc_card_payment"

    //Rewards
    const val APP_REWARDS = "rewards"

    /**
     * The tile-click values do not share one suffix. DP_TILE_CLICKED gives "dp_tile_click", while
     * DS_TILE_CLICKED gives "ds_tile_clicked". Copy the exact spelling when matching these events
     * elsewhere.
     */
    const val DP_TILE_CLICKED = "dp_tile_click"
    const val DOST_TILE_CLICKED = "dost_tile_click"
    const val DS_TILE_CLICKED = "ds_tile_clicked"
    const val RALTEVO_CREDIT_LINE_TILE_CLICKED = "raltevo_credit_line_tile_click"
    const val SUPER_SAVER_TILE_CLICKED = "super_saver_tile_click"
    /**
     * The CPC values all start with "cpc_". Bank validation has a separate string for the attempt,
     * for success and for failure, so each outcome is its own event rather than a parameter.
     */
    const val CPC_CONGRATULATIONS = "cpc_congratulations"
    const val CPC_TILE_CLICK = "cpc_tile_click"
    const val CPC_INTRODUCTION = "cpc_introduction"
    const val CPC_PAN_PAGE = "cpc_pan_page"
    const val CPC_PERSONAL_INFO = "cpc_personal_info"
    const val CPC_UPLOAD_SELFIE = "cpc_upload_selfie"
    const val CPC_BANK_VALIDATION = "cpc_bank_validation"
    const val CPC_BANK_VALIDATE_NOW = "cpc_bank_validate_now"
    const val CPC_BANK_VALIDATION_SUCCESS = "cpc_bank_validation_success"
    const val CPC_BANK_VALIDATION_FAILED = "cpc_bank_validation_failed"
    const val CPC_PAN_ENTERED = "cpc_pan_entered"
    const val RALTEVO_ZONE_TILE_CLICKED = "raltevo_zone_tile_clicked"
    const val HEALTH_CARD_TILE_CLICKED = "health_card_tile_clicked"
    const val COVID_CARE_HEALTH_KIT_TILE_CLICKED = "covid_health_kit_tile_clicked"

    /**
     * From here many values switch to Title Case with spaces, for example "Update Profile". They
     * are matched exactly as written, including the spaces and capitals.
     */
    const val PLAY_GAMES = "play_games"
    const val DATA_GIFT_ANOTHER_GIFT = "Data gift another gift"
    const val UPDATE_PROFILE = "Update Profile"
    const val FORGET_PASSWORD_OTP = "Forgot Password OTP"
    const val ADD_DELETE_CARD = "Add/Delete Card"
    const val ADD_MONEY = "Add Money"
    const val MANAGE_CARD_STATUS = "Manage Card Status"
    const val MANAGE_CARD_ENABLE = "Manage Card Enable"
    const val MANAGE_CARD_DISABLE = "Manage Card Disable"
    const val MANAGE_CARD_DELETE = "Manage Card Delete"
    const val TRANSACTION = "Transaction"
    const val LOG_IN_STATUS = "Login Status"
    const val REGENERATE_OTP = "Regenerate OTP"
    const val TRANSFER_TO_BANK = "Transfer to bank"
    const val TRANSFER_TO_BANK_ADD_BENE = "Transfer to bank Add Bene"
    const val TRANSFER_TO_BANK_DELE_BENE = "Transfer to bank Del Bene"
    const val TRANSFER_TO_BANK_STATUS = "Transfer to bank Status"
    const val PROFILE_MENU = "Profile Menu"
    const val UPDATE_PROFILE_STATUS = "Update Profile Status"
    const val WALL_ACTIONS_UDIO_CASH = "Wall Actions Udio Cash"
    const val VOUCHER_INFO_CLICKED = "Voucher Info clicked"
    const val BILL_PAYMENTS_TILE_CLICKED = "bill_payment_tile_click"
    const val HOME_UDIO_HEADER = "Home Udio Header"
    const val HEALTH_365_TILE_CLICKED = "health365_tile_click"
    const val OF_TILE_CLICKED = "of_tile_clicked"
    const val OFFERS_TILE_CLICKED = "offers"
    const val LOG_OUT = "Log Out"
    const val ME_SCREEN_ITEM_SELECTED = "Me Screen Item Selected"
    /**
     * These two values do not repeat their constant names. CT_CREDIT_LINE_SELECTION emits
     * "cl_prod_selection", so search by the value text when tracing the event.
     */
    const val CT_CREDIT_LINE_SELECTION = "cl_prod_selection"
    const val AF_CREDIT_LINE_SELECTION = "cl_nu_selection"
    /**
     * This value begins with an underscore and has no leading word. Joined after a prefix, for
     * example "dp" + TILE_CLICKED, it gives "dp_tile_click", which is the same text as
     * DP_TILE_CLICKED. A built name and a fixed constant can therefore denote one event.
     */
    const val TILE_CLICKED = "_tile_click"
    const val LOAN_SELECTION = "loan_selection"
    const val FREEDOM_SELECTION = "freedom_selection"
    const val SCREEN_VIEWED = "Screen Viewed"
    const val TRANSFER_MONEY = "transfer_money"
    const val PG_PAYMENT_STATUS = "pg_payment_status"
    const val PG_PAYMENT_CALLBACK = "pg_payment_callback"
    const val SPLASH_SCREEN = "Splash Screen"
    const val HOME_REFRESH_PRODUCT_NATIVE = "home_refresh_product_native"
    const val SELECT_LANGUAGE = "select_language"
    const val INIT_PAYMENT = "init_payment"
    const val DEVICE_DETAILS = "device_details"
    const val UPI_REGISTRATION_STARTED = "upi_registration_started"
    const val UPI_REGISTRATION_SMS = "upi_registration_sms"
    const val UPI_VPA_REGISTRATION_START = "upi_vpa_registration_start"
    const val STORE_HOME_PAGE_VISIT = "store_home_page_visit"
    /**
     * This value ends with an underscore, so appended text completes it. For example, appending
     * "shoes" would give "store_category_shoes".
     */
    const val STORE_CATEGORY_NAVIGATOR = "store_category_"
    const val STORE_ADDDHANIPLUS_MEMEBERSHIP = "store_adddhaniplus_memebership"
    const val STORE_PRODUCT_VIEWED = "store_product_viewed"
    const val STORE_HP_MAIN_BANNER = "store_hp_main_banner"
    /**
     * The name says SELECTION, but the value ends in "section". Only the value is emitted.
     */
    const val STORE_HP_CATEGORY_SELECTION = "store_hp_category_section"
    const val STORE_HP_SECTION_1 = "store_hp_section_1"
    const val STORE_HP_SECTION_2 = "store_hp_section_2"
    const val STORE_HP_SECTION_3 = "store_hp_section_3"
    const val STORE_ADD_TO_CART = "store_add_to_cart"
    /**
     * The RALTEVO_PLUS constants here and STORE_DHANIPLUS_CONTINUE below use value text that
     * differs from the word in their names. Look these events up by value.
     */
    const val STORE_ADD_TO_CART_RALTEVO_PLUS = "store_addtocart_dhaniplus"
    const val STORE_ADD_TO_WISHLIST = "store_add_to_wishlist"
    const val STORE_JOIN_RALTEVO_PLUS = "store_join_dhaniplus"
    const val STORE_DHANIPLUS_CONTINUE = "store_dhaniplus_continue"
    const val STORE_INITIATE_CHECKOUT = "store_initiate_checkout"
    const val STORE_LOGIN_PAGE = "store_login_page"
    const val STORE_PROFILE_UPDATE = "store_profile_update"
    const val STORE_ADDRESS_SAVED = "store_address_saved"
    const val STORE_ADDRESS_SELECTED = "store_address_selected"
    const val STORE_SUB_CATEGORY_PAGE = "store_subcategory_page"
    const val STORE_REMOVE_PRODUCT = "store_remove_product"
    const val STORE_PAYMENT_METHOD_CONTINUE = "store_payment_method_continue"
    const val STORE_ORDER_CONFIRMATION = "store_order_confirmation"
    const val STORE_REMOVE_TO_WISHLIST = "store_remove_to_wishlist"
    const val STORE_ORDER_SUMMARY_CONTINUE = "store_order_summary_continue"
    const val STORE_EMPTY_CART = "store_empty_cart"
    const val STORE_CART_MODIFIED = "store_cart_modified"
    const val STORE_SORT_BUTTON = "store_sort_button"
    /**
     * The filter names end in EVENT, but their values put the filter kind in the middle and end in
     * "_button". STORE_FILTER_BRAND_EVENT, for example, gives "store_brand_filter_button".
     */
    const val STORE_FILTER_BRAND_EVENT = "store_brand_filter_button"
    const val STORE_FILTER_CATEGORY_EVENT = "store_category_filter_button"
    const val STORE_FILTER_GENDER_EVENT = "store_gender_filter_button"
    const val STORE_FILTER_EVENT = "store_filter_button"
    const val STORE_CONTINUE_SHOPPING = "store_continue_shopping"
    const val STORE_CART_LOAD = "store_cart_load"
    const val NOTIFY_LOANS_EVENT = "notify_loans_event"
    const val POLLING_PAYMENT_STATUS = "polling_payment_status"
    const val HOME_LAUNCH_WITH_DATA = "home_launch_with_data"
    const val WALLET_BALANCE_ADD = "wallet_balance_add"
    const val STORE_DP_SETUP_CREDIT_LINE = "store_dp_setup_credit_line"
    const val STORE_DP_SET_CREDIT_LINE = "store_dp_set_credit_line"
    const val STORE_DP_CASHBACK_SUMMARY = "store_dp_cashback_summary"
    const val STORE_DP_MEMBERSHIP_MY_ACCOUNT = "store_dp_membership_my_account"
    const val STORE_DP_CREDIT_SUMMARY_ACTIVATE_NOW = "store_dp_credit_summary_activate_now"
    const val STORE_DP_USECREDIT = "store_dp_usecredit"
    const val STORE_DP_PAY_NOW_WITH_CREDIT = "store_dp_pay_now_with_credit"
    const val STORE_DP_PAY_NOW_WITHOUT_CREDIT = "store_dp_pay_now_without_credit"

    /**
     * These two card-tile values differ only in the middle segment, "dof" versus "fcc". Everything
     * else in the string is shared.
     */
    const val MC_DOF_CARD_TILE = "mc_dof_card_tile"
    const val MC_FCC_CARD_TILE = "mc_fcc_card_tile"

    const val MC_ACTIVATE_CARD = "mc_activate_card"
    const val MC_ORDER_CARD = "mc_order_card"

    const val STORE_FOOTER_SERVICES = "store_footer_services"

    const val SS_DOF_AVAIL_NOW = "ss_dof_avail_now"



    // Deep link Social
    const val SOCIAL_DEEP_LINK_CLICKED = "social_deep_link_clicked"

    const val GAME_PLAYED = "game_played"

    /**
     * Although the constant name starts with DOF, the value starts with "of_". The same holds for
     * every DOF_ constant further down.
     */
    const val DOF_NON_AADHAAR_LINKED = "of_non_aadhaar_linked"

    // Torvenor
    const val TORVENOR_INITIATED = "torvenor_initiated"
    /**
     * Initiation, success and failure each have their own string sharing the "torvenor_" prefix. A
     * prefix match on that text covers all three.
     */
    const val TORVENOR_SUCCESS = "torvenor_success"
    const val TORVENOR_FAILURE = "torvenor_failure"

    const val STORE_SEARCH = "store_search"

    //Customer Cashback Events
    const val CC_TILE_CLICKED = "cc_tile_click"
    /**
     * This group follows the same step names as the CPC group with a "cc_" prefix. CPC_PAN_ENTERED
     * gives "cpc_pan_entered" and CC_PAN_ENTERED gives "cc_pan_entered", so the two flows stay
     * distinct.
     */
    const val CC_INTRODUCTION = "cc_introduction"
    const val CC_PERSONAL_INFO = "cc_personal_info"
    const val CC_PERSONAL_INFO_COMPLETED = "cc_personal_info_completed"
    const val CC_UPLOAD_SELFIE = "cc_upload_selfie"
    const val CC_BANK_VALIDATE = "cc_bank_validate"
    const val CC_ACTIVATE_NOW = "cc_activate_now"
    const val CC_BANK_VALIDATION_SUCCESS = "cc_bank_validation_success"
    const val CC_BANK_VALIDATION_FAILED = "cc_bank_validation_failed"
    const val CC_PAN_ENTERED = "cc_pan_entered"
    /**
     * The value keeps "DOB" in capitals. Lowercase text would not match it.
     */
    const val CC_DOB_ENTERED = "cc_DOB_entered"
    const val CC_UPGRADE_CASHBACK = "cc_upgrade_cashback"
    const val CC_GET_FREE_NOW = "cc_get_free_now"

    //Raltevo Card Order
    const val MC_INTRODUCTION = "mc_introduction"
    const val MC_CARD_ORDER_SUCCESS = "mc_card_order_success"
    const val MC_CARD_ORDER_SUMMARY = "mc_card_order_summary"
    const val MC_ORDER_METAL_CARD = "mc_order_metal_card"

    //Raltevo Utility Dashboard Events
    const val ELECTRICITY_BILL_TILE_CLICKED = "electricity_bill_tile_click"
    /**
     * These tile values are separate from the services_*_tileclick values below.
     * "electricity_bill_tile_click" and "services_electricity_tileclick" are different strings and
     * count as different events.
     */
    const val MOBILE_RECHARGE_TILE_CLICKED = "mobile_recharge_tile_click"
    const val PHARMACY_TILE_CLICKED = "pharmacy_tile_click"
    const val INSURANCE_TILE_CLICKED = "insurance_tile_click"


    // DOF Flow Events
    const val DOF_INTRODUCTION = "of_introduction"
    const val DOF_PERSONAL_INFO = "of_personal_info"
    const val DOF_PERSONAL_INFO_COMPLETED = "of_personal_info_completed"
    const val DOF_DOCUMENT_PAN = "of_document_pan"
    const val DOF_DOCUMENT_SELFIE = "of_document_selfie"
    const val DOF_DOCUMENT_ADDRESS = "of_document_address"
    const val DOF_KYC_CONFIRMATION = "of_kyc_confirmation"
    const val DOF_CHOOSE_PLAN = "of_choose_plan"
    const val DOF_PLAN_SUMMARY = "of_plan_summary"
    const val DOF_PLAN_SELECT = "of_plan_select"
    const val DOF_ELIGIBILITY_FORM = "of_eligibility_form"
    const val DOF_ELIGIBILITY_SANCTION = "of_eligibility_sanction"
    const val DOF_ELIGIBILITY_DECLINE = "of_eligibility_decline"
    const val DOF_ELIGIBILITY_REACHED = "of_eligibility_reached"
    /**
     * "of_emandate", the value of DOF_MANDATE_SET_UP on the next line, is a leading part of
     * "of_emandate_fail". A prefix-based query on the setup value also matches the failure value.
     */
    const val DOF_MANDATE_EMANDATE_FAIL = "of_emandate_fail"
    const val DOF_MANDATE_SET_UP = "of_emandate"
    const val DOF_MANDATE_DEBIT_CARD_MANDATE = "of_debit_card_mandate"
    const val DOF_MANDATE_NETBANKING_MANDATE_THANKS = "of_netbanking_mandate_thanks"
    const val DOF_MANDATE_AADHAAR_E_SIGN_MANDATE = "of_aadhaar_esign"
    const val DOF_MANDATE_AADHAAR_MANDATE_THANKS = "of_aadhaar_mandate_thanks"
    const val DOF_MANDATE_PHYSICAL_MANDATE = "of_physical_mandate"
    const val DOF_MANDATE_PHYSICAL_MANDATE_THANKS = "of_physical_mandate_thanks"
    const val DOF_START_PROCESS = "of_start_process"
    const val DOF_UPLOAD_DOCUMENTS = "of_upload_documents"
    const val DOF_VALIDATE_BANK = "of_validate_bank"
    const val DOF_UPLOAD_SELFIE = "of_upload_selfie"
    const val DOF_AADHAAR_CARD_AUTHENTICATION = "of_aadhaar_card_authentication"

    /**
     * The three cancel values drop the word "profile" from their constant names. They are
     * "of_cancel_initiate", "of_cancel_sorry" and "of_cancel_completed".
     */
    const val DOF_PROFILE_CANCEL_COMPLETED = "of_cancel_completed"
    const val DOF_PROFILE_CANCEL_INITIATE = "of_cancel_initiate"
    const val DOF_PROFILE_CANCEL_SORRY = "of_cancel_sorry"


    /**
     * These values carry no group prefix, and their word order differs from the names.
     * IN_APP_REQUEST_REVIEW_FAILED gives "review_request_failed".
     */
    const val IN_APP_REQUEST_REVIEW_FAILED = "review_request_failed"
    const val IN_APP_REVIEW_LAUNCH_FAILED = "review_launch_failed"
    /**
     * The values of these AF_ constants omit the AF part and start with "hc_".
     */
    const val AF_HC_PAY_ORDER_NOW = "hc_pay_order_now"
    const val AF_HC_CARD_PAYMENT_SUCCESSFULL = "hc_card_payment_successfull"


    /**
     * This object only supplies the two names. The code that uses them decides which one applies,
     * including a value of exactly 500.
     */
    const val BUNDLE_SIZE_LESS_THAN_500 = "bundle_size_less_than_500"
    const val BUNDLE_SIZE_MORE_THAN_500 = "bundle_size_more_than_500"


    //Raltevo Electricity Bill
    const val SERVICES_ELECTRICITY_TILECLICK = "services_electricity_tileclick"
    /**
     * Each service below has a pair of values built as "services_<segment>_tileclick" and
     * "services_<segment>_payment". For gas, that gives "services_gas_tileclick" and
     * "services_gas_payment".
     */
    const val SERVICES_ELECTRICITY_PAYMENT = "services_electricity_payment"

    //Raltevo Gas Bill
    const val SERVICES_GAS_TILECLICK = "services_gas_tileclick"
    const val SERVICES_GAS_PAYMENT = "services_gas_payment"

    //Raltevo water Bill
    const val SERVICES_WATER_TILECLICK = "services_water_tileclick"
    const val SERVICES_WATER_PAYMENT = "services_water_payment"

    //Raltevo Mobile Recharge
    const val SERVICES_MOBILERECHARGE_TILECLICK = "services_mobilerecharge_tileclick"
    const val SERVICES_MOBILERECHARGE_PAYMENT = "services_mobilerecharge_payment"

    //Raltevo DTH
    const val SERVICES_DTH_TILECLICK = "services_dth_tileclick"
    const val SERVICES_DTH_PAYMENT = "services_dth_payment"

    //Raltevo Landline
    const val SERVICES_LANDLINE_TILECLICK = "services_landline_tileclick"
    const val SERVICES_LANDLINE_PAYMENT = "services_landline_payment"

    //Raltevo Internet broadband
    const val SERVICES_BROADBAND_TILECLICK = "services_broadband_tileclick"
    const val SERVICES_BROADBAND_PAYMENT = "services_broadband_payment"

    //Raltevo Cable Tv
    const val SERVICES_CABLE_TILECLICK = "services_cable_tileclick"
    const val SERVICES_CABLE_PAYMENT = "services_cable_payment"

    //Municiple tax
    const val SERVICES_MUNCIPLETAX_TILECLICK = "services_municipletax_tileclick"
    /**
     * The value segment is "municipletax", while the constant names use MUNCIPLETAX. Search by the
     * value text.
     */
    const val SERVICES_MUNCIPLETAX_PAYMENT = "services_municipletax_payment"

    //Raltevo Insurance
    const val SERVICES_INSURANCE_TILECLICK = "services_insurance_tileclick"
    const val SERVICES_INSURANCE_PAYMENT = "services_insurance_payment"

    //Raltevo DataCard
    const val SERVICES_DATACARD_TILECLICK = "services_datacard_tileclick"
    const val SERVICES_DATACARD_PAYMENT = "services_datacard_payment"

    //Raltevo Fastag
    const val SERVICES_FASTAG_TILECLICK = "services_fastag_tileclick"
    const val SERVICES_FASTAG_PAYMENT = "services_fastag_payment"

    //Raltevo Lic Insurance
    const val SERVICES_LIFEINSURANCE_TILECLICK = "services_lifeinsurance_tileclick"
    const val SERVICES_LIFEINSURANCE_PAYMENT = "services_lifeinsurance_payment"

    //Raltevo Loan Pay
    const val SERVICES_LOAN_TILECLICK = "services_loan_tileclick"
    const val SERVICES_LOAN_PAYMENT = "services_loan_payment"

    //Raltevo GPRC
    const val SERVICES_GOOGLEPAY_TILECLICK = "services_gprc_tileclick"
    /**
     * The SERVICES_GOOGLEPAY constants emit the segment "gprc" rather than a word matching their
     * names.
     */
    const val SERVICES_GOOGLEPAY_PAYMENT = "services_gprc_payment"

    //Raltevo Creadit Card Bill
    const val SERVICES_CREDITCARD_TILECLICK = "services_creditcard_tileclick"
    const val SERVICES_CREDITCARD_PAYMENT = "services_creditcard_payment"

    //Raltevo LPG
    const val SERVICES_LPG_TILECLICK = "services_lpg_tileclick"
    const val SERVICES_LPG_PAYMENT = "services_lpg_payment"

    //Raltevo Education Fee
    const val SERVICES_EDUCATION_TILECLICK = "services_education_tileclick"
    const val SERVICES_EDUCATION_PAYMENT = "services_education_payment"

    /**
     * This value has no service segment and does not form a tileclick/payment pair. It is also
     * distinct from BILL_PAYMENTS_TILE_CLICKED, whose value is "bill_payment_tile_click".
     */
    const val SERVICES_BILL_PAYMENT_CLICK = "services_bill_payment_click"

}
