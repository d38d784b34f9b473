/*
 * Builds the lazy list content with one row for each AuthorizeRequest, in list order, and renders
 * each row through components.ItemAuthorizeRequest with the shared onAction callback.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.features.transfermoney.model.AuthorizeRequest

internal class ItemAuthorizeRequestListContent(
    private val list: List<AuthorizeRequest>,
    private val components: AuthorizeRequestsComponents,
    private val onAction: (AuthorizeRequest, Boolean) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(
            count = list.size,
            key = null,
            contentType = ItemListContentType(DefaultContentType, list)
        ) { index ->
            val request = list[index]
            // The index comes from count, so it is always within list.
            components.ItemAuthorizeRequest(request, onAction)
        }
    }
}
