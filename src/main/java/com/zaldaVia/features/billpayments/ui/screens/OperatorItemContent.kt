package com.zaldaVia.features.billpayments.ui.screens

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.billpayments.model.ServiceProvider

import kotlin.Unit
import kotlin.jvm.functions.Function4

internal class OperatorItemContent(
    private val items: List<ServiceProvider>,
    private val searchTxt: MutableState<String>,
    private val displayDetails: MutableState<DisplayDetails?>,
    private val context: Context,
    private val rechargeType: String
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        i: Int
    ) {

        val item = items[index]

        // Case-sensitive substring match: empty search text shows every operator with a name, and
        // an operator whose name is null is never shown.
        if (item.operatorName?.contains(searchTxt.value) == true){
            OperatorItem(
                itemData = item,
                defaultImageUrl = displayDetails.value?.defaultImageUrl,
                onClick = OperatorItemAction(context, item, rechargeType)
            )
        }
    }
}
