/*
 * A closed set separating sending money from requesting money.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose.state

sealed class VpaRequestType {
    object SendMoney : VpaRequestType()
    object RequestMoney : VpaRequestType()
}
