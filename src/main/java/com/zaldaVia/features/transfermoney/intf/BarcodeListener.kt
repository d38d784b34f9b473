/*
 * Callback that gets a barcode result string on success, or the exception on failure.
 */
package com.zaldaVia.features.transfermoney.intf

interface BarcodeListener {
    fun onSuccess(result: String)
    fun onFailure(e: Exception)
}
