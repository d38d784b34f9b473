/*
 * Shows a full-width, centered, underlined "Add a new card" text row inside a lazy list and runs
 * the supplied callback when it is tapped.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.MenuItemSelectedColor
import com.zaldaVia.features.store.theme.Nunito700

/**
 * Holds only the tap callback, so one instance can be called as a lazy item's content.
 */
class CardListAddCardItem(
    private val onAddCardClick: () -> Unit,
) {

    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Because clickable comes before padding in the chain, the 6 dp top and 23 dp bottom
        // padding are part of the tap area too.
        Text(
            text = "Add a new card",
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onAddCardClick)
                .padding(top = 6.dp, bottom = 23.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = MenuItemSelectedColor,
                fontSize = 14.sp,
                fontFamily = Nunito700,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
