/*
 * Renders one page of a horizontal pager as a full-width row with two image slots of equal weight,
 * taken from a flat list of image models.
 */
package com.zaldaVia.features.ncmc.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerScope
import com.zaldaVia.common.images.RaltevoImage

// Each pager page shows two images of the list side by side.
internal class BannerViewPage(
    private val imageList: List<String>
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            RaltevoImage(
                modifier = Modifier.weight(1f),
                model = imageList.getOrNull(page * 2),
                "",
                alignment = Alignment.Center
            )
            RaltevoImage(
                modifier = Modifier.weight(1f),
                model = imageList.getOrNull(page * 2 + 1),
                "",
                alignment = Alignment.Center
            )
        }
    }
}
