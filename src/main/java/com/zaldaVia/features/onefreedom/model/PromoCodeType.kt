package com.zaldaVia.features.onefreedom.model

/**
 * State of an entered promo code: none entered yet, accepted, or refused.
 */
enum class PromoCodeType {
    DEFAULT,
    SUCCESS,
    ERROR
}
