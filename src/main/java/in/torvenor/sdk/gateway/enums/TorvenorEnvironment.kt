package `in`.torvenor.sdk.gateway.enums

/** The gateway the SDK's web flow is loaded from. */
enum class TorvenorEnvironment { SANDBOX, PRODUCTION, DEVELOPMENT }
