/*
 * Opens a service option's static page on click, passing the option's content type.
 */
package com.zaldaVia.features.store.ui.account

import android.content.Context

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AccountOptions
import com.zaldaVia.features.store.model.AppNav

class ServiceOptionClick(
    private val serviceOption: AccountOptions,
    private val context: Context
) : () -> Unit {
    override fun invoke() {

        val displayData = serviceOption.displayData
        // Options whose display data is null or empty ignore clicks, and a null content type is
        // passed on as an empty string.
        if (!displayData.isNullOrEmpty()) {

            (serviceOption.destination as AppNav.StoreStaticPageScreen).navigate(
                (context as DashboardActivity),
                serviceOption.contentType ?: ""
            )

        }
    }
}
