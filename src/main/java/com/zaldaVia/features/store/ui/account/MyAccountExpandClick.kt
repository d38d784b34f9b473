/*
 * Toggles the view model's expanded flag on each click by reading, negating and writing back the
 * current value.
 */
package com.zaldaVia.features.store.ui.account

import com.zaldaVia.features.store.viewmodel.MyAccountViewModel

class MyAccountExpandClick(
    private val viewModel: MyAccountViewModel
) : () -> Unit {

    override fun invoke() {
        val flag = !viewModel.isExpanded().value
        viewModel.updateState(flag)
    }

}
