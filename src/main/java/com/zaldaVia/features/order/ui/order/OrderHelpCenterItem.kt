/*
 * Places the help-center tile in a lazy list and wires its click to an OrderHelpCenterAction built
 * from the screen state and helpers passed in, so the item itself holds no click logic.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.order.ui.common.OrderHelpCenter
import com.zaldaVia.features.order.ui.states.OrderDetailState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.ChatUtils
import com.zaldaVia.utils.RetrofitUtils

@Composable
internal fun LazyItemScope.OrderHelpCenterItem(
    screenState: OrderDetailState,
    appPreferences: AppPreferences,
    chatUtils: ChatUtils,
    context: DashboardActivity,
    appUtils: AppUtils,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils
) {
    // A new action is built on each recomposition; it reads the chat flag only when invoked.
    OrderHelpCenter(
        OrderHelpCenterAction(
            screenState,
            appPreferences,
            chatUtils,
            context,
            appUtils,
            analyticsHelper,
            retrofitUtils
        )
    )
}
