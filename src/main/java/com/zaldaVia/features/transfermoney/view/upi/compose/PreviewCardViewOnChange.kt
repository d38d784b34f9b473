/*
 * A text-change callback that ignores the string it is given.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

object PreviewCardViewOnChange : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
