/*
 * Composable list item that renders the contact search field, wiring it to the contact view
 * model's search text and passing along the shared SIM-type state, context and recharge type that
 * the search view is given.
 */
package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.billpayments.viewmodel.ContactViewModel

internal class RechargeLandingSearchItem(
    private val contactViewModel: ContactViewModel,
    private val context: Context,
    private val simType: MutableState<String>,
    private val rechargeType: String
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SearchTextView(
            searchTxt = contactViewModel.searchTxt,
            contactViewModel = contactViewModel,
            context = context,
            simType = simType,
            rechargeType = rechargeType
        )
    }
}
