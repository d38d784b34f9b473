/*
 * Enumerates two workflows, each bound to the string value held in type.
 */
package com.zaldaVia.features.kyc.model

enum class WorkFlowType(val type: String) {
    DHANIPLUS("dhaniplusCreditLine"),
    FCC("FCC")
}
