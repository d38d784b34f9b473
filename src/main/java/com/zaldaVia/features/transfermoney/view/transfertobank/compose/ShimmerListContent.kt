package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private object ShimmerListContent : (LazyListScope) -> Unit {
    /**
     * The loop variable is unused, so this always adds ten items, each card followed by its
     * spacer.
     */
    override fun invoke(scope: LazyListScope) {
        // Five placeholder rows, each made of two items.
        for (i in 1..5) {
            scope.item {
                ShimmerBeneficiaryItem()
            }
            scope.item {
                ShimmerItemSpacer()
            }
        }
    }
}

/**
 * Adds the loading placeholder rows that stand in for the beneficiary list until it arrives.
 */
fun LazyListScope.shimmerListContent() = ShimmerListContent(this)

@Composable
private fun LazyItemScope.ShimmerBeneficiaryItem() = transferToBankLandingShimmerItem(this)

@Composable
private fun LazyItemScope.ShimmerItemSpacer() = transferToBankLandingItemSpacer(this)
