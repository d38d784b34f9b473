/*
 * Turns a tap on a child health category into navigation to the category listing screen; because
 * the class is a () -> Unit, an instance can be handed over directly as a click callback.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav

// region Handle Health Category Item Click
internal class CategoryItemClickAction(
    private val context: Context,
    private val item: HealthConditionCategoriesResponse.ChildCategories
) : () -> Unit {

    /**
     * Throws ClassCastException unless context is a DashboardActivity; a null name or slug is sent
     * as an empty string rather than left out.
     */
    override fun invoke() {
        (context as DashboardActivity).navigateTo(
            AppNav.CategoryListing,
            "key_title" to (item.name ?: ""),
            "key_slug" to (item.slug ?: "")
        )
    }
}
// endregion
