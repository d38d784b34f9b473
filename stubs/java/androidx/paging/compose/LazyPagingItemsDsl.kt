// Stand-in for the LazyListScope.items / itemsIndexed overloads over LazyPagingItems that older
// paging-compose releases had (the served 3.4.0 dropped them): each puts one list item per loaded
// position and reads it through LazyPagingItems.get, which makes Paging load further pages.
package androidx.paging.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

fun <T : Any> LazyListScope.items(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(value: T?) -> Unit,
) {
    items(count = items.itemCount) { index ->
        itemContent(items[index])
    }
}

fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    itemContent: @Composable LazyItemScope.(index: Int, value: T?) -> Unit,
) {
    items(count = items.itemCount) { index ->
        itemContent(index, items[index])
    }
}
