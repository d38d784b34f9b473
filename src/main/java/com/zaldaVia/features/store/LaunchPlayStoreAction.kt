/*
 * Download handler for the stocks sheet: opens the store listing for a configured package, then
 * closes the sheet.
 */
package com.zaldaVia.features.store

import com.zaldaVia.mobile.R
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.launchPlayStoreWithSchema

internal class LaunchPlayStoreAction(
    private val activity: DashboardActivity,
    private val closeBottomSheet: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The target is the configured schema string with the configured package string appended,
        // both read through getConfig.
        launchPlayStoreWithSchema(
            activity,
            activity.getConfig(
                R.string.play_store_schema
            ) + activity.getConfig(
                R.string.raltevo_stocks_package
            )
        )
        closeBottomSheet()
    }
}
