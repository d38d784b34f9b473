/*
 * A closed set of three singleton result kinds for VPA info handling.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

sealed class VpaInfoResultType {
    object RegisterDevice : VpaInfoResultType()
    object RegisterVpa : VpaInfoResultType()
    object GetVpaInfo : VpaInfoResultType()
}
