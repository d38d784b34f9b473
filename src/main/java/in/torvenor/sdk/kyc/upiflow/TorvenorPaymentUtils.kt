package `in`.torvenor.sdk.kyc.upiflow

import java.util.Locale

/**
 * Values are not URL-decoded, and a repeated key keeps its last value.
 */
fun getMapFromQuery(queryString: String) = mutableMapOf<String, String>().run {
    putAll(
        queryString.split("&").map {
            val keyValueList = it.split("=")
            // A pair without "=" throws, and any text after a second "=" is lost.
            keyValueList[0] to keyValueList[1]
        }
    )
    this
}

fun getTransactionDetails(response: String): TorvenorUpiTransactionDetails {
    val queryParamsMap = getMapFromQuery(response)
    // A missing Status becomes FAILURE, but a value not in TransactionStatus makes valueOf throw.
    return TorvenorUpiTransactionDetails(
        transactionId = queryParamsMap["txnId"],
        responseCode = queryParamsMap["responseCode"],
        approvalRefNo = queryParamsMap["ApprovalRefNo"],
        transactionStatus = TransactionStatus.valueOf(queryParamsMap["Status"]?.uppercase(Locale.getDefault()) ?: "FAILURE"),
        transactionRefId = queryParamsMap["txnRef"],
        amount = ""
    )
}
