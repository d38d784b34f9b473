/*
 * Renders the previously ordered medicines section: a heading, then a two-column grid built from
 * screenState.previouslyOrderedMedicineList. Each cell calls OrderMedicineItemContent with the
 * dependencies passed in here, namely product detail navigation, bottom sheet control, the
 * coroutine scope, utilities, preferences and the cart view model. That call returns a function,
 * which is invoked at once with the grid's receiver scope and the current item. This composable
 * only lays out the section and forwards those dependencies.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.checkout.ui.BottomSheetScreen
import com.zaldaVia.features.checkout.viewmodel.EPCartViewModel
import com.zaldaVia.features.store.api.response.BaseProduct
import com.zaldaVia.features.store.theme.Nunito700
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

// region Set Up Previously Ordered Medicines
@Composable
internal fun PreviouslyOrderedMedicinesItem(
    screenState: OrderMedicineScreenState,
    openProductDetails: (BaseProduct) -> Unit,
    openSheet: (BottomSheetScreen) -> Unit,
    coroutineScope: CoroutineScope,
    currentBottomSheet: MutableState<BottomSheetScreen>,
    modalBottomSheetState: ModalBottomSheetState,
    context: Context,
    appUtils: AppUtils,
    appPreferences: AppPreferences,
    cartViewModel: EPCartViewModel
) {
    // Stacks the heading above the grid from the top, and the bare Modifier leaves width and outer
    // spacing to the caller.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {

        // The heading text and colour come from resources, with 16 dp padding on every side.
        Text(
            text = stringResource(R.string.previously_ordered_medicines),
            color = colorResource(R.color.category_title),
            fontFamily = Nunito700,
            fontSize = 18.sp,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                )
        )

        // Two-column grid of previously ordered medicines
        PageGridItems(
            data = screenState.previouslyOrderedMedicineList,
            nColumns = 2
        ) { item ->
            OrderMedicineItemContent(
                openProductDetails = openProductDetails,
                openSheet = openSheet,
                coroutineScope = coroutineScope,
                currentBottomSheet = currentBottomSheet,
                modalBottomSheetState = modalBottomSheetState,
                screenState = screenState,
                context = context,
                appUtils = appUtils,
                appPreferences = appPreferences,
                cartViewModel = cartViewModel
            )(this, item)
        }
    }
}
// endregion
