/*
 * Binds one group to a delete callback, giving a click handler that takes no arguments.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import com.zaldaVia.model.Group

class DeleteGroupClickAction(
    private val onDeleteClicked: (Group) -> Unit,
    private val item: Group
) : () -> Unit {
    override fun invoke() {
        onDeleteClicked(item)
    }
}
