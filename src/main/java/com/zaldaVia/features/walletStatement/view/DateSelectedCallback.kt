/*
 * Does the same forwarding as DatePickerSelectedCallback: each Long goes unchanged to
 * onDateSelected.
 */
package com.zaldaVia.features.walletStatement.view

internal class DateSelectedCallback(
    private val onDateSelected: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        onDateSelected(value)
    }
}
