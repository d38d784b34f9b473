/*
 * Suspends until the shared list has animated back to item zero.
 */
package com.zaldaVia.features.walletStatement.view

suspend fun scrollToTop(data: PaginationEventsData) {
    data.scrollState.animateScrollToItem(0)
}
