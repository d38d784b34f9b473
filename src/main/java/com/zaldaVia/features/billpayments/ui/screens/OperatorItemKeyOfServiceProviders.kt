/*
 * Adapts an index-and-provider key function to take only an index, looking the provider up in
 * items.
 */
package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.ServiceProvider

class OperatorItemKey(
    val key: (index: Int, item: ServiceProvider) -> Any,
    val items: List<ServiceProvider>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
