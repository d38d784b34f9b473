/*
 * Binds a Context and an AnalyticsHelper so the legalTerms extension can run later as a
 * parameterless () -> Unit.
 */
package com.zaldaVia.features.profile.view

import android.content.Context
import com.zaldaVia.analytics.AnalyticsHelper

class LegalTermsAction(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
) : () -> Unit {

    override fun invoke() {
        context.legalTerms(analyticsHelper)
    }

}
