/*
 * Wraps the corporate card click as a no-argument callback, so a click handler can hold one object
 * that forwards its stored corporate info, helpers and card-open state to
 * handleCorporateSectionClick.
 */
package com.zaldaVia.features.services.view

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.features.services.data.response.CorporateInfo
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.RetrofitUtils

class CorporateCardClickAction(
    private val corporateInfo: CorporateInfo?,
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val analyticsHelper: AnalyticsHelper?,
    private val retrofitUtils: RetrofitUtils,
    private val openCorporateCard: MutableState<Boolean>
) : () -> Unit {
    /**
     * openCorporateCard.value is read on each click, not at construction, so the latest state is
     * passed; the callee gets only a Boolean copy and cannot change the state through it.
     */
    override fun invoke() {
        handleCorporateSectionClick(
            corporateInfo,
            context,
            appUtils,
            appPreferences,
            analyticsHelper,
            retrofitUtils,
            openCorporateCard.value
        )
    }
}
