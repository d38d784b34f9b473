/*
 * Routes each filter-row tap to expandSheet by default, so subclasses need implement only that and
 * can override individual clicks.
 */
package com.zaldaVia.features.store.ui.interface_

abstract class FilterRowClickInterface {
    open fun onFilterClick() = expandSheet()

    open fun onSortClick() = expandSheet()

    open fun onBrandClick() = expandSheet()

    open fun onCategoryClick() = expandSheet()

    open fun onGenderClick() = expandSheet()

    abstract fun expandSheet()
}
