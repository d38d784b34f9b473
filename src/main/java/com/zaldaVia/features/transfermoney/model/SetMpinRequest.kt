/*
 * Mutable request holding txnMpin and otp, both null until a caller sets them.
 */
package com.zaldaVia.features.transfermoney.model

class SetMpinRequest {
    var txnMpin: String? = null
    var otp: String? = null
}
