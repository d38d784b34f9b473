/*
 * Bridges a web page to the native app: a WebView calls the @JavascriptInterface methods, which
 * check their string input and then forward to WebViewCallback, AnalyticsHelper, WebViewModel, the
 * DeepLinkUtils singleton, or start and finish activities. Most string event codes funnel through
 * webEventCallbackHandler, and many named handlers only forward a fixed code into it. Deep links
 * first write their type, data and in-app flag into DeepLinkUtils, then launch the deep-link
 * screen or onboarding. Several UI-touching paths are posted with runOnUiThread, because bridge
 * methods are called off the main thread.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.ComposeUtils.parseJson
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.intf.WebViewCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.model.CardSuperSaverData
import com.zaldaVia.model.FileSelectedData
import com.zaldaVia.model.JSCallbackData
import com.zaldaVia.model.LoadMoneyResponse
import com.zaldaVia.model.NativePermissionData
import com.zaldaVia.model.PharmacyPinCodeData
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.viewmodel.WebViewModel
import org.json.JSONException
import org.json.JSONObject

/**
 * The type Java script receiver.
 */
class JavaScriptReceiver(
    mAppUtils: AppUtils,
    private val appPreferences: AppPreferences,
    activity: Activity,
    callback: WebViewCallback,
    reviewUtils: ReviewUtils,
    analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils,
    webPreferences: WebPreferences,
    isNonComplexHandling: Boolean,
    private val webViewModel: WebViewModel
) {
    private val TAG = LogUtils.makeLogTag(
        JavaScriptReceiver::class.java
    )

    /**
     * Nullable copies of the constructor arguments, so every use below goes through a null check
     * or a safe call.
     */
    private val mActivity: Activity? = activity
    private val mCallback: WebViewCallback? = callback
    private val mReviewUtils: ReviewUtils = reviewUtils
    private val appUtils: AppUtils = mAppUtils
    private val mAnalyticHelper: AnalyticsHelper = analyticsHelper
    private val mRetrofitUtils: RetrofitUtils = retrofitUtils
    private val mWebPreferences: WebPreferences = webPreferences
    private val mIsNonComplexHandling: Boolean = isNonComplexHandling

    @JavascriptInterface
    fun webEventCallbackHandler(eventCode: String, eventData: String) {
        // An empty code is ignored, and codes the when block does not list fall through to the
        // empty else branch.
        if (TextUtils.isEmpty(eventCode)) return
        LogUtils.info(
            TAG,
            "WebEventCallbackHandler Event Code:$eventCode Event Data:$eventData"
        )
        // "deeplink" marks the link as in-app (true), while "web_deeplink" and "request_auth" pass
        // false; all three go through the same DeepLinkUtils flow.
        when (eventCode) {
            "ct_get_inbox_message_for_id",
            "ct_inbox_message_count",
            "ct_inbox_message_unread_count",
            "ct_all_inbox_messages",
            "ct_mark_read_inbox_message" -> mCallback?.ctCallbackHandler(eventCode, eventData)

            "web_deeplink" -> handleWebDeepLink(eventData, false)

            "deeplink" -> handleWebDeepLink(eventData, true)
            "request_auth" -> handleWebDeepLink(eventData, false)
            "logout" -> {
                // Preferences are cleared only when an activity exists, but onboarding is launched
                // in either case; with a null context that launch starts nothing.
                if (mActivity != null) {
                    handleLogout(mActivity, appUtils!!.userPreferences)
                }
                launchRaltevoOnBoardingActivity(mActivity)
            }

            "exit_from_web" -> {
                // onBackPressed is posted to the UI thread rather than called from the bridge
                // thread.
                if (mActivity != null) mActivity.runOnUiThread { mActivity.onBackPressed() }
            }

            "finish_web" -> if (mActivity != null) mActivity.finish()

            "app_rating" -> {
                // The feedback dialog needs a BaseActivity that isActivityAvailable still reports
                // as usable.
                if (mActivity != null && mActivity is BaseActivity && isActivityAvailable(mActivity)) mReviewUtils!!.openFeedbackDialog(
                    mActivity
                )
            }

            "generate_referral_link" -> getReferralData(eventData)

            "update_kyc" -> fetchUserProfile(null, true)
            "fetch_auth_token" -> mCallback?.authToken()
            "pharmacy_home" -> {
                // This return leaves the whole handler, so only a WebViewActivity is finished.
                if (mActivity !is WebViewActivity) return
                mActivity.finish()
            }

            "pharmacy_search" -> {
                displayPharmacyFooter()
            }

            "store_search" -> launchStoreSearch()
            "pharmacy_offer" -> displayPharmacyFooter()

            "pharmacy_cart" -> launchEPharmacyCart()

            "pharmacy_update_cart" -> mCallback?.updatePharmacyCart(eventData)
            "pharmacy_saved_cart" -> mCallback?.pharmacySavedCart()

            "screen_orientation_portrait", "screen_orientation_landscape" -> mCallback?.setAppOrientation(
                eventCode
            )

            "available_pin_code" -> mCallback?.availablePinCode()
            "update_pin_code" -> updatePinCode(eventData)

            "pharmacy_dismiss_progress" -> mCallback?.dismissProgress()
            else -> {}
        }
    }

    @JavascriptInterface
    fun deeplinkCallBackHandler(data: String) {
        webEventCallbackHandler("deeplink", data)
    }

    @JavascriptInterface
    fun exitCallbackHandler(data: String) {
        webEventCallbackHandler("exit_from_web", data)
    }

    /**
     * Loan completion is handled exactly like exitCallbackHandler, as a back press.
     */
    @JavascriptInterface
    fun loanCallbackHandler(data: String) {
        webEventCallbackHandler("exit_from_web", data)
    }

    @JavascriptInterface
    fun webToPaymentCallbackHandler() {
        // Skips the event router and goes straight to the dashboard payments page.
        launchPaymentsTab()
    }

    @JavascriptInterface
    fun logoutCallbackHandler(data: String) {
        webEventCallbackHandler("logout", data)
    }

    @JavascriptInterface
    fun updateKycHandler(data: String) {
        webEventCallbackHandler("update_kyc", data)
    }

    @JavascriptInterface
    fun getPrefsHandler(key: String) {
        // Nothing is returned to the page here; any value has to come back through the callback's
        // onGetWebPrefs.
        if (TextUtils.isEmpty(key)) return
        mCallback?.onGetWebPrefs(key)
    }

    @JavascriptInterface
    fun putPrefsHandler(key: String, value: String) {
        if (TextUtils.isEmpty(key)) return
        // The value is stored as given, even when it is empty.
        mWebPreferences.putStringInWebPreferences(key, value)
    }

    @JavascriptInterface
    fun pushEventHandler(eventName: String, attributes: String, eventType: String) {
        if (TextUtils.isEmpty(eventName)) return
        // The type is compared case-insensitively: an empty type goes to trackEvents, whose third
        // flag is true only for "ds_esign_completed"; "CT" goes to CleverTap; "AF" goes to
        // AppsFlyer; any other type is dropped. For example, ("buy", "{}", "af") ends in
        // trackAppsFlyer.
        if (TextUtils.isEmpty(eventType)) mAnalyticHelper.trackEvents(
            eventName,
            getEventValues(attributes, eventName),
            eventName.equals("ds_esign_completed", ignoreCase = true)
        ) else if (eventType.equals("CT", ignoreCase = true)) mAnalyticHelper.trackCleverTap(
            eventName,
            getEventValues(attributes, eventName)
        ) else if (eventType.equals("AF", ignoreCase = true)) mAnalyticHelper.trackAppsFlyer(
            eventName,
            getEventValues(attributes, eventName)
        )
    }

    @JavascriptInterface
    fun pushEventHandler(
        eventName: String,
        attributes: String,
        eventType: String,
        isSingleTracking: Boolean
    ) {
        if (TextUtils.isEmpty(eventName)) return
        // With isSingleTracking the raw attribute string goes to the view model through getEvent;
        // otherwise the routing matches the three-argument overload, except that trackEvents gets
        // no flag.
        if (isSingleTracking) getEvent(eventName, attributes, eventType) else if (TextUtils.isEmpty(
                eventType
            )
        ) mAnalyticHelper.trackEvents(
            eventName, getEventValues(attributes, eventName)
        ) else if (eventType.equals("CT", ignoreCase = true)) mAnalyticHelper.trackCleverTap(
            eventName, getEventValues(attributes, eventName)
        ) else if (eventType.equals("AF", ignoreCase = true)) mAnalyticHelper.trackAppsFlyer(
            eventName, getEventValues(attributes, eventName)
        )
    }

    private fun getEvent(eventName: String, attributes: String, eventType: String) {
        // The network check runs only when there is an activity that can host the dialog; without
        // one the event is sent anyway.
        if (mActivity != null && !DeviceUtils.isInternetAvailable(mActivity)) {
            DialogUtils.showNoNetworkDialog(mActivity)
            return
        }
        webViewModel.getEvent(eventName, attributes, eventType)

    }

    @JavascriptInterface
    fun pushProfileToCleverTap(attributes: String) {
        if (TextUtils.isEmpty(attributes)) return
        // The event name handed to getEventValues is used only as a Crashlytics label if parsing
        // fails.
        mAnalyticHelper.pushProfileToCleverTap(getEventValues(attributes, "pushProfileToCleverTap"))
    }

    @JavascriptInterface
    fun openBrowserHandler(url: String) {
        // A missing callback, an empty string or an invalid URL is ignored silently.
        if (mCallback == null || TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url)) return
        // Opening the app's own store page (the resource string followed by the package name)
        // clears the pending deep-link flag before the browser is opened.
        if (url == mActivity?.getString(R.string.play_store_url_for_package_name) + mActivity?.packageName) DeepLinkUtils.getInstance()
            .isDeepLinkUrlClicked = false
        mCallback.onOpenBrowserCallback(url)
    }

    /**
     * Flattens one level of a JSON object into a map of strings using getString, so
     * '{"a":1,"b":true}' becomes {a="1", b="true"}. Empty input gives an empty map. On a parse
     * error, entries read before the failure stay in the map and the event name is logged to
     * Crashlytics.
     */
    private fun getEventValues(attributes: String, eventName: String): Map<String, Any?> {
        val values: MutableMap<String, Any?> = HashMap()
        if (!TextUtils.isEmpty(attributes)) {
            try {
                val jsonObj = JSONObject(attributes)
                val iter = jsonObj.keys()
                while (iter.hasNext()) {
                    val key = iter.next()
                    val value = jsonObj.getString(key)
                    values[key] = value
                }
            } catch (e: JSONException) {
                LogUtils.error(TAG, e.toString(), e)
                FirebaseCrashlytics.getInstance()
                    .log("event_name_" + eventName)
            }
        }
        return values
    }

    private fun handleWebDeepLink(deeplinkData: String, isInApp: Boolean) {
        if (TextUtils.isEmpty(deeplinkData)) return
        // The singleton is filled in before either branch, so the link data is in place whether it
        // is launched now or after onboarding.
        DeepLinkUtils.getInstance().setDeepLinkType(1)
        DeepLinkUtils.getInstance().setDeepLinkData(deeplinkData)
        DeepLinkUtils.getInstance().setInAppDeepLink(isInApp)
        if (appUtils!!.isRaltevoSessionExists()) {
            if (mActivity != null) DeepLinkUtils.getInstance().launchDeepLinkScreen(
                mActivity,
                appUtils,
                appPreferences,
                mAnalyticHelper,
                mRetrofitUtils
            )
        } else {
            // With no session, the deep link is marked as clicked and the user is sent to
            // onboarding, which replaces the current task.
            DeepLinkUtils.getInstance().isDeepLinkUrlClicked = true
            launchRaltevoOnBoardingActivity(mActivity)
        }
    }

    @JavascriptInterface
    fun printReportHandler(base64: String, mimeType: String) {
        mCallback?.printReport(base64, mimeType)
    }

    @JavascriptInterface
    fun isFeatureAvailable(data: String) {
        mCallback?.onFeatureAvailableCallback(data)
    }

    /**
     * Once a response parses, the page closes with RESULT_OK and the parsed object under
     * "load_money_response". A null parse result returns without finishing. A thrown error still
     * finishes with RESULT_OK but with no extra.
     */
    @JavascriptInterface
    fun loadMoneyStatusCallbackHandler(data: String) {
        if (TextUtils.isEmpty(data)) return
        try {
            val response: LoadMoneyResponse =
                Gson().fromJson(data, LoadMoneyResponse::class.java) ?: return
            mActivity?.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("load_money_response", response)
            )
            mActivity?.finish()
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error : $e")
            mActivity?.setResult(Activity.RESULT_OK)
            mActivity?.finish()
        }
    }

    @JavascriptInterface
    fun kycCallbackHandler(data: String) {
        LogUtils.info(TAG, data)
        // Gson returns null for empty input, so that case returns here. Any non-empty status
        // starts a profile refresh with the KYC flag set to false, unlike the "update_kyc" event,
        // which passes true.
        val jsCallbackData =
            Gson().fromJson(data, JSCallbackData::class.java) ?: return
        if (!TextUtils.isEmpty(jsCallbackData.status)) fetchUserProfile(
            null,
            false
        )
    }

    @JavascriptInterface
    fun cardSuperSaverCallbackHandler(message: String) {
        if (TextUtils.isEmpty(message)) return
        val data =
            parseJson(message, CardSuperSaverData::class.java)
        // The parsed data is passed to the view model along with the refresh, so the result can be
        // handled by type.
        if (data != null && !TextUtils.isEmpty(data.type)) fetchUserProfile(
            data,
            false
        )
    }

    private fun fetchUserProfile(
        cardSuperSaverData: CardSuperSaverData?,
        isFromUpdateKycHandler: Boolean
    ) {
        // With an activity, going offline shows the dialog and stops, and otherwise a progress
        // dialog opens before the request. Without an activity the request goes out with no check.
        if (mActivity != null) {
            if (!DeviceUtils.isInternetAvailable(mActivity)) {
                DialogUtils.showNoNetworkDialog(mActivity)
                return
            }
            DialogUtils.showProgress(mActivity, mActivity.getString(R.string.loading))
        }
        webViewModel.fetchProfileInfo(cardSuperSaverData, isFromUpdateKycHandler)

    }

    private fun handleCardSuperSaverData(data: CardSuperSaverData) {
        val type = data.type
        // Only the types "activate" and "view" open the card page; other types do nothing.
        if (type == "activate" || type == "view") launchCardTab()
    }

    private fun launchCardTab() {
        // Opens the dashboard with page_number 46 and finishes the current screen, so Back does
        // not return to the web view.
        val intent = Intent(mActivity, DashboardActivity::class.java)
        intent.putExtra("page_number", 46)
        mActivity?.startActivity(intent)
        mActivity?.finish()
    }

    private fun launchPaymentsTab() {
        // Same pattern as launchCardTab, with page_number 0.
        val intent = Intent(mActivity, DashboardActivity::class.java)
        intent.putExtra("page_number", 0)
        mActivity?.startActivity(intent)
        mActivity?.finish()
    }

    @JavascriptInterface
    fun listenOtp() {
        mCallback?.onListenOtpCallback()
    }

    @JavascriptInterface
    fun askNativePermissionHandler(data: String) {
        if (TextUtils.isEmpty(data)) return
        // Unparseable data returns silently, and the web page gets no reply.
        val nativePermissionData =
            parseJson(data, NativePermissionData::class.java)
                ?: return
        mCallback?.onNativePermissionCallback(nativePermissionData)
    }

    @JavascriptInterface
    fun registerBiometricHandler() {
        mCallback?.registerBiometric()
    }

    @JavascriptInterface
    fun verifyBiometricHandler() {
        mCallback?.verifyBiometric()
    }

    /**
     * Declared as a property so its getter is exposed to JavaScript as a method. It returns Unit
     * and acts only when both the activity and the callback exist, posting tempPassword to the UI
     * thread.
     */
    @get:JavascriptInterface
    val tempPassword: Unit
        get() {
            if (mActivity == null || mCallback == null) return
            mActivity.runOnUiThread {
                mCallback.tempPassword()
            }
        }

    @get:JavascriptInterface
    val hasBiometricsEnrolled: Unit
        get() {
            // Unlike tempPassword, this calls the callback directly on the bridge thread.
            mCallback?.hasBiometricsEnrolled()
        }

    @JavascriptInterface
    fun appRatingHandler() {
        webEventCallbackHandler("app_rating", "")
    }

    @JavascriptInterface
    fun uploadDocumentEventHandler(data: String) {
        // Only a payload with a non-empty options list reaches the callback, and the callback gets
        // the original JSON string rather than the parsed object.
        val fileSelectedData =
            Gson().fromJson(data, FileSelectedData::class.java)
        val options = fileSelectedData?.options
        if (options == null || options.isEmpty()) return
        mCallback?.onFileSelectorCallback(data)
    }

    private fun getReferralData(eventData: String) {
        try {
            // All five keys are required: a missing or mistyped one throws JSONException, which is
            // only logged, so no link is generated.
            val jsonObject = JSONObject(eventData)
            if (mActivity != null) {
                generateLink(
                    mActivity,
                    jsonObject.getString("referralCode"),
                    jsonObject.getString("displayMessage"),
                    jsonObject.getString("referralPath"),
                    jsonObject.getBoolean("shareRequired"),
                    jsonObject.getBoolean("retargeting"),
                    mCallback, null
                )
            }
        } catch (e: JSONException) {
            LogUtils.error(TAG, e.toString())
        }
    }

    private fun launchRaltevoOnBoardingActivity(context: Context?) {
        val onBoardingIntent = Intent(context, OnBoardingActivity::class.java)
        // NEW_TASK with CLEAR_TASK removes the existing task, so onboarding becomes the only
        // activity. The calling activity is also finished.
        onBoardingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context?.startActivity(onBoardingIntent)
        if (context != null && context is Activity) context.finish()
    }

    private fun displayPharmacyFooter() {
        // The store footer can only be shown on a DashboardActivity that is still available.
        if (mActivity !is DashboardActivity || !isActivityAvailable(mActivity)) return
        mActivity.runOnUiThread { (mActivity as DashboardActivity?)!!.visibleStoreFooter(true) }
    }

    private fun updatePinCode(eventValue: String) {
        // A payload that does not parse, or has no pincode, returns here before any other check.
        val pharmacyPinCodeData = parseJson(eventValue, PharmacyPinCodeData::class.java);
        val pinCode = pharmacyPinCodeData?.pincode ?: return;
        if (mCallback == null || TextUtils.isEmpty(pinCode)) return;
        if (mActivity !is DashboardActivity || !isActivityAvailable(mActivity)) return;
        // Writes the pincode under the "pincode" key on the UI thread, but only on a live
        // DashboardActivity that has a callback.
        mActivity.runOnUiThread { appUtils!!.userPreferences.appPreferences!!.putStringInOtherPreference("pincode", pinCode, true) };
    }

    private fun launchEPharmacyCart() {
        if (mActivity !is WebViewActivity || !isActivityAvailable(mActivity)) return
        mActivity.runOnUiThread {
            val data = Intent()
            // The caller reads action_type 25 from the result intent, and the web view closes
            // itself.
            data.putExtra("action_type", 25)
            mActivity.setResult(Activity.RESULT_OK, data)
            mActivity.finish()
        }
    }

    private fun launchStoreSearch() {
        if (mActivity !is WebViewActivity || !isActivityAvailable(mActivity)) return
        mActivity.runOnUiThread {
            val data = Intent()
            // Same result-and-finish pattern as launchEPharmacyCart, with action_type 11.
            data.putExtra("action_type", 11)
            mActivity.setResult(Activity.RESULT_OK, data)
            mActivity.finish()
        }
    }
}
