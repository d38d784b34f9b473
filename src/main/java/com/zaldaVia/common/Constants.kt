/*
 * Collects app-wide string keys, status words, numeric limits, delays, float factors,
 * regular-expression patterns and date patterns as members of one Kotlin object, so callers across
 * the app can share a single spelling of each value. Almost every member is a compile-time const,
 * which the compiler copies into each use site, so a changed value only takes effect in code
 * rebuilt against it. The one member that is not a const is an array exposed as a plain static
 * field. Several names hold the same value, and since keys and statuses are compared by string or
 * number equality, those names can be swapped for one another without any change in behaviour.
 */
package com.zaldaVia.common

/**
 * Being an object, Constants has one instance, and each const val compiles to a static final field
 * on it, so Java code reads Constants.NAME directly. Only the non-const AVAILABLE_FEATURES needs
 * the object to be initialized, which happens on first access.
 */
object Constants {

    const val IS_FROM_QUOTATION_FLOW = "quotation_flow"
    const val READ_CHECKOUT_RESPONSE = "read_checkout_response"
    /**
     * These three keys store one payment choice as separate name, type and sub-method entries, so
     * code reading that choice back must use the same three keys that wrote it.
     */
    const val STORE_SELECTED_PAYMENT_METHOD_NMAE = "selected_payment_method_name"
    const val STORE_SELECTED_PAYMENT_METHOD_TYPE = "selected_payment_method_type"
    const val STORE_SELECTED_SUB_PAYMENT_METHOD = "selected_sub_payment_method"
    const val STORE_ORDER_DELIVERY_ADDRESS = "order_delivery_address"
    const val STORE_QUOTATION_ID = "quotation_id"
    const val STORE_RE_AUTHENTICATION = "store_re_uthentication"
    /**
     * This value is an Int, so code that needs a dimension in another unit or type has to convert
     * it there.
     */
    const val SEND_MONEY_OTP_BOTTOM_SHEET_HEIGHT = 300

    /**
     * Without an f suffix this literal is a Double, unlike the Float factors further down, and
     * Kotlin will not compare or mix it with a Float without an explicit conversion.
     */
    const val SCREEN_HEIGHT_1_DOT_1 = 1.1
    const val KEY_SYNC_PINCODE = "sync_pincode"
    const val KEY_SHOWN_PINCODE_POPUP = "shown_pincode_popup"
    /**
     * This is the one-character String "0", not a number. Comparing it against an Int such as
     * KEY_CONST_ZERO or KEY_0 does not compile, and comparing it against "00" is false.
     */
    const val KEY_ZERO = "0"



    @JvmField
    val AVAILABLE_FEATURES = arrayOf("offline_kyc", "selfie", "logout", "deeplink")

    /**
     * Intent actions are matched by exact string equality, so whatever sends this action and
     * whatever listens for it must use this same constant. A single changed character means the
     * two sides no longer meet.
     */
    const val ACTION_EXIT_APP = "com.raltevo.intent.action.EXIT_APP"
    const val ACTION_HIDE_BOTTOM_NAVIGATION = "hide-bottom-navigation"
    const val SECTION_CLICKED = "section_clicked"
    /**
     * This Int holds the same value as AMOUNT500 and KEY_500, so a comparison against any one of
     * the three gives the same result.
     */
    const val API_DECLINED_500 = 500
    /**
     * Kotlin ranges include both ends, so MIN..MAX built from these two values holds three codes:
     * 11270, 11271 and 11272.
     */
    const val API_DECLINED_RANGE_MIN = 11270
    const val API_DECLINED_RANGE_MAX = 11272
    const val TORVENOR_DOC_ID = "torvenor_doc_id"
    const val KYC_INVALID_PAN_NUMBER = 10094
    const val ACTIVATE_TRANSIT_WALLET = "activate_transit_wallet"
    const val AADHAR = "Aadhar"
    const val ADD_MONEY = "add-money"
    const val AMOUNT500 = 500
    const val AMOUNT1000 = 1000

    /* package name of the CRED app */
    const val PACKAGE_CRED_ANDROID_APP = "com.dreamplug.androidapp"

    const val PROVIDER_TORVENOR = "torvenor"

    /**
     * ACTIVE, KEY_ACTIVE and SAVER_ACTIVE all hold "active", so a status equal to one of them is
     * equal to all three.
     */
    const val ACTIVE = "active"
    const val ALL_BANK_LIST = "all_bank_list"
    const val ALL_RECENT_RECHARGE_LIST = "all_recent_rechagre_list"
    const val AMOUNT1500 = 1500
    const val AMOUNT100 = 100

    const val BANNER_NAME = "banner_name"
    const val BANNER_POSITION = "banner_position"
    const val CONFIRM = "confirm"
    const val CONTACT_SELECTION_MODE = 0
    const val CONTENT_ID = "content_id"
    const val CONTENT = "content"

    const val CREDIT_AVAILABLE = "credit_available"
    const val CREDIT_AVAILED = "credit_availed"
    const val CURRENT = "current"

    const val CATEGORIES = "categories"
    const val CATEGORY = "category"

    /**
     * The trailing slash is part of the value, so appending a segment directly gives "otc/"
     * followed by that segment. Adding a second slash would leave an empty segment between them.
     */
    const val OTC = "otc/"

    const val CART_EMPTY = "cart empty"
    const val CART_VALUE = "cart_value"
    const val COMMA = ","
    const val COMPANY_NAME = "company_name"
    /**
     * Joining "?", "a=1", this "&" and "b=2" gives "?a=1&b=2". KEY_QUESTION_MARK supplies the
     * leading "?" for the same pattern.
     */
    const val CONS_AND = "&"
    const val CURRENCY_KEY = "currency"
    const val CURRENCY_VALUE = "INR"
    const val DATA = "data"
    const val DEBIT_INFO_TYPE_ORDER_CARD = "OC"
    const val DEBIT_INFO_TYPE_RECHARGE = "REC"
    const val DEFAULT_ADDRESS_ID = "default_address_id"
    const val EMAIL_ID = "email_id"
    const val ENABLE = "enable"
    /**
     * Each delay carries an L suffix, so it is already a Long wherever an API takes milliseconds
     * as a Long. DELAY_100 and DELAY_TIME_IN_MILLISECONDS_100 hold the same value.
     */
    const val DELAY_10 = 10L
    const val DELAY_100 = 100L
    const val DELAY_2500 = 2500L
    const val DELAY_TIME_IN_MILLISECONDS_50 = 50L
    const val DELAY_TIME_IN_MILLISECONDS_100 = 100L
    const val DELAY_TIME_IN_MILLISECONDS_200 = 200L
    const val DELAY_TIME_IN_MILLISECONDS_250 = 250L
    const val DELAY_TIME_IN_MILLISECONDS_300 = 300L
    const val DELAY_TIME_IN_MILLISECONDS_350 = 350L
    const val DELAY_TIME_IN_MILLISECONDS_400 = 400L
    const val DELAY_TIME_IN_MILLISECONDS_500 = 500L
    const val DELAY_TIME_IN_MILLISECONDS_1000 = 1000L
    const val DELAY_TIME_IN_MILLISECONDS_2000 = 2000L
    const val DELAY_TIME_IN_MILLISECONDS_3000 = 3000L
    const val DELAY_TIME_IN_MILLISECONDS_5000 = 5000L
    const val DELAY_TIME_IN_MILLISECONDS_10000 = 10000L
    /**
     * SINGLE_CLICK_TIME (300), MIN_CLICK_INTERVAL (3000) and DOUBLE_TAP_TIME_GAP_TO_EXIT (4000)
     * are three separate Long gaps. Changing one of them leaves the other two as they are.
     */
    const val SINGLE_CLICK_TIME = 300L
    const val FAIL = "fail"
    const val FAILED = "failed"
    const val ENTER_MOBILE_LAUNCH_SOURCE = "enter_mobile_launch_source"
    const val EXISTING_USER = "existing"
    const val FEMALE = "Female"
    const val FIRST_NAME = "first_name"
    const val MALE = "Male"
    const val GENDER_FEMALE = "Miss"
    const val GENDER_MALE = "Mr"

    const val FROM_ACTIVATE_RALTEVO_PLUS = "from_activate_raltevo_plus"

    const val FIRST_NAME_EVENT_TYPE = "FirstName"
    const val LAST_NAME = "last_name"
    const val DISABLED = "disabled"
    const val DISABLE = "disable"
    const val FROM_FORGET_MPIN = "from_forget_mpin"
    const val GENDER = "gender"
    const val HOME_SLUG_VALUE = "homepage"


    /**
     * These two form an inclusive pair from 0 to 500. REVIEW_COMMENT_TEXT_LENGTH is a separate
     * limit of 1024, so changing this maximum does not affect that one.
     */
    const val MIN_CHARACTER_COUNT = 0
    const val MAX_CHARACTER_COUNT = 500

    //Wallet flow
    const val KEY_IS_WALLET_MODE = "is_wallet_mode"
    const val KEY_IS_WALLET_MPIN_FLOW = "is_wallet_mpin_flow"


    const val CALL_PROFILE_API = "call_profile_api"
    const val LAUNCH_PAYMENT_SUCCESS = "LAUNCH_PAYMENT_SUCCESS"



    const val KEY_ENABLE_ADD_MONEY_LIMIT = "enable_add_money_limit"

    const val KEY_UPI_PAY_RESPONSE = "upi_pay_response"
    const val KEY_VPA_INFO = "vpa_info"
    const val KEY_CREATE_COMPLAINT_DATA = "create_complaint_data"
    const val KEY_FIELD_INFO_LIST = "key_field_info_list"
    const val KEY_STATIC_FIELD_INFO = "static_field_info"
    const val KEY_TRANSACTION_DATA = "transaction_data"
    /**
     * This is an Int count. Checking a length against it passes only when the length is exactly
     * 11, unless a caller compares with a different operator.
     */
    const val KEY_BANK_ACCOUNT_NUMBER_LENGTH = 11
    /**
     * Anchored at both ends, this accepts exactly 11 characters: four uppercase letters, a literal
     * zero, then six uppercase letters or digits. "ABCD0123456" matches, while "abcd0123456" and
     * "ABCD1123456" do not.
     */
    const val KEY_BANK_IFSC_CODE_REGEX = "^[A-Z]{4}0[A-Z0-9]{6}$"
    const val KEY_CARD_NUMBER_LENGTH = 16
    const val FROM_USE_CREDIT = "from_use_credit"
    const val PAYMENT_TYPE_REPAYMENET = "repayment"
    const val KEY_BENEFICIARY = "key_beneficiary"
    /**
     * The character class allows letters, digits, space, slash, comma, dot and hyphen, where the
     * hyphen is literal because it comes last. There is a ^ but no $, so Regex.matches accepts
     * "12/B, Main St." and rejects "#12", while find() matches any input by starting with an empty
     * match.
     */
    const val KEY_ADDRESS_FIELD_REGEX = "^[a-zA-Z0-9 /,.-]*"
    /**
     * The + needs at least one character, so the empty string fails under matches(). "ab12"
     * passes, and "ab 12" fails because of the space.
     */
    const val KEY_ALPHA_NUMERIC_ONLY_REG_EX = "[a-zA-Z0-9]+"
    /**
     * Ten digits followed by the 26 lowercase letters in keyboard order makes 36 characters, with
     * no uppercase letters. A membership test with contains() therefore rejects "A" but accepts
     * "a".
     */
    const val KEY_ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"
    /**
     * Because the class is followed by *, an empty string also satisfies matches(). Digits and
     * punctuation make it fail.
     */
    const val KEY_ALPHABETIC_REGEX = "^[a-zA-Z ]*"
    const val KEY_AMOUNT = "amount"
    const val OVERLAY_DURATION = 3000L
    const val SUPPORT_NOTIFICATION_FRAGMENT = "supportNotificationFragment"
    const val KEY_AUTH_API_KEY = "authapikey"
    const val KEY_AUTH_REQUEST = "auth_request"
    const val KEY_APP_VERSION = "appVersion"
    const val KEY_CHANNEL = "channel"
    /**
     * This is a Float, which matches the Float weight parameters in layout code. Its value equals
     * that of KEY_FLOAT_0_DOT_0_8.
     */
    const val KEY_COLUMN_WEIGHT_8 = 8f
    /**
     * KEY_COMMA has a trailing space and COMMA does not. "a,b".split(KEY_COMMA) returns one piece,
     * while "a,b".split(COMMA) returns two.
     */
    const val KEY_COMMA = ", "
    const val KEY_CONSENT = "consent"
    const val KEY_CONST_12 = 12
    const val KEY_CONST_17 = 17
    const val KEY_CONST_18 = 18
    const val KEY_CONST_25 = 25
    const val KEY_CONST_30 = 30
    const val KEY_CONST_50 = 50
    const val KEY_CONST_110 = 110
    const val KEY_CONST_ELEVEN = 11
    const val KEY_CONST_TEN = 10
    const val KEY_CONST_FIVE = 5
    const val KEY_CONST_FOUR = 4
    const val KEY_CONST_SEVEN = 7
    const val KEY_CONST_SIX = 6
    const val KEY_CONST_ONE = 1
    const val KEY_CONST_THREE = 3
    const val KEY_CONST_TWO = 2
    const val KEY_CONST_ZERO = 0
    /**
     * This country prefix is kept separate from KEY_MOBILE_LENGTH, so a ten-digit number with this
     * prefix added is 13 characters long.
     */
    const val KEY_COUNTRY_CODE = "+91"
    const val KEY_COUNTRY_NAME = "India"
    const val KEY_CUSTOMER_NAME_EVENT = "CustomerName"
    const val KEY_DELIVERED = "delivered"
    const val KEY_DELIVERY_ADDRESS = "delivery_address"
    const val KEY_DESCRIPTION = "key_description"
    const val KEY_DEVICE_TYPE = "deviceType"
    /**
     * Zero appears here as a Double, as KEY_FLOAT_0 and FLOAT_0 as Floats, as KEY_LONG_ZERO as a
     * Long, and as KEY_0 and KEY_CONST_ZERO as Ints. Kotlin does not widen numbers implicitly, so
     * the constant's type has to match the value it is compared with.
     */
    const val KEY_DOUBLE_ZERO = 0.0
    const val KEY_DRAWABLE_ID = "key_drawable"
    const val KEY_EDITABLE = "key_editable"
    const val KEY_POLLING_DURATION = "key_polling_duration"
    const val KEY_POLLING_RETRY_COUNT = "key_polling_retry_count"
    const val KEY_EMAIL_MAX_LENGTH = 100
    const val KEY_EMPTY_STRING = ""
    const val KEY_RESET_PIN = "key_reset_pin"
    const val KEY_SHOW_CLOSE = "key_show_close"
    const val KEY_SLUG = "key_slug"
    const val KEY_FAILURE = "failure"
    const val KEY_FLOAT_0 = 0f
    const val KEY_FLOAT_0_DOT_1 = 0.1f
    const val KEY_FLOAT_0_DOT_2 = 0.2f
    const val KEY_FLOAT_0_DOT_35 = 0.35f
    const val KEY_FLOAT_0_DOT_4 = 0.4f
    const val KEY_FLOAT_0_DOT_5 = 0.5f
    /**
     * Negative Float constants keep their sign, so adding one to a position or angle subtracts
     * from it. For example, 0f plus KEY_FLOAT_MINUS_90 gives -90f.
     */
    const val KEY_FLOAT_MINUS_160 = -160f
    const val KEY_FLOAT_MINUS_170 = -170f
    const val KEY_FLOAT_MINUS_180 = -180f
    const val KEY_FLOAT_MINUS_90 = -90f
    const val KEY_FLOAT_10 = 10f
    const val KEY_FLOAT_18 = 18f
    const val KEY_FLOAT_1_DOT_3 = 1.3f
    const val KEY_FLOAT_2 = 2f
    const val KEY_FLOAT_1_DOT_5 = 1.5f
    const val KEY_FLOAT_3 = 3f
    const val KEY_FLOAT_4 = 4f
    const val KEY_FLOAT_6 = 6f
    const val KEY_FLOAT_7 = 7f
    const val KEY_FLOAT_MINUS_40 = -40f
    const val KEY_FLOAT_MINUS_60 = -60f
    const val FLOAT_90 = 90f
    const val KEY_BOT_USER_ID = "UserId"
    const val KEY_FROM_HOME = "key_from_home"
    const val IS_FROM_SERVICES = "is_from_services"
    const val KEY_GROUP_LIST = "key_group_list"
    const val KEY_HAS_BIOMETRICS = "hasBiometrics"
    const val KEY_HAS_BIOMETRICS_ENROLLED = "hasBiometricsEnrolled"
    const val KEY_HYPHEN = "-"
    const val KEY_IS_WALLET_SETUP = "key_is_wallet_setup"
    const val KEY_ACTIVATE_DIGITAL_CARD = "key_activate_digital_card"
    const val KEY_ACTIVATE_PLASTIC_CARD = "key_activate_plastic_card"
    const val KEY_ACTIVATE_CORPORATE_PLASTIC_CARD = "key_activate_corporate_plastic_card"
    const val KEY_IMAGE_ALL = "image/*"
    const val KEY_IMAGE_FILE = "imageFile"
    const val KEY_IMAGE_JPEG = "image/jpeg"
    /**
     * These are Floats spaced a quarter turn apart: 90 plus 180 gives 270, and 270 plus 90 gives
     * 360, which is a full turn.
     */
    const val KEY_IMAGE_ROTATION_90 = 90f
    const val KEY_IMAGE_ROTATION_180 = 180f
    const val KEY_IMAGE_ROTATION_270 = 270f
    const val KEY_IN_PROCESS = "in_process"
    const val KEY_IP_ADDRESS = "ipaddress"
    const val KEY_IS_UPI_ENABLE_DIALOG = "key_upi_enable_dialog"
    const val KEY_DECLINED = "declined"
    const val KEY_FLOAT_1 = 1f
    const val KEY_FLOAT_0_DOT_99 = 0.99f
    const val KEY_FLOAT_0_DOT_9 = 0.9f
    /**
     * FLOAT_0_POINT_5 and KEY_FLOAT_0_DOT_5 both hold 0.5f, and FLOAT_1_POINT_3 matches
     * KEY_FLOAT_1_DOT_3. Either name in each pair gives the same Float.
     */
    const val FLOAT_0_POINT_5 = .5f
    const val FLOAT_0_POINT_7 = .7f
    const val FLOAT_0_POINT_3 = .3f
    const val FLOAT_0 = 0f
    const val FLOAT_0_POINT_2 = 0.2f
    const val FLOAT_1_POINT_0 = 1f
    const val FLOAT_1_POINT_15 = 1.15f
    const val FLOAT_1_POINT_3 = 1.3f
    const val FLOAT_1_POINT_5 = 1.5f
    const val FLOAT_5 = 5f
    const val FLOAT_10 = 10f
    const val ALPHA_FULL = 1.0f
    const val ALPHA_TWENTY = 0.2f
    const val ENABLE_DISABLE_UPI_DEEPLINK = "enable_disable_upi_deeplink"
    const val KEY_ACCESS_RESET = "key_access_reset"
    const val KEY_ACCESS_SIGN_UP = "access_sign_up"
    const val KEY_SIGN_IN_VIA_OTP = "key_sign_in_via_otp"
    const val KEY_SIGN_IN_VIA_CODE = "key_sign_in_via_code"
    const val KEY_ACCESS_SET_PIN = "key_access_set_pin"
    const val KEY_LATITUDE = "latitude"
    const val KEY_LAUNCH_TYPE = "launch_type"
    const val MSG_ROOTED_DEVICE = "Fintrix App is not allowed to be used on rooted devices."
    const val KEY_LONG_ZERO = 0L
    const val KEY_LONGITUDE = "longitude"
    /**
     * These values are written in uppercase and spell out their own constant names, so a lookup
     * must use exactly this case to find the entry.
     */
    const val KEY_MAX_ADD_MONEY_TRANSACTION_AMOUNT = "MAX_ADD_MONEY_TRANSACTION_AMOUNT"
    const val KEY_MAX_MY_BENEFICIARY_ADD_COUNT_LIMIT = "MAX_MY_BENEFICIARY_ADD_COUNT_LIMIT"
    const val KEY_MAX_TRANSFER_TO_BANK_DAY_LIMIT = "MAX_TRANSFER_TO_BANK_DAY_LIMIT"
    const val KEY_MESSAGE = "key_message"
    const val KEY_MIN_ADD_MONEY_TRANSACTION_AMOUNT = "MIN_ADD_MONEY_TRANSACTION_AMOUNT"
    const val KEY_MOBILE = "mobile"
    const val MOBILE_NO = "mobile_no"
    const val NO_TITLE_TEXT = "NO_TITLE"
    /**
     * Ten is also the number of digits that the body of KEY_MOBILE_NUMBER_REGEX requires after any
     * prefix.
     */
    const val KEY_MOBILE_LENGTH = 10
    const val KEY_MOBILE_NUMBER = "key_mobile_number"
    const val KEY_MOBILE_NUMBER_EVENT = "MobileNumber"
    /**
     * An optional prefix is either "+", "0" or "00" followed by 91 and an optional hyphen with
     * spaces around it, or a single optional 0. After that come a 7, 8 or 9 and nine more digits.
     * "9876543210", "+91-9876543210" and "09876543210" match, but "+91 9876543210" does not,
     * because the separator must contain a hyphen.
     */
    const val KEY_MOBILE_NUMBER_REGEX = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[789]\\d{9}$"
    const val KEY_NA_STRING = "NA"
    const val KEY_NEFT_MESSAGE = "neftMessage"
    const val KEY_NETWORK_TYPE = "networkType"
    const val KEY_NO_NETWORK = "no_network"
    const val KEY_OTP = "otp"
    /**
     * OTP_TIMER is a separate value, so changing this length does not change the timer.
     */
    const val KEY_OTP_LENGTH = 6
    const val KEY_PAGER_NUMBER = "page_number"
    const val KEY_PARAM_CARD_FLOW = "card_flow"
    const val KEY_PAY = "pay"
    /**
     * PENDING further down holds the same "pending", so comparisons against either name behave the
     * same.
     */
    const val KEY_PENDING = "pending"
    /**
     * With no f suffix this is a Double, unlike the Float FLOAT_0_POINT_5, so passing it where a
     * Float is expected needs toFloat().
     */
    const val KEY_POINT_FIVE = 0.5
    const val KEY_PRIMARY_DEVICE_ID = "primaryDeviceId"
    const val KEY_RECHARGE_NAME = "key_recharge_name"
    const val KEY_RESPONSE = "response"
    const val KEY_SLASH = "/"
    const val KEY_STORE_EMAIL_ID = "store_email_id"
    const val KEY_SUCCESS = "success"
    const val KEY_PLATFORM = "Platform"
    const val KEY_PLATFORM_VERSION = "platformVersion"
    const val KEY_TEXT_LENGTH_15 = 15
    /**
     * The two- and three-star strings are literal asterisks with no regex meaning when used in
     * plain concatenation. Two stars followed by "1234" gives "**1234".
     */
    const val KEY_THREE_STAR = "***"
    const val KEY_TITLE = "key_title"
    /**
     * This is the String "20", while KEY_20 is the Int 20. "20" == 20 does not compile, and
     * "20".toInt() is needed to compare them.
     */
    const val KEY_TWENTY = "20"
    const val KEY_TWO_STAR = "**"
    const val KEY_TXN_CODE = "txnCode"
    const val KEY_TYPE_MOBILE = "MB"
    const val KEY_UPI_APPROVE = "Approve"
    const val KEY_UPI_DECLINE = "Decline"
    const val KEY_USER_BALANCE = "key_user_balance"
    const val KEY_USER_MOBILE = "userMobile"
    const val KEY_USER_NAME = "userName"
    const val KEY_USER_STATUS = "userStatus"
    const val KEY_VERIFY_ACCOUNT = "key_verify_Account"
    const val KEY_VERIFY_PAN = "key_verify_pan"
    const val KEY_VIDEO_KYC_REFID = "key_video_kyc_refid"
    const val KEY_TORVENOR_ERROR_MESSAGE = "message"
    const val KEY_TORVENOR_FAILURE_MODEL = "failure_model"

    const val CHECKOUT_SUMMARY_VALUE = "checkout summary"
    const val KEY_SPACER_WIDTH_DIVIDER = 3
    const val KEY_SPACE = " "
    const val KEY_STOCK_MOBILE_NUMBER = "mobileNumber"
    const val KEY_RETURN_URL = "returnUrl"
    const val KEY_STOCK_PLATFORM = "platform"
    const val KEY_UNIQUE_ID = "uniqueid"
    const val LAUNCH_SOURCE = "launch_source"
    const val LOGIN_LAUNCH_SOURCE = "login_launch_source"
    const val PROFILE_LAUNCH_SOURCE = "profile_launch_source"
    const val KEY_LAUNCH_FROM = "launch_from"
    const val KEY_LAUNCH_RESET_PASSWORD = "reset_pass"
    const val MIN_KEYBOARD_HEIGHT = 150
    const val KEY_MIME_TYPE_TEXT_HTML = "text/html"
    const val KEY_NAME = "name"
    const val KEY_0 = 0
    const val KEY_1 = 1
    const val KEY_2 = 2
    const val KEY_3 = 3
    const val KEY_4 = 4
    const val KEY_8 = 8
    const val KEY_1000 = 1000
    const val KEY_1500 = 1500
    const val KEY_500 = 500
    const val KEY_100 = 100
    const val KEY_5 = 5
    const val KEY_9 = 9
    const val KEY_10 = 10
    const val KEY_6 = 6
    const val KEY_12 = 12
    const val KEY_22 = 22
    const val KEY_90 = 90
    const val KEY_16 = 16
    const val KEY_20 = 20
    const val KEY_19 = 19
    const val KEY_88888 = 88888
    const val KEY_ORDER_CARD = "order_card"
    const val KEY_PAY_TYPE = "key_pay_type"
    const val KEY_PENDING_FOR_APPROVAL = "pending_for_approval"



    const val KEY_PINCODE = "pincode"
    /**
     * KEY_OTP_LENGTH, KEY_PINCODE_LENGTH, KEY_ZIP_CODE_LENGTH and KEY_PIN_LENGTH_SIX are all 6, so
     * changing one of them does not change the others.
     */
    const val KEY_PINCODE_LENGTH = 6
    const val KEY_NEARBY_LENGTH = 250
    const val KEY_PIPE = "|"
    const val KEY_PLACED = "placed"
    const val KEY_PLUS = "+"
    const val KEY_QUESTION_MARK = "?"
    const val KEY_RAZOR_PAY_KEY = "key_razor_pay_key"
    const val KEY_RECHARGE_NUMBER = "key_recharge_number"
    const val KEY_RECHARGE_TYPE = "key_recharge_type"
    /**
     * This is a single non-ASCII character, so its String length is 1. Kotlin reads source files
     * as UTF-8, which keeps the character intact.
     */
    const val KEY_RUPEE_SYMBOL = "₹"
    const val KEY_SAP_CODE = "sap_code"
    const val KEY_SOURCE = "source"
    const val KEY_SRCEEN_SIZE = "screenSize"
    const val KEY_TEXT_LENGTH_8 = 8
    const val KEY_TRANSACTION_STATUS = "transaction_status"
    const val KEY_TRANSACTION_TYPE = "transaction_type"
    const val KEY_TRANSACTION_ID = "transaction_id"
    /**
     * The first character is a Unicode minus sign and is followed by a space, so the value has
     * length 2 and differs from KEY_HYPHEN. Number parsing does not accept this prefix, so it
     * belongs only in text built for display.
     */
    const val KEY_MINUS = "− "
    const val KEY_TYPE_PAYMENT = "type_payment"
    const val KEY_UDIO_CARD_RESPONSE = "udio_card_response"
    const val KEY_UPI_CLCT = "UPI_CLCT"
    const val KEY_UPI_CRE = "UPI_CRE"
    const val KEY_UPI_PAY = "UPI_PAY"


    const val KEY_ADD_MONEY_RESPONSE = "key_add_money_response"
    const val KEY_LOAD_MONEY_RESPONSE = "load_money_response"

    const val KEY_ADD_MONEY = "key_add_money"
    const val KEY_CARD = "Card"
    const val KEY_CATEGORY = "Category"
    const val KEY_CLEAR_CARD_RESPONSE = "key_clear_card_response"
    /**
     * KEY_CORPORATE_DISTRIBUTOR and TYPE_CORPORATE hold the same "corporate", so checks against
     * either one succeed on the same input.
     */
    const val KEY_CORPORATE_DISTRIBUTOR = "corporate"
    const val KEY_CORPORATE_WALLET_BALANCE = "CORPORATE_WALLET_BALANCE"
    const val KEY_DEBIT_INFO_RESPONSE = "KEY_DEBIT_INFO_RESPONSE"
    const val KEY_RALTEVO_DISTRIBUTOR = "raltevo"
    const val KEY_RALTEVO_OTP_FORGOT_PIN = "forgotMPin"
    const val KEY_RALTEVO_OTP_LOGIN = "loanLogin"
    const val KEY_RALTEVO_OTP_MIN_KYC_PAN_VERIFY = "minKycPanVerification"
    const val KEY_RALTEVO_OTP_UPI_PAYMENT = "upiPaymentOtp"
    const val KEY_RALTEVO_OTP_VERIFY_ACCOUNT = "loanVerifyUser"
    const val KEY_RALTEVO_PLUS = "dhaniplus"
    const val KEY_IS_CORPORATE_CARD = "KEY_IS_CORPORATE_CARD"
    const val KEY_MEMBERSHIP = "membership"
    const val KEY_OTP_CARD_ACTIVATION = "cardActivation"
    const val KEY_OTP_PAYMENT_LIMIT = "setPreferences"
    const val KEY_OTP_SET_CARD_PIN = "setPpiCardPin"
    const val KEY_PAYMENT_LIMIT = "PaymentLimit"
    const val KEY_PAYMENT_LIMIT_LIST = "PaymentLimitList"


    /**
     * The extensions here mix forms: FILE_TYPE_PDF_EXTENSION is "pdf", while FILE_TYPE_PDF is
     * ".pdf". Appending the dotless form after a name needs a dot added, and appending the dotted
     * form must not have one.
     */
    const val FILE_TYPE_IMAGE_EXTENSION = "jpg"
    const val FILE_TYPE_PDF_EXTENSION = "pdf"
    const val FILE_TYPE_PDF = ".pdf"
    const val FILE_TYPE_GIF = ".gif"
    const val FILE_TYPE_MP4 = "mp4"
    /**
     * The alternation covers "jpg", "jpeg" and "png" and is case-sensitive. Under matches(), "JPG"
     * and ".png" fail, while find() also matches inside longer text such as "photo.jpeg".
     */
    const val IMAGE_EXTENSION_REGEX = "(jpe?g|png)"
    const val IMAGE_TYPE_PNG = ".png"
    const val IMAGE_TYPE_JPEG = ".jpg"
    const val KEY_IS_PROFILE_UPDATED = "is_profile_updated"
    const val TAG_REGISTER_WORKER = "REGISTER_WORKER"
    const val LOAN_STATEMENT = "raltevo_loan_statement_"


    const val RALTEVO_NOC = "raltevo_noc"
    const val PAYMENT_SUCCESS = "payment_success"
    const val PAYMENT_PENDING = "payment_pending"
    const val PAYMENT_FAILED = "payment_failed"
    const val RALTEVO = "raltevo"
    const val DIWALI_APP_LOGO_DATE_FORMAT = "dd/MM/yyyy"
    const val DIWALI_APP_LOGO_DATE_VALID_UNTIL = "23/10/2022"

    // CONSTANTS TYPE
    const val KEY_ACTION_TYPE_EXTERNAL = "external"
    /**
     * These action-type strings are compared by equality. The underscore in "_self" and "_blank"
     * is part of each value, so "self" alone does not match.
     */
    const val KEY_ACTION_TYPE_IN_APP = "inapp"
    const val KEY_ACTION_TYPE_SELF = "_self"
    const val KEY_ACTION_TYPE_BLANK = "_blank"
    const val KEY_ACTION_TYPE_SHOPPING = "shopping"
    const val KEY_ACTION_TYPE_WEB_VIEW = "webview"


    const val CARD_TYPE_METAL = "metal"
    const val CARD_TYPE_DIGITAL = "digital"
    const val CARD_TYPE_PLASTIC = "plastic"
    const val CARD_TYPE_FCC = "card_type_fcc"
    const val CARD_TYPE_ONE_FREEDOM = "card_type_one_freedom"

    const val TYPE_ACTIVATE = "activate"
    const val BUNDLE_SIZE = "bundle_size"
    /**
     * Both values are Ints, and the units they are measured in are not stated here. Taken together
     * as a count and an interval, they allow 6 attempts spaced 5 apart.
     */
    const val PG_RETRY_COUNT = 6
    const val PG_RETRY_DURATION = 5

    const val SELECTED_PAYMENT_METHOD = "select_payment_method"
    const val PAYMENT_MODE_SELECTED = "payment_mode_selected"
    const val SELECTED_PAYMENT_OPTION = "select_payment_option"

    const val UNIQUE_USER_CODE = "unique_user_code"
    const val PRODUCT_ID = "product_id"
    const val QUANTITY = "quantity"
    const val VPA_ADDRESS = "vpa_address"
    const val SLUG = "slug"
    /**
     * The backslash-escaped quotes make this one JSON object in Kotlin source. Its
     * additionalFieldInfo array holds a single required string field limited to 8 to 20
     * characters, and minAmount and maxAmount are null. Any edit has to keep every quote escaped,
     * or the text will no longer parse as JSON.
     */
    const val DHNAI_LOAN_PROVIDER_JSON = "{\"id\": 742,\"operatorId\": \"EUR:INDI00000NAT2P\",\"operatorName\": \"Fintrix Lending Co\",\"mode\": \"LOAN_REPAYMENT\",\"minAmount\": null,\"maxAmount\": null,\"location\": [],\"additionalFieldInfo\": [{\"fieldCode\": \"INDI00000NAT2P_1\",\"fieldName\": \"Loan Agreement No\",\"required\": true,\"dataType\": \"string\",\"minLength\": 8,\"maxLength\": 20,\"placeHolder\": \"Enter Loan Agreement No\",\"fieldType\": null,\"regex\": null,\"errorMessage\": null}],\"rechargeType\": null,\"billFetch\": true,\"imageUrl\": null}"



    const val STORE_ORDER_STATUS = "order_status"
    const val STORE_ACTION_URL = "store-action-url"
    const val STORE_CREDIT_TYPE = "creditType"
    const val WALLET_SETUP_SOURCE = "wallet_setup_source"


    const val ITEM_COUNT_4 = 4
    const val ITEM_COUNT_10 = 10

    const val SELFIE = "selfie"


    const val MRP = "mrp"
    const val DISCOUNT = "discount"
    const val QR_URL = "qr_url"
    const val X_POSITION = "x"
    const val Y_POSITION = "y"
    const val TILE_NAME = "tile_name"
    const val TILE_POSITION = "tile_position"
    const val FOOTER_KEY = "footer"

    const val SEARCH_INITIATE_FROM = "search_initiate_from"
    const val SEARCH_STRING = "search_string"
    /**
     * ORDER_LIST_ITEM_COUNT, ITEM_COUNT_4 and SPECS_READ_MORE_LIMIT are all 4. Changing one of
     * them leaves the others unchanged.
     */
    const val ORDER_LIST_ITEM_COUNT = 4
    const val ORDER_LIST_FILTER_ALL = "all"

    const val OCCUPATION = "occupation" //occupation
    const val SALARIED = "salaried"
    const val MUNICIPAL = "municipal"
    const val SELF_EMPLOYED = "self_employed"
    const val SAVINGS = "savings"


    /**
     * These alert types are distinct Ints from 1 to 6. A seventh type should take a new number,
     * since a value already in use would be indistinguishable when compared.
     */
    const val TYPE_CAMERA_PERMISSION_ALERT = 1
    const val TYPE_INVALID_QR_CODE_ALERT = 2
    const val TYPE_LOCATION_PERMISSION_ALERT = 3
    const val TYPE_STORAGE_PERMISSION_ALERT = 4
    const val TYPE_NEW_UPI_SMS = 5
    const val TYPE_NEW_DEVICE_SMS = 6

    //Product Detail Page
    const val SELLING_PRICE = "selling_price"
    const val SAP_CODE = "sap_code"
    const val PRODUCT_DETAIL = "pdp_detail"
    const val REFER_AND_EARN_CODE = "refer_and_earn_code"

    //Intent Extra
    const val ORDER_DETAILS = "order_details"
    const val RETURN_REASONS = "return_reasons"
    const val RETURN_TYPE_MSG = "return_type_msg"
    const val CARD_DETAILS = "card_details"

    const val IMAGE = "image"
    const val TEXT = "text"
    const val TERMS_AND_CONDITION_URL = "t_n_c_url"
    const val TYPE_VIEW = "view"
    const val CARD_NUMBER_MAX_LIMIT = 16
    /**
     * MM is the two-digit month and yy is the two-digit year, so formatted values are five
     * characters with the slash in the middle.
     */
    const val CARD_EXPIRY_DATE_FORMAT = "MM/yy"
    /**
     * 2 × 1024 × 1024 = 2097152. Dividing this by BYTES_SIZE_1024 twice gives back 2.
     */
    const val TWO_MB = 2097152

    const val CARD_START_AND_DIGIST_NOT_MASKED = 4

    const val GOOGLE_PLAY_RECHARGE_CODE_PROVIDER = "Google Play Recharge Code"

    const val CARD_DELIVERY_ADDRESS = "card_delivery_address"
    const val DEEP_LINK_ID = "deepLinkId"


    /**
     * Group 1 is an optional country code of one to three digits after an optional "+". Groups 2,
     * 3 and 4 take 3, 3 and 4 digits separated by optional dashes, dots, spaces or brackets, and
     * group 5 is an optional extension after "x". "(555) 123-4567" and "555.123.4567" both match.
     */
    const val PHONE_NUMBER_REGEX = "^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$"


//CHARGES INVOCIE
    const val CHARGES_INVOICE_RECEIPT = "charges_invoice"

    const val INVOICE_RECEIPT = "invoice"
    const val REDIRECT_URL = "redirect_url"
    const val SHOW_ADD_MONEY_PAYMENT_DIALOG = "showAddMoneyPaymentDialog"
    const val REDIRECT_TARGET = "redirect_target"
    const val TNC_START = 41
    const val LOAD_MONEY_CALLBACK = "loadMoneyStatusCallbackHandler"
    const val DEFAULT_PRODUCT_SIZE = "Free Size"

    // MPIN KEYPAD ATTRIBUTES
    const val MPIN_HEIGHT = 50f
    const val MPIN_ACCENT_WIDTH = 3f
    const val MPIN_SPACING = 20f
    const val MPIN_TEXT_SIZE = 15f

    //Matches any non-digit character
    const val KEY_DIGITS_ONLY_REG_EX = "[^\\d]"

    const val RALTEVO_PLUS_APPLICATION_ID = "raltevo_plus_application_id"
    const val RALTEVO_SELECTED_IMAGE = "raltevo_image"

    const val POP_BACK_TO_STORE = "pop_back_to_store"
    const val STORE = "store"
    const val OS_NAME = "Android"
    const val SORT = "sort"
    const val STATUS_REGISTERED = "registered"
    const val KEY_ZIP_CODE_LENGTH = 6


    /**
     * 7 × 60 × 1000 gives this Long value in milliseconds.
     */
    const val BACKGROUND_TIME_VALUE = 420000L // 7 min

    const val EPHARMACY = "EPHARMACY"

    //PHARMACY CONSTANT
    const val IS_PHARMACY_LOGIN = "is_pharmacy_login"
    const val SUBCATEGORY_PAGE_NAME = "subcategory_page_name"
    const val NA = "na"
    const val SHOW_NEW_RALTEVO_PLUS_ADVANTAGES = "show_new_raltevo_plus_advantages"

    //Store Search Constants
    const val TOP_CATEGORY = "top_category"
    const val FOOTER_CATEGORY = "footer_category"
    const val BRAND_LIST = "brand_list"
    const val CATEGORY_CLICKED = "category_clicked"
    const val PRODUCT_NAME = "product_name"
    const val PROMOTION = "promotion"

    const val ORDER_DETAILS_DATE_FORMAT = "MMM dd yyyy"
    //Retrofit
    const val RETROFIT_SUCCESS_CODE = 200

    const val EPHARMACY_SUPPORT_NATIVE_QUERY = "support-native-store=true"

    const val KEY_PAYMENT_TYPE = "key_payment_type"


    const val KEY_TRANSACTION_LIMITS = "transaction_limits"
    const val KEY_TRANSACTION_LIMIT_TYPE_SEND = "send"
    const val KEY_TRANSACTION_LIMIT_TYPE_BANK_TRANSFER = "banktransfer"

    const val WALLET_KYC = "wallet_kyc"

    const val PERMISSION_STATUS_DENIED = "denied"
    const val PERMISSION_STATUS_AUTHORIZED = "authorized"
    const val PERMISSION_TYPE_LOCATION = "location"

    const val DESTINATION = "destination"
    const val KEY_RECHARGE_JSON_STRING = "key_recharge_json_string"

    // Kyc Root Type
    const val KYC_ROOT_SELECTED = "kyc_root_selected"

    const val BLOCKED = "blocked"
    /**
     * dd/MM/yyyy gives a two-digit day and month and a four-digit year, ten characters in all.
     * Text in another order fails to parse under a strict parser.
     */
    const val KYC_DOB_FORMAT = "dd/MM/yyyy"
    const val SEL_FIE_NAME = "SELFIE"

    /**
     * SAVER_ACTIVE has the same value as ACTIVE and KEY_ACTIVE, while the other three saver states
     * are unique among these constants.
     */
    const val SAVER_ACTIVE = "active"
    const val SAVER_CANCEL_REQUESTED = "cancel_requested"
    const val SAVER_CANCELLED = "cancelled"
    const val SAVER_NEVER_USER = "never_user"

    const val REFER_AND_EARN_CONTENT_TNC_TYPE = "rfe-tnc"
    const val HOW_TO_REFER_TNC_TYPE = "how-to-refer"

    const val SOURCE_VALUE = "app"

    const val KEY_INITIATED = "initiated"

    const val NEW_USER = "new"

    const val KEY_ONLINE_RECHRAGE_SOON = "online-rec-soon"
    const val HOW_IT_WORK_TYPE_DOF = "dofworking"

    const val KEY_BUTTON_TEXT = "key_button_text"
    //Store Doctor Call back
    const val STORE_DOCTOR_CALLBACK = "doctorCallback"
    const val KEY_COLLECT = "collect"

    const val LAST_FOUR_DIGIT_NUMBER = 4
    const val TXN_MODE_CREDIT = "cr"
    const val TXN_MODE_DEBIT = "dr"
    const val TXN_MODE_UPI = "upi"
    const val TXN_MODE_CASHBACK = "cb"

    /**
     * Both strings are valid minimal JSON, an empty object and an empty array. Parsing either one
     * gives an empty result rather than an error.
     */
    const val KEY_EMPTY_JSON_OBJECT = "{}"
    const val KEY_EMPTY_JSON_ARRAY = "[]"

    const val KEY_UPI_FLOW = "upi_flow"

    const val UPI_VIBRATION_DELAY = 100

    const val MIN_CLICK_INTERVAL = 3000L

    const val KEY_PAYMENT_FLOW = "payment_flow"

    const val DEFAULT_LANGUAGE = "en"

    //UPLOAD PRESCRIPTION & ORDER
    const val MY_UPLOAD_PRESCRIPTIONS_VIEW_PAGER_INDEX = "my_upload_prescriptions_view_pager_index"
    const val UPLOAD_PRESCRIPTION = "uploadprescription"

    const val KYC_INVALID_NAME = 10095
    const val KYC_INVALID_DOB = 10097

    const val SEND_MONEY_RECENT_PAYEES_COUNT = 10

    //Device Management
    const val DEVICE_BINDING_RESULT = "device_binding_result"

    const val DP_ADDRESS_MINIMUM_CHAR_LENGTH = 20


    const val DEFAULT_UPI_REGISTER_DEVICE_TIMEOUT = 5L


    const val IS_VPA_VALIDATED = "is_vpa_validated"

    const val KEY_PARAM_CARD_PAGER_INDEX = "card_pager_index"
    const val IS_RALTEVO_WALLET_SELECTED = "is_raltevo_wallet_selected"

    const val IS_RALTEVO_PLUS_ORDER_SUMMARY = "is_raltevo_plus_order_summary"


    const val STORE_PRESCRIPTION_REQUIRED = "prescription_required"


    const val KEY_KYC_LEVEL = "key_kyc_level"
    const val KEY_VERIFIED = "verified"


    //UPI Flow
    const val PAYMENT_TYPE_SEND_MONEY = "send_money"
    const val PAYMENT_TYPE_SCAN_PAY = "scan_and_pay"


    const val SEND_MONEY_ERROR_CODE = 100059


    const val KEY_LOGOUT = "logout"


    const val KEY_ACTIVE = "active"

    const val CREDIT_ON_UPI = "credit_on_upi"

    const val KEY_ACTIVATE_NOW = "is_activate_now"

    const val SOURCE_SLUG = "source_slug"

    const val IS_DEVICE_BINDING_FULL_SCREEN = "is_device_binding_full_screen"

    /**
     * The value is "root", not the word in the name, so a comparison must use this constant rather
     * than a typed literal "all".
     */
    const val PREFERENCE_TYPE_ALL = "root"
    const val PREFERENCE_TYPE_ONLINE = "online"
    const val PREFERENCE_TYPE_OFFLINE = "offline"
    const val PREFERENCE_TYPE_CONTACTLESS = "contactless"

    //SMS
    const val SENT_SMS_ACTION = "com.zaldaVia.action.SMS_SENT"

    const val UPI_QR_CODE = "upi_qr_code"

    const val EXTRA_LOCATION_DATA = "extra_location_data"

    const val VALIDATE_QR_RESPONSE = "validate_qr_response"

//Send request money module
    const val DISMISS_AFTER_DELAY = "dismissAfterDelay"
    /**
     * OVERLAY_DURAION and OVERLAY_DURATION both hold 3000L, so either one gives the same delay.
     */
    const val OVERLAY_DURAION = 3000L
    const val SEND_REQUEST_MONEY_SCROLL_FOCUS = 30
    const val SEND_REQUEST_MONEY_RECENT_ITEM_COUNT = 10
    /**
     * Pages here are numbered from 1, so the first request for recent items uses 1 rather than 0.
     */
    const val SEND_REQUEST_MONEY_RECENT_PAGE_NO= 1
    const val SEND_REQUEST_MONEY_ELEVATION = 15f

    /**
     * Quoted letters are printed literally and d is the day without padding. The pattern does not
     * pick a suffix by itself: applying the first one to day 2 prints "2st", so the caller has to
     * choose among the four.
     */
    const val DATE_FORMAT_1ST = "d'st' MMMM"
    const val SERVER_DATE_2ND = "d'nd' MMMM"
    const val SERVER_DATE_3RD = "d'rd' MMMM"
    const val SERVER_DATE_4TH = "d'th' MMMM"

//Upload Download
    const val TYPE_IMAGE = "image/*"
    /**
     * 512 and 1024 are Ints. 1024 bytes make one kilobyte, which is the step that turns TWO_MB
     * into 2.
     */
    const val BITMAP_SIZE_512 = 512
    const val BYTES_SIZE_1024 = 1024

    const val APPEAR_SOFT_UPGRAGE_DATE_WINDOW_FOR_LOAN = 1
    const val APP_BUILD_ID = "App-Build-Id"
    const val BRANDS = "brands"
    const val CITY = "City"
    const val COLON = ":"
    const val CONTENT_LIST = "content_list"
    const val CONTENT_TYPE = "content_type"
    const val CONVENIENCE_FEE_MESSAGE = "convenience_fee_message"
    const val CREDIT_LIMIT_EXIST = "credit_limit_exist"
    const val DATA_TYPE_NUMERIC = "numeric"
    const val DOUBLE_TAP_TIME_GAP_TO_EXIT = 4000L
    const val DP_INVOICE_RECEIPT = "raltevo_plus_invoice"
    const val DP_PRODUCT_ID = "dp_product_id"
    const val DUE_AMOUNT = "due_amount"
    const val EMAIL_ADDRESS = "EmailAddress"
    const val ERROR_CODE = "error_code"
    const val ERROR_MSG_DEVICE_REGISTRATION_FAILED = "Device registration is not successful, please try again later"
    const val FIREBASE_CUSTOM_KEY = "fb_user_id"
    /**
     * HH is the 24-hour field here and in SERVER_DATE_AND_TIME_FORMAT, and the two differ only by
     * the comma after the date. Parsing with the wrong one of the two fails on the separator.
     */
    const val FORMAT_DATE_UPI_STATUS_SCREEN = "yyyy-MM-dd, HH:mm:ss"
    const val GENERAL_WALLET = "General wallet"
    const val INSTANT_DOF_TXN_REF_CODE = "txn_ref_code"
    const val KEY_APPROVED = "approved"
    const val KEY_BASE_64 = "base64"
    const val KEY_CAN_SKIP_VIDEO_KYC = "key_can_skip_video_kyc"
    const val KEY_CC_ALLOW = "cc_allow"
    const val KEY_CC_ERROR_MESSAGE = "cc_error_message"
    const val KEY_DOC_PDF = "application/pdf"
    /**
     * The whole text must start with one to thirteen digits, and may then have a dot followed by
     * any number of digits. "12.50" and "12." pass under matches(), while ".5" fails because it
     * has no leading digit.
     */
    const val KEY_DOUBLE_ONLY_REG_EX = "[0-9]{1,13}(\\.[0-9]*)?"
    const val KEY_FAILED = "failed"
    /**
     * The value is 8f, which is the same as KEY_COLUMN_WEIGHT_8.
     */
    const val KEY_FLOAT_0_DOT_0_8 = 8f
    const val KEY_INACTIVE = "inactive"
    const val KEY_IS_FROM_GENERAL_WALLET = "is_from_general_wallet"
    const val KEY_KYC_APPLICATION_ID = "key_kyc_application_id"
    const val KEY_LETTTER_SPACING_0 = 0f
    const val KEY_LETTTER_SPACING_1 = 1f
    const val KEY_MAX_AMOUNT_FOR_UPI_COLLECT_FLOW_FROM_ADD_MONEY = "MAX_AMOUNT_FOR_UPI_COLLECT_FLOW_FROM_ADD_MONEY"
    const val KEY_MODEL_NO = "modelNo"
    const val KEY_MPIN = "key_mpin"
    const val KEY_ORDER_CARD_AMOUNT = "key_order_card_amount"
    /**
     * Five uppercase letters, four digits and one uppercase letter make ten characters, for
     * example "ABCDE1234F". With no anchors, find() also matches the pattern inside longer text.
     */
    const val KEY_PAN_NUMBER_REGEX = "[A-Z]{5}[0-9]{4}[A-Z]{1}"
    const val KEY_PATH_WALLET_SETUP = "wallet-setup"
    const val KEY_PERCENT = "%"
    /**
     * A four-digit PIN and a six-digit PIN are kept as separate constants, so the length to check
     * depends on which of the two a flow reads.
     */
    const val KEY_PIN_LENGTH = 4
    const val KEY_PIN_LENGTH_SIX = 6
    const val KEY_PROVIDER = "key_provider"
    const val KEY_PURCHASE_AMOUNT = "purchase_amount"
    const val KEY_REQUEST_MONEY = "requestmoney"
    const val KEY_SUPPORT_TILE_TYPE = "support_tile_type"
    const val KEY_TRANSACTION_PIN = "key_transaction_pin"
    const val KEY_TRANSFER_TO_BANK_PROCESSING_FEE_PERCENT = "TRANSFER_TO_BANK_PROCESSING_FEE_PERCENT"
    const val KEY_UPI_DATA = "upi_data"
    const val KEY_UPI_STRING = "upi_string"
    const val KEY_VALIDATE_VPA_RESPONSE = "validate_vpa_response"
    const val KEY_W2W_MAX_GROUP_MEMBER_SIZE = "MAX_GROUP_MEMBER_SIZE"
    const val KEY_W2W_MAX_GROUP_SEND_AMOUNT_LIMIT = "MAX_GROUP_SEND_AMOUNT_LIMIT"
    const val KEY_W2W_MAX_INDIVIDUAL_SEND_LIMIT = "MAX_INDIVIDUAL_SEND_LIMIT"
    const val KEY_W2W_MAX_SEND_MEMBER_SIZE = "MAX_SEND_MEMBER_SIZE"
    const val KEY_WAITING_FOR_APPROVAL = "waiting_for_approval"
    const val KEY_WAITING_FOR_WEBHOOK = "waiting_for_webhook"
    const val KEY_WALLET_BALANCE = "wallet_balance"
    const val LOAD_MONEY_STATUS = "load_money_status"
    const val MINIMUM_ADDRESS_LINE1_LENGTH = 5
    const val MINIMUM_ADDRESS_LINE2_LENGTH = 10
    const val NUMERIC5 = 5
    const val NUMERIC8 = 8
    const val NUMERIC9 = 9
    /**
     * This is an Int rather than a Long, so APIs that take Long milliseconds need toLong(), unlike
     * the delay constants above.
     */
    const val OTP_TIMER = 15000
    const val PENDING = "pending"
    /**
     * Same string as KEY_TORVENOR_ERROR_MESSAGE. Used as keys in one Bundle or map, they address the
     * same entry and the later put overwrites the earlier.
     */
    const val PENDING_ORDER_SCREEN_MESSAGE = "message"
    const val PENDING_ORDER_SCREEN_SUB_MESSAGE = "sub_message"
    const val PHARMACY_ACTION_BUTTON = "action_button"
    const val PHARMACY_LOGIN_LAUNCH_SOURCE = "pharmacy_login_launch_source"
    const val PHARMACY_MAX_QUANTITY = 6
    const val PHARMACY_NATIVE_FLOW = "pharmacy_native_flow"
    /**
     * Several order-item keys reuse strings defined elsewhere: "name" matches KEY_NAME, "quantity"
     * matches QUANTITY, and "selling_price" matches SELLING_PRICE. Writing two of them into one
     * map therefore overwrites the same entry.
     */
    const val PHARMACY_ORDER_ID = "order_id"
    const val PHARMACY_ORDER_IS_RETURN_FLOW = "return_flow"
    const val PHARMACY_ORDER_ITEM_NAME = "name"
    const val PHARMACY_ORDER_ITEM_QUANTITY = "quantity"
    const val PHARMACY_ORDER_ITEM_SELLING_PRICE = "selling_price"
    const val PHARMACY_ORDER_ITEM_SIZE = "size"
    const val PHARMACY_ORDER_RX_REQUIRED = "rx_required"
    const val PHARMACY_ORDER_SMALL_IMAGE_URL = "small_image"
    const val PHARMACY_ORDER_UUID = "order_uuid"
    const val PLACED_ORDER_RESPONSE = "placed_order_response"
    /**
     * PLATFORM_NAME_ANDROID ("Android-App") and OS_NAME ("Android") are different strings, so
     * sending one where the other is expected does not compare equal.
     */
    const val PLATFORM_NAME_ANDROID = "Android-App"
    const val PRICE = "price"
    const val PRODUCT_QTY = "product_qty"
    const val PROMO_USED_TYPE_ORDER_CARD = "ORDER_CARD"
    const val RECENT_PAYEE = "recent_payee"
    const val REVENUE = "revenue"
    const val REVIEW_COMMENT_TEXT_LENGTH = 1024
    const val SENT = "sent"
    const val SERVER_DATE_AND_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val SERVER_DATE_FORMAT = "yyyy-MM-dd"
    const val SMS_STATUS = "sms_status"
    /**
     * SOURCE and KEY_SOURCE both hold "source", so either one writes and reads the same Bundle or
     * map entry.
     */
    const val SOURCE = "source"
    const val SPECS_READ_MORE_LIMIT = 4
    const val STATE = "State"
    const val STOCK_AVAILABILITY = "stock_availability"
    const val STORE_CHECKOUT_RESPONSE = "checkout_response"
    const val STORE_CHECKOUT_STEP = "order_place_step"
    const val STORE_PAGE_SIZE = 5
    const val STORE_PROFILE_RESPONSE = "store_profile_response"
    const val STORE_PROMO_CODE = "promo_code"
    const val STORE_QUOTATION_ITEM_LIST = "quotationItemList"
    const val THANK_ANIMATION_DELAY_TIME = 2000L
    /**
     * The fields run together with no separators, making 14 characters: two each for day, month,
     * hour, minute and second, and four for the year.
     */
    const val TIME_DATE_FORMAT = "ddMMyyyyhhmmss"
    const val TYPE_CORPORATE = "corporate"
    /**
     * UPI_DEVICE_BINDING_ERROR_CODE, UPI_MOBILE_NUMBER_MISMATCH_CODE and SEND_MONEY_ERROR_CODE are
     * distinct Ints, so an incoming error code matches at most one of them.
     */
    const val UPI_DEVICE_BINDING_ERROR_CODE = 100071
    const val UPI_MOBILE_NUMBER_MISMATCH_CODE = 100115
    /**
     * VIBRATION_DELAY (50) and UPI_VIBRATION_DELAY (100) are separate Int values, and both need
     * toLong() wherever a Long duration is required.
     */
    const val VIBRATION_DELAY = 50
}
