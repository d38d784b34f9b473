/*
 * Receives the AuthorizeRequest whose accept or decline action was clicked, with one method for
 * each choice.
 */
package com.zaldaVia.features.transfermoney.intf

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

interface OnAuthorizeRequestClick {
    fun onAccept(authorizeRequest: AuthorizeRequest)
    fun onDecline(authorizeRequest: AuthorizeRequest)
}
