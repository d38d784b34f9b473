/*
 * Runs when annotated text is tapped. If the tapped offset carries a terms-and-conditions
 * annotation, it clears focus and has the hosting activity open the terms bottom sheet with the
 * terms URL.
 */
package com.zaldaVia.features.kyc.minkyc.view

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R

internal class TermsAndConditionsLinkClickListener(
    private val annotatedString: AnnotatedString,
    private val context: Context,
    private val focusManager: FocusManager
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // Start and end both equal the offset, so only an annotation spanning that character
        // matches; otherwise nothing happens.
        annotatedString.getStringAnnotations(
            tag = context.getString(R.string.terms_Conditions_new),
            start = offset,
            end = offset,
        )
            .firstOrNull()?.let {
                // The context must be a DashboardActivity for this cast.
                focusManager.clearFocus()
                (context as DashboardActivity).navigateTo(
                    destination = AppNav.DPTermsAndConditionsBottomSheet,
                    args = *arrayOf<Pair<String, Any?>>(
                        "t_n_c_url" to context.getString(R.string.terms_conditions_raltevo_pay_url)
                    )
                )
            }
    }
}
