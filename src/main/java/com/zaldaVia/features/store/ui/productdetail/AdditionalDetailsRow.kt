/*
 * Adds one lazy-list row for each additional-details entry, and ProductAdditionalDetailsView draws
 * each row. The class is called as a LazyListScope builder. Every row gets its own click handler,
 * built from that entry plus the shared context, utilities, preferences, analytics and Retrofit
 * helpers.
 */
package com.zaldaVia.features.store.ui.productdetail

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.store.api.response.AdditionalDetails
import com.zaldaVia.features.store.ui.productdetail.common.ProductAdditionalDetailsView
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class AdditionalDetailsRow(
    private val list: List<AdditionalDetails>,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper,
    private val retrofitUtils: RetrofitUtils
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // With a null key, Compose keys each row by its position in the list.
            items(
                count = list.size,
                key = null,
                contentType = ProductDetailScreenItemContentType(list)
            ) { index ->
                val item = list[index]
                // The view receives the row's index and the list size along with the entry itself.
                ProductAdditionalDetailsView(
                    item = item,
                    itemTotalSize = list.size,
                    itemIndex = index,
                    onActionUrlClick = ProductDetailScreenActionUrlClick(item, context, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                )
            }
        }
    }
}
