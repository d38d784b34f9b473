package com.zaldaVia.features.addmoney.view

import androidx.annotation.DrawableRes
import com.zaldaVia.mobile.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AddMoneyUtils {

    const val CORNER_RADIUS = 10.0f
    const val UPI = "UPI"
    const val CARD_LIST = "CARDLIST"
    const val NETBANKING = "NETBANKING"
    const val ADD_DEBIT_CREDIT_CARD = "ADD_DEBIT_CREDIT_CARD"
    const val RETURN_URL = "loadMoneyStatusCallbackHandler"
    const val KEY_TRANSACTION_LIMIT_ADD_MONEY = "addmoney"

    internal const val AMOUNT_FIVE_HUNDRED = 500
    internal const val AMOUNT_ONE_THOUSAND = 1000
    internal const val AMOUNT_ONE_HUNDRED = 100

   const val METHOD_CARD = "card"
   const val METHOD_NETBANKING = "netbanking"
   const val RAZOR_PAY = "razorpay"
   const val PHONE_PE = "phonepe"
   const val G_PAY_PACKAGE = "com.google.android.apps.nbu.paisa.user"
   const val PHONE_PAY_PACKAGE = "com.phonepe.app"

   const val PAYMENT_METHOD_UPI = "upi"
   const val PAYMENT_METHOD_CREDIT_CARD = "credit_card"
   const val PAYMENT_METHOD_DEBIT_CARD = "debit_card"
   const val PAYMENT_METHOD_NETBANKING = "netbanking"

    /////////////Card prefs/////////////////////////////
   const val MIN_NAME_ON_CARD_LENGTH = 1
   const val CARD_VALIDITY_LENGTH = 5
   const val MIN_CARD_NUMBER_LENGTH = 6
   const val MAX_CARD_NUMBER_LENGTH = 16
   const val MAX_NAME_ON_CARD_LENGTH = 100
   const val CARD_NUMBER_LENGTH = 7
   const val CVV_LENGTH = 3
   private const val DIVIDER_DEFAULT_VALUE = 5
   const val RBL = "rbl"
    private const val separator = " "
    /**
     * Arranges the card number into "xxxx xxxx xxxx" format where x is a digit
     * @param value - original received card number as string
     * @return - new string in required format that is needed to show in card number field
     */
    fun getFormattedCardNumber(value: String): String {
        // Existing spaces are dropped first so that formatting an already formatted value does not
        // double them.
        var cardNumber = value.replace(separator, "")
        var lastDigits: String
        var startDigits: String
        // A space goes after every fourth digit; the step of five counts the inserted space.
        // Example: 123456789012 becomes 1234 5678 9012, and four digits or fewer stay unchanged.
        var positionToBreak = DIVIDER_DEFAULT_VALUE
        // the length is re-read each pass because every inserted separator lengthens the string
        while (cardNumber.length >= positionToBreak) {
            startDigits = cardNumber.substring(0, positionToBreak - 1)
            lastDigits = cardNumber.substring(positionToBreak - 1)
            cardNumber = "$startDigits$separator$lastDigits"
            positionToBreak += DIVIDER_DEFAULT_VALUE
        }
        return cardNumber
    }

    @DrawableRes
    fun getIcon(mCardNumber: String): Int {
        return when(mCardNumber) {
        "unknown" -> R.drawable.ic_default_card
            //Add other card icon here.
            "maestro","maestro16" -> R.drawable.ic_maestro
            "amex" -> R.drawable.ic_amex_card
            "diners" -> R.drawable.ic_diners
            "mastercard" -> R.drawable.ic_master_card
            "rupay" -> R.drawable.ic_rupay_card
            "visa" -> R.drawable.ic_visa_card
            else -> R.drawable.ic_default_card
        }
    }

    fun isNotValidExpiryDate(expiryDate: String, pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).run {
        // Strict parsing makes text such as month 13 fail instead of rolling into the next year. A
        // month-year pattern parses to the first day of that month, so it is compared with now read
        // through the same pattern: the current month still counts as valid.
        isLenient = false
        parse(expiryDate)?.before(parse(format(Date())))
    }

    fun isValidExpiryDateFormat(expiryDate: String): Boolean {
        // The whole string must be a month 01 to 12, a slash and two digits: 07/25 passes, while
        // 7/25 and 13/25 fail.
        val regex = Regex("(?:0[1-9]|1[0-2])/[0-9]{2}")
        return expiryDate.matches(regex)
    }
}
