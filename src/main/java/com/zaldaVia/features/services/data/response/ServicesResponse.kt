/*
 * Carries a services response whose services list is non-null, while corporateInfo, reKycDetail
 * and availableType may be null; cacheTTLinMilliSeconds defaults to 0 when the constructor omits
 * it.
 */
package com.zaldaVia.features.services.data.response

data class ServicesResponse(val cacheTTLinMilliSeconds:Int = 0,
    val corporateInfo: CorporateInfo?,
    val services:List<Service>,
    val reKycDetail:ReKycDetail?,
    val isHighRiskUser:Boolean,
    val availableType:List<String>?
)
