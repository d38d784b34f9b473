/*
 * Wraps a category callback as a no-argument action, passing the item's name (empty if null), slug
 * and item.
 */
package com.zaldaVia.features.store.ui.categories

import com.zaldaVia.features.store.api.response.BaseCategory

class CategoryClickAction(
    private val onCategoryClicked: (name: String, slug: String?, item: BaseCategory) -> Unit, private val item: BaseCategory
) : Function0<Unit> {

    override fun invoke() {
        onCategoryClicked(item.name.orEmpty(),item.slug,item)
    }

}
