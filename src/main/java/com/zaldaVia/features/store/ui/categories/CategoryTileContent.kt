/*
 * Renders store categories as clickable tiles, each an icon above a one-line name, for use inside
 * a lazy list item. The class holds the categories and a click callback, and invoking it emits one
 * centred Column per category in list order. Tapping a tile passes the category's name (blank if
 * null), an empty parent name and the category itself to the callback. A category with no icon URL
 * still gets a clickable column, but it stays empty.
 */
package com.zaldaVia.features.store.ui.categories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.common.images.RaltevoImage
import com.zaldaVia.features.store.api.response.BaseCategory
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.utils.parseColor
import com.zaldaVia.mobile.R

internal class CategoryTileContent(
    private val children: List<BaseCategory>,
    private val onCategoryClicked: (
        categoryName: String,
        parentName: String,
        category: BaseCategory,
    ) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(children) {
        // The click lambda is remembered, keyed on the callback and the category, so each tile
        // reuses the same lambda across recompositions until one of those changes.
        forEach { category ->
            Column(
                modifier = Modifier.clickable(
                    onClick = remember(onCategoryClicked, category) {
                        { onCategoryClicked(category.name ?: "", "", category) }
                    },
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Categories without an icon keep an empty tile
                val iconUrl = category.iconUrl ?: return@Column

                // The icon is drawn at a fixed 70 by 70 dp, and a null name gives an empty content
                // description.
                RaltevoImage(
                    modifier = Modifier.size(70.dp, 70.dp),
                    model = iconUrl,
                    contentDescription = category.name.orEmpty(),
                    placeholder = R.drawable.ic_raltevo_grey_rounded,
                )

                // The label is 65 dp wide, a little narrower than the 70 dp icon above it. A long
                // name is cut to one line with an ellipsis, and a null name shows as blank.
                Text(
                    modifier = Modifier.width(65.dp),
                    text = category.name ?: "",
                    color = parseColor("#6A6A6A"),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
