package `in`.torvenor.sdk.kyc.upiflow

/** The Status a UPI app returns. */
enum class TransactionStatus { SUCCESS, FAILURE, SUBMITTED }
