/*
 * Renders the package-condition section of the return or partial screen. It shows a heading and
 * then one radio tile for each condition in the loaded configuration. The chosen condition lives
 * in the shared screen state's packageCondition. Tapping a tile writes to that state, and
 * recomposition moves the selection mark. Only the heading appears while the configuration
 * response or its condition list is null.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.order.ui.common.RadioOptionTile
import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.features.order.ui.states.ReturnOrPartialState
import com.zaldaVia.mobile.R

class PackageConditionItems(
    private val screenState: ReturnOrPartialState
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Column(
            modifier = Modifier
                .padding(top = 6.dp)
                .background(Color.White), verticalArrangement = Arrangement.Top
        ) {
            RenderText(
                stringResource(id = R.string.select_package_condition),
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp,
                startPadding = 14.dp,
                endPadding = 19.dp
            )

            // Tiles follow the order of the configuration list. A condition with null text is
            // shown with an empty title.
            screenState.configResponse?.returnRequestsPackageConditionMap?.forEach { condition ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Each tap clears packageData before storing the condition, even when the same
                    // condition is tapped again. The selection mark comes from an equality check
                    // against the stored value.
                    RadioOptionTile(
                        title = condition.condition ?: "",
                        onOptionClicked = {
                            screenState.packageData.clear()
                            screenState.packageCondition.value = condition
                        },
                        isSelected = screenState.packageCondition.value == condition,
                        paddingValues = PaddingValues(start = 18.dp, top = 7.dp, end = 28.dp, bottom = 7.dp)
                    )
                }
            }
        }
    }
}
