/*
 * Turns a stored deep link into an Intent for the matching screen and starts it, keeping the link,
 * its type and an in-app flag in one process-wide singleton. A caller first stores the link with
 * setDeepLinkType and setDeepLinkData, may mark it in-app with setInAppDeepLink, then calls
 * launchDeepLinkScreen. JSON links go through a referral pre-check before reaching handleDeepLink;
 * URI links go there directly. handleDeepLink reduces the scheme, host, segments, query parameters
 * and JSON keys to one path string, and a large when maps it to a DashboardActivity page or
 * another activity. Targets other than DashboardActivity need a session; without one, onboarding
 * opens instead.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.card.mycard.CardScreenLaunchType
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.profile.view.EditProfileActivity
import com.zaldaVia.features.referral.view.ReferralActivity
import com.zaldaVia.features.rewards.view.RewardsActivity
import com.zaldaVia.features.services.view.WalletNavigationActivity
import com.zaldaVia.features.store.AskLocationPermissionCallback
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.StoreContentType
import com.zaldaVia.mobile.R
import com.zaldaVia.model.ReferralDetails
import com.zaldaVia.ui.activity.WebViewActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * This class will be used for handling of deep link and also for mapping action URLs with
 * respective app activity
 */
class DeepLinkUtils private constructor() {

    // Variable to hold DeepLink Type
    private var mDeepLinkType = 0

    // Variable to hold the Deep Link URL
    private var mDeepLinkData: String? = null
    var isDeepLinkUrlClicked = false
    /**
     * When true, handleDeepLink starts the target without finishing the calling Activity.
     * handleDeepLink sets it back to false at its end and on the onboarding early return, so one
     * setInAppDeepLink(true) covers only the next call.
     */
    private var isInAppDeepLink = false

    /**
     * Launches the screen for the stored deep link data, if any.
     */
    fun launchDeepLinkScreen(context: Context, appUtils: AppUtils, appPreferences: AppPreferences, analyticsHelper: AnalyticsHelper, retrofitUtils: RetrofitUtils) {
        // The field is read once into a local so the null check smart-casts. Nothing in this class
        // clears mDeepLinkData after launching, so a second call replays the same link with
        // whatever type is stored then.
        val deepLinkData = mDeepLinkData
        // With no data stored, nothing is launched and the context is not finished.
        if (deepLinkData != null) {
            launchDeepLinkScreen(context, deepLinkData, appUtils, appPreferences, analyticsHelper, retrofitUtils)
        }
    }

    /**
     * This method will fetch the necessary data to launch the respective page/screen within the app
     * based on deep link data
     *
     * @param context  - reference of caller
     * @param deepLinkData - Deep link data to be launched within the app.
     */
    private fun launchDeepLinkScreen(context: Context?, deepLinkData: String?, appUtils: AppUtils, appPreference: AppPreferences, analyticsHelper: AnalyticsHelper, retrofitUtils: RetrofitUtils) {
        // A null context or null data returns without navigating and without touching the in-app
        // flag.
        if (null == context || null == deepLinkData) {
            return
        }

        // mDeepLinkType decides how the text is read. TYPE_WEB and TYPE_APPS_FLYER expect a JSON
        // object string. Any other value, including the initial 0 (TYPE_DEFAULT), sends it through
        // Uri.parse to handleDeepLink. Uri.parse does not validate, so plain text such as
        // mobile-recharge becomes a relative Uri with no scheme, and its last segment
        // mobile-recharge becomes the path.
        when (mDeepLinkType) {

            // If deep link is Web Referral Deep Link
            TYPE_WEB -> {

                // Fetch the attribution data stored in the deep link data string format.
                // Convert it to JSONObject.
                var dataObject: JSONObject? = null
                try {
                    // JSONObject(String) throws JSONException unless the text is a single JSON
                    // object, for example when a plain URL was stored with a JSON type.
                    dataObject = JSONObject(deepLinkData)
                } catch (jsonException: JSONException) {
                    LogUtils.error(TAG, jsonException.toString(), jsonException)
                    // After a parse failure, handleDeepLink runs with no Uri and no JSON, which
                    // resolves to KEY_PATH_HOME. dataObject stays null, so the let below is
                    // skipped and only one launch happens.
                    handleDeepLink(context, null, null, null, appUtils, appPreference, analyticsHelper, retrofitUtils)
                }

                // If DATA is NOT EMPTY
                dataObject?.let { jsonObject -> handleWebReferralDeepLink(context, jsonObject, appUtils, appPreference, analyticsHelper,retrofitUtils) }
            }

            // If deep link is Apps Flyer attribution link
            TYPE_APPS_FLYER -> {

                // Fetch the attribution data stored in the deep link data string format.
                // Convert it to JSONObject.
                var dataObject: JSONObject? = null
                try {
                    // The parsing and fallback work the same way as in the TYPE_WEB branch. Only
                    // the handler differs: handleAppsFlyerReferralDeepLink checks referralPath
                    // instead of path and can rewrite the path from media_source and campaign.
                    dataObject = JSONObject(deepLinkData)
                } catch (jsonException: JSONException) {
                    LogUtils.error(TAG, jsonException.toString(), jsonException)
                    handleDeepLink(context, null, null, null, appUtils, appPreference, analyticsHelper, retrofitUtils)
                }

                // If DATA is NOT EMPTY
                dataObject?.let { jsonObject -> handleAppsFlyerReferralDeepLink(context, jsonObject, appUtils, appPreference, analyticsHelper, retrofitUtils) }
            }
            else -> handleDeepLink(context, Uri.parse(deepLinkData), null, null, appUtils, appPreference, analyticsHelper, retrofitUtils)
        }
    }

    /**
     * This method will update the existing query param key/values fetched from Uri with the provided json object.
     *
     * @param uri
     * @param jsonObject
     * @return
     */
    private fun updateQueryParams(uri: Uri, jsonObject: JSONObject?): JSONObject? {
        // The passed object is changed in place and returned. A new object is made only when it is
        // null and the Uri has query parameters, so a null object with no parameters comes back as
        // null.
        var jsonData = jsonObject
        try {
            // getQueryParameterNames throws UnsupportedOperationException for opaque URIs such as
            // mailto:x. That exception is caught below, and jsonData is then returned as it came
            // in.
            val uriParams = uri.queryParameterNames
            // A Uri without a query leaves the object untouched and never creates one.
            if (null != uriParams && uriParams.isNotEmpty()) {
                if (null == jsonData) {
                    jsonData = JSONObject()
                }
                for (key in uriParams) {
                    try {
                        // Each query value overwrites a key already in the object. So ?slug=faq
                        // replaces a slug taken from the path, and ?path=games later overrides the
                        // route chosen from the scheme. For a repeated key, getQueryParameter
                        // gives only the first value. Example: ?amount=100 on an empty object
                        // yields amount mapped to the string 100.
                        jsonData.put(key, uri.getQueryParameter(key))
                    } catch (jsonException: JSONException) {
                        // A key that fails is logged and skipped; the rest of the parameters are
                        // still copied.
                        LogUtils.error(TAG, jsonException.toString(), jsonException)
                    }
                }
            }
        } catch (uoException: UnsupportedOperationException) {
            LogUtils.error(TAG, uoException.toString(), uoException)
        } catch (exception: Exception) {
           LogUtils.error(TAG, exception.toString(), exception)
        }
        return jsonData
    }

    /**
     * This method will handle the creation and launch of Activity/Page within the app based on
     * deep link data. It might be the case that specific page or activity is not supported within the app.
     * In such cases, method will launch home page within store app.
     *
     * @param context - reference of caller
     * @param deepLinkData  - Deep Link Data to be used for fetching of Activity
     */
    internal fun handleDeepLink(
            context: Context,
            deepLinkData: Uri?,
            deepLinkObject: JSONObject?,
            referralDetailsModel: ReferralDetails?,
            appUtils: AppUtils,
            appPreference: AppPreferences,
            analyticsHelper: AnalyticsHelper,
            retrofitUtils: RetrofitUtils
    ) {
        // path and updatedDeepLinkObject are settled in three stages, each able to override the
        // one before. First the Uri (scheme, host, segments), then its query parameters, then the
        // path, af_sub1 or targetDeeplink key of the JSON.
        var path: String?
        var updatedDeepLinkObject: JSONObject?

        // If deep link data Uri is not null
        if (deepLinkData != null) {

            // Retrieve the path information
            val uriPath = deepLinkData.path

            // Fetch the scheme, host and path details from deep link data
            val scheme = deepLinkData.scheme
            // host becomes the path only for the URL_SCHEME_RALTEVO scheme; for other schemes it
            // is only logged.
            val host = deepLinkData.host

            // Retrieve the last path for the Uri
            path = deepLinkData.lastPathSegment
            // The caller's object is reused, so the puts below and updateQueryParams add keys to
            // it in place. In the scheme tests below, http is matched as a case-sensitive prefix,
            // so https also matches. upi and raltevo are compared whole, ignoring case. Any other
            // scheme, or none, keeps the last path segment as the path.
            updatedDeepLinkObject = deepLinkObject

            // If scheme startsWith http/https
            if (!TextUtils.isEmpty(scheme) && scheme!!.startsWith(URL_SCHEME_HTTP)) {

                // if PATH is not null
                if (!TextUtils.isEmpty(uriPath)) {

                    // If in the BASE url there is /payments/ part
                    path = if (uriPath!!.contains(PAYMENTS_URL_PREFIX)) {
                        KEY_PATH_APP_PAYMENTS
                    } else {
                        deepLinkData.lastPathSegment
                    }

                    // If jsonObject is null
                    if (null == updatedDeepLinkObject) {
                        updatedDeepLinkObject = JSONObject()
                    }
                    // path is now either KEY_PATH_APP_PAYMENTS or the last segment. So the
                    // recharge branch is taken for payment URLs, or for a last segment that itself
                    // contains app-payments; every other segment goes under slug.
                    try {

                        // In case of Recharge related deep link.
                        if (null != path && path.contains(KEY_PATH_APP_PAYMENTS)) {
                            updatedDeepLinkObject.put(KEY_PARAM_RECHARGE_TYPE, deepLinkData.lastPathSegment)
                        } else {
                            updatedDeepLinkObject.put(KEY_SLUG, deepLinkData.lastPathSegment)
                        }
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString(), exception)
                    }
                } else {
                    path = deepLinkData.lastPathSegment
                }
            } else if (!TextUtils.isEmpty(scheme) && scheme.equals(URL_SCHEME_UPI, ignoreCase = true)) {

                // Initialize the jSON Object to store data for upi content.
                if (null == updatedDeepLinkObject) {
                    updatedDeepLinkObject = JSONObject()
                }
                try {
                    // Puts the text held in the mDeepLinkData field, the string
                    // launchDeepLinkScreen parsed into this Uri when the call came through it. The
                    // whole upi string, query included, then reaches the UPI screen as upi_string.
                    updatedDeepLinkObject.put(KEY_UPI_INTENT_DATA, mDeepLinkData)
                } catch (jsonException: JSONException) {
                    LogUtils.error(TAG, jsonException.toString(), jsonException)
                } catch (uoException: UnsupportedOperationException) {
                    LogUtils.error(TAG, uoException.toString(), uoException)
                } catch (exception: Exception) {
                    LogUtils.error(TAG, exception.toString(), exception)
                }
                // The route is fixed for this scheme. The upi query parameters are still merged
                // into the JSON below, so a query key named path would override this value.
                path = KEY_PATH_UPI_INTENT_FLOW
            } else if (!TextUtils.isEmpty(scheme) && scheme.equals(URL_SCHEME_RALTEVO, ignoreCase = true)) {
                path = host

                // If jsonObject is null
                if (null == updatedDeepLinkObject) {
                    updatedDeepLinkObject = JSONObject()
                }
                try {
                    val referralCode: String? = deepLinkData.getQueryParameter(KEY_PARAM_REFERRAL_CODE)
                    val source: String? = deepLinkData.getQueryParameter(KEY_PARAM_REFERRAL_PATH)
                    // referralPath must equal referral-section exactly here, with case counting.
                    // The asynchronous fetch starts but routing still continues. With host
                    // referral-section the path reaches KEY_PATH_REFERRAL_SECTION. When
                    // referralDetailsModel is null, as it is from launchDeepLinkScreen,
                    // getReferralScreen returns null, so this call starts nothing itself.
                    if (!TextUtils.isEmpty(referralCode) && !TextUtils.isEmpty(source) && source == KEY_PATH_REFERRAL_SECTION) {
                        fetchReferralDetails(context, referralCode, appUtils, appPreference, analyticsHelper, retrofitUtils)
                    }

                    // In case of Recharge related deep link.
                    if (null != path && path.contains(KEY_PATH_PAYMENTS)) {
                        updatedDeepLinkObject.put(KEY_PARAM_RECHARGE_TYPE, deepLinkData.lastPathSegment)
                    } else {
                        updatedDeepLinkObject.put(KEY_SLUG, deepLinkData.lastPathSegment)
                    }
                } catch (jsonException: JSONException) {
                    LogUtils.error(TAG, jsonException.toString(), jsonException)
                } catch (uoException: UnsupportedOperationException) {
                    LogUtils.error(TAG, uoException.toString(), uoException)
                } catch (exception: Exception) {
                    LogUtils.error(TAG, exception.toString(), exception)
                }
            }

            // After this log, the query parameters are merged for every non-null Uri, whatever its
            // scheme. With no parameters, the object stays as built above and may still be null.
            LogUtils.info(TAG, "Scheme: $scheme Host: $host Path: $path")

            // Retrieve data from the queryParameters
            updatedDeepLinkObject = updateQueryParams(deepLinkData, updatedDeepLinkObject)
        } else {
            // Without a Uri, as from the JSON handlers, routing starts at home and depends on the
            // JSON keys checked next.
            updatedDeepLinkObject = deepLinkObject
            path = KEY_PATH_HOME
        }

        // If deep link jSON Object is not null
        if (updatedDeepLinkObject != null) {
            // Keys take precedence in this order: path, then af_sub1, then targetDeeplink. Only
            // the first key present is read, and its value replaces whatever the Uri produced. For
            // example, {path: games, af_sub1: offers} routes to games and opens RewardsActivity.
            try {

                // If JSONObject has KEY_PATH
                if (updatedDeepLinkObject.has(KEY_PATH)) {
                    path = updatedDeepLinkObject.getString(KEY_PATH)
                } else if (updatedDeepLinkObject.has(KEY_AF_SUB_1)) {
                    path = updatedDeepLinkObject.getString(KEY_AF_SUB_1)
                } else if (updatedDeepLinkObject.has(KEY_TARGET)) {
                    path = updatedDeepLinkObject.getString(KEY_TARGET)
                }
            } catch (jsonException: JSONException) {
                LogUtils.error(TAG, jsonException.toString())
                // A JSONException while reading the chosen key resets the route to home; the
                // Uri-derived path is not kept.
                path = KEY_PATH_HOME
            }
        }

        // type carries the slug in the content branch and the stored upi string in the UPI branch.
        var type = ""

        // If PATH is null
        if (path == null) {
            // A null path comes from a Uri with no segments and no host route. It routes to home.
            path = KEY_PATH_HOME
        }

        // intent stays null in branches that show a dialog or hand off to another flow. A null
        // intent skips the session check, the start and the finishing of the caller.
        var intent: Intent? = null
        // when compares paths with equals, so routes are case-sensitive. A value listed in two
        // branches would only ever reach the first. Paths that match nothing fall to the final
        // else and open DashboardActivity page 0, the page the KEY_PATH_HOME branch opens.
        when (path) {

            // To support INVOICE
            KEY_PATH_INVOICE_TYPE, KEY_PATH_INVOICE -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_INVOICE)

            // To support REFERRAL URL
            KEY_PATH_REFERRAL, KEY_PATH_DOST, KEY_PATH_RALTEVO_REFERRAL, KEY_PATH_REFER_EARN, KEY_PATH_RALTEVO_REFER_EARN, KEY_PATH_RALTEVO_DOST -> intent = Intent(context, ReferralActivity::class.java)

            // To support games url
            KEY_PATH_GAMES, KEY_PATH_APP_GAMES, KEY_PATH_REWARDS, KEY_PATH_RALTEVO_CASH_DETAILS, KEY_PATH_RALTEVO_CASH_REDEEM -> intent = Intent(context, RewardsActivity::class.java)

            // To support for Mobile Recharge
            KEY_PATH_MOBILE_RECHARGE -> {
                // Mobile and data-card recharges share one Dashboard page and differ only by the
                // fixed key_recharge_type label. recharge-type, recharge-amount and, for mobile
                // only, mobile-number are copied from the JSON when present, each under the same
                // extra name.
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MOBILE_OR_DATA_CARD_RECHARGE)
                intent.putExtra("key_recharge_type", "MOBILE")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Recharge Type
                        if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_TYPE)) {
                            // has() is checked first because getString throws for a missing key. A
                            // present non-string value is coerced to a string by getString rather
                            // than rejected.
                            intent.putExtra(KEY_PARAM_RECHARGE_TYPE, updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_TYPE))
                        }

                        // Fetch Recharge Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_RECHARGE_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_AMOUNT))
                        }

                        //Fetch Mobile Number
                        if (updatedDeepLinkObject.has(KEY_PARAM_MOBILE_NUMBER)) {
                            intent.putExtra(KEY_PARAM_MOBILE_NUMBER, updatedDeepLinkObject.getString(KEY_PARAM_MOBILE_NUMBER))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for DATACARD  Recharge
            KEY_PATH_DATA_CARD_RECHARGE -> {
                // Same page and extras as mobile recharge, without the mobile number.
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MOBILE_OR_DATA_CARD_RECHARGE)
                intent.putExtra("key_recharge_type", "DATACARD")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Recharge Type
                        if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_TYPE)) {
                            intent.putExtra(KEY_PARAM_RECHARGE_TYPE, updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_TYPE))
                        }

                        // Fetch Recharge Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_RECHARGE_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    }
                }
            }

            // To support for DTH Recharge
            KEY_PATH_DTH_RECHARGE -> {
                // DTH, FASTag and the bill types below all open NAV_OTHER_RECHARGE and are told
                // apart only by key_recharge_type. DTH and FASTag carry recharge-amount, while the
                // bill types carry bill-amount.
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "DTH")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Recharge Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_RECHARGE_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for FASTTAG Recharge
            KEY_PATH_FASTAG_RECHARGE -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "FASTAG")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Recharge Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_RECHARGE_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for GOOGLE PLAY RECHARGE Recharge
            KEY_PATH_GPRC -> {
                // Google Play recharge, and below the credit-card and loan-repayment bills, pass
                // no amount even when the JSON holds one.
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_GPRC_RECHARGE)
                intent.putExtra("key_recharge_type", "GPRC")
            }

            // To support for ELECTRICITY BILL Recharge
            KEY_PATH_ELECTRICITY_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "ELECTRICITY")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for WATER BILL Recharge
            KEY_PATH_WATER_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "WATER")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for GAS BILL Recharge
            KEY_PATH_GAS_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "GAS")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for LPG BILL Recharge
            KEY_PATH_LPG_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "LPG")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for LANDLINE BILL Recharge
            KEY_PATH_LANDLINE_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "LANDLINE")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for CABLE BILL Recharge
            KEY_PATH_CABLE_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "CABLE")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for EDUCATION FEE BILL Recharge
            KEY_PATH_EDUCATION_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "EDUCATION_FEES")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for MUNICIPAL BILL Recharge
            KEY_PATH_MUNICIPAL_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "MUNICIPAL_TAXES")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for CREDIT CART BILL PAYMENT Recharge
            KEY_PATH_CREDIT_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "CREDIT_CARD")
            }

            // To support for LIFE INSURANCE Recharge
            KEY_PATH_LIFE_INSURANCE_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "LIFEINSURANCE")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for LOAN Repayment Recharge
            KEY_PATH_LOAN_REPAYMENT -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "LOAN_REPAYMENT")
            }

            // To support for ONE FREEDOM LOAN Repayment
            KEY_PATH_DHNAI_LOAN_REPAYMENT -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_DHNAI_LOAN_REPAYMENT)

            // To support for INSURANCE BILL Recharge
            KEY_PATH_INSURANCE_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "INSURANCE")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
            }

            // To support for BROADBAND BILL Recharge
            KEY_PATH_BROADBAND_BILL -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_OTHER_RECHARGE)
                intent.putExtra("key_recharge_type", "BROADBAND")
                if (updatedDeepLinkObject != null) {
                    try {

                        // Fetch Bill Amount
                        if (updatedDeepLinkObject.has(KEY_PARAM_BILL_AMOUNT)) {
                            intent.putExtra(KEY_PARAM_BILL_AMOUNT, updatedDeepLinkObject.getString(KEY_PARAM_BILL_AMOUNT))
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    }
                }
            }
            KEY_PATH_SET_PREFERENCES -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_SET_TRANSACTION_LIMIT)
            }
            KEY_PATH_RALTEVO_ONE_FREEDOM_TRANSACTION -> {
                // Each freedom-* path writes one user-preference flag, then logs the same
                // freedom_selection event and opens the same NAV_CREDIT page as the plain freedom
                // paths. The flag key and value are the only differences between them.
                appUtils.userPreferences.putBooleanInUserPreference("dof_transaction_show", false, true)
                analyticsHelper.trackEvents("freedom_selection")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT)
            }
            KEY_PATH_RALTEVO_ONE_FREEDOM_SETTINGS -> {
                appUtils.userPreferences.putBooleanInUserPreference("dof_setting_show", true, false)
                analyticsHelper.trackEvents("freedom_selection")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT)
            }
            KEY_PATH_RALTEVO_ONE_FREEDOM_UPGRADE -> {
                appUtils.userPreferences.putBooleanInUserPreference("upgrade_clicked", true, false)
                analyticsHelper.trackEvents("freedom_selection")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT)
            }
            KEY_PATH_RALTEVO_ONE_FREEDOM_ANNUAL_FEE -> {
                appUtils.userPreferences.putBooleanInUserPreference("dof_annual_fee", true, false)
                analyticsHelper.trackEvents("freedom_selection")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT)
            }

            // To support for Web View
            KEY_PATH_WEB_VIEW -> {
                // headers carries only client-id, and only when the JSON has it. An empty map adds
                // no header extra in getWebViewActivityIntent.
                val headers = HashMap<String, String>()
                var actionUrl = ""
                var actionPageTitle = ""
                if (updatedDeepLinkObject != null) {
                    try {

                        // FETCH URL
                        actionUrl = if (updatedDeepLinkObject.has(KEY_PARAM_ACTION_URL)) {
                            updatedDeepLinkObject.getString(KEY_PARAM_ACTION_URL)
                        } else {
                            ""
                        }

                        // FETCH PAGE TITLE
                        if (updatedDeepLinkObject.has(KEY_PARAM_ACTION_PAGE_TITLE)) {
                            actionPageTitle = updatedDeepLinkObject.getString(KEY_PARAM_ACTION_PAGE_TITLE)
                        }

                        // FETCH PAGE CLIENT ID
                        try {
                            // The client-id read has its own try, so a failure there keeps the URL
                            // and title already read.
                            if (updatedDeepLinkObject.has(KEY_PARAM_CLIENT_ID)) {
                                headers[KEY_PARAM_CLIENT_ID] = updatedDeepLinkObject.getString(KEY_PARAM_CLIENT_ID)
                            }
                        } catch (je: JSONException) {
                            LogUtils.error(TAG, je.toString(), je)
                        } catch (exception: Exception) {
                            LogUtils.error(TAG, exception.toString())
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }

                // If the Action URL is of store
                if (actionUrl.startsWith(context.getConfig(R.string.raltevo_url))) {
                    // A URL starting with the configured raltevo_url value goes to the Dashboard
                    // NAV_DEEP_LINK page as store-action-url and is not opened in a WebView.
                    intent = getStoreActivityIntent(context, DashboardActivity.NAV_DEEP_LINK)
                    intent.putExtra("store-action-url", actionUrl)
                } else if (RetrofitUtils.getDomainName(actionUrl) == RetrofitUtils.getDomainName(context.getConfig(R.string.base_url))) {
                    // Only a page of the app's own server opens in its WebView
                    intent = getWebViewActivityIntent(context, actionUrl, actionPageTitle, headers)
                } else {
                    // Any other domain falls back to page 0 without opening the URL.
                    intent = getStoreActivityIntent(context, 0)
                }
            }

            // To support for Store Refer and Earn
            KEY_PATH_STORE_REFER_EARN -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_REFER_EARN)
            }

            // Launch Stores Faqs
            KEY_PATH_STORE_FAQ -> {
                // The FAQ reuses the content page, with the FAQ type of StoreContentType as
                // content_type.
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CONTENT)
                intent.putExtra("content_type", StoreContentType.FAQ.type)
            }

            // To support for Credit Pay UPI Screen
            KEY_PATH_CREDIT_ON_UPI -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT_ON_UPI)

            // To support for UPI Scan QR Screen
            KEY_PATH_UPI_SCAN_QR -> intent = getStoreActivityIntent(context, 1)

            // To support for UPI to UPI ID Screen
            KEY_PATH_UPI_TO_UPI -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_SEND_TO_UPI)

            // To support for Send To Bank Payment
            KEY_PATH_TRANSFER_TO_BANK -> {
                // Logs the header click under its label before opening. send-money below does the
                // same with its own label.
                analyticsHelper.trackClickOnHomeScreenHeader("transfer to bank")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_TRANSFER_TO_BANK)
            }

            // To support for Transfer Money
            KEY_PATH_TRANSFER_MONEY -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_TRANSFER_MONEY_TILES)

            // To support for Minimum KYC Screen
            KEY_PATH_MIN_KYC, KEY_PATH_USER_KYC, KEY_PATH_USER_KYC_SIGN_IN -> {
                // Expects an Activity context. Only a BaseActivity that isActivityAvailable
                // accepts gets a result. DashboardActivity itself gets the KYC onboarding page.
                // Any other BaseActivity shows the KYC pop-up and leaves intent null, so nothing
                // is started or finished.
                val activity = context as Activity
                if (isActivityAvailable(activity) && context is BaseActivity) {
                    if (context is DashboardActivity) {
                        intent = getStoreActivityIntent(context, DashboardActivity.NAV_KYC_ONBOARDING)
                    } else {
                        DialogUtils.showKycPopUp(activity)
                    }
                }
            }

            // To support for Send Money Payment
            KEY_PATH_SEND_MONEY -> {
                analyticsHelper.trackClickOnHomeScreenHeader("send money")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_TRANSFER_MONEY_W2W)
            }

            //To support Upi Device Binding
            KEY_PATH_UPI_DEVICE_BINDING -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_DEVICE_BINDING)

            //To support Upi Enable and Disable
            KEY_PATH_UPI_ENABLE_DISABLE -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_ENABLE_DISABLE)

            //To support Upi Authorize Request
            KEY_PATH_UPI_AUTHORIZE_REQUESTS -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_AUTHORISE_REQUESTS)

            //To support Request Money to Upi ID
            KEY_PATH_UPI_REQUEST_MONEY -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_REQUEST_TO_UPI)

            //To support Upi Block and UnBlock
            KEY_PATH_UPI_BLOCK_UNBLOCK -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_BLOCK_UNBLOCK)

            // To support for VIEW DIGITAL CARD
            KEY_PATH_VIEW_DIGITAL_CARD -> {
                // The card paths all open NAV_MY_CARD and differ only by card_flow, taken from a
                // CardScreenLaunchType screenName. app-card opens the same page with no card_flow.
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MY_CARD)
                intent.putExtra("card_flow", CardScreenLaunchType.CARD_SCREEN_VIEW_DIGITAL_CARD.screenName)
            }

            // To support GENERATE DIGITAL CARD
            KEY_PATH_ACTIVATE_DIGITAL_CARD -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MY_CARD)
                intent.putExtra("card_flow", CardScreenLaunchType.CARD_SCREEN_ACTIVATE_DIGITAL_CARD.screenName)
            }

            // To support VIEW CORPORATE CARD
            KEY_PATH_VIEW_CORPORATE_CARD -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MY_CARD)
                intent.putExtra("card_flow", CardScreenLaunchType.CARD_SCREEN_VIEW_CORPORATE_CARD.screenName)
            }

            // To support CARD ORDER PHYSICAL CARD
            KEY_PATH_ORDER_PHYSICAL_CARD -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MY_CARD)
                intent.putExtra("card_flow", CardScreenLaunchType.CARD_SCREEN_ORDER_PHYSICAL_CARD.screenName)
            }

            // To support CARD ACTIVATE PHYSICAL CARD
            KEY_PATH_ACTIVATE_PHYSICAL_CARD -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_MY_CARD)
                intent.putExtra("card_flow", CardScreenLaunchType.CARD_SCREEN_ACTIVATE_PHYSICAL_CARD.screenName)
            }

            // To support for ORDER RECEIVED
            KEY_PATH_PARTIAL_ORDER_RECEIVED, KEY_PATH_PARTIAL_ORDERRECEIVED -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_PARTIAL_ORDER_RECEIVED)
            }

            // To support for Add Beneficiary
            KEY_PATH_ADD_BENEFICIARY -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_ADD_BENEFICIARY)

            // To support for TRANSACTIONS
            KEY_PATH_MY_TRANSACTION, KEY_PATH_TRANSACTIONS -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_WALLET_STATEMENT)
            // Both the hyphen and underscore spellings route here. Cancel items, partial order
            // received and invoice type accept both spellings too.
            KEY_PATH_RETURN_ITEMS, KEY_PATH_RETURNITEMS -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_RETURN_ITEMS)

            // To support for CANCEL ITEMS
            KEY_PATH_CANCEL_ITEMS, KEY_PATH_CANCELITEMS -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CANCEL_ITEMS)
            }

            // To support for STORE CASH BACK
            KEY_PATH_STORE_CASH_BACK -> {
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_STORE_CASH_BACK)
            }

            // To support for ADD MONEY
            KEY_PATH_ADD_MONEY -> {
                // amount stays empty when the JSON has no amount key, and then no amount extra is
                // added. launch_type is set to LaunchType.ADD_MONEY either way.
                var amount = ""
                if (updatedDeepLinkObject != null) {
                    try {
                        if (updatedDeepLinkObject.has(KEY_PARAM_AMOUNT)) {
                            amount = updatedDeepLinkObject.getString(KEY_PARAM_AMOUNT)
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString())
                    }
                }
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_ADD_MONEY)
                if (!amount.equals("", ignoreCase = true)) {
                    intent.putExtra(KEY_PARAM_AMOUNT, amount)
                }
                intent.putExtra("launch_type", LaunchType.ADD_MONEY)
            }

            // To support for CREDIT SETTINGS
            KEY_PATH_CREDIT_SETTINGS -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT_SETTING)

            // To support for USER PROFILE
            KEY_PATH_USER_PROFILE -> intent = Intent(context, EditProfileActivity::class.java)

            // To support for STORE HOME VIA LOGIN
            KEY_PATH_STORE_HOME_VIA_LOGIN -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_STORE_HOME_VIA_LOGIN)

            // To support for OFFERS URL
            KEY_PATH_OFFERS -> {
                // Offers and contact-us open fixed configured URLs with a localized title. The URL
                // must still pass the WEB_URL check in getWebViewActivityIntent, or page 0 opens
                // instead.
                val url = context.getConfig(R.string.offers_url)
                val title = context.getString(R.string.raltevo_onefreedom_offers)
                intent = getWebViewActivityIntent(context, url, title)
            }

            // To support for USER PROFILE and SETTINGS
            KEY_PATH_APP_PROFILE, KEY_PATH_RALTEVO_PROFILE -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_PROFILE)

            // To support for LOAN STATEMENT
            KEY_PATH_LOAN_STATEMENT -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_LOAN_STATEMENT_DOWNLOAD)

            // To support for CASHBACK URL
            KEY_PATH_CASH_BACK, KEY_PATH_RALTEVO_CASH_BACK -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_KYC_ONBOARDING)

            // To support for CONTACT US
            KEY_PATH_CONTACT_US -> {
                val url = context.getConfig(R.string.profile_contact_us)
                val title = context.getString(R.string.contact_us)
                intent = getWebViewActivityIntent(context, url, title)
            }

            // To support for SHARE APP Screen
            KEY_PATH_SHARE -> {
                // A share link with displayMessage shows the share dialog over the current screen
                // and starts nothing. Without a message, page 0 opens.
                var message: String? = ""
                if (updatedDeepLinkObject != null) {
                    try {
                        message = if (updatedDeepLinkObject.has(KEY_PARAM_DISPLAY_MESSAGE)) {
                            updatedDeepLinkObject.getString(KEY_PARAM_DISPLAY_MESSAGE)
                        } else {
                            ""
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
                if (!TextUtils.isEmpty(message)) {
                    val activity = context as Activity
                    // The dialog needs a live BaseActivity. Otherwise the message is dropped, and
                    // intent still ends null.
                    if (isActivityAvailable(activity) && context is BaseActivity) {
                        DialogUtils.showShareFragmentDialog(activity, message!!, context.getString(R.string.share_with))
                    }
                    intent = null
                } else {
                    intent = getStoreActivityIntent(context, 0)
                }
            }

            // To support for SHARE REFERRAL Screen
            KEY_PATH_SHARE_REFERRAL -> {
                // Both displayMessage and referralCode must be present, along with a live
                // BaseActivity. generateLink then receives them, and intent is left null, so the
                // caller is not finished here. If any of these is missing, page 0 opens.
                var message = ""
                var refCode = ""
                if (updatedDeepLinkObject != null) {
                    try {
                        message = if (updatedDeepLinkObject.has(KEY_PARAM_DISPLAY_MESSAGE)) {
                            updatedDeepLinkObject.getString(KEY_PARAM_DISPLAY_MESSAGE)
                        } else {
                            ""
                        }
                        try {
                            if (updatedDeepLinkObject.has(KEY_PARAM_REFERRAL_CODE)) {
                                refCode = updatedDeepLinkObject.getString(KEY_PARAM_REFERRAL_CODE)
                            }
                        } catch (je: JSONException) {
                            LogUtils.error(TAG, je.toString(), je)
                        } catch (exception: Exception) {
                            LogUtils.error(TAG, exception.toString())
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
                if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(refCode) && context is BaseActivity && isActivityAvailable(context)) {
                    intent = null
                    generateLink(context, refCode, message, "", true, false, null, null)
                } else {
                    intent = getStoreActivityIntent(context, 0)
                }
            }

            // Launch Stores Content Home
            KEY_PATH_CONTENT -> {
                if (updatedDeepLinkObject != null) {
                    try {
                        type = if (updatedDeepLinkObject.has(KEY_SLUG)) {
                            updatedDeepLinkObject.getString(KEY_SLUG)
                        } else {
                            ""
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
                if (!TextUtils.isEmpty(type)) {
                    intent = getStoreActivityIntent(context, DashboardActivity.NAV_CONTENT)
                    intent.putExtra("content_type", type)
                } else {
                    intent = getStoreActivityIntent(context, 0)
                }
            }

            // Launch ACCOUNT Screen
            KEY_PATH_APP_ACCOUNT -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_ACCOUNT)

            // Launch CARD Screen
            KEY_PATH_APP_CARD -> intent = getStoreActivityIntent(context, DashboardActivity.NAV_MY_CARD)

            // Launch HOME Screen
            KEY_PATH_HOME -> intent = getStoreActivityIntent(context, 0)

            // Launch PAYMENTS Screen
            KEY_PATH_APP_PAYMENTS, KEY_PATH_PAYMENTS -> {
                var rechargeType = ""
                if (updatedDeepLinkObject != null) {
                    try {
                        rechargeType = if (updatedDeepLinkObject.has(KEY_PARAM_RECHARGE_TYPE)) {
                            updatedDeepLinkObject.getString(KEY_PARAM_RECHARGE_TYPE)
                        } else {
                            ""
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_BILL_PAYMENT)
                if (!TextUtils.isEmpty(rechargeType)) {
                    intent.putExtra("key_recharge_type", rechargeType)
                }
            }

            // Launch SERVICES Screen
            KEY_PATH_APP_SERVICES -> intent = getStoreActivityIntent(context, 0)

            // To support REFERRAL SECTION
            KEY_PATH_REFERRAL_SECTION -> intent = getReferralScreen(context, referralDetailsModel, retrofitUtils)

            // To support OneFreedom
            KEY_PATH_RALTEVO_ONE_FREEDOM, KEY_PATH_FREEDOM, KEY_PATH_APP_CREDIT, KEY_PATH_ONE_FREEDOM -> {
                // Four spellings of the freedom path share this event and page.
                analyticsHelper.trackEvents("freedom_selection")
                intent = getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT)
            }

            // Launch Wallet Setup Screen
            KEY_PATH_WALLET_SETUP -> {
                // Wallet setup opens when there is no session or minimum KYC is still needed.
                // Otherwise intent stays null, and only a success dialog is shown on a live
                // BaseActivity. The setup intent targets DashboardActivity, so it passes the
                // session check below even without a session.
                if (!appUtils.isRaltevoSessionExists() || isMinKycNeeded(appUtils.userPreferences)) {
                    intent = getStoreActivityIntent(context, DashboardActivity.NAV_WALLET_SETUP)
                } else {
                    intent = null
                    if (isActivityAvailable(context as Activity) && context is BaseActivity) {
                        showSuccessAlertDialog(context.getString(R.string.your_wallet_already_active), context)
                    }
                }
            }

            // Launch Support Screen for the given tile type
            KEY_PATH_SUPPORT, KEY_PATH_SUPPORT_PHARMACY, KEY_PATH_SUPPORT_WALLET, KEY_PATH_SUPPORT_DOF, KEY_PATH_SUPPORT_FCC -> {
                // The matched path string itself becomes support-type, for example wallet or
                // pharmacy. The target is WalletNavigationActivity, so a session is required.
                intent = getSupportActivityIntent(context, path)
            }

            // Launch UPI PAYMENTS Screen
            KEY_PATH_UPI_INTENT_FLOW -> {
                // type is the upi string saved under upi-intent-data, which only upi-scheme links
                // set unless the JSON carries that key itself. A link routed to upi_intent_flow
                // without it lands on the send-to-UPI page.
                if (updatedDeepLinkObject != null) {
                    try {
                        type = if (updatedDeepLinkObject.has(KEY_UPI_INTENT_DATA)) {
                            updatedDeepLinkObject.getString(KEY_UPI_INTENT_DATA)
                        } else {
                            ""
                        }
                    } catch (je: JSONException) {
                        LogUtils.error(TAG, je.toString(), je)
                    } catch (exception: Exception) {
                        LogUtils.error(TAG, exception.toString())
                    }
                }
                if (!TextUtils.isEmpty(type)) {
                    intent = getStoreActivityIntent(context, DashboardActivity.NAV_UPI_INTENT_FLOW)
                    intent.putExtra("upi_string", type)
                } else {
                    intent = getStoreActivityIntent(context, DashboardActivity.NAV_SEND_TO_UPI)
                }
            }
            else -> intent = getStoreActivityIntent(context, 0)
        }

        // If Intent is not null
        if (intent != null) {

            // If Intent is not of the Dashboard Activity and no session exists, start Onboarding Activity
            if (!intent.component!!.className.equals(KEY_DASHBOARD_ACTIVITY_PATH, ignoreCase = true) && !appUtils.isRaltevoSessionExists()) {
                // Reached when the target class name differs from KEY_DASHBOARD_ACTIVITY_PATH,
                // ignoring case, and no session exists. ReferralActivity, RewardsActivity,
                // EditProfileActivity, WebViewActivity and the support screen are then replaced by
                // onboarding. The method returns before finishing the caller, so the in-app flag
                // is reset here because the reset at the end is skipped.
                launchRaltevoOnBoardingActivity(context)
                isInAppDeepLink = false
                return
            }

            // If intent is of OneFreedom Page or Activity
            if (intent == getStoreActivityIntent(context, DashboardActivity.NAV_CREDIT)) {
                if (context is BaseActivity) {
                    context.checkLocationPermission(AskLocationPermissionCallback {
                        intent.putExtra(KEY_PARAM_DEEP_LINK, true)
                        context.startActivity(intent)
                    })
                }
            } else {
                intent.putExtra(KEY_PARAM_DEEP_LINK, true)
                context.startActivity(intent)
            }

            // Finish the Activity Context if context is instance of Activity
            if (context is Activity && !isInAppDeepLink) {
                // An entry Activity is closed with RESULT_OK once the target has been started. For
                // in-app links the caller stays open.
                context.setResult(Activity.RESULT_OK)
                context.finish()
            }
        }
        // The reset runs whether or not an intent was started, so the next call finishes the
        // caller again unless the flag is set anew.
        isInAppDeepLink = false
    }

    /**
     * Must be called before launchDeepLinkScreen. Values other than TYPE_WEB and TYPE_APPS_FLYER
     * make the stored data be read as a URI, and the singleton keeps the last type for later
     * calls.
     */
    fun setDeepLinkType(deepLinkType: Int) {
        mDeepLinkType = deepLinkType
    }

    /**
     * The stored text is read by launchDeepLinkScreen and, for the upi scheme, copied into the
     * JSON by handleDeepLink.
     */
    fun setDeepLinkData(deepLinkData: String) {
        mDeepLinkData = deepLinkData
    }

    fun setInAppDeepLink(isInAppDeepLink: Boolean) {
        this.isInAppDeepLink = isInAppDeepLink
    }

    /**
     * This method will fetch the referral details for the given Referral Code.
     *
     * @param context - Reference of the caller
     * @param referralCode - Referral Code to be used for fetching of referral details.
     */
    private fun fetchReferralDetails(context: Context, referralCode: String?, appUtils: AppUtils, appPreference: AppPreferences, analyticsHelper: AnalyticsHelper, retrofitUtils: RetrofitUtils) {
        // With no network, the no-network dialog is shown on the context as a BaseActivity and
        // routing stops. No fallback screen opens for the referral link.
        if (!DeviceUtils.isInternetAvailable(context)) {
            DialogUtils.showNoNetworkDialog(context as BaseActivity)
            return
        }
        if (context is BaseActivity) {
            // The progress dialog appears only for a BaseActivity. The request runs in a coroutine
            // on MainScope, whose dispatcher is the main thread, and it receives this singleton as
            // an argument.
            DialogUtils.showProgress(context, context.getString(R.string.loading))
        }
        MainScope().launch {
            com.zaldaVia.utils.fetchReferralDetails(retrofitUtils, referralCode.orEmpty(), context, appUtils, this@DeepLinkUtils, appPreference, analyticsHelper)
        }
    }

    /**
     * This method will fetch the necessary data related to type of screen to be shown under referral section.
     *
     * @param context
     * @param referralDetails
     * @return
     */
    private fun getReferralScreen(context: Context, referralDetails: ReferralDetails?, retrofitUtils: RetrofitUtils): Intent? {
        // Returns null, so handleDeepLink launches nothing, when the details or their
        // referralTypeCode are missing.
        if (null != referralDetails) {
            val type = referralDetails.referralTypeCode
            if (!TextUtils.isEmpty(type)) {
                var intent: Intent?
                intent = if (type == KEY_REFERRAL_TYPE_HOME) {
                    // homepage opens page 0 and profile opens NAV_PROFILE. Any other type opens
                    // the action URL from the details in the WebView, subject to the WEB_URL check
                    // there.
                    getStoreActivityIntent(context, 0)
                } else if (type == KEY_REFERRAL_TYPE_PROFILE) {
                    getStoreActivityIntent(context, DashboardActivity.NAV_PROFILE)
                } else {
                    getWebViewActivityIntent(context, java.lang.String.valueOf(referralDetails.actionUrl), java.lang.String.valueOf(referralDetails.actionPageTitle))
                }
                // The code is claimed in the background whichever screen was chosen. The claim
                // does not change the returned intent.
                if (!TextUtils.isEmpty(referralDetails.referralCode)) {
                    claimReferral(context, java.lang.String.valueOf(referralDetails.referralCode), retrofitUtils)
                }
                return intent
            }
        }
        return null
    }

    /**
     * This method will claim the given Referral Code.
     *
     * @param context - Reference of the caller
     * @param referralCode - Referral Code to be claimed.
     */
    private fun claimReferral(context: Context, referralCode: String, retrofitUtils: RetrofitUtils) {
        // Offline, the claim is skipped after the dialog, but the intent from getReferralScreen is
        // still returned and launched.
        if (!DeviceUtils.isInternetAvailable(context)) {
            DialogUtils.showNoNetworkDialog(context as BaseActivity)
            return
        }
        MainScope().launch {
             com.zaldaVia.utils.claimReferral(retrofitUtils, referralCode)
        }
    }

    /**
     * This method will handle the Web Referral Deep Link Data to be used for navigation to specific screen.
     *
     * @param context - Reference of the caller Activity/Fragment
     * @param deepLinkObject - Deep Link data in JSON format
     */
    private fun handleWebReferralDeepLink(
            context: Context,
            deepLinkObject: JSONObject?,
            appUtils: AppUtils,
            appPreferences: AppPreferences,
            analyticsHelper: AnalyticsHelper,
    retrofitUtils: RetrofitUtils
    ) {

        // If deep link data object is null
        if (null == deepLinkObject) {
            // A null object opens home through handleDeepLink.
            handleDeepLink(context, null, null, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
            return
        }
        try {
            // Only an object with both path and referralCode is checked as a referral. Any other
            // object goes to handleDeepLink, where its path key picks the screen; for example,
            // {path: wallet-setup} opens wallet setup.
            if (deepLinkObject.has(KEY_PATH) && deepLinkObject.has(KEY_PARAM_REFERRAL_CODE)) {
                val source = deepLinkObject.getString(KEY_PATH)
                val referralCode = deepLinkObject.getString(KEY_PARAM_REFERRAL_CODE)
                // Here path is compared with referral-section ignoring case, unlike the exact
                // checks elsewhere. {path: Referral-Section, referralCode: AB12} starts only the
                // fetch, while an empty code falls through to handleDeepLink.
                if (!TextUtils.isEmpty(referralCode) && !TextUtils.isEmpty(source) && source.equals(KEY_PATH_REFERRAL_SECTION, ignoreCase = true)) {
                    fetchReferralDetails(context, referralCode, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                } else {
                    handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                }
            } else {
                handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
            }
        } catch (jsonException: JSONException) {
            LogUtils.error(TAG, jsonException.toString())
            // A JSONException from getString still sends the object through handleDeepLink, so a
            // route is always attempted.
            handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
        }
    }
    /**
     * Routes attribution data in one of three ways. A referralPath and referralCode pair is
     * checked like the web referral. A media_source and campaign pair may rewrite the path key.
     * Everything else goes to handleDeepLink, where path, af_sub1 or targetDeeplink picks the
     * screen.
     */
    private fun handleAppsFlyerReferralDeepLink(
            context: Context,
            deepLinkObject: JSONObject?,
            appUtils: AppUtils,
            appPreferences: AppPreferences,
            analyticsHelper: AnalyticsHelper,
            retrofitUtils: RetrofitUtils
    ) {

        // If attribution map is null
        if (null == deepLinkObject) {
            handleDeepLink(context, null, null, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
            return
        }
        try {
            // referralPath plays the part that path plays in the web handler, and it must equal
            // referral-section exactly to start the fetch.
            if (deepLinkObject.has(KEY_PARAM_REFERRAL_PATH) && deepLinkObject.has(KEY_PARAM_REFERRAL_CODE)) {
                val source = deepLinkObject.getString(KEY_PARAM_REFERRAL_PATH)
                val referralCode = deepLinkObject.getString(KEY_PARAM_REFERRAL_CODE)
                if (!TextUtils.isEmpty(referralCode) && !TextUtils.isEmpty(source)) {
                    if (source == KEY_PATH_REFERRAL_SECTION) {
                        fetchReferralDetails(context, referralCode, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                    } else {
                        handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                    }
                } else {
                    handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
                }
            } else if (deepLinkObject.has(KEY_MEDIA_SOURCE) && deepLinkObject.has(KEY_CAMPAIGN)) {
                val mediaSource = deepLinkObject.getString(KEY_MEDIA_SOURCE)
                val campaign = deepLinkObject.getString(KEY_CAMPAIGN)
                if (!TextUtils.isEmpty(mediaSource)) {
                    // Media sources are matched by case-sensitive substring against the four
                    // ad-source constants. A match logs social_deep_link_clicked with both values,
                    // whether or not the campaign maps to a path.
                    if (mediaSource.contains(KEY_MEDIA_SOURCE_FACEBOOK) || mediaSource.contains(KEY_MEDIA_SOURCE_ADDS_BY_FACEBOOK) || mediaSource.contains(KEY_MEDIA_SOURCE_GOOGLE_AD_WORDS) || mediaSource.contains(KEY_MEDIA_SOURCE_DOUBLE_CLICK)) {
                        val eventAttributes = HashMap<String, Any>()
                        eventAttributes[KEY_MEDIA_SOURCE] = mediaSource
                        eventAttributes[KEY_CAMPAIGN] = campaign
                        analyticsHelper.trackEvents("social_deep_link_clicked", eventAttributes)
                        // Campaign checks run in this order, and the first hit overwrites any path
                        // already in the object: games, freedom or CODE_FREEDOM, referral, dost,
                        // cashback or CODE_FCC, then offers. So spring_freedom_referral maps to
                        // freedom. Only the offers check lowercases the campaign first.
                        if (!TextUtils.isEmpty(campaign) && campaign.contains(KEY_PATH_GAMES)) {
                            deepLinkObject.put(KEY_PATH, KEY_PATH_GAMES)
                        } else if (!TextUtils.isEmpty(campaign) && (campaign.contains(KEY_PATH_FREEDOM) || campaign.contains(CODE_FREEDOM))) {
                            deepLinkObject.put(KEY_PATH, KEY_PATH_FREEDOM)
                        } else if (!TextUtils.isEmpty(campaign) && campaign.contains(KEY_PATH_REFERRAL)) {
                            deepLinkObject.put(KEY_PATH, KEY_PATH_REFERRAL)
                        } else if (!TextUtils.isEmpty(campaign) && campaign.contains(KEY_PATH_DOST)) {
                            deepLinkObject.put(KEY_PATH, KEY_PATH_DOST)
                        } else if (!TextUtils.isEmpty(campaign) && (campaign.contains(KEY_PATH_CASH_BACK) || campaign.contains(CODE_FCC))) {
                            deepLinkObject.put(KEY_PATH, KEY_PATH_CASH_BACK)
                        } else if (!TextUtils.isEmpty(campaign) && campaign.lowercase(Locale.getDefault()).contains(KEY_PATH_OFFERS)) {
                            deepLinkObject.put(KEY_PATH, KEY_PATH_OFFERS)
                        }
                    }
                }
                // Within this branch the object always goes to handleDeepLink. An unmatched
                // campaign keeps whatever path, af_sub1 or targetDeeplink the object already had.
                handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
            } else {
                handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
            }
        } catch (jsonException: JSONException) {
            LogUtils.error(TAG, jsonException.toString())
            handleDeepLink(context, null, deepLinkObject, null, appUtils, appPreferences, analyticsHelper, retrofitUtils)
        }
    }

    /**
     * This method will be used for fetching the intent information to display support screen with provided tile type.
     *
     * @param context
     * @param tileType
     *
     * @return
     */
    private fun getSupportActivityIntent(context: Context, tileType: String): Intent {
        // Every support path opens this navigation activity in its wallet_support_with_tiles mode,
        // with the tile type under support-type.
        val intent = Intent(context, WalletNavigationActivity::class.java)
        intent.putExtra("launch_type", "wallet_support_with_tiles")
        intent.putExtra(KEY_PARAM_SUPPORT_TYPE, tileType)
        return intent
    }

    /**
     * This method will be used for launching of Onboarding Screen.
     *
     * @param context
     */
    private fun launchRaltevoOnBoardingActivity(context: Context) {
        val onBoardingIntent = Intent(context, OnBoardingActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts onboarding as the root of a fresh task and removes the
        // activities already in it. The caller goes with them, even though handleDeepLink returns
        // without finishing it.
        onBoardingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(onBoardingIntent)
    }

    /**
     * This method will be used for fetching of Web View Activity Intent, configured for redirecting of invoked URL in WebView.
     *
     * @param context - context of the context calling this method
     * @param actionURL  - action URL to be redirected
     * @param actionPageTitle  - Title to be displayed to the user
     * @return filled intent
     */
    private fun getWebViewActivityIntent(context: Context, actionURL: String, actionPageTitle: String): Intent {
        // Delegates with an empty header map, so no request-header extra is added.
        return getWebViewActivityIntent(context, actionURL, actionPageTitle, HashMap())
    }

    /**
     * @param requestHeader  - To be used for pass request headers.
     */
    private fun getWebViewActivityIntent(context: Context, actionURL: String, actionPageTitle: String, requestHeader : HashMap<String,String>): Intent {
        val intent: Intent
        // WEB_URL must match the whole string. A URL that is empty or does not fit the pattern
        // opens page 0 instead of the WebView.
        if (!TextUtils.isEmpty(actionURL) && Patterns.WEB_URL.matcher(actionURL).matches()) {
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("web_view_url", actionURL)

            if (requestHeader.isNotEmpty()) {
                // The header extra is added only when a header exists, for example client-id from
                // the webview route.
                intent.putExtra("web_view_request_headers", requestHeader)
            }

            // Without a page title, the app name is shown and the toolbar is hidden
            if (TextUtils.isEmpty(actionPageTitle)) {
                intent.putExtra("web_view_screen_title", context.getString(R.string.app_name))
                intent.putExtra("key_is_no_tool_bar", true)
            } else {
                intent.putExtra("web_view_screen_title", actionPageTitle)
            }
        } else {
            intent = getStoreActivityIntent(context, 0)
        }
        return intent
    }

    /**
     * Companion object of the DeepLink Utils class
     */
    companion object {
        private val TAG = LogUtils.makeLogTag(DeepLinkUtils::class.java)

        /**
         * The single shared instance. The stored link, its type and the in-app flag belong to all
         * callers, so set-then-launch sequences from different places overwrite each other.
         */
        @JvmField
        val instance: DeepLinkUtils = DeepLinkUtils()

        /**
         * Accessor for Java callers, returning the same object as the field above.
         */
        @JvmStatic
        fun getInstance() = instance

        // Constants containing Url Schemes
        const val URL_SCHEME_HTTP = "http"
        /**
         * raltevo and upi are compared whole, ignoring case. http is matched as a prefix, so https
         * links take the same branch.
         */
        const val URL_SCHEME_RALTEVO = "raltevo"
        const val URL_SCHEME_UPI = "upi"

        // Constants containing Url Domains
        const val APPS_FLYER_HOST = "onelink"
        /**
         * CODE_FREEDOM and CODE_FCC are searched for inside campaign names and map to the freedom
         * and cashback paths.
         */
        const val CODE_FREEDOM = "001"
        const val CODE_FCC = "004"
        const val PAYMENTS_URL_PREFIX = "/payments/"

        // Constants maintaining key names
        const val KEY_TARGET = "targetDeeplink"
        const val KEY_AF_SUB_1 = "af_sub1"
        const val KEY_AF_STATUS = "af_status"
        const val KEY_MEDIA_SOURCE = "media_source"
        const val KEY_CAMPAIGN = "campaign"
        const val KEY_LINK = "link"
        const val KEY_PATH = "path"
        const val KEY_SLUG = "slug"
        const val KEY_UPI_INTENT_DATA = "upi-intent-data"
        /**
         * Must equal the fully qualified name of DashboardActivity. handleDeepLink compares it
         * with the intent's component class, and a mismatch would send every Dashboard intent to
         * onboarding when no session exists.
         */
        const val KEY_DASHBOARD_ACTIVITY_PATH = "com.zaldaVia.features.store.DashboardActivity"
        /**
         * These four values are searched for inside media_source, so longer values that contain
         * them also match.
         */
        const val KEY_MEDIA_SOURCE_FACEBOOK = "facebook"
        const val KEY_MEDIA_SOURCE_ADDS_BY_FACEBOOK = "ads by facebook"
        const val KEY_MEDIA_SOURCE_GOOGLE_AD_WORDS = "googleadwords"
        const val KEY_MEDIA_SOURCE_DOUBLE_CLICK = "doubleclick"
        const val KEY_NON_ORGANIC = "Non-organic"
        const val KEY_ORGANIC = "organic"
        /**
         * referralTypeCode values that getReferralScreen maps to page 0 and to the profile page;
         * any other value opens the action URL.
         */
        const val KEY_REFERRAL_TYPE_HOME = "homepage"
        const val KEY_REFERRAL_TYPE_PROFILE = "profile"

        // Constants maintaining DeepLink Type
        const val TYPE_DEFAULT = 0
        /**
         * TYPE_WEB and TYPE_APPS_FLYER mark JSON-object data; TYPE_DEFAULT or any other number
         * marks URI text.
         */
        const val TYPE_WEB = 1
        const val TYPE_APPS_FLYER = 2

        // JSON PARAMS Constants
        const val KEY_PARAM_ACTION_PAGE_TITLE = "actionPageTitle"
        const val KEY_PARAM_ACTION_TYPE = "actionType"
        const val KEY_PARAM_ACTION_URL = "actionUrl"
        const val KEY_PARAM_AMOUNT = "amount"
        /**
         * The three private keys are read only by the recharge, bill and payments branches, and
         * the same names serve as extra keys on the intents they build.
         */
        private const val KEY_PARAM_BILL_AMOUNT = "bill-amount"
        const val KEY_PARAM_CLIENT_ID = "client-id"
        /**
         * Extra name put as true on the intents handleDeepLink starts.
         */
        const val KEY_PARAM_DEEP_LINK = "deep-link"
        const val KEY_PARAM_DISPLAY_MESSAGE = "displayMessage"
        const val KEY_PARAM_IS_FIRST_LAUNCH = "is_first_launch"
        const val KEY_PARAM_MOBILE_NUMBER = "mobile-number"
        private const val KEY_PARAM_RECHARGE_AMOUNT = "recharge-amount"
        private const val KEY_PARAM_RECHARGE_TYPE = "recharge-type"
        /**
         * referralCode is read both as a URI query parameter and as a JSON key.
         */
        const val KEY_PARAM_REFERRAL_CODE = "referralCode"
        const val KEY_PARAM_REFERRAL_LINK = "referralLink"
        const val KEY_PARAM_REFERRAL_PATH = "referralPath"
        const val KEY_PARAM_RETARGETING = "retargeting"
        const val KEY_PARAM_SHARE_REQUIRED = "shareRequired"
        const val KEY_PARAM_SUPPORT_TYPE = "support-type"

        // Path Constants
        private const val KEY_PATH_ACTIVATE_DIGITAL_CARD = "generate-digital-card"
        /**
         * Path values are matched exactly against the resolved path string. Some screens have both
         * a hyphen and an underscore spelling. KEY_PATH_GAMES, KEY_PATH_FREEDOM,
         * KEY_PATH_REFERRAL, KEY_PATH_DOST, KEY_PATH_CASH_BACK and KEY_PATH_OFFERS are also
         * searched for inside campaign names.
         */
        private const val KEY_PATH_ACTIVATE_PHYSICAL_CARD = "activate-card"
        private const val KEY_PATH_ADD_BENEFICIARY = "add-beneficiary"
        const val KEY_PATH_ADD_MONEY = "add-money"
        const val KEY_PATH_APP_ACCOUNT = "app-account"
        const val KEY_PATH_APP_CARD = "app-card"
        const val KEY_PATH_APP_CREDIT = "app-credit"
        private const val KEY_PATH_APP_GAMES = "app-games"
        const val KEY_PATH_APP_PAYMENTS = "app-payments"
        private const val KEY_PATH_APP_PROFILE = "app-profile"
        const val KEY_PATH_APP_SERVICES = "app-services"
        private const val KEY_PATH_BROADBAND_BILL = "broadband-bill"
        private const val KEY_PATH_CABLE_BILL = "cable-bill"
        private const val KEY_PATH_CANCELITEMS = "cancel_items"
        private const val KEY_PATH_CANCEL_ITEMS = "cancel-items"
        const val KEY_PATH_CASH_BACK = "cashback"
        private const val KEY_PATH_CONTACT_US = "contact-us"
        const val KEY_PATH_CONTENT = "content"
        const val KEY_PATH_CREDIT_BILL = "credit-bill"
        const val KEY_PATH_CREDIT_ON_UPI = "upi-credit-pay"
        private const val KEY_PATH_CREDIT_SETTINGS = "credit-settings"
        private const val KEY_PATH_DATA_CARD_RECHARGE = "datacard-recharge"
        const val KEY_PATH_RALTEVO_CASH_BACK = "raltevo-cashback-card"
        private const val KEY_PATH_RALTEVO_CASH_DETAILS = "raltevo-cash-details"
        private const val KEY_PATH_RALTEVO_CASH_REDEEM = "raltevo-cash-redeem"
        const val KEY_PATH_RALTEVO_DOST = "raltevo-dost"
        const val KEY_PATH_RALTEVO_ONE_FREEDOM = "raltevo-one-freedom"
        const val KEY_PATH_RALTEVO_ONE_FREEDOM_ANNUAL_FEE = "freedom-annual-fee"
        const val KEY_PATH_RALTEVO_ONE_FREEDOM_SETTINGS = "freedom-settings"
        const val KEY_PATH_RALTEVO_ONE_FREEDOM_TRANSACTION = "freedom-transaction"
        const val KEY_PATH_RALTEVO_ONE_FREEDOM_UPGRADE = "freedom-upgrade"
        const val KEY_PATH_RALTEVO_PLUS = "raltevo-plus"
        const val KEY_PATH_RALTEVO_PROFILE = "raltevo-profile"
        const val KEY_PATH_RALTEVO_REFERRAL = "raltevo-referral"
        const val KEY_PATH_RALTEVO_REFER_EARN = "raltevo-refer-earn"
        const val KEY_PATH_DHNAI_LOAN_REPAYMENT = "raltevo-loan-repayment"
        const val KEY_PATH_DOST = "dost"
        private const val KEY_PATH_DTH_RECHARGE = "dth-recharge"
        private const val KEY_PATH_EDUCATION_BILL = "education-bill"
        private const val KEY_PATH_ELECTRICITY_BILL = "electricity-bill"
        private const val KEY_PATH_FASTAG_RECHARGE = "fastag-recharge"
        const val KEY_PATH_FREEDOM = "freedom"
        private const val KEY_PATH_GAMES = "games"
        private const val KEY_PATH_GAS_BILL = "gas-bill"
        const val KEY_PATH_GPRC = "googleplay-recharge"
        /**
         * Route for a missing, null or unreadable path, and the starting path when handleDeepLink
         * gets no Uri.
         */
        const val KEY_PATH_HOME = "app-home"
        private const val KEY_PATH_INSURANCE_BILL = "insurance-bill"
        private const val KEY_PATH_INVOICE = "invoice-type"
        private const val KEY_PATH_INVOICE_TYPE = "invoice_type"
        private const val KEY_PATH_LANDLINE_BILL = "landline-bill"
        private const val KEY_PATH_LIFE_INSURANCE_BILL = "life-bill"
        const val KEY_PATH_LOAN_REPAYMENT = "loan-repayment"
        private const val KEY_PATH_LOAN_STATEMENT = "loan-statement"
        private const val KEY_PATH_LPG_BILL = "lpg-bill"
        private const val KEY_PATH_MIN_KYC = "min_kyc"
        const val KEY_PATH_MOBILE_RECHARGE = "mobile-recharge"
        private const val KEY_PATH_MUNICIPAL_BILL = "municipal-bill"
        private const val KEY_PATH_MY_TRANSACTION = "my-transaction"
        const val KEY_PATH_OFFERS = "offers"
        const val KEY_PATH_ONE_FREEDOM = "one-freedom"
        private const val KEY_PATH_ORDER_PHYSICAL_CARD = "order-card"
        private const val KEY_PATH_PARTIAL_ORDERRECEIVED = "partial_order_received"
        private const val KEY_PATH_PARTIAL_ORDER_RECEIVED = "partial-order-received"
        /**
         * payments is both a route and the substring tested on raltevo hosts to store the last
         * segment as recharge-type. PAYMENTS_URL_PREFIX does that for http links.
         */
        const val KEY_PATH_PAYMENTS = "payments"
        const val KEY_PATH_REFERRAL = "referral"
        /**
         * This value is a route, the referralPath value that starts the referral fetch, and the
         * path value the web handler checks for the same purpose.
         */
        const val KEY_PATH_REFERRAL_SECTION = "referral-section"
        const val KEY_PATH_REFER_EARN = "refer-earn"
        private const val KEY_PATH_RETURNITEMS = "return_items"
        private const val KEY_PATH_RETURN_ITEMS = "return-items"
        private const val KEY_PATH_REWARDS = "app-rewards"
        private const val KEY_PATH_SEND_MONEY = "send-money"
        private const val KEY_PATH_SET_PREFERENCES = "set-preferences"
        const val KEY_PATH_SHARE = "app-share"
        const val KEY_PATH_SHARE_REFERRAL = "share-referral"
        const val KEY_PATH_STORE_CASH_BACK = "store-cash-back"
        const val KEY_PATH_STORE_FAQ = "store-faq"
        const val KEY_PATH_STORE_HOME_VIA_LOGIN = "store-home-via-login"
        const val KEY_PATH_STORE_REFER_AND_EARN = "store-refer-and-earn"
        const val KEY_PATH_STORE_REFER_EARN = "store-refer-earn"
        /**
         * These support values are passed unchanged as the support-type tile type.
         */
        const val KEY_PATH_SUPPORT = "support"
        const val KEY_PATH_SUPPORT_DOF = "one_freedom"
        const val KEY_PATH_SUPPORT_FCC = "fcc"
        const val KEY_PATH_SUPPORT_PHARMACY = "pharmacy"
        const val KEY_PATH_SUPPORT_WALLET = "wallet"
        const val KEY_PATH_TRANSACTIONS = "transactions"
        const val KEY_PATH_TRANSFER_MONEY = "transfer-money"
        private const val KEY_PATH_TRANSFER_TO_BANK = "transfer-to-bank"
        const val KEY_PATH_UPI_AUTHORIZE_REQUESTS = "upi-authorize-requests"
        const val KEY_PATH_UPI_BLOCK_UNBLOCK = "upi-block-unblock"
        const val KEY_PATH_UPI_DEVICE_BINDING = "upi-device-binding"
        const val KEY_PATH_UPI_ENABLE_DISABLE = "upi-enable-disable"
        /**
         * Set as the path for every upi-scheme link, whatever its host or segments.
         */
        const val KEY_PATH_UPI_INTENT_FLOW = "upi_intent_flow"
        const val KEY_PATH_UPI_REQUEST_MONEY = "upi-request-money"
        const val KEY_PATH_UPI_SCAN_QR = "upi-scan-qr"
        const val KEY_PATH_UPI_TO_UPI = "upi-to-upi-id"
        private const val KEY_PATH_USER_KYC = "user_kyc"
        /**
         * signin routes to the KYC branch together with min_kyc and user_kyc.
         */
        private const val KEY_PATH_USER_KYC_SIGN_IN = "signin"
        private const val KEY_PATH_USER_PROFILE = "user-profile"
        private const val KEY_PATH_VIEW_CORPORATE_CARD = "view-corporate-card"
        private const val KEY_PATH_VIEW_DIGITAL_CARD = "view-digital-card"
        const val KEY_PATH_WALLET_SETUP = "wallet-setup"
        private const val KEY_PATH_WATER_BILL = "water-bill"
        const val KEY_PATH_WEB_VIEW = "webview"

        /**
         * This static method will generate the Store Activity.
         *
         * @param tab this will define which fragment need to start.
         * @param context   - reference of caller
         * @return Intent instance of the Store Activity
         */
        fun getStoreActivityIntent(context: Context?, tab: Int): Intent {
            // The explicit class gives the intent a non-null component, which the session check in
            // handleDeepLink reads with !!. page_number selects the Dashboard page; for example, 0
            // is the page the KEY_PATH_HOME branch opens.
            val intent = Intent(context, DashboardActivity::class.java)
            intent.putExtra("page_number", tab)
            return intent
        }
    }

}
