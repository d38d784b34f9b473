/*
 * Holds string constants used as analytics event names and attribute keys, grouped by app flow.
 * Because each one is a const val, its literal string is inlined wherever it is used. Editing a
 * value therefore changes the string every caller uses, while renaming a constant changes only
 * source references.
 */
package com.zaldaVia.analytics

object EventAttr {
//    login/signup section
    const val SIGN_UP ="signup"
    /**
     * Values mix snake_case, spaced lowercase and Title Case, so any lookup by these strings must
     * match their exact spelling and case.
     */
    const val LAUNCH_FROM     ="launch_from"
    const val PROVIDER  ="provider"
    const val LOG_IN_ALREADY  ="Log in already"
    /**
     * MOBILE and PROFILE_MOBILE_NUMBER share the value "mobile", so the two cannot be told apart
     * once used as keys.
     */
    const val MOBILE  ="mobile"
    const val STATUS  ="status"
    const val REGENERATE_OTP  ="regenerate otp"


    //add money section
    const val ADD_MONEY   = "add money"
    const val AMOUNT       = "amount"


    //add card section
    const val ADD_A_CARD = "add a card"
    const val ADD_NEW_CARD = "add new card"
    const val ADD_CARD_RESULT    = "add card result"

    const val ENABLE_CARD ="enable card"
    const val DISABLE_CARD ="disable card"
    const val  DELETE_CARD = "delete card"


    //transfer money section
    const val ADD_BANK_ACCOUNT   = "add bank account"
    const val ADD_BENEFICIARY   = "add beneficiary"
    const val ITEM_SELECTED  ="item selected"
    const val ITEM_NAME  ="item name"

    const val TRANSFER_STATUS = "transfer status"

    //ADD BENEFICIARY submit section
    const val ADD_SEND_RECIPS_CONTACT  ="add send recipients contacts"
    const val ADD_REQ_RECIPS_CONTACTS ="add request recipients contacts"

    const val TRANSFER_RESULT  ="transfer result"
    const val DELETE_BENEFICIARY   = "delete beneficiary"

    //payment section
    const val PAYMENT_METHOD   = "payment_method"
    const val ACTIVE_CARDS   = "Active Cards"
    const val TRANSACTION_STATUS   = "Transaction Status"
    const val TRANSACTION_COUNT    = "Transaction Count"

    /**
     * These payment identifiers use snake_case, unlike the spaced names above them.
     */
    const val   RP_PAYMENT_ID = "rp_payment_id"
    const val  ORDER_ID = "order_id"
    const val  MERCHANT_RESPONSE = "merchant_response"
    const val TRANSACTION_NUMBER      = "transaction_number"

    //Profile section

    const val LOG_IN_STATUS = "log in status"

    const val PROFILE_MENU_ITEM = "profile menu item"
    const val UPDATE_PROFILE_STATUS = "update profile status"
    const val UPDATE_PROFILE = "update profile"
    const val PROFILE_CUSTOMER_ID = "customer_id"
    const val PROFILE_MOBILE_NUMBER = "mobile"

    const val LOG_OUT = "log out"
}
