package `in`.torvenor.sdk.gateway.enums

/** The kind of KYC flow a session runs. */
enum class KycMode { WORKFLOW, OKYC }
