/*
 * Two-argument callback that ignores both the request and the Boolean flag and does nothing.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

internal object PrevItemAuthorizeRequestListNoop : (AuthorizeRequest, Boolean) -> Unit {
    override fun invoke(authorizeRequest: AuthorizeRequest, isApproved: Boolean) = Unit
}
