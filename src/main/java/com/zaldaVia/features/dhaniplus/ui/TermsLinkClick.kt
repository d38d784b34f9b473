/*
 * Handles a tap at a character offset in annotated text. If an annotation tagged with the terms
 * string covers that offset, it closes two bottom sheets, clears focus and navigates to the terms
 * bottom sheet, passing the terms URL.
 */
package com.zaldaVia.features.dhaniplus.ui

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.features.dhaniplus.ui.state.PanDetailsState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R

internal class TermsLinkClick(
    private val annotatedString: AnnotatedString,
    private val context: Context,
    private val screenState: PanDetailsState,
    private val focusManager: FocusManager
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // A zero-width range at the offset returns the annotations that span that character. Taps
        // anywhere else find none, so nothing happens.
        annotatedString.getStringAnnotations(
            tag = context.getString(R.string.terms_Conditions_new),
            start = offset,
            end = offset
        )
            .firstOrNull()?.let {

                screenState.apply {
                    isOccupationBottomSheet.value = false
                    isSupportBottomSheet.value = false
                }

                focusManager.clearFocus()

                (context as DashboardActivity).navigateTo(
                    AppNav.DPTermsAndConditionsBottomSheet,
                    "t_n_c_url" to context.getString(R.string.raltevo_plus_terms_url),
                )
            }
    }
}
