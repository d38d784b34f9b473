/*
 * Ties one AuthorizeRequest to a two-argument callback and calls it with that request and true on
 * invoke.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

internal class ItemApproveAction(
    private val onAction: (AuthorizeRequest, Boolean) -> Unit,
    private val authorizeRequest: AuthorizeRequest,
) : () -> Unit {
    override fun invoke() {
        onAction(authorizeRequest, true)
    }
}
