package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.ServiceProvider

class ServiceProviderContentType(val items: List<ServiceProvider>) : Function1<Int, Any?> {
    /**
     * The lookup still throws for an index outside items, even though its result is unused.
     */
    override fun invoke(index: Int): Any? {
        // The item is looked up, but every row shares the default (null) content type.
        items[index]
        return null
    }
}
