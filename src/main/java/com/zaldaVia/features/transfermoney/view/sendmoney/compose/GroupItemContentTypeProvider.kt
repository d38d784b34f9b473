package com.zaldaVia.features.transfermoney.view.sendmoney.compose

class GroupItemContentTypeProvider(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * An index past the list end throws, although the result is always null.
     */
    override fun invoke(index: Int): Any? {
        // The item is only read; all entries share the default content type.
        items[index]

        return null
    }

}
