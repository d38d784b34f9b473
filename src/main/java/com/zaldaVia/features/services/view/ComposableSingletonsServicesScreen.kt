/*
 * Holds two lazy-list item bodies for the services screen: a marketing banner and a blank spacer.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.common.offer.data.MarketingBanners
import com.zaldaVia.features.common.offer.view.MarketingBannerView

object ComposableSingletonsServicesScreen {
  /**
   * Requests the SERVICE_SCREEN banner type, with 15 dp of padding on each side, 10 dp above and
   * none below.
   */
  internal val marketingBannerItem: @Composable LazyItemScope.() -> Unit = {
    MarketingBannerView(bannerType = MarketingBanners.SERVICE_SCREEN.type,
        modifier =
            Modifier.fillMaxWidth().padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 0.dp))
  }

  /**
   * A transparent 20 dp Divider draws nothing but still takes up 20 dp of height, so it leaves
   * empty space after the items before it.
   */
  internal val bottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
    Divider(color = Color.Transparent, thickness = 20.dp)
  }
}
