package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.ui.common.OrderActionsTile
import com.zaldaVia.features.order.ui.states.OrderDetailState

@Composable
internal fun LazyItemScope.OrderActionsTileItem(
    downloadButtons: OrderDetailResponse.DownloadButtons,
    screenState: OrderDetailState
) {
    // Click handling goes to DownloadButtonClickAction, which gets the same screen state and download
    // button shown here.
    OrderActionsTile(
        title = downloadButtons.label,
        actionUrl = downloadButtons.actionUrl,
        onActionItemClicked = DownloadButtonClickAction(screenState, downloadButtons)
    )
}
