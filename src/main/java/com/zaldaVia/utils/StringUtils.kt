/*
 * Formatting and validation helpers for text. They capitalise words, turn ints, doubles and
 * numeric strings into grouped amount text, and insert the rupee symbol from resources. They also
 * build random letters-plus-timestamp strings and run regex checks for email, mobile numbers and
 * allowed characters. The String overload of formatCurrencyText falls back from the Int to the
 * Double overload, and getFormattedAmountWithRupeeSymbol feeds getFormattedDoubleValue; no other
 * state is shared apart from the log tag.
 */
package com.zaldaVia.utils

import android.content.Context
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.LogUtils.error
import com.zaldaVia.utils.LogUtils.makeLogTag
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.floor

object StringUtils {

    private val TAG: String = makeLogTag(StringUtils::class.java)

    @JvmStatic
    fun capitalizeFirstCharFromString(inputString: String): String {
        // Splitting on single spaces keeps empty pieces for repeated spaces, so joining with " "
        // restores the original spacing. For example, "hello  world" becomes "Hello  World". Only
        // each word's first character is uppercased; the rest is left as is.
        val wordsList = inputString.split(" ") //split the string into individual words
        return wordsList.joinToString(" ") { singleWord ->
            if (singleWord.isNotEmpty()) {
                "${singleWord[0].toString().uppercase()}${singleWord.substring(1)}"
            } else {
                singleWord
            }
        }
    }

    @JvmStatic
    fun formatCurrencyText(amount: Int): String {
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = ','
        val newPattern2 = "##,##,##,##,###"
        val myFormatter2 = DecimalFormat(newPattern2, symbols)
        // The Int is widened to Long before formatting, and no fraction digits are printed because
        // the pattern has none.
        return myFormatter2.format(amount.toLong())
    }

    @JvmStatic
    fun formatCurrencyText(amount: Double): String {
        // Always prints two decimals with English comma grouping, e.g. 1234.5 becomes "1,234.50".
        return String.format(Locale.ENGLISH, "%,.2f", amount)
    }

    @JvmStatic
    fun formatCurrencyText(amount: String): String {
        var amountText: String = amount
        try {
            // Input that already contains a comma is returned unchanged. Otherwise the Int
            // overload is tried first: "12.5" makes toInt throw, so the Double overload gives
            // "12.50". If both parses fail, the original text is returned.
            if (!amount.contains(",")) {
                amountText = formatCurrencyText(amount.toInt())
            }
        } catch (e: Exception) {
            try {
                amountText = formatCurrencyText(amount.toDouble())
            } catch (e1: Exception) {
                error(TAG, e.toString(), e1)
            }
        }
        return amountText
    }

    @JvmStatic
    fun formatStoreCurrencyText(amount: Double): String {
        var formattedNumber = String.format(Locale.ENGLISH, "%,.2f", amount)
        // Drops a zero fraction: 1500.0 becomes "1,500.00" and then "1,500", while 1500.5 keeps
        // "1,500.50".
        formattedNumber = formattedNumber.replace(".00", "")

        return formattedNumber
    }

    @JvmStatic
    fun getFormattedAmountWithRupeeSymbol(context: Context, amount: String): String {
        var formattedAmount = ""
        var amount = amount
        // Commas are stripped so grouped input such as "1,200" parses. Empty text, the literal
        // "null" and unparseable text all format as 0.
        amount = amount.replace(",", "")
        var amountValue = 0.0
        if (amount.isNotEmpty() && amount != "null") {
            try {
                amountValue = amount.toDouble()
            } catch (e: Exception) {
                error(TAG, "Error : $e", e)
            }
        }
        formattedAmount =
            String.format(context.getString(R.string.rupee_symbol_format), getFormattedDoubleValue(amountValue))
        return formattedAmount
    }

    @JvmStatic
    fun getFormattedDoubleValue(srcValue: Double): String {
        var str = ""
        val srcValueInString: String
        try {
            // floor removes the fraction before formatting, so 1999.99 gives "1,999" and -0.5
            // gives "-1".
            srcValueInString = DecimalFormat("##,##,##0").apply {
                isDecimalSeparatorAlwaysShown = false
            }.format(floor(srcValue))
            str = srcValueInString
        } catch (oPe: NumberFormatException) {
                error(TAG, oPe.toString(), oPe)
               return ""
        }
        return str
    }

    @JvmStatic
    fun getRandomAlphaNumericString(count: Int): String {
        val alphaNumericString = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "abcdefghijklmnopqrstuvwxyz")

        val sb = StringBuilder()
        val time: Long = System.currentTimeMillis()
        val timeStr = time.toString()
        var increaseCount = count

        // Letters fill only the gap between count and the timestamp length, and the millisecond
        // timestamp is appended at the end. For example, count 16 with a 13-digit time gives 3
        // letters plus 13 digits. When count is not larger than the timestamp length, count
        // letters are added before the full timestamp.
        if (timeStr.length < count) {
            increaseCount = count - timeStr.length
        }
        while (increaseCount != 0) {
            // Math.random returns a value in [0,1), so the index stays within 0..51 of the 52
            // letters.
            val index = (alphaNumericString.length * Math.random()).toInt()
            sb.append(alphaNumericString[index])
            increaseCount--
        }
        sb.append(time)
        return sb.toString()
    }

    @JvmStatic
    fun isValidEmail(emailId: String?): Boolean {
        val matcher: Matcher
        val isValid: Boolean
        // A null address is matched as the empty string, which the pattern rejects.
        val email = if (emailId == null) "" else emailId
        val EMAIL_REGEX = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@" +
                "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"

        val pattern: Pattern = Pattern.compile(EMAIL_REGEX)
        matcher = pattern.matcher(email)
        isValid = matcher.matches()

        return isValid
    }

    @JvmStatic
    fun isValidMobileNumber(mobileNum: String): Boolean {
        // Requires exactly ten digits with no leading zero. "0987654321" is rejected by this check
        // and "98765" by the pattern.
        if (mobileNum.isNotEmpty() && mobileNum[0] == '0') {
            return false
        }
        return Pattern.compile("^[0-9]{10}$").matcher(mobileNum).matches()
    }

    /**
     * Parse String object to find for rupee {Rs.} tag
     * It will replace it with the rupee symbol
     *
     * @param context
     * @param inputStr
     * @return formatted string with rupee symbol
     */
    @JvmStatic
    fun replaceRupeesTagWithSymbol(context: Context, inputStr: String?): String {
        if (inputStr == null) {
            return ""
        }

        // Replaces every occurrence of the literal {Rs.} tag. Input without the tag, including the
        // empty string, comes back unchanged.
        if (inputStr.isNotEmpty() && inputStr.contains("{Rs.}")) {
            val rupeeSymbol: String = context.getResources().getString(R.string.rupee_symbol)
            return inputStr.replace("{Rs.}", rupeeSymbol)
        }
        return inputStr
    }

    @JvmStatic
    fun trimEnd(str: String): String {
        return str.trimEnd()
    }

    fun isAllowedEmailCharacters(text: String, callback: () -> Unit) {
        // The callback fires only on a full match. Because the pattern uses *, an empty string
        // also triggers it.
        val regex = "^[a-zA-Z0-9@_.-]*\$".toRegex()
        if (regex.matches(text)) {
            callback()
        }
    }

    fun isAlphaNumeric(text: String, callback: () -> Unit) {
        // Same rule as above with letters and digits only, so empty text also invokes the
        // callback.
        val regex = "^[a-zA-Z0-9]*\$".toRegex()
        if (regex.matches(text)) {
            callback()
        }
    }
}
