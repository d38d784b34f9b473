package com.zaldaVia.features.services.view

// Default item key: no key for any item.
object ServicesScreenDefaultKey : (Any?) -> Nothing? {

    /**
     * Always returns null; the Nothing? return type allows no other value.
     */
    override fun invoke(item: Any?): Nothing? = null

}
