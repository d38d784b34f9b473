/*
 * Draws one child health category as a centered column, with a 90 dp tappable icon above its name.
 * A tap on the icon goes through noRippleClickable, which runs CategoryItemClickAction for this
 * item without a ripple.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse
import com.zaldaVia.features.store.theme.Nunito600
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

/**
 * Health Condition Category Item
 */
// region Health Condition Category Item
@Composable
internal fun HealthConditionCategoryItem(
    context: Context,
    item: HealthConditionCategoriesResponse.ChildCategories
) {

    // Fills the width the parent gives it and centers its children, so the icon and a wrapped
    // label line up on the same axis.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Only the image carries the click modifier, so tapping the label does nothing; a null
        // name gives an empty content description.
        RaltevoImage(
            modifier = Modifier
                .size(90.dp)
                .noRippleClickable(context, item),
            model = item.iconUrl,
            contentDescription = item.name ?: "",
            error = R.drawable.ic_raltevo_grey_rounded
        )

        // The 8 dp start and end padding keeps centered multi-line names off the edges, and the 5
        // dp top padding separates the name from the icon; a null name shows as empty text.
        Text(
            text = item.name ?: "",
            color = parseColor("#7D7D7D"),
            fontFamily = Nunito600,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    end = 8.dp,
                    top = 5.dp
                )
        )
    }
}
// endregion
