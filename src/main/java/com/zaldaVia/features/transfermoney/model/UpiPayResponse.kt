/*
 * Payment response holding only a transaction code, null until set.
 */
package com.zaldaVia.features.transfermoney.model

class UpiPayResponse {
    var txnCode: String? = null
}
