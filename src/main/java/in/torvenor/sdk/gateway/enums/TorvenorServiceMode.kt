package `in`.torvenor.sdk.gateway.enums

/** The authentication method the gateway is asked to use. */
enum class TorvenorServiceMode { OTP, FP, IRIS, FACE }
