/*
 * Splits an ampersand-separated key=value response into a map and reads fixed, case-sensitive keys
 * from it to build transaction details.
 */
package `in`.torvenor.sdk.kyc.upiflow

import java.util.Locale

/**
 * A repeated key keeps its last value. For example, "a=1&b=x=y&c" gives {a=1, b=x=y, c=}.
 */
fun getMapFromQuery(queryString: String) = mutableMapOf<String, String>().run {
    putAll(
        queryString.split("&").map {
            val keyValueList = it.split("=", limit = 2)
            // A pair without "=" gets an empty value, and text after a second "=" stays in the value.
            keyValueList[0] to keyValueList.getOrElse(1) { "" }
        }
    )
    this
}

fun getTransactionDetails(response: String): TorvenorUpiTransactionDetails {
    val queryParamsMap = getMapFromQuery(response)
    return TorvenorUpiTransactionDetails(
        transactionId = queryParamsMap["txnId"],
        responseCode = queryParamsMap["responseCode"],
        approvalRefNo = queryParamsMap["ApprovalRefNo"],
        transactionStatus = TransactionStatus.valueOf(queryParamsMap["Status"]?.uppercase(Locale.ROOT) ?: "FAILURE"),
        transactionRefId = queryParamsMap["txnRef"],
        amount = ""
    )
}
