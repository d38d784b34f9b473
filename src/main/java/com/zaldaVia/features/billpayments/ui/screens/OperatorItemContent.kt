/*
 * Renders one row of a lazy operator list. The provider at the given index is drawn only if its
 * operator name contains the current search text. The row shows the shared default image URL and a
 * click handler built from the context, the provider and the recharge type.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.ServiceProvider

import kotlin.Unit

internal class OperatorItemContent(
    private val items: List<ServiceProvider>,
    private val searchTxt: MutableState<String>,
    private val displayDetails: MutableState<DisplayDetails?>,
    private val context: Context,
    private val rechargeType: String
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        val item = items[index]

        // The match is case-sensitive and a null operatorName never matches; e.g. "Pow" shows
        // "Metro Power" but not "metro power", and empty text shows every named operator.
        if (item.operatorName?.contains(searchTxt.value) == true){
            OperatorItem(
                item = item,
                defaultImageUrl = displayDetails.value?.defaultImageUrl,
                onOperatorItemClick = ServiceProviderClick(context, item, rechargeType)
            )
        }
    }
}
