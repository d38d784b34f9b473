/*
 * Passes the contents of a non-null store home response to the view model and ignores a null
 * response.
 */
package com.zaldaVia.features.store.ui.account

import com.zaldaVia.features.store.api.response.StoreHomeContentResponse
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel

internal class StoreHomeContentHandler(private val viewModel: MyAccountViewModel) : (StoreHomeContentResponse?) -> Unit {
    override fun invoke(response: StoreHomeContentResponse?) {
        response?.also { storeHomeContent ->
            viewModel.addContent(storeHomeContent.contents)
        }
    }
}
