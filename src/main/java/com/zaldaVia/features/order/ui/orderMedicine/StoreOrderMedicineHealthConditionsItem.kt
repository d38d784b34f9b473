/*
 * Renders the health-conditions section of the order-medicine list: a bold heading row, then a
 * grid of the categories held in the screen state when that list has entries. The class only keeps
 * the state and context it is built with. Content is an extension on LazyItemScope, so callers
 * must run it inside a lazy list item, and everything here is emitted within that one item.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.getFonts
import com.zaldaVia.features.store.ui.common.PageGridItems
import com.zaldaVia.mobile.R

/**
 * The context is not used by the heading; it is handed to each HealthConditionCategoryItem in the
 * grid.
 */
internal class StoreOrderMedicineHealthConditionsItem(
    private val screenState: OrderMedicineScreenState,
    private val context: Context
){

    @Composable
    fun LazyItemScope.Content(){
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // fontFamily comes from getFonts() in the store theme, so the heading uses the
                // same typeface as the store screens.
                Text(
                    text = stringResource(id = R.string.shop_by_health_conditions),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontFamily = getFonts(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        // With an empty category list no grid is emitted and only the heading is shown.
        if(screenState.healthConditionCategoryList.isNotEmpty()){
            // Three columns of health condition categories
            PageGridItems(
                false,
                screenState.healthConditionCategoryList,
                3
            ) { item -> HealthConditionCategoryItem(context = context, item = item) }
        }
    }

}
