/*
 * Attaches a fixed set of request headers to each call that passes through an OkHttp client.
 * intercept copies the outgoing request into a builder, and addHeaders appends headers taken from
 * the device, stored preferences, the locale and build flags. The rebuilt request is then passed
 * down the chain. Optional values are sent only when they are non-empty. The auth_api_key header
 * carries either the store token or the wallet user token, depending on whether the URL points at
 * the pharmacy base URL.
 */
package com.zaldaVia.core.network

import android.content.Context
import android.text.TextUtils
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LocaleUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.fixHeader
import com.zaldaVia.utils.getAppsFlyerId
import com.zaldaVia.utils.getConfig
import prefs.AppPrefsReader
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Adds the headers required by all requests.
 */

class AddHeaderInterceptor(
    private val context: Context,
    private val deviceUtils: DeviceUtils,
    private val appUtils: AppUtils,
    private val appPreferences: AppPreferences
) : Interceptor {
    /**
     * Runs for each request; the original request stays as it is, and only the copy carrying the
     * added headers reaches the next interceptor or the network.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        addHeaders(requestBuilder, original)
        return chain.proceed(requestBuilder.build())
    }

    /*
     * All the headers required for all requests are added here.
     * Adds the headers to the request.
     */
    private fun addHeaders(requestBuilder: Request.Builder, request: Request) {
        //Common Headers for every API
        requestBuilder.addHeader(APP_VERSION_CODE, GlobalKoinBridge.appVersionCode().toString())
        // addHeader appends rather than replaces, so a header the caller already set under the
        // same name is sent twice; only Content-Type below checks for an existing value first.
        requestBuilder.addHeader(PRODUCT_ID, PRODUCT_ID_RALTEVO)
        requestBuilder.addHeader(MODEL, deviceUtils.deviceName)
        requestBuilder.addHeader(BRAND, deviceUtils.deviceBrand)
        // Content-Type defaults to JSON only when the caller left it missing or empty; a request
        // already marked as multipart, for example, keeps its own value.
        var contentType = request.header(CONTENT_TYPE)

        if (contentType.isNullOrEmpty()) {
            requestBuilder.addHeader(CONTENT_TYPE, CONTENT_TYPE_JSON)
        }
        val packageName = context.packageName
        requestBuilder.addHeader(APP_ID, packageName)
        requestBuilder.addHeader(OS_NAME, deviceUtils.getOSName())
        requestBuilder.addHeader(OS_VERSION, deviceUtils.deviceOSVersion)

        if (!TextUtils.isEmpty(GlobalKoinBridge.appVersionName())) {
            requestBuilder.addHeader(
                APP_VERSION_NAME,
                GlobalKoinBridge.appVersionName()
            )
        }
        // The same device identifier goes out under two header names, Unique-Id and imei, and both
        // are skipped when it comes back empty.
        var imei = deviceUtils.getDeviceIMEI(context, appUtils.userPreferences.appPreferences)

        if (!TextUtils.isEmpty(imei)) {
            requestBuilder.addHeader(UNIQUE_ID, imei)
            requestBuilder.addHeader(IMEI, imei)
        }
        var androidId = deviceUtils.getAndroidId(context)

        if (!TextUtils.isEmpty(androidId)) {
            requestBuilder.addHeader(ANDROID_ID, androidId)
        }
        var simId = deviceUtils.getSimId(context, appUtils)
        if (!TextUtils.isEmpty(simId)) {
            requestBuilder.addHeader(SIM_ID, simId)
        }

        //Notification token
        val gcmToken = AppPrefsReader.readOtherPreference(appUtils, "gcm_token")
        if (!gcmToken.isNullOrEmpty()) {
            requestBuilder.addHeader(NOTIFICATION_TOKEN_HEADER_NAME, gcmToken)
        }

        val kAppsFlyerId = getAppsFlyerId(context)
        if (!TextUtils.isEmpty(kAppsFlyerId)) {
            requestBuilder.addHeader(KEY_RALTEVO_APPS_FLYER_ID, kAppsFlyerId)
        }

        // Like the notification token above, the advertising id is read by key from the
        // other-preferences store and sent only when present, after passing through fixHeader.
        var advertisingId = AppPrefsReader.readOtherPreference(appUtils, "advertising_id")
        if (!advertisingId.isNullOrEmpty()) {
            requestBuilder.addHeader(KEY_RALTEVO_ADVERTISING_ID, advertisingId!!.fixHeader())
        }
        var locationData = appUtils.getLocationFromPrefs("current_location")
		// Location is sent only when both coordinates are non-zero: a stored point at latitude
		// 12.97 and longitude 0.0 sends neither header, because the whole pair is dropped
		// together.
		if (locationData!=null && locationData.latitude != 0.0
			&& locationData.longitude != 0.0) {
			requestBuilder.addHeader("latitude", locationData.latitude.toString())
			requestBuilder.addHeader("longitude", locationData.longitude.toString())
		}

        val lang = LocaleUtils.getLanguage(context)

        if (!TextUtils.isEmpty(lang)) {
            requestBuilder.addHeader(RALTEVO_LANG, lang)
        }

        // Exactly one Tsv-Build-Id value is sent, chosen by the debug flag.
        if (GlobalKoinBridge.isAppDebug()) {
            requestBuilder.addHeader(BUILD_ID, BUILD_ID_DEBUG)
        } else {
            requestBuilder.addHeader(BUILD_ID, BUILD_ID_RELEASE)
        }

        // The branch is chosen by a substring match of the full request URL against the configured
        // pharmacy base URL; build() here only reads the URL and leaves the builder unchanged.
        // Store calls get the pincode and the store token, and all other calls get the user's
        // wallet auth_token, so auth_api_key never carries both.
        if(requestBuilder.build().url.toString().contains(context.getConfig(R.string.base_url_pharmacy))) {
            //Store
            val storePincode = AppPrefsReader.readOtherPreference(appUtils, "pincode")
            if (!storePincode.isNullOrEmpty()) {
                requestBuilder.addHeader("pincode", storePincode)
            }
            val storeAuthToken = appPreferences.getStringFromOtherPreference("store_auth_token")
            if (!storeAuthToken.isNullOrEmpty()) {
                requestBuilder.addHeader(AUTH_KEY, storeAuthToken)
                LogUtils.info("AuthToken","Store : - added")
            }
        }else{
            //Authentication token for wallet(s)
            val walletAuthToken = appUtils.userPreferences.getStringFromUserPreference("auth_token")
            if (!walletAuthToken.isNullOrEmpty()) {
                requestBuilder.addHeader(AUTH_KEY, walletAuthToken)
                LogUtils.info("AuthToken","Wallet : - added")
            }
        }

        // The app instance id is read from user preferences and added last; it is skipped when
        // null or empty.
        val firebaseInstanceId = deviceUtils.getFirebaseAppInstanceId(appUtils.userPreferences)
        if (!firebaseInstanceId.isNullOrEmpty()) {
            requestBuilder.addHeader(FIREBASE_APPINSTANCE_ID, firebaseInstanceId)
        }
    }
}

private const val APP_VERSION_CODE = "App-Version-Code"
private const val PRODUCT_ID = "Tsv-Product-Id"
private const val MODEL = "Model"
private const val BRAND = "Brand"
private const val CONTENT_TYPE = "Content-Type"
private const val CONTENT_TYPE_JSON = "application/json"
private const val APP_ID = "app-id"
private const val OS_NAME = "OS-Name"
private const val OS_VERSION = "OS-Version"
private const val APP_VERSION_NAME = "App-Version-Name"
private const val UNIQUE_ID = "Unique-Id"
private const val IMEI = "imei"
private const val ANDROID_ID = "android-id"
private const val SIM_ID = "sim-id"
private const val NOTIFICATION_TOKEN_HEADER_NAME = "Notification-Token"
private const val KEY_RALTEVO_APPS_FLYER_ID = "Raltevo-Appsflyer-Id"
private const val KEY_RALTEVO_ADVERTISING_ID = "Raltevo-Advertising-Id"
private const val RALTEVO_LANG = "Raltevo-Lang"
private const val BUILD_ID = "Tsv-Build-Id"
private const val PRODUCT_ID_RALTEVO = "2"
private const val BUILD_ID_DEBUG = "u2vbroc9/xH"
private const val BUILD_ID_RELEASE = "GX3QoctVuzy"
private const val AUTH_KEY = "auth_api_key"
private const val FIREBASE_APPINSTANCE_ID = "Firebase-AppInstance-Id"
