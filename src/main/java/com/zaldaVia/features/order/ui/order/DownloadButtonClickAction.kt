/*
 * A no-argument function object that, when invoked, passes its captured download buttons to the
 * state's download-button click handler.
 */
package com.zaldaVia.features.order.ui.order

import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.states.OrderDetailState

class DownloadButtonClickAction(
    private val screenState: OrderDetailState,
    private val downloadButtons: OrderDetailResponse.DownloadButtons
) :
    () -> Unit {
    override fun invoke() {
        screenState.onDownloadActionButtonClicked(downloadButtons)
    }
}
