package `in`.torvenor.sdk.gateway.enums

/** Error codes the SDK hands back in its exceptions and results. */
enum class TorvenorErrorCode(val errorCode: Int, val message: String) {
    INVALID_INPUT(1002, "Invalid input"),
    UNIMPLEMENTED_RESPONSE_LISTENER(1003, "The activity or fragment does not implement the response listener"),
    INIT_NOT_CALLED(1004, "init was not called before this call"),
    TORVENOR_PERMISSIONS_REQUIRED(1005, "Permissions required to continue were not granted"),
    LOCATION_SETTING_NOT_ENABLED(1006, "Location setting is not enabled")
}
