package com.zaldaVia.features.transfermoney.view.sendmoney.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.StickyListItem

@Composable
private fun ShowLoader() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun <T : StickyListItem> StickyLetterList(
    items: List<T>,
    modifier: Modifier = Modifier,
    width: Dp = 80.dp,
    initialFactory: @Composable BoxScope.(initial: Char) -> Unit,
    itemFactory: @Composable (T) -> Unit
) {
    // The same state goes to drawListInitial and the LazyColumn so the drawn initials follow the
    // list's real scroll position; separate states would let them drift out of sync.
    val state = rememberLazyListState()
    val modifierWithScrollbar = modifier.drawListInitial(
        state = state,
        list = items,
        initialFactory = initialFactory
    )

    Box(
        modifier = modifierWithScrollbar
    ) {
        // Leave room on the start side for the sticky initials drawn by drawListInitial
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = width),
            state = state,
        ) {
            items(items) { item ->
                itemFactory(item)
            }
        }
    }
}

@Composable
fun StickyLetterTheme(
    bottomSheet: SendMoneyToContactBottomSheetState,
    onContactItemClick: (ContactInfo) -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        color = MaterialTheme.colors.background
    ) {

        StickyLetterList(
            items = generateListItems(bottomSheet.contactList.value).sortedBy { it.stickyInitial.toString() },
            modifier = Modifier.fillMaxSize(),
            width = 30.dp,
            initialFactory = { _ ->

            },

            itemFactory = { listItem ->

            }
        )
    }
}
