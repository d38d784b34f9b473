/*
 * Forwards each Long it receives unchanged to the wrapped onDateSelected function.
 */
package com.zaldaVia.features.walletStatement.view

internal class DatePickerSelectedCallback(
    private val onDateSelected: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        onDateSelected(value)
    }
}
