/*
 * Binds one group to the send-money callback, giving a handler with no arguments that passes that
 * group on.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.model.Group

class SendMoneyToGroupAction(
    private val sendMoneyToGroup: (Group) -> Unit,
    private val item: Group
) : () -> Unit {
    override fun invoke() {
        sendMoneyToGroup(item)
    }
}
