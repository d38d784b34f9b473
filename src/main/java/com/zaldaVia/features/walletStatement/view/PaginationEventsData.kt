/*
 * Bundles coroutine scope, list scroll state, shared UI flags, view model, lifecycle owner,
 * optional tag and context into one argument, which scrollToTop takes and reads only the scroll
 * state from.
 */
package com.zaldaVia.features.walletStatement.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.features.walletStatement.viewModel.GeneralWalletTransactionViewModel
import kotlinx.coroutines.CoroutineScope

data class PaginationEventsData(
    val coroutineScope: CoroutineScope,
    val scrollState: LazyListState,
    val showShimmer: MutableState<Boolean>,
    val transactionViewModel: GeneralWalletTransactionViewModel,
    val lifecycleOwner: LifecycleOwner,
    val tag: String?,
    val endOfRecordsView: MutableState<Boolean>,
    val context: Context,
    val noRecordsView: MutableState<Boolean>

)
