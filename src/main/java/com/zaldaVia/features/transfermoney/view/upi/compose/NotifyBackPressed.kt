/*
 * Calls the given back-press callback directly, doing nothing else.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

fun notifyBackPressed(onBackPressed: () -> Unit) {
    onBackPressed()
}
