/*
 * Holds the state of a screen for rating and reviewing one order item. Construction registers
 * observers and asks the view model for the order details, and the details event fills the rating,
 * text and bad-review-reason states. Submitting goes through getRatingAndReviewApi, and its
 * success event sets reqRatingSubmitSuccess, waits two seconds, then calls onBackPressed. Errors
 * come on a separate lifecycle-bound stream and open dialogs. The event observer uses
 * observeForever, so removeObservers must be called when the screen is disposed.
 */
package com.zaldaVia.features.order.ui.states

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.order.api.request.RatingAndReviewRequest
import com.zaldaVia.features.order.api.response.OrderDetailResponse
import com.zaldaVia.features.order.api.response.OrderHistoryResponse
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The context is cast to Activity whenever an error dialog is shown, so it must be an Activity for
 * errors to display without a ClassCastException.
 */
class ProductReviewState(
    private val context: Context,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    orderItemId: Int,
    val pharmacyOrderViewModel: PharmacyOrderViewModel,
    lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val onBackPressed: () -> Unit
) : Observer<PharmacyOrderEvent?> {

    val lazyListState = LazyListState()
    var ratingState: MutableState<Int?>

    var textState: MutableState<String?>
    val orderDetailsResponse: MutableState<OrderDetailResponse?>
    var ratingTextState : MutableState<String?>
    /**
     * Starts at -1 before details load; after loading, 0 means the response carried no reason id.
     */
    var badReviewReasonId : MutableState<Int?> = mutableStateOf(-1)
    val reqRatingSubmitSuccess : MutableState<Boolean> = mutableStateOf(false)
    /**
     * Begins with one null placeholder element, which onChanged clears once details arrive.
     */
    val badViewReasonTextList: SnapshotStateList<OrderHistoryResponse.BadReviewReasonText?> =
        mutableStateListOf(null)

    init {
        orderDetailsResponse = mutableStateOf(null)
        ratingState = mutableStateOf(null)
        textState = mutableStateOf(null)
        ratingTextState = mutableStateOf(null)
        // Observers are attached before the details request is issued, so its result events reach
        // onChanged.
        initObservers(lifecycleOwner)
        pharmacyOrderViewModel.getOrderHistoryDetails(orderItemId)
    }

    private fun initObservers(
        lifecycleOwner: LifecycleOwner
    ) {
        // Not tied to the lifecycle; stays registered until removeObservers detaches it.
        pharmacyOrderViewModel.event.observeForever(this)
        pharmacyOrderViewModel.errorEvent.observe(lifecycleOwner) { error ->
            when (error) {
                is ErrorEvent.APIError -> {
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(
                        context as Activity,
                        error.response,
                        appUtils,
                        appPreferences,
                        retrofitUtils
                    )
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(
                        context as Activity,
                        error.message
                    )
                }
                else -> {}
            }
        }
    }

    fun getRatingAndReviewApi(ratingAndReviewRequest : RatingAndReviewRequest){
        pharmacyOrderViewModel.getRatingAndReview(ratingAndReviewRequest)
    }

    override fun onChanged(event: PharmacyOrderEvent?) {
        when (event) {
            is PharmacyOrderEvent.OnOrderDetailsSuccess -> {
                orderDetailsResponse.value = event.orderDetailsResponse
                // A missing rating becomes 0, which keeps isButtonEnable false until the user
                // picks a rating.
                ratingState.value = orderDetailsResponse.value?.rating ?: 0
                ratingTextState.value = orderDetailsResponse.value?.ratingText ?: ""
                textState.value = orderDetailsResponse.value?.review ?: ""
                badReviewReasonId.value = orderDetailsResponse.value?.badRatingReasonId ?: 0
                // Clearing first drops the null placeholder and stops a repeated details event
                // from duplicating entries.
                badViewReasonTextList.clear()
                orderDetailsResponse.value?.badReviewReasonText?.let {
                    badViewReasonTextList.addAll(it)
                }
            }

            is PharmacyOrderEvent.RatingAndReviewSuccess -> {
                // Show the success state briefly before leaving the screen.
                scope.launch {
                    reqRatingSubmitSuccess.value = true
                    // If the scope is cancelled during this wait, onBackPressed is never called.
                    delay(2000)
                    onBackPressed()
                }
            }

            else -> {}
        }
    }

    fun isButtonEnable():Boolean{
        // A null rating counts as 0, so 3 enables the button while null or 0 disables it.
        return (ratingState.value?:0)>0
    }

    fun removeObservers() {
        // Only the forever observer is removed here; the errorEvent observer ends with its
        // lifecycle owner.
        pharmacyOrderViewModel.event.removeObserver(this)
    }

}
