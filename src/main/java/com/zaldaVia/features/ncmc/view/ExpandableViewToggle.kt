/*
 * Click handler that inverts the shared boolean expansion flag on each call, so successive calls
 * alternate between expanded and collapsed.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.runtime.MutableState

internal class ExpandableViewToggle(
    private val isExpanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isExpanded.value = !isExpanded.value
    }
}
