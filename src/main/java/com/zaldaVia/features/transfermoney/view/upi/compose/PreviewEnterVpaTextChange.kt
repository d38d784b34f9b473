/*
 * Text-change callback that ignores each string it receives and does nothing.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

private object PreviewEnterVpaTextChange : (String) -> Unit {
    override fun invoke(text: String) {
        //empty
    }
}
