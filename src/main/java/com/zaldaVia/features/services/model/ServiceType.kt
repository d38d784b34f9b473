/*
 * Pairs the single service type constant with its string code.
 */
package com.zaldaVia.features.services.model

enum class ServiceType(val type:String) {
    RALTEVO_CREDIT("raltevo_credit")
}
