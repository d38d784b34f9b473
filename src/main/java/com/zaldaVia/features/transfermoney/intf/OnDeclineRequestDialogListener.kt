/*
 * Receives a declined AuthorizeRequest; isBlockUpiUser defaults to false, so callers may leave it
 * out.
 */
package com.zaldaVia.features.transfermoney.intf

import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

interface OnDeclineRequestDialogListener {
	fun onDeclineRequest(authorizeRequest: AuthorizeRequest, isBlockUpiUser: Boolean = false)
}
