package `in`.torvenor.sdk.gateway.model

import `in`.torvenor.sdk.gateway.enums.TorvenorErrorCode

/** Thrown by the SDK's sessions when they are used wrongly. */
class TorvenorException(val errorCode: TorvenorErrorCode, message: String = errorCode.message) :
    RuntimeException(message)
