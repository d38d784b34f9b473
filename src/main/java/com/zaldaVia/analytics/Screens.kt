/*
 * Keeps fixed screen-name strings for analytics as const vals, which Kotlin inlines at each use
 * site, so callers compile in the literal text rather than reading a field.
 */
package com.zaldaVia.analytics

/*
    Screen Names for Analytics
*/
object Screens {
    const val SCREEN_LAUNCHER = "Launcher"
    const val SCREEN_LOGIN = "Login"
    const val SCREEN_LOGOUT = "Logout"
    const val SCREEN_CONTACTS = "Contacts"
    const val SCREEN_CONTACT_US = "Contact Us"
    const val SCREEN_SEND_MONEY = "Send Money"
    const val SCREEN_ADD_MONEY = "Add Money"
    const val SCREEN_DTH_PLANS = "Dth Plans"
    const val SCREEN_TRANSFER_TO_BANK = "Transfer to bank"
    const val SCREEN_ADD_BENEFICIARY = "Add Beneficiary"
    const val SCREEN_MANAGE_CARDS = "Manage Cards"
    const val SCREEN_DATA_CARD_PLANS = "Datacard Plans"
    const val SCREEN_MOBILE_PLANS  = "Mobile Plans"
    const val SCREEN_RECHARGE = "Recharge"
    /**
     * Values are used verbatim, so casing switches to lowercase from here on; editing a value
     * changes the recorded name, while renaming the constant does not.
     */
    const val SCREEN_PROFILE = "profile"
    const val SCREEN_EDIT_NAME = "edit name"
    const val SCREEN_EDIT_PROFILE_PIC = "edit profile pic"
    const val SCREEN_EDIT_ADDRESS = "edit address"
    const val SCREEN_EDIT_EMAIL= "edit email"
    const val SCREEN_VERIFY_EMAIL_OTP_PROFILE = "verify emailotp profile"
}
