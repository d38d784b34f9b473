/*
 * Group-pick callback that closes the sheet, then navigates to send-to-group with the group's
 * members and name.
 */
package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import android.content.Context
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.model.Group

internal class GroupSelectedHandler(
    private val closeSheet: () -> Unit,
    private val context: Context
) : (Group) -> Unit {
    override fun invoke(it: Group) {
        closeSheet()
        val groupMember = it.groupMember
        // A null member list only closes the sheet, and a null group name is passed as an empty
        // string.
        if (groupMember != null) {
            AppNav.SendToGroup.navigate(
                context,
                groupMember.toTypedArray(),
                it.groupName.orEmpty()
            )
        }
    }
}
