/*
 * Returns a lambda that opens the account screen; the context must be a DashboardActivity.
 */
package com.zaldaVia.features.store.ui.discovery

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity

internal fun openAccountAction(currentContext: Context) = {
    (currentContext as DashboardActivity).navigateToAccount()
    Unit
}
