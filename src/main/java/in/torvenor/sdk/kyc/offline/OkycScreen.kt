package `in`.torvenor.sdk.kyc.offline

/** The offline Aadhaar flow's screens. */
enum class OkycScreen { AADHAAR, OTP, SHARE_CODE }
