/*
 * Handles a tap at a character offset of an annotated string. If an edit-address annotation covers
 * that offset, it pops the current entry and opens the change-delivery-address screen with the
 * order amount and address.
 */
package com.zaldaVia.features.card.activatephysical.view

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.zaldaVia.features.card.activatephysical.state.DeliveryCardAddressInfoState
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.mobile.R

internal class EditAddressClickHandler(
    private val annotatedString: AnnotatedString,
    private val context: Context,
    private val orderCardAmount: String,
    private val screenState: DeliveryCardAddressInfoState
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Start and end are both the tapped offset. The tag is the edit_address string resource,
        // so the annotation must be added with that same text.
        annotatedString.getStringAnnotations(
            context.getString(R.string.edit_address),
            offset,
            offset
        ).firstOrNull()?.let {
            val activity = context as DashboardActivity
            activity.popBackStack()
            AppNav.ChangeCardOrderDeliveryAddress.navigate(
                activity,
                orderCardAmount,
                screenState.deliveryAddress
            )
        }
    }
}
