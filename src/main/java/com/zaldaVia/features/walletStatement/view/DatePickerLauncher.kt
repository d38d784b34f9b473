/*
 * Serves as a no-argument action that opens a date picker for the dashboard activity, limited by
 * the given calendar constraints, and forwards the selected Long to onDateSelected.
 */
package com.zaldaVia.features.walletStatement.view

import com.google.android.material.datepicker.CalendarConstraints
import com.zaldaVia.features.store.DashboardActivity

internal class DatePickerLauncher(
    private val activity: DashboardActivity,
    private val constraints: CalendarConstraints,
    private val onDateSelected: (Long) -> Unit,
) : () -> Unit {
    override fun invoke() {
        openPicker()
    }

    private fun openPicker() {
        showDatePicker(activity, constraints, DatePickerSelectedCallback(onDateSelected))
    }
}
