/*
 * Abstract fragment base that turns the results of a shared WebViewModel into UI actions. Its
 * observers are registered in onViewCreated against viewLifecycleOwner. A profile-info result is
 * saved to prefs and then opens the card tab or finishes the activity. An event-lookup result
 * decides whether to save the event and send it to analytics, a save result is only logged, and
 * error events become dialogs. Each observer unwraps its value with getContentIfNotHandled, and a
 * Loading state shows either progress or a no-network dialog.
 */
package com.zaldaVia.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseSmsReceiverFragment
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.core.extesions.observe
import com.zaldaVia.core.model.ApiResult
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.mobile.R
import com.zaldaVia.model.CardSuperSaverData
import com.zaldaVia.model.EventData
import com.zaldaVia.utils.APIErrorUtils
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.viewmodel.WebViewModel
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
abstract class WebViewViewModelObserverFragment : BaseSmsReceiverFragment() {

    /**
     * Public so subclasses can start the requests whose results the observers below react to.
     */
    val webViewModel: WebViewModel by viewModel()
    private val appUtils: AppUtils by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val mAnalyticHelper: AnalyticsHelper by inject()

    /**
     * Turns a flat JSON object string into a map with string values; for example
     * '{"a":1,"b":true}' becomes {a="1", b="true"}. Null or empty input returns an empty map.
     */
    private fun getEventValues(attributes: String?, eventName: String?): Map<String, Any> {
        val attributesHashMap: MutableMap<String, Any> = HashMap()
        if (!TextUtils.isEmpty(attributes)) {
            try {
                val json = JSONObject(attributes!!)
                val iterator: Iterator<String?> = json.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    val value = json.getString(key)
                    attributesHashMap[key] = value
                }
            } catch (e: JSONException) {
                // On malformed JSON the map is returned empty, and the event name is written to
                // the Crashlytics log so the failure can be tied to that event.
                LogUtils.error(TAG, e.toString(), e)
                FirebaseCrashlytics.getInstance()
                    .log("event_name_$eventName")
            }
        }
        return attributesHashMap
    }

    private fun handleCardSuperSaverData(cardSuperSaverData: CardSuperSaverData) {
        // Only the types "activate" and "view" navigate; any other type, including null, does
        // nothing.
        when (cardSuperSaverData.type) {
            "activate", "view" -> launchCardTab()
        }
    }

    private fun handleErrorEvent(errorEvent: ErrorEvent) {
        // Progress is dismissed first so no spinner stays behind the error dialog. Both
        // bottom-popup variants show only the message. Error kinds not listed are ignored.
        DialogUtils.dismissProgress()
        when (errorEvent) {
            is ErrorEvent.ShowBottomDialogPopUp -> DialogUtils.showBottomPopUp(
                requireActivity(),
                errorEvent.message
            )

            is ErrorEvent.ShowBottomDialogPopUpWithCode -> DialogUtils.showBottomPopUp(
                requireActivity(),
                errorEvent.message
            )

            is ErrorEvent.APIError -> DialogUtils.showServerErrorPopup(requireActivity())
            is ErrorEvent.ResponseError -> APIErrorUtils.handleError(
                requireActivity(), errorEvent.response, appUtils, retrofitUtils
            )

            else -> { }
        }
    }

    private fun launchCardTab() {
        // Opens the dashboard on the card page, and the current activity is finished so Back does
        // not return to it.
        val intent = Intent(requireContext(), DashboardActivity::class.java).apply {
            putExtra("page_number", DashboardActivity.NAV_MY_CARD)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun pushEventHandler(eventName: String?, attributes: String?, eventType: String?) {
        // A null or empty event name drops the event. When the event type is empty, trackEvents is
        // used, and its flag is true only for "ds_esign_completed" in any case. "CT" and "AF"
        // match case-insensitively, so "ct" goes to trackCleverTap. Any other type is sent
        // nowhere.
        if (eventName.isNullOrEmpty()) return
        if (eventType.isNullOrEmpty()) {
            mAnalyticHelper.trackEvents(
                eventName, getEventValues(attributes, eventName),
                eventName.equals("ds_esign_completed", true)
            )
        } else if (eventType.equals("CT", true)) {
            mAnalyticHelper.trackCleverTap(
                eventName,
                getEventValues(attributes, eventName)
            )
        } else if (eventType.equals("AF", true)) {
            mAnalyticHelper.trackAppsFlyer(
                eventName,
                getEventValues(attributes, eventName)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewModel.profileInfo.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                when(result){
                    is ApiResult.Finished -> {
                        // Read before the profile is saved. The cases are: a profile with card
                        // data saves and navigates; a profile without card data finishes the
                        // activity unless the KYC update flow is active; no profile navigates only
                        // if card data exists.
                        val cardSuperSaverData = webViewModel.getCardSuperSaverData()
                        result.value?.let { profileInfoResponse ->
                            appUtils.saveProfileInfoObjectInPrefs(
                                profileInfoResponse
                            )
                            if (cardSuperSaverData != null) {
                                handleCardSuperSaverData(cardSuperSaverData)
                            } else if(!webViewModel.isFromUpdateKycHandler()) {
                                mActivity?.finish()
                            }
                        }
                        if (result.value == null) cardSuperSaverData?.let {
                            handleCardSuperSaverData(it)
                        }
                        // Runs after every Finished result, with or without a profile, so progress
                        // is hidden on each path.
                        webViewModel.emptyProfileData()
                        DialogUtils.dismissProgress()
                    }
                    ApiResult.Loading -> {
                        // When offline, the no-network dialog replaces the progress dialog, and
                        // the observer returns before showing progress.
                        if(!DeviceUtils.isInternetAvailable(requireActivity())){
                            DialogUtils.showNoNetworkDialog(requireActivity())
                            return@observe
                        }
                        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
                    }

                    else -> Unit
                }
            }
        }
        val getEventResponse = webViewModel.getEventResponse
        getEventResponse.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                when(result){
                    is ApiResult.Finished -> {
                        val response = result.value
                        var data: EventData? = null
                        // Only the first returned entry is looked at. For example, null or empty
                        // events, or a first entry with count 0, lead to save and track. A first
                        // entry with count 2 skips both.
                        if (response?.events != null && response.events!!.isNotEmpty()) {
                            data = response.events!![0]
                        }
                        // Save and track the event only when no entry with a positive count was returned
                        if (data == null || data.count <= 0) {
                            // Going offline here clears the event data and dismisses progress
                            // before returning from the observer.
                            if(!DeviceUtils.isInternetAvailable(requireContext())){
                                webViewModel.emptyGetEventData()
                                DialogUtils.dismissProgress()
                                DialogUtils.showNoNetworkDialog(requireActivity())
                                return@observe
                            }
                            // The save request is issued before the analytics push, and all names,
                            // attributes and the type come from the view model's getters.
                            webViewModel.saveEvent(webViewModel.getSaveEventName())
                            pushEventHandler(
                                webViewModel.getEventName(),
                                webViewModel.getAttributes(),
                                webViewModel.getEventType()
                            )
                        }
                        // Reached both after tracking and when a positive count skipped it, so the
                        // event data is cleared and progress hidden either way.
                        webViewModel.emptyGetEventData()
                        DialogUtils.dismissProgress()
                    }
                    ApiResult.Loading -> {
                        if(!DeviceUtils.isInternetAvailable(requireActivity())){
                            DialogUtils.showNoNetworkDialog(requireActivity())
                            return@observe
                        }
                        // Shares the Loading handling of the profile observer above.
                        DialogUtils.showProgress(requireActivity(), getString(R.string.loading))
                    }

                    else -> Unit
                }
            }
        }
        val saveEventResponse = webViewModel.saveEventResponse
        saveEventResponse.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { result ->
                if (result is ApiResult.Finished) {
                    // The save result is only logged; this observer ignores Loading and other
                    // states.
                    LogUtils.checkIf(TAG, "Response: ${result.value}")
                }
            }
        }
        // All error events from the view model go through handleErrorEvent, which also clears any
        // progress left by the Loading branches above.
        observe(webViewModel.errorEvent) {
            handleErrorEvent(it)
        }
    }

    companion object {
        private val TAG: String? = this::class.simpleName
    }

}
