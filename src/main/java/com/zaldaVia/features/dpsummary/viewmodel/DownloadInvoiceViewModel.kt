/*
 * Exposes two request results to the UI as LiveData of ApiResult: the subscription list, fetched
 * once it is first observed, and an invoice download, fetched whenever downloadInvoice puts a
 * subscription id into invoiceToDownload. Both pipelines emit Loading first, then wrap the
 * repository result after handleResultType is applied to it.
 */
package com.zaldaVia.features.dpsummary.viewmodel

import com.zaldaVia.core.event.LoadingEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.dpsummary.model.DownloadInvoiceResponse
import com.zaldaVia.features.dpsummary.model.Subscription
import com.zaldaVia.features.dpsummary.model.SubscriptionListResponse
import com.zaldaVia.features.dpsummary.repository.CreditLineSummaryRepository

class DownloadInvoiceViewModel(repository: CreditLineSummaryRepository) :
    BaseViewModel() {

    /**
     * Holds the id of the subscription to download; each value set here drives
     * downloadInvoiceResponse.
     */
    private val invoiceToDownload = MutableLiveData<String>()

    /** True while the view model's loading event says a request is running. */
    val showLoader: LiveData<Boolean> = loadingEvent.map { it is LoadingEvent.ShowLoading }

    val subscriptionListResponse: LiveData<ApiResult<SubscriptionListResponse>> = liveData {
        emit(ApiResult.Loading)
        emit(repository.getSubscriptionList())
    }.map {
        when (it) {
            is ApiResult.Loading -> it
            is ApiResult.Finished -> ApiResult.Finished(
                it.value?.handleResultType()
            )
        }
    }
    fun downloadInvoice(item: Subscription) {
        // Subscriptions with a null id are ignored, so no request and no Loading emission follow.
        item.id?.let {
            invoiceToDownload.value = it
        }
    }
    /**
     * switchMap builds a fresh liveData for each id and drops the previous one, so only the latest
     * download's result reaches observers.
     */
    val downloadInvoiceResponse: LiveData<ApiResult<DownloadInvoiceResponse>> = invoiceToDownload.switchMap {
        liveData {
            emit(ApiResult.Loading)
            emit(repository.downloadSubscription(it))
        }.map {
            when (it) {
                is ApiResult.Loading ->it
                is ApiResult.Finished -> ApiResult.Finished(
                    it.value?.handleResultType()
                )
            }
        }
    }
}
