/*
 * Makes a health category element tappable with no visual press feedback, running
 * CategoryItemClickAction for the given item on each click.
 */
package com.zaldaVia.features.order.ui.orderMedicine

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaldaVia.features.checkout.api.response.HealthConditionCategoriesResponse

// region Add No Ripple Clickable to Health Category Item
internal fun Modifier.noRippleClickable(
    context: Context,
    item: HealthConditionCategoriesResponse.ChildCategories
): Modifier = composed {
    // Setting indication to null removes the ripple, and because the interaction source is
    // remembered inside composed, each modified element keeps its own source across
    // recompositions.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = CategoryItemClickAction(context, item)
    )
}
// endregion
