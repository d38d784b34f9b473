/*
 * Opens the category listing screen when a category is chosen, passing the slug and the title,
 * with a null title sent as an empty string.
 */
package com.zaldaVia.features.store.ui.categories

import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.BaseCategory
import com.zaldaVia.features.store.model.AppNav

private class CategoryPicked(private val activity: DashboardActivity) : Function3<String?, String?, BaseCategory, Unit> {
    override fun invoke(title: String?, slug: String?, category: BaseCategory) {
        // Nothing happens for a null slug, and the category argument is never read.
        if (slug != null) {
            activity.navigateTo(
                AppNav.CategoryListing,
                "key_title" to (title ?: ""),
                "key_slug" to slug
            )
        }
    }
}
