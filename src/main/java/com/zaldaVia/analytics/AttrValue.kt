/*
 * Holds fixed strings for analytics attribute values: yes/no/NA flags, title-case outcome labels
 * for bank transfer, beneficiary, card and profile actions, and lowercase names for bill
 * categories, wallet actions, sign-in modes and help pages.
 */
package com.zaldaVia.analytics

object AttrValue {
    const val YES = "Yes"
    const val NO = "No"
    const val NA = "NA"
    /**
     * Outcome labels join an action to Pending, Success or Failure, and the text can differ from
     * the constant name: ADD_BENEFICIARY_SUCCESS is "Add Bene Success".
     */
    const val TRANSFER_TO_BANK_PENDING = "Bank Transfer Pending"
    const val TRANSFER_TO_BANK_SUCCESS = "Bank Transfer Success"
    const val TRANSFER_TO_BANK_FAILURE = "Bank Transfer Failure"
    const val ADD_BENEFICIARY_PENDING = "Add Bene Pending"
    const val ADD_BENEFICIARY_SUCCESS = "Add Bene Success"
    const val ADD_BENEFICIARY_FAILURE = "Add Bene Failure"
    const val SAVE_CARD_SUCCESS = "Save Card Success"
    const val SAVE_CARD_FAILURE = "Save Card Failure"
    const val BLOCK_DIGITAL_CARD_SUCCESS = "Block Digital Card Success"
    const val BLOCK_PLASTIC_CARD_SUCCESS = "Block Plastic Card Success"
    const val DELETE_CARD_SUCCESS = "Delete Card Success"
    const val NAME = "Name"
    const val EMAIL_ID = "Email id"
    const val ADDRESS = "Address"
    /**
     * This is the only value here that uses underscores; the rest use spaces or single words.
     */
    const val LOG_IN_ALREADY = "log_in_already"
    const val CLICK = "Click"
    const val PENDING = "Pending"
    const val SUCCESS = "Success"
    const val FAILED = "Failed"

    const val PROFILE_TRANSACTION_COUNT= "Profile Transaction Count"
    const val PROFILE_PICTURE= "Profile Picture"

    /**
     * Every value from here on is lowercase, so "transfer to bank" differs in case and wording
     * from the "Bank Transfer ..." labels above.
     */
    const val LAND_LINE = "landline"
    const val LIFE_INSURANCE = "life insurance"
    const val EDUCATION_FEES = "education fees"
    const val MUNICIPAL_TAXES = "municipal taxe"

    const val MOBILE_RECHARGE = "mobile recharge"
    const val DTH = "dth"
    const val DATA_CARD = "datacard"
    const val CREDIT_CARD_PAYMENT = "credit card payment"
    const val INSURANCE = "insurance"
    const val BROADBAND = "broadband"
    const val ELECTRICITY = "electricity"
    const val WATER = "water"
    const val GAS = "gas"
    const val LPG = "lpg"
    const val FAST_TAG = "fastag"
    const val CABLE_TV = "cable"

    const val ADD_CASH = "add cash"
    const val ADD_MONEY = "add money"
    const val SEND_MONEY = "send money"
    const val COLLECT_MONEY = "collect money"
    const val TRANSFER_TO_BANK = "transfer to bank"

    const val MOBILE_SIGN_UP = "mobile sign up"
    const val MOBILE_SIGN_IN = "mobile sign in"

    const val PAYMENT_LIMITS = "payment limits"
    const val FAQ = "faq"
    const val PRIVACY = "privacy"
    const val TERMS = "terms"
}
