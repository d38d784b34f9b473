/*
 * Holds the Compose state of a screen that cancels a single order item. It loads the selectable
 * cancel reasons from the store config, tracks the chosen reason and the remarks, and sends a
 * partial cancel request through the shared view model. The results come back as view-model events
 * that are observed from construction onward, so partialCancelOrder only starts the call. A
 * success event shows a message and then pops the screen, while any error event clears the
 * in-progress flag so the button can enable again.
 */
package com.zaldaVia.features.order.ui.states

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.zaldaVia.common.ComposeUtils
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.order.api.request.PartialCancelItemRequest
import com.zaldaVia.features.order.event.PharmacyOrderEvent
import com.zaldaVia.features.order.viewmodel.PharmacyOrderViewModel
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.api.response.CancelOption
import com.zaldaVia.features.store.api.response.ConfigResponse
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.RetrofitUtils
import prefs.AppPrefsReader

class CancelItemState(
    private val pharmacyOrderViewModel: PharmacyOrderViewModel,
    private val context: Context,
    private val itemId: Int?,
    lifecycleOwner: LifecycleOwner,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences,
    private val retrofitUtils: RetrofitUtils,
    private val onBackPressed: () -> Unit
) {

    /**
     * Filled only once, in init; nothing here refreshes it later.
     */
    val cancelItemReasons: MutableState<List<CancelOption>> =
        mutableStateOf(listOf())

    var remarksTxt = mutableStateOf("")
    var showSuccessMessage =  mutableStateOf(false)
    var selectedReason: MutableState<CancelOption?> = mutableStateOf(null)

    /**
     * Set when the request is sent and cleared only by an error event. A success leaves it true,
     * which keeps the button disabled until the screen is popped.
     */
    private val cancelAPIInProgress: MutableState<Boolean> =
        mutableStateOf(false)

    init {
        initObservers(lifecycleOwner)
        // The context must be a DashboardActivity or this cast throws. A dashboard opened for this
        // page has loaded no config itself: the copy the order details stored is read then. With no
        // config or no cancel options, the reason list stays empty.
        val configResponse = (context as DashboardActivity).getConfigResponse() ?: ComposeUtils.parseJson(
            AppPrefsReader.readOtherPreference(appUtils, "key_store_config_response"), ConfigResponse::class.java
        )
        configResponse?.let {response->
            response.cancelOptions?.let {
                cancelItemReasons.value = it
            }
        }
    }

    /**
     * Both observers are tied to lifecycleOwner, so LiveData stops delivering to them once that
     * owner is destroyed.
     */
    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        pharmacyOrderViewModel.event.observe(lifecycleOwner) { event ->
            when (event) {
                is PharmacyOrderEvent.OnPartialCancelSuccess -> {
                    showSuccessMessage.value = true
                    // Leave the screen once the success message has been shown for a while
                    Handler(Looper.getMainLooper()).postDelayed({
                       handlePop()
                    }, 2000)
                }
                else -> Unit
            }
        }

        pharmacyOrderViewModel.errorEvent.observe(lifecycleOwner) { errorEvent ->
            cancelAPIInProgress.value = false
            when (errorEvent) {
                is ErrorEvent.APIError -> {
                    // This cast holds because init has already required the context to be a
                    // DashboardActivity.
                    DialogUtils.showServerErrorPopup(context as Activity)
                }
                is ErrorEvent.ResponseError -> {
                    APIErrorUtils.handleStoreError(
                        context as Activity,
                        errorEvent.response,appUtils,appPreferences, retrofitUtils
                    )
                }
                is ErrorEvent.ShowBottomDialogPopUp -> {
                    DialogUtils.showBottomPopUp(context as Activity,errorEvent.message)
                }
                else -> {}
            }
        }
    }

    // A reason must be selected; if it requires a comment, remarks must not be empty
    fun isButtonEnable(): Boolean {
        // For example, a reason with isCommentRequired = true and empty remarks gives false, and
        // typing any character makes it true unless a request is in flight. A reason whose
        // isCommentRequired is null never enables the button.
        return if(selectedReason.value != null) {
            if ((selectedReason.value?.isCommentRequired != true || remarksTxt.value.isNotEmpty()) && selectedReason.value?.isCommentRequired != null) {
                !cancelAPIInProgress.value
            } else false
        } else {
            false
        }
    }

    fun partialCancelOrder( orderId: String) {
        // Marked in flight before sending, so isButtonEnable turns false and a second tap cannot
        // send the request again.
        cancelAPIInProgress.value = true
        val reason: String? = selectedReason.value?.reason
        val comment = remarksTxt.value
        // The request always carries exactly one item id, and a null itemId is sent as 0.
        val listItem: List<Int> = listOf(itemId ?: 0)
        pharmacyOrderViewModel.partialCancelOrder(PartialCancelItemRequest(reason, comment, orderId, listItem))
    }
    private fun handlePop() {
        onBackPressed.invoke()
    }
}
