/*
 * Hosts one WebView that loads a URL, inline HTML or a video KYC page, chosen by the fragment
 * arguments, and links it to native features through two JavaScript interfaces and `javascript:`
 * calls. onCreateView reads the arguments once, and initWebViewSettings installs clients,
 * settings, cookies and request headers before it starts the first load. Pages then call the
 * callback methods here, which answer by running page functions in mWebView, usually posted to the
 * WebView's thread. Several exchanges keep state between two calls: mUploadMessage holds a file
 * input's callback until a picker or camera result arrives, mGeoLocationRequestCallback waits for
 * the runtime permission launcher, and isLocationPermissionCallback lets a grant answer
 * locationDetail only after a page request. onDestroyView destroys the WebView and removes
 * receivers and the network callback, so the next onCreateView starts again from scratch.
 */
package com.zaldaVia.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.MailTo
import android.net.NetworkRequest
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.print.PrintManager
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.MimeTypeMap
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.Navigation

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.Constants
import com.zaldaVia.common.RequestCode
import com.zaldaVia.enums.ImageType
import com.zaldaVia.enums.StorageType
import com.zaldaVia.features.biometric.utils.BiometricUtils
import com.zaldaVia.features.card.activatephysical.view.ParcelableExtras
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.EPharmacyCartResponse
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.utils.RequestHeaderHashMap
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.intf.AnalyticsWebInterface
import com.zaldaVia.intf.BackPressListener
import com.zaldaVia.intf.FileChooserCallback
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.intf.SmsReceiverCallback
import com.zaldaVia.intf.WebViewCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.model.CleverTapNotificationInfo
import com.zaldaVia.model.LocationData
import com.zaldaVia.model.NativePermissionData
import com.zaldaVia.model.NativePermissionResponse
import com.zaldaVia.receiver.SmsReceiver
import com.zaldaVia.ui.activity.WebViewActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.ImageUtils
import com.zaldaVia.utils.JavaScriptReceiver
import com.zaldaVia.utils.LocaleUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.ReviewUtils
import com.zaldaVia.utils.WebPreferences
import com.zaldaVia.utils.getConfig
import com.zaldaVia.utils.isActivityAvailable
import com.zaldaVia.utils.getPublicIP
import com.zaldaVia.utils.registerRaltevoReceiver
import com.zaldaVia.utils.getAppsFlyerId
import com.zaldaVia.utils.fixHeader
import com.zaldaVia.utils.openWebPage
import com.zaldaVia.utils.openActionUrl
import com.zaldaVia.utils.launchPlayStoreWithSchema

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent

/**
 * Implements several callback interfaces so that JavaScriptReceiver, which is built with this
 * instance, and the host activity can route page requests and activity results here. mWebView,
 * mWebViewURL, tagName and appPreferencesLazy are internal, so classes in the same module can read
 * them.
 */
class WebViewFragment : WebViewViewModelObserverFragment(), BackPressListener,
    View.OnClickListener, FileChooserCallback, SmsReceiverCallback, WebViewCallback,
    LocationPermissionCallback {

    /**
     * Set by onFileSelectorCallback from the page. Both upload paths in
     * onFileSelectedFromCameraStock run only while it is non-null, and nothing in this class
     * clears it.
     */
    private var mFileSelectedData: String? = null
    /**
     * Set to null in onDestroyView after destroy(), so every later use through ?. does nothing
     * once the view is gone.
     */
    internal var mWebView: WebView? = null
    private var mView: View? = null
    /**
     * The pending answer for a page's file input. The result paths pass it a value at most once
     * and then clear it, so a finished request's callback is not used again.
     */
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    internal var mWebViewURL: String? = null
    /**
     * Extra headers taken from the arguments. initWebViewSettings merges them last, so they
     * replace any built-in header with the same key.
     */
    private var mWebViewRequestHeaders: RequestHeaderHashMap? = null
    private var mWebViewHTMLData: String? = null
    /**
     * Loaded only when neither a URL nor HTML data was passed. While it is non-null,
     * onCreateWindow opens page pop-ups as child WebViews.
     */
    private var videoKycUrl: String? = null
    /**
     * When any intercepted request URL contains this text, shouldInterceptRequest finishes the
     * host activity with RESULT_OK.
     */
    private var videoKycReturnUrl: String? = null
    private var mWebViewScreenTitle: String? = null
    private var mIsToolBarHide = false
    private var mCrossBtnShow = false
    private var mSMSReceiver: SmsReceiver? = null
    private var tempPasswordSmsReceiver: SmsReceiver? = null
    internal val tagName: String = LogUtils.makeLogTag(WebViewFragment::class.java)
    /**
     * When true, back presses and goBackToHome pop the navigation graph instead of finishing the
     * activity or switching tabs. The value is also passed to JavaScriptReceiver.
     */
    private var isNonComplexBackHandling = false


    /**
     * Each dependency is resolved from Koin on its first .value, so nothing is looked up until a
     * page call or lifecycle step needs it.
     */
    private val reviewUtils: Lazy<ReviewUtils> = KoinJavaComponent.inject(ReviewUtils::class.java)
    private val appUtils: Lazy<AppUtils> = KoinJavaComponent.inject(AppUtils::class.java)
    private val analyticsHelper: Lazy<AnalyticsHelper> = KoinJavaComponent.inject(AnalyticsHelper::class.java)
    private val retrofitUtilsLazy: Lazy<RetrofitUtils> = KoinJavaComponent.inject(RetrofitUtils::class.java)
    private val webPreferencesLazy: Lazy<WebPreferences> = KoinJavaComponent.inject(WebPreferences::class.java)
    internal val appPreferencesLazy: Lazy<AppPreferences> = KoinJavaComponent.inject(AppPreferences::class.java)
    /**
     * Read in onCreateView and sent as request headers, and also as cookies for the stock URL.
     * Null or empty values are left out in both places.
     */
    private var referralCode: String? = ""
    private var referralLink: String? = ""
    /**
     * Registered only on the stock URL path of initWebViewSettings and unregistered in
     * onDestroyView.
     */
    private val networkCallback = WebViewFragmentNetworkCallback(this)

    /**
     * Answers the page's updatePrefs(). The key web_object, in any letter case, returns the whole
     * web preferences string, while any other key returns one stored string. An empty or null key
     * gets no reply at all.
     */
    override fun onGetWebPrefs(key: String?) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        val prefData: String? = if (key.equals("web_object", ignoreCase = true)) {
            webPreferencesLazy.value.getWebPreferences()
        } else {
            key?.let { webPreferencesLazy.value.getString(it) }
        }

        // Posted, so loadUrl runs on the WebView's thread whatever thread the request arrived on.
        // The value is quoted as-is, so a null value reaches the page as the text null.
        mWebView?.post {
            mWebView?.loadUrl(String.format("javascript:updatePrefs('%s')", prefData))
        }
    }

    /**
     * Replies to a page location request once only. onNativePermissionCallback sets
     * isLocationPermissionCallback, and this method clears it before answering, so later grants
     * from other flows send nothing.
     */
    override fun onLocationPermissionGranted() {
        if (isFragmentAttached() && isActivityAvailable(mActivity) && isLocationPermissionCallback) {
            isLocationPermissionCallback = false
            val locationData: LocationData? =
                appUtils.value.getLocationFromPrefs("current_location")
            // A stored coordinate of exactly 0.0 counts as unknown and becomes null. For example,
            // latitude 12.9 with longitude 0.0 sends "authorized" with latitude "12.9", and Gson
            // by default leaves the null longitude out of the JSON.
            val latitude: String? =
                if (locationData != null && locationData.getLatitude() != 0.0) locationData.getLatitude()
                    .toString() else null
            val longitude: String? =
                if (locationData != null && locationData.getLongitude() != 0.0) locationData.getLongitude()
                    .toString() else null
            val nativePermissionResponse = NativePermissionResponse(
                "authorized", latitude, longitude
            )
            val data: String = Gson().toJson(nativePermissionResponse)
            mWebView?.loadUrl(String.format("javascript:locationDetail('%s')", data))
        }
    }

    /**
     * A denial sends nothing to the page, and isLocationPermissionCallback stays set until a later
     * grant consumes it.
     */
    override fun onLocationDenied() {
    }

    override fun onDialogClicked(type: String?) {
    }

    /**
     * Set when a page asked for location through onNativePermissionCallback, and consumed by
     * onLocationPermissionGranted.
     */
    private var isLocationPermissionCallback = false
    /**
     * Set by downloadFile so that the next onPageStarted skips the loading dialog once and resets
     * the flag.
     */
    private var isFromDownload = false
    /**
     * Held between onGeolocationPermissionsShowPrompt and the gpsPermission result, which answers
     * the WebView with these two values.
     */
    private var mGeoLocationRequestOrigin: String? = null
    private var mGeoLocationRequestCallback: GeolocationPermissions.Callback? = null

    /**
     * The camera launcher for the selfie flow. A successful result goes through
     * handleCameraPicResult and ends in uploadSelfie with Base64 data. A cancel, or a result that
     * arrives while detached, sends uploadSelfie with an empty string so the page still gets an
     * answer.
     */
    private var cameraSelfieIntent: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && isFragmentAttached()) {
            handleCameraPicResult()
        } else {
            mWebView?.loadUrl(String.format("javascript:uploadSelfie('%s')", ""))
        }
    }

    // The file picker a page's file input opens; its answer goes back to the page's input.
    private val fileChooser: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onFileSelected(REQUEST_SELECT_FILE, result.resultCode, result.data)
    }

    /**
     * Launched with fine and coarse location. The stored WebView geolocation callback then gets
     * allow-and-retain or deny-and-forget for the stored origin. With no pending callback, nothing
     * is answered.
     */
    var gpsPermission: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { arePermissionsGranted: Map<String, Boolean> ->
        // the result of the last requested permission decides
        var isPermissionsGranted = false
        for (granted in arePermissionsGranted.entries) {
            isPermissionsGranted = granted.value
        }


        if (isPermissionsGranted) {
            mGeoLocationRequestCallback?.invoke(mGeoLocationRequestOrigin, true, true)
        } else {
            mGeoLocationRequestCallback?.invoke(mGeoLocationRequestOrigin, false, false)
        }
    }

    // ctCallbackHandler returns the requested data, as a string after calling the required response function
    override fun ctCallbackHandler(eventCode: String?, eventData: String?) {
        // Replies only while the WebView exists. Any exception while building the reply is logged
        // and the page gets nothing.
        if (mWebView != null && analyticsHelper.value != null) {
            try {
                // Unknown codes and a null eventCode reply with an empty string. For example,
                // ct_inbox_message_count with no count result sends a MessageCount of 0, and
                // ct_get_inbox_message_for_id with null eventData sends Gson's text null.
                val finalData = if (eventCode != null) when (eventCode) {
                    "ct_all_inbox_messages" -> {
                        Gson().toJson(analyticsHelper.value?.getInAppInboxMessage("")?.second)
                    }
                    "ct_get_inbox_message_for_id" -> {
                        Gson().toJson(
                            if (eventData != null) analyticsHelper.value!!.getInAppInboxMessage(
                                eventData
                            ) else null
                        )
                    }
                    "ct_inbox_message_count" -> {
                        Gson().toJson(
                            CleverTapNotificationInfo.MessageCount(
                                analyticsHelper.value?.getInAppInboxMessageCount()?.first ?: 0
                            )
                        )
                    }
                    "ct_inbox_message_unread_count" -> {
                        Gson().toJson(
                            CleverTapNotificationInfo.MessageCount(
                                analyticsHelper.value?.getInAppInboxMessageCount()?.second ?: 0
                            )
                        )
                    }
                    "ct_mark_read_inbox_message" -> {
                        // Marks the message read first, then echoes its id back wrapped in
                        // MessageID, or null when no id was given.
                        analyticsHelper.value?.cleverTapMarkReadMessageInbox(eventData)
                        Gson().toJson(
                            if (eventData != null) CleverTapNotificationInfo.MessageID(
                                eventData
                            ) else null
                        )
                    }
                    else -> {
                        ""
                    }
                } else ""

                // Each reply passes eventCode as the first argument next to the JSON, so one page
                // function receives every event type.
                mWebView?.post {
                    mWebView?.loadUrl(
                        String.format(
                            "javascript:ctCallbackHandler('%s','%s')",
                            eventCode,
                            finalData
                        )
                    )
                }
            } catch (e: Exception) {
                LogUtils.error(tagName, "Error : $e", e)
            }
        }
    }


    /**
     * A non-empty permission list returns without a direct reply. Only the location type is acted
     * on, by starting the activity's permission check and setting isLocationPermissionCallback;
     * other types are ignored. Only a null or empty list gets the denied JSON at once.
     */
    override fun onNativePermissionCallback(data: NativePermissionData?) {
        val nativePermissionResponse = NativePermissionResponse("denied")
        val response = Gson().toJson(nativePermissionResponse)
        val permissionTypes = data?.permissionType
        if (permissionTypes != null && permissionTypes.isNotEmpty()) {
            for (type in permissionTypes) {
                when (type) {
                    "location" -> {
                        if (isFragmentAttached() && isActivityAvailable(
                                mActivity
                            ) && mActivity is BaseActivity
                        ) {
                            (mActivity as BaseActivity).checkLocationPermission(this)
                            isLocationPermissionCallback = true
                        }
                    }
                }
            }
            return
        }
        mWebView?.loadUrl(String.format("javascript:locationDetail('%s')", response))
    }

    override fun onOpenBrowserCallback(url: String?) {
        // Acts only when the host is a live BaseActivity. The URL goes to whatever app handles
        // ACTION_VIEW, and a failure such as no handler is only logged.
        if (mActivity != null && isActivityAvailable(mActivity) && mActivity is BaseActivity) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                mActivity?.startActivity(intent)
            } catch (e: Exception) {
                LogUtils.error(tagName, "Error : $e", e)
            }
        }
    }

    /**
     * Matches the name against Constants.AVAILABLE_FEATURES ignoring case, so "ABC" and "abc" give
     * the same result. An empty or null name gives failed.
     */
    override fun onFeatureAvailableCallback(feature: String?) {
        val data: String = if (!TextUtils.isEmpty(feature) && Constants.AVAILABLE_FEATURES.any
            { it.equals(feature, true) }
        ) {
            "success"
        } else "failed"
        mWebView?.loadUrl(String.format("javascript:setFeatureResult('%s')", data))
    }

    /**
     * Formats with %b, so the page receives a bare true or false rather than a quoted string.
     */
    override fun hasBiometricsEnrolled() {
        val data = BiometricUtils.hasBiometricsEnrolled(requireContext())
        mWebView?.loadUrl(String.format("javascript:hasBiometricsEnrolled(%b)", data))
    }

    /**
     * A missing pincode is sent as an empty string rather than as the text null.
     */
    override fun availablePinCode() {
        if (mWebView != null) {
            val pinCode: String? =
                appUtils.value.userPreferences.getStringFromUserPreference("pincode")
            mWebView?.post {
                mWebView?.loadUrl(
                    String.format("javascript:availablePinCode('%s')", pinCode ?: "")
                )
            }
        }
    }

    /**
     * Missing saved cart data becomes an empty JSON array, so the page receives [] rather than the
     * text null.
     */
    override fun pharmacySavedCart() {
        if (mWebView != null) {
            var dataSavedCart: String? =
                appPreferencesLazy.value.getStringFromOtherPreference("key_pharmacy_local_product")
            LogUtils.info(tagName, "Native to FE Data saved Cart:$dataSavedCart")
            if (dataSavedCart == null) {
                dataSavedCart = "[]"
            }
            val finalCartProductList = dataSavedCart
            mWebView?.post {
                mWebView?.loadUrl(
                    String.format("javascript:savedCartDetails('%s')", finalCartProductList)
                )
            }
        }
    }

    /**
     * Unlike pharmacySavedCart, a missing value here is formatted as the text null.
     */
    override fun pharmacySavedCheckout() {
        if (mWebView != null) {
            val dataSavedCart: String? =
                appPreferencesLazy.value.getStringFromOtherPreference("saved_checkout_details")
            LogUtils.info(tagName, "Native to FE Data saved checkout:$dataSavedCart")
            mWebView?.post {
                mWebView?.loadUrl(
                    String.format("javascript:savedCheckoutDetails('%s')", dataSavedCart)
                )
            }
        }
    }


    /**
     * A null link is formatted as the text null.
     */
    override fun setReferralLink(referralLink: String?) {
        mWebView?.post {
            mWebView?.loadUrl(String.format("javascript:setReferralLink('%s')", referralLink))
        }
    }

    /**
     * Hands a token to the page only when the fragment's starting URL belongs to an allowed domain
     * and, inside the posted block, the page shown at that moment does too. The second check runs
     * later because the page may have navigated in between. URLs under raltevo_url get
     * store_auth_token; every other allowed URL gets the user's auth_token.
     */
    override fun authToken() {
        val domain = RetrofitUtils.getDomainName(mWebViewURL ?: "")
        if (mWebView != null && !TextUtils.isEmpty(domain) && isDomainWhiteListed(domain)) {
            if (!TextUtils.isEmpty(mWebViewURL) && mWebViewURL?.startsWith(getConfig(R.string.raltevo_url)) == true) {
                val storeAuthKey =
                    appPreferencesLazy.value?.getStringFromOtherPreference("store_auth_token")
                mWebView?.post {
                    if (isCurrentPageWhiteListed()) {
                        mWebView?.loadUrl(String.format("javascript:getAuthToken('%s')", storeAuthKey))
                    }
                }
            } else {
                val walletAuthKey =
                    appUtils.value.userPreferences?.getStringFromUserPreference("auth_token")
                mWebView?.post {
                    if (isCurrentPageWhiteListed()) {
                        mWebView?.loadUrl(String.format("javascript:getAuthToken('%s')", walletAuthKey))
                    }
                }
            }
        }
    }

    /**
     * Reads mWebView.url when called, so it reflects the page shown as the posted block runs. A
     * missing WebView, a missing URL or an empty domain counts as not allowed.
     */
    private fun isCurrentPageWhiteListed(): Boolean {
        val currentUrl = mWebView?.url ?: return false
        val currentDomain = RetrofitUtils.getDomainName(currentUrl)
        return !TextUtils.isEmpty(currentDomain) && isDomainWhiteListed(currentDomain)
    }

    /**
     * Accepts a domain that equals a listed entry or ends with a dot plus that entry, ignoring
     * case. For a listed D, "D" and "api.D" pass while "myD" fails because of the required dot.
     * Callers check for emptiness first, because the domain is forced non-null here.
     */
    private fun isDomainWhiteListed(domain: String?): Boolean {
        val whiteListDomains = java.util.ArrayList<String>()
        whiteListDomains.add("portal.example")
        whiteListDomains.add("wallet.example")
        for (i in whiteListDomains.indices) {
            if (domain!!.equals(whiteListDomains[i], ignoreCase = true) ||
                domain.endsWith("." + whiteListDomains[i], ignoreCase = true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Listens for the temporary-password SMS with its own receiver, kept apart from the OTP
     * receiver, so both can be registered at once.
     */
    override fun tempPassword() {
        registerTempPasswordSMSReceiver()
    }

    /**
     * Does nothing unless the arguments turned on non-complex back handling.
     */
    override fun goBackToHome() {
        if (isNonComplexBackHandling) mView?.let {
            Navigation.findNavController(it).navigateUp()
        }
    }

    /**
     * Inflates and configures only while mView is null. onDestroyView clears it, so each new view
     * gets a fresh WebView and a fresh load.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mView == null) {
            mView =
                inflater.inflate(R.layout.layout_raltevo_web_view, container, false)

            mWebView = mView?.findViewById(R.id.web_view)
            referralCode = appUtils.value.userPreferences
                .getStringFromUserPreference("key_referral_code")
            referralLink = appUtils.value.userPreferences
                .getStringFromUserPreference("key_referral_link")
            // All arguments are read here. Missing keys leave the URL, HTML and KYC fields null
            // and the boolean flags false.
            arguments?.let {
                mWebViewURL = requireArguments().getString(KEY_WEB_VIEW_URL)
                // On API 33 and above the extra headers come from ParcelableExtras. Below that
                // they are read with getSerializable, and a value of another type gives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val requestHeaderHashMap: RequestHeaderHashMap? =
                        ParcelableExtras.getWebViewRequestHeaders(it) as RequestHeaderHashMap?;
                    if (requestHeaderHashMap != null) {
                        mWebViewRequestHeaders = requestHeaderHashMap;
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val requestHeaderHashMap: RequestHeaderHashMap? =
                            ParcelableExtras.getWebViewRequestHeaders(it) as RequestHeaderHashMap?;
                        if (requestHeaderHashMap != null) {
                            mWebViewRequestHeaders = requestHeaderHashMap;
                        }
                    } else {
                        mWebViewRequestHeaders =
                            it.getSerializable(KEY_WEB_VIEW_REQUEST_HEADERS) as? RequestHeaderHashMap
                    }
                }
                mWebViewHTMLData = it.getString(KEY_WEB_VIEW_HTML_DATA)
                videoKycUrl = it.getString(KEY_WEB_VIDEO_KYC_URL)
                videoKycReturnUrl = it.getString(KEY_WEB_VIDEO_KYC_RETURN_URL)
                mWebViewScreenTitle = it.getString(KEY_WEB_VIEW_SCREEN_TITLE)
                mIsToolBarHide = requireArguments().getBoolean(KEY_IS_NO_TOOL_BAR, false)
                mCrossBtnShow = requireArguments().getBoolean(KEY_SHOW_CROSS_BTN, false)
                isNonComplexBackHandling =
                    requireArguments().getBoolean(NON_COMPLEX_BACK_HANDLING, false)
            }
            // mLaunchType lives in the companion object, so the value read from the host intent is
            // shared by every instance. A value of -1 means the extra was absent.
            if (mActivity != null && mActivity?.getIntent() != null) {
                mLaunchType = (mActivity?.getIntent()?.getIntExtra(KEY_LAUNCH_TYPE, -1) ?: -1)
            }
            // The toolbar and status bar are set up first. initWebViewSettings follows, and it
            // also starts the load.
            initTitleBar()
            initWebViewSettings(isNonComplexBackHandling)
            val imageView: ImageView? = mView?.findViewById(R.id.igVwClose)
            // The close button is shown only when asked for; its click finishes the host activity
            // in onClick.
            if (mCrossBtnShow) {
                imageView?.visibility = View.VISIBLE
                imageView?.setOnClickListener(this)
            }
        }
        return mView
    }


    /**
     * Restores the WebView back/forward history saved by onSaveInstanceState when the fragment is
     * recreated.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) mWebView?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mWebView?.saveState(outState)
    }

    /**
     * The AndroidX onAttach(Context) calls this overload when the host is an activity, so a
     * WebViewActivity host gets this fragment as its back-press listener.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
        if (activity is WebViewActivity) {
            (mActivity as WebViewActivity).setOnBackPressedListener(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts without a check, so the fragment must be hosted by an Activity.
        mActivity = context as Activity
    }

    /**
     * mIsToolBarHide hides the toolbar before any title check. An empty title gives a transparent
     * status bar and nothing more, and the title pharmacy_native_flow hides the toolbar. Any other
     * title is shown left-aligned in caps on a white bar with a black back arrow.
     */
    private fun initTitleBar() {
        initToolbar(mView!!)

        if (mIsToolBarHide) {
            hideToolBar()
        }
        if (TextUtils.isEmpty(mWebViewScreenTitle)) {
            setTransparentStatusBar()
            return
        }
        if (mWebViewScreenTitle == "pharmacy_native_flow") {
            hideToolBar()
            return
        }
        setToolbarTitle(mWebViewScreenTitle!!, mView!!)
        setToolBarTextAllCaps(mView!!)
        setLeftAligned(mView!!)
        setToolBarTitleTextColor(mView!!)
        enableToolbarBackButton()
        setToolBarBackNavColor(requireContext().getColor(android.R.color.black))
        setToolBarBackgroundColor(Color.parseColor("#ffffffff"))
        val raltevoBrandColor = R.color.raltevo_brand_color_status_bar

        // URLs under raltevo_url use the store status bar colour. All other URLs, including a null
        // one, use the brand colour.
        val isStoreUrl = (mWebViewURL != null && mWebViewURL!!.startsWith(getConfig(R.string.raltevo_url)))
        setStatusBarColor(if (isStoreUrl) R.color.store_status_bar_color else raltevoBrandColor)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings(isNonComplexBackHandling: Boolean) {
        if (mWebView == null) return
        mWebView?.webChromeClient = RaltevoWebChromeClient()
        // An empty URL or a store URL starts with cleared history, form data and cache, disk files
        // included.
        if (TextUtils.isEmpty(mWebViewURL)
            || mWebViewURL?.startsWith(getConfig(R.string.raltevo_url)) == true
        ) {
            mWebView?.clearHistory()
            mWebView?.clearFormData()
            mWebView?.clearCache(true)
        }
        mWebView?.getSettings()?.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            databaseEnabled = true
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
            // Replaces the default user agent outright instead of appending to it, so pages see
            // only this Chrome token.
            userAgentString = "Chrome/94.0.4606.81"
        }

        // Creating RaltevoWebViewClient shows the loading dialog in its init block, so the client
        // is created only while the activity is usable.
        if (isActivityAvailable(mActivity)) {
            val webViewClient = RaltevoWebViewClient()
            mWebView?.webViewClient = webViewClient
        }
        // Pages reach native code through the JavaScript objects AnalyticsWebInterface and
        // Android. This fragment is passed to JavaScriptReceiver as the target for the callback
        // methods above.
        mWebView?.addJavascriptInterface(AnalyticsWebInterface(mActivity), "AnalyticsWebInterface")
        mWebView?.addJavascriptInterface(
            JavaScriptReceiver(
                appUtils.value,
                appPreferencesLazy.value,
                mActivity!!,
                this,
                reviewUtils.value,
                analyticsHelper.value,
                retrofitUtilsLazy.value,
                webPreferencesLazy.value,
                isNonComplexBackHandling,
                webViewModel,

                ), "Android"
        )


        if (mWebViewURL != null) {
            val authKey =
                appUtils.value.userPreferences
                    .getStringFromUserPreference("auth_token")
            val storeAuthKey =
                appPreferencesLazy.value.getStringFromOtherPreference("store_auth_token")
            val cookieManager: CookieManager = CookieManager.getInstance()
            // Clears every cookie in the app's shared store before adding this page's cookies.
            // removeAllCookies(null) runs asynchronously without a completion callback.
            cookieManager.removeAllCookies(null)
            // The stock URL path: the public IP cookie is fetched on a new single-thread executor,
            // cookies are accepted, the auth key is set as auth-api-key, each getStockCookies
            // entry becomes a key=value cookie, and networkCallback is registered.
            if (mWebViewURL.equals(getConfig(R.string.raltevo_stock_url), ignoreCase = true)) {
                Executors.newSingleThreadExecutor().execute { updatePublicIpCookie() }

                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(mWebViewURL, "auth-api-key=$authKey")
                for ((key, value) in getStockCookies(requireContext())) {
                    cookieManager.setCookie(mWebViewURL, "$key=$value")
                }
                registerIpAddressChangeCallback()
            } else {
                val domain = RetrofitUtils.getDomainName(mWebViewURL ?: "")
                // Each auth cookie gets the URL's domain, Path=/ and Secure. For a domain D this
                // gives auth_api_key=<key>;Domain=D;Path=/;Secure. The device id cookies below
                // carry no such attributes.
                val extraKeys = String.format(";Domain=%s;Path=/;Secure", domain)
                // Non-store URLs use the user's auth_token and raltevo_url pages use
                // store_auth_token. An empty token sets no cookie.
                if (TextUtils.isEmpty(mWebViewURL) || mWebViewURL?.startsWith(getConfig(R.string.raltevo_url)) != true) {
                    if (!TextUtils.isEmpty(authKey)) {
                        cookieManager.setCookie(mWebViewURL, "auth_api_key=$authKey$extraKeys")
                    }
                } else {
                    if (!TextUtils.isEmpty(storeAuthKey)) {
                        cookieManager.setCookie(mWebViewURL, "auth_api_key=$storeAuthKey$extraKeys")
                    }
                }
                val deviceIMEI = DeviceUtils.getDeviceIMEI(
                    requireActivity(),
                    appPreferencesLazy.value
                )
                if (!TextUtils.isEmpty(deviceIMEI)) {
                    cookieManager.setCookie(mWebViewURL, "Unique-Id=$deviceIMEI")
                }
                val androidId = DeviceUtils.getAndroidId(requireActivity())
                if (!TextUtils.isEmpty(androidId)) {
                    cookieManager.setCookie(mWebViewURL, "android-id=$androidId")
                }
                val simSerialNumber = DeviceUtils.getSimId(requireActivity(), appUtils.value)
                if (!TextUtils.isEmpty(simSerialNumber)) {
                    cookieManager.setCookie(mWebViewURL, "sim-id=$simSerialNumber")
                }
            }

            // These headers go only with this first request. Later navigations through
            // shouldOverrideUrlLoading call loadUrl without them.
            val customHeaders = HashMap<String?, String?>()
            customHeaders["OS-Name"] = DeviceUtils.getOSName()
            customHeaders["OS-Version"] = DeviceUtils.deviceOSVersion
            if (!TextUtils.isEmpty(GlobalKoinBridge.appVersionName())) {
                customHeaders["App-Version-Name"] = GlobalKoinBridge.appVersionName()
            }
            customHeaders["App-Version-Code"] = GlobalKoinBridge.appVersionCode().toString()
            customHeaders["Tsv-Product-Id"] = "2"
            customHeaders["Model"] = DeviceUtils.deviceName
            customHeaders["Brand"] = DeviceUtils.deviceBrand
            customHeaders["ds-customer-type"] = "CUG"

            if (referralCode != null && referralCode!!.isNotEmpty()) {
                customHeaders["referralCode"] = referralCode!!
            }
            if (referralLink != null && referralLink!!.isNotEmpty()) {
                customHeaders["referralLink"] = referralLink!!
            }
            val languageCode = LocaleUtils.getLanguage(requireContext())
            if (!TextUtils.isEmpty(languageCode)) {
                customHeaders["Raltevo-Lang"] = languageCode
            }

            // Debug and release builds send different fixed Tsv-Build-Id values, and the same pair
            // goes into the App-Build-Id stock cookie.
            if (GlobalKoinBridge.isAppDebug()) {
                customHeaders["Tsv-Build-Id"] = "u2vbroc9/xH"
            } else {
                customHeaders["Tsv-Build-Id"] = "GX3QoctVuzy"
            }
            val imei = DeviceUtils.getDeviceIMEI(requireActivity(), appPreferencesLazy.value)
            if (!TextUtils.isEmpty(imei)) {
                customHeaders["Unique-Id"] = imei
            }
            val androidId = DeviceUtils.getAndroidId(requireActivity())
            if (!TextUtils.isEmpty(androidId)) {
                customHeaders["android-id"] = androidId
            }
            val simSerialNumber = DeviceUtils.getSimId(requireActivity(), appUtils.value)
            if (!TextUtils.isEmpty(simSerialNumber)) {
                customHeaders["sim-id"] = simSerialNumber
            }
            val fcmToken =
                appPreferencesLazy.value.getStringFromOtherPreference("gcm_token")
            if (!TextUtils.isEmpty(fcmToken)) {
                customHeaders["Notification-Token"] = fcmToken
            }
            val mobileNumber =
                appUtils.value.userPreferences
                    .getStringFromUserPreference("mobile_number")
            if (!TextUtils.isEmpty(mobileNumber)) {
                customHeaders[USER_MOBILE_NUMBER] = mobileNumber
            }

            customHeaders[SOURCE] = "dhanisw"
            // Is-New-User is set on every load, as the text true or false, with false when the
            // preference is missing.
            if (appUtils.value.userPreferences
                    .getBooleanFromUserPreference("Is-New-User", false)
            ) {
                customHeaders[KEY_IS_NEW_USER] = "true"
            } else {
                customHeaders[KEY_IS_NEW_USER] = "false"
            }

            val userName =
                appUtils.value.userPreferences
                    .getStringFromUserPreference("full_name")
            if (!TextUtils.isEmpty(userName)) {
                customHeaders[USER_NAME] = userName
            }

            val userEmail = appUtils.value.userPreferences
                .getStringFromUserPreference("email_id")
            if (!TextUtils.isEmpty(userEmail)) {
                customHeaders[USER_EMAIL_ID] = userEmail
            }

            val appsFlyerId = getAppsFlyerId(requireActivity())
            if (!TextUtils.isEmpty(appsFlyerId)) {
                customHeaders["Raltevo-Appsflyer-Id"] = appsFlyerId
            }
            val advertisingID =
                appPreferencesLazy.value.getStringFromOtherPreference("advertising_id")
            if (!TextUtils.isEmpty(advertisingID)) {
                customHeaders["Raltevo-Advertising-Id"] = advertisingID!!.fixHeader()
            }

            // The same wallet/store choice as for the cookies above: raltevo_url pages send
            // store_auth_token as auth_api_key, and other pages send the user's auth_token.
            if (TextUtils.isEmpty(mWebViewURL) || mWebViewURL?.startsWith(getConfig(R.string.raltevo_url)) != true) {
                if (!TextUtils.isEmpty(authKey)) {
                    LogUtils.info("AuthToken", "Wallet : - \$storeAuthKey")
                    customHeaders["auth_api_key"] = authKey
                }
            } else {
                if (!TextUtils.isEmpty(storeAuthKey)) {
                    LogUtils.info("AuthToken", "Store : - \$storeAuthKey")
                    customHeaders["auth_api_key"] = storeAuthKey
                }
            }

            val locationData: LocationData? =
                appUtils.value.getLocationFromPrefs("current_location")
            // Coordinates are sent only when neither one is exactly 0.0, unlike
            // onLocationPermissionGranted, which checks each one on its own.
            if (locationData != null && locationData.getLatitude() != 0.0 && locationData.getLongitude() != 0.0) {
                customHeaders["latitude"] = locationData.getLatitude().toString()
                customHeaders["longitude"] = locationData.getLongitude().toString()
            }


            val webViewRequestHeaders = mWebViewRequestHeaders?.mWebViewRequestHeaders
            if (webViewRequestHeaders != null) {
                // Caller headers are added last, so on a clash, for example both defining Source,
                // the caller's value wins.
                customHeaders.putAll(webViewRequestHeaders)
            }


            // onboarding pages also receive the headers as cookies
            if (mWebViewURL.equals(
                    getConfig(R.string.raltevo_stock_on_boarding_old_url),
                    ignoreCase = true
                ) || mWebViewURL.equals(
                    getConfig(R.string.raltevo_stock_on_boarding_url),
                    ignoreCase = true
                )
            ) {
                // Every header, auth key and device ids included, becomes a plain key=value cookie
                // with no Domain or Path attributes.
                for ((key, value) in customHeaders) {
                    cookieManager.setCookie(mWebViewURL, "$key=$value")
                }
            }
            mWebView?.apply {
                if (customHeaders.isNotEmpty()) loadUrl(mWebViewURL!!, customHeaders) else loadUrl(
                    mWebViewURL!!
                )
            }
        } else {
            // Without a URL, HTML data wins over the KYC URL, and with neither nothing is loaded.
            // loadData gets a null encoding, so the HTML is not treated as Base64.
            if (mWebViewHTMLData != null) {
                mWebView?.loadData(mWebViewHTMLData!!, "text/html", null)
            } else if (videoKycUrl != null) {
                videoKycUrl?.let { mWebView?.loadUrl(it) }
            }
        }
        // Remote debugging of page content is switched on only for debug or staging builds.
        WebView.setWebContentsDebuggingEnabled(GlobalKoinBridge.isAppDebug() || GlobalKoinBridge.isAppStaging())
        // Downloads start only while the fragment is attached to a BaseActivity host. The content
        // length argument is ignored.
        mWebView?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            if (isFragmentAttached() && isActivityAvailable(mActivity) && mActivity is BaseActivity) {
                download(url, userAgent, contentDisposition, mimeType)
            }
        })
    }

    /**
     * Reverse-geocodes the stored location to at most one address and passes it to postCity. API
     * 33+ uses the asynchronous listener, where an error also calls postCity with null; older
     * versions use the blocking call on the current thread. With no stored location, postCity is
     * never called.
     */
    private fun sendCityDetailsStock() {
        val locationData: LocationData? =
            appUtils.value.getLocationFromPrefs("current_location")
        val geocoder = Geocoder(requireActivity(), Locale.getDefault())
        var addresses: List<Address>? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (locationData != null) {
                    geocoder.getFromLocation(
                        locationData.getLatitude(),
                        locationData.getLongitude(),
                        1,
                        object : Geocoder.GeocodeListener {
                            override fun onError(errorMessage: String?) {
                                super.onError(errorMessage)
                                postCity(null)
                            }

                            override fun onGeocode(addressList: MutableList<Address>) {
                                postCity(addressList)
                            }
                        })
                }
            } else {
                if (locationData != null) {
                    addresses = geocoder.getFromLocation(
                        locationData.getLatitude(), locationData.getLongitude(), 1
                    )
                    // A null list from the blocking call sends nothing, and an IOException is only
                    // logged.
                    if (addresses != null) postCity(addresses)
                }
            }


        } catch (e: IOException) {
            LogUtils.error(LogUtils.makeLogTag(WebViewFragment::class.java), e.toString(), e)
        }
    }

    /**
     * Sends city, timestamp, latitude and longitude to uploadSelfie as one comma-joined string
     * argument. For example, no address and no stored location give ",<time>,0.0,0.0". A city or
     * timestamp with no letter or digit is blanked.
     */
    private fun postCity(addresses: List<Address>?) {

        val locality =
            addresses?.getOrNull(0)?.locality

        // The text null is treated like a missing locality.
        val city = if (locality.isNullOrEmpty() || locality == "null") "" else locality

        LogUtils.info(tagName, "City : $city Current Time : $currentTimeStamp")

        val locationData: LocationData? =
            appUtils.value.getLocationFromPrefs("current_location")
        // sending long and lat to web.
        val longitude =
            locationData?.getLongitude()
                ?: 0.0
        val latitude =
            locationData?.getLatitude() ?: 0.0
        // Posted, so loadUrl runs on the WebView's thread whichever geocoder path called this
        // method.
        mWebView?.let {
            it.post {
                //sending timestamp to html.
                var timeStamp = currentTimeStamp
                if (!timeStamp.matches(".*[a-zA-Z0-9]+.*".toRegex())) {
                    timeStamp = ""
                }
                val format = String.format(
                    "javascript:uploadSelfie('%s,%s,%s,%s')",
                    if (city.matches(".*[a-zA-Z0-9]+.*".toRegex())) city else "",
                    timeStamp,
                    latitude.toString(),
                    longitude.toString()
                )
                it.loadUrl(format)
            }
        }
    }

    /**
     * Recomputed on each read, in the device locale, as dd/MM/yyyy HH:mm:ss; a formatting failure
     * gives an empty string. postCity reads it once for its log and again inside the posted block,
     * so the two values can differ.
     */
    private val currentTimeStamp: String
        /**
         * @return current time stamp formatted.
         */
        get() {
            var currentDate: String
            try {
                currentDate = SimpleDateFormat(
                    "dd/MM/yyyy HH:mm:ss",
                    Locale.getDefault()
                ).format(Date())
            } catch (ex: Exception) {
                LogUtils.error(tagName, ex.toString(), ex)
                currentDate = ""
            }
            LogUtils.info(tagName, "Date :: $currentDate")
            return currentDate
        }

    override fun onClick(v: View) {
        if (v.id == R.id.igVwClose) {
            mActivity?.finish()
        }
    }

    /**
     * data: URLs are decoded and saved locally. Any other URL must match Patterns.WEB_URL to go to
     * DownloadManager; an empty or non-matching URL shows "Download failed".
     */
    private fun download(
        url: String, userAgent: String, contentDisposition: String?, mimeType: String
    ) {
        LogUtils.info(tagName, "Downloading File.. ")
        if (url.startsWith("data:")) {
            createAndSaveFileFromBase64Url(url)
        } else {
            if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                downloadFile(url, userAgent, contentDisposition, mimeType)
            } else {
                DialogUtils.showBottomPopUp(mActivity, "Download failed")
            }
        }
    }

    /**
     * On API 29+ the MIME type comes first from the URL via getFileMimeType, then from the
     * WebView's value, then falls back to application/pdf when still empty. The URL's cookies are
     * copied into the request, because DownloadManager makes its own connection, and the WebView's
     * user agent is copied too.
     */
    private fun downloadFile(
        url: String, userAgent: String, contentDisposition: String?, mimeType: String
    ) {
        try {
            LogUtils.info(tagName, "Downloading File.. ")
            var mime: String? = mimeType
            isFromDownload = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val uri = Uri.parse(url)
                mime = getFileMimeType(uri) ?: mimeType
            }
            if (TextUtils.isEmpty(mime)) {
                mime = "application/pdf"
            }
            val request = DownloadManager.Request(Uri.parse(url))
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            request.setMimeType(mime)
            val cookies = CookieManager.getInstance().getCookie(url)
            request.addRequestHeader("cookie", cookies)
            request.addRequestHeader("User-Agent", userAgent)
            request.setDescription("Downloading file...")
            // guessFileName prefers Content-Disposition, then the URL and MIME type. It is called
            // twice with the same inputs, so the notification title and the saved file name match.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mime))
            request.allowScanningByMediaScanner()
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(
                    url, contentDisposition, mime
                )
            )
            val dm = requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // enqueue only queues the download. The system performs it in the background and shows
            // the completion notification requested above.
            dm.enqueue(request)
            LogUtils.info(tagName, "Download complete")
            Toast.makeText(mActivity, "Download complete", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            LogUtils.error(tagName, e.toString(), e)
        }
    }

    /**
     * content: URIs ask the ContentResolver. Anything else uses the extension in the path,
     * lower-cased, so a path ending in .PDF gives application/pdf. An unknown extension gives
     * null, which downloadFile replaces.
     */
    private fun getFileMimeType(uri: Uri): String? {
        var mimeType: String? = null
        mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr = requireActivity().contentResolver
            cr.getType(uri)
        } else {
            val fileExtension =
                MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(uri.path?.let { File(it) })
                    .toString())
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
        return mimeType
    }

    /**
     * Parses a data URL such as data:image/png;base64,<payload>: fileType becomes image/png,
     * fileExt becomes png and the file is named <millis>.png. Everything after the first comma is
     * decoded. A URL without ";" shows "Download failed".
     */
    private fun createAndSaveFileFromBase64Url(url: String) {
        LogUtils.info(tagName, "Downloading File.. ")
        if (url.indexOf(";") < 0) {
            DialogUtils.showBottomPopUp(mActivity, "Download failed")
            return
        }
        val fileType = url.substring(url.indexOf(":") + 1, url.indexOf(";"))
        val fileExt = url.substring(url.indexOf("/") + 1, url.indexOf(";"))
        val filename = System.currentTimeMillis().toString() + "." + fileExt
        LogUtils.info(tagName, "Downloading File.. $fileType")
        val notificationBuilder: NotificationCompat.Builder
        // One fixed id is used for both notify calls, so the completed notice replaces the
        // progress notice instead of adding a second one.
        val notificationId = 88888
        val notificationManager = NotificationManagerCompat.from(
            requireActivity()
        )
        notificationBuilder = NotificationCompat.Builder(
            requireActivity(),
            getString(R.string.notification_channel_id)
        )
        try {
            notificationBuilder.setContentTitle(filename).setContentText("Download in progress")
                .setSmallIcon(R.drawable.icn_notification).setPriority(NotificationCompat.PRIORITY_LOW)
            // Shows indeterminate progress. After the save, the bar is replaced by the completed
            // state with a tap action.
            notificationBuilder.setProgress(100, 0, true)
            notificationManager.notify(notificationId, notificationBuilder.build())
            val pureBase64Encoded = url.substring(url.indexOf(",") + 1)
            val decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT)
            // API 29+ writes through the MediaStore Downloads collection; earlier versions write
            // to the public Downloads folder directly. Either way the returned content URI is what
            // the view intent opens.
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveFileQ(decodedBytes, filename, fileType)
            } else {
                saveFilePreQ(decodedBytes, filename, fileType)
            }
            notificationBuilder.setProgress(100, 100, false)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(uri, fileType)
            // The read grant lets the viewer open the content URI. FLAG_IMMUTABLE is required for
            // PendingIntents from API 31 onward.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
            val pendingIntent = PendingIntent.getActivity(
                mActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
            notificationBuilder.setContentText("Download completed").setContentIntent(pendingIntent)
                .setProgress(0, 0, false)
            notificationManager.notify(notificationId, notificationBuilder.build())
            LogUtils.info(tagName, "Download completed")
            Toast.makeText(mActivity, "Download completed", Toast.LENGTH_LONG).show()
            // The file also opens straight away when some app can view its type; otherwise a toast
            // says no app was found.
            if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(
                intent
            ) else Toast.makeText(
                mActivity, requireActivity().resources.getString(R.string.file_explorer_app_not_found_message), Toast.LENGTH_SHORT
            ).show()
        } catch (e: IOException) {
            LogUtils.error(tagName, "Error : $e", e)
        }
    }

    @Throws(IOException::class)
    private fun saveFilePreQ(decodedBytes: ByteArray, fileName: String, mimeType: String): Uri {
        val downloadDir: File
        val imageUri: Uri
        downloadDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val filePath = File(downloadDir, fileName)
        FileOutputStream(filePath).use { it.write(decodedBytes) }
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        values.put(MediaStore.Images.Media.DATA, filePath.absolutePath)
        imageUri = requireContext().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        ) ?: throw IOException("Failed to create new MediaStore record.")
        MediaScannerConnection.scanFile(
            mActivity,
            arrayOf(filePath.toString()),
            null
        ) { path, uri ->
            LogUtils.info(
                tagName,
                "ExternalStorage Scanned :-$path:"
            )
            LogUtils.info(
                tagName,
                "ExternalStorage uri :-$uri"
            )
        }
        return imageUri
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun saveFileQ(decodedBytes: ByteArray, fileName: String, mimeType: String): Uri {
        val cr = requireContext().contentResolver
        val contentUri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL)
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        val uri: Uri = (
                cr.insert(contentUri, contentValues) ?: throw IOException(
                    "Failed to create new MediaStore record."
                )
                )
        try {
            val stream: OutputStream = cr.openOutputStream(uri)!!
            stream.use { it.write(decodedBytes) }
        } catch (e: IOException) {
            cr.delete(uri, null, null)
            throw e
        }
        return uri
    }

    /**
     * Tells the page it is hidden. Non-store pages then drop their cache and switch to no-cache
     * loading, while store pages keep default caching. WebView.onPause runs only after the
     * JavaScript call has been issued.
     */
    override fun onPause() {
        mWebView?.apply {
            loadUrl("javascript:onHidden()")
            if (TextUtils.isEmpty(mWebViewURL) || mWebViewURL?.startsWith(getConfig(R.string.raltevo_url)) != true) {
                clearCache(true)
                settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                settings?.cacheMode = WebSettings.LOAD_DEFAULT
            }
            onPause()
        }
        super.onPause()
    }

    /**
     * WebView.onResume runs first, so the page is active before onVisible and the current
     * biometric status are sent.
     */
    override fun onResume() {
        mWebView?.let {
            it.onResume()
            it.loadUrl("javascript:onVisible()")
            it.loadUrl(
                String.format(
                    "javascript:hasBiometricsEnrolled(%b)",
                    BiometricUtils.hasBiometricsEnrolled(requireActivity())
                )
            )

        }
        super.onResume()
    }

    /**
     * The camera writes SELFIE.jpg into the private temp directory. An empty file shows
     * image_size_exceeds, and a missing file does nothing and sends nothing.
     */
    private fun handleCameraPicResult() {
        val image = File(
            ImageUtils.getStorageDir(mActivity, StorageType.EXTERNAL_PRIVATE_TEMP),
            "SELFIE.jpg"
        )
        if (image.exists()) {
            if (image.length() > 0) {
                saveImageInExternalTempFolder(
                    requireActivity(),
                    image.absolutePath
                )
            } else {
                DialogUtils.showBottomPopUp(
                    mActivity, getString(R.string.image_size_exceeds)
                )
            }
        }
    }

    /**
     * Decodes the image at a quarter of the screen size, for example 270x600 on a 1080x2400
     * screen, and applies the EXIF rotation; if rotation fails, the unrotated bitmap is kept. It
     * saves the result as SELFIE in the same temp storage and then sends it to the page. A failed
     * decode stops here without telling the page.
     */
    private fun saveImageInExternalTempFolder(context: Context, imagePath: String) {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        var bitmap: Bitmap? = ImageUtils.decodeBitmapFromCameraFile(
            imagePath,
            DeviceUtils.getDeviceWidth(requireActivity()) / 4,
            DeviceUtils.getDeviceHeight(requireActivity()) / 4
        )
        if (bitmap == null) {
            return
        }
        try {
            bitmap = getBitmapCorrespondingToTheOrientation(imagePath, bitmap)
        } catch (e: Exception) {
            LogUtils.error(tagName, "Error : $e", e)
        }
        ImageUtils.saveImage(
            context, bitmap, "SELFIE", StorageType.EXTERNAL_PRIVATE_TEMP, ImageType.TYPE_JPEG, null
        )
        onSelFieClicked()
    }

    @Throws(IOException::class)
    private fun getBitmapCorrespondingToTheOrientation(
        imagePath: String, decodedBitmap: Bitmap
    ): Bitmap {
        val ei = ExifInterface(imagePath)
        val orientation = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
        )

        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                matrix.postRotate(90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                matrix.postRotate(180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                matrix.postRotate(270f)
            }
            else -> {
                matrix
            }
        }
        return Bitmap.createBitmap(
            decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height, matrix, true
        )
    }

    /**
     * Reads SELFIE.jpg fully into memory in 8192-byte chunks, Base64-encodes it with line breaks
     * (Base64.DEFAULT) and sends it through uploadSelfie. A read error closes both streams and
     * sends nothing.
     */
    private fun onSelFieClicked() {
        val image = File(
            ImageUtils.getStorageDir(mActivity, StorageType.EXTERNAL_PRIVATE_TEMP),
            "SELFIE.jpg"
        )
        if (!image.exists()) {
            return
        }
        var selfie: ByteArray
        val bos: ByteArrayOutputStream
        //create input stream to the image file
        val iStream: InputStream
        try {
            iStream = FileInputStream(image)
        } catch (e: FileNotFoundException) {
            LogUtils.error(tagName, "Error : $e", e)
            return
        }
        selfie = byteArrayOf()
        val buffer = ByteArray(8192)
        bos = ByteArrayOutputStream()
        try {
            var bytesRead: Int
            while (iStream.read(buffer).also { bytesRead = it } != -1) {
                bos.write(buffer, 0, bytesRead)
            }
        } catch (e: IOException) {
            LogUtils.error(tagName, "Error : $e", e)
            try {
                bos.close()
                iStream.close()
            } catch (e1: IOException) {
                LogUtils.error(tagName, "Error : $e1", e1)
            }
            return
        }
        selfie = bos.toByteArray()
        try {
            bos.close()
            iStream.close()
        } catch (e: IOException) {
            LogUtils.error(tagName, "Error : $e", e)
        }
        var encodedString: String? = Base64.encodeToString(selfie, Base64.DEFAULT)
        //compress the selfie when its encoded form exceeds 2 MB.
        if (encodedString != null && encodedString.length > 2097152) {
            // Base64.DEFAULT uses 77 characters for every 57 bytes, so the 2097152-character limit
            // is passed at about 1.55 million raw bytes. compressImage runs once with 80, and its
            // result is sent without another size check.
            selfie = ImageUtils.compressImage(selfie, 80)
            encodedString = Base64.encodeToString(selfie, Base64.DEFAULT)
        }
        mWebView?.loadUrl(String.format("javascript:uploadSelfie('%s')", encodedString))
    }

    override fun registerBiometric() {
        showBiometric(true)
    }

    override fun verifyBiometric() {
        showBiometric(false)
    }

    /**
     * Runs on the UI thread whichever thread called it, and chooses biometricRegistered or
     * biometricVerified as the page function to answer. Without biometric hardware or an enrolled
     * biometric, the page gets false at once and no prompt appears.
     */
    private fun showBiometric(isRegisteringBiometric: Boolean) {
        requireActivity().runOnUiThread {
            val method: String = if (isRegisteringBiometric) "javascript:biometricRegistered(%b)"
            else "javascript:biometricVerified(%b)"
            val context = requireContext()
            if (BiometricUtils.isDeviceCapableForBiometric(context) && BiometricUtils.hasBiometricsEnrolled(
                    requireActivity()
                )
            ) {
                val biometricPrompt =
                    BiometricPrompt(
                        this@WebViewFragment,
                        createAuthenticationCallback(method)
                    )
                val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(
                    getString(R.string.authenticate_using_touch)
                ).setSubtitle(
                    getString(R.string.confirm_fingerprint_continue)
                ).setNegativeButtonText(
                    getString(R.string.cancel)
                ).build()
                biometricPrompt.authenticate(promptInfo)
            } else {
                mWebView?.loadUrl(String.format(method, false))
            }
        }
    }

    /**
     * Success replies true only while the fragment is attached. Each unrecognised attempt calls
     * onAuthenticationFailed while the prompt stays open, so the page can receive false several
     * times before a final true or an error's false.
     */
    private fun createAuthenticationCallback(javaScriptFunction: String): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                if (isFragmentAttached()) {
                    mWebView?.loadUrl(String.format(javaScriptFunction, true))
                }
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                mWebView?.loadUrl(String.format(javaScriptFunction, false))
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                mWebView?.loadUrl(String.format(javaScriptFunction, false))
            }
        }
    }

    /**
     * Kept for onFileSelectedFromCameraStock, which needs it to be non-null before uploading.
     */
    override fun onFileSelectorCallback(data: String?) {
        mFileSelectedData = data
    }

    /**
     * parseResult turns a cancelled or empty result into null, and passing null tells the WebView
     * the chooser was cancelled. The callback must be answered so the page's input can open a
     * chooser again. Other request codes only show the failure toast.
     */
    override fun onFileSelected(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SELECT_FILE) {
            if (mUploadMessage == null) return
            try {
                mUploadMessage?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode, data
                    )
                )
                mUploadMessage = null
            } catch (e: Exception) {
                LogUtils.error(tagName, "Error : $e")
            }
        } else {
            Toast.makeText(activity, "Failed to Upload Image", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Camera result for a page file input: a successful URI is sent to the page, anything else
     * shows the failure toast, and the callback is cleared either way.
     */
    override fun onFileSelectedFromCamera(requestCode: Int, resultCode: Int, fileUri: Uri?) {
        if (requestCode == REQUEST_SELECT_FILE) {
            var results: Uri? = null
            if (mUploadMessage == null) return
            if (resultCode == Activity.RESULT_OK) {
                if (null != fileUri) {
                    results = fileUri
                }
            }
            try {
                if (results != null) {
                    mUploadMessage?.onReceiveValue(arrayOf(results))
                } else {
                    Toast.makeText(activity, "Failed to Upload Image", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                LogUtils.error(tagName, "Error : $e")
            }
            mUploadMessage = null
        } else {
            Toast.makeText(activity, "Failed to Upload Image", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Stock camera results. RESULT_CODE_CAMERA_STOCK under REQUEST_SELECT_FILE, and RESULT_OK
     * under 3003, first ask for location and then send the city data and the file. Plain RESULT_OK
     * under REQUEST_SELECT_FILE uploads straight away. Each upload path needs mFileSelectedData
     * and a WebView; otherwise the pending callback is dropped.
     */
    override fun onFileSelectedFromCameraStock(requestCode: Int, resultCode: Int, fileUri: Uri?) {
        when (requestCode) {
            REQUEST_SELECT_FILE -> {
                try {
                    if (mFileSelectedData != null && mWebView != null && resultCode == RequestCode.RESULT_CODE_CAMERA_STOCK) {
                        LogUtils.info(tagName, "City : RESULT_CODE_CAMERA_STOCK")
                        (mActivity as BaseActivity).checkLocationPermissionStock(object :
                            LocationPermissionCallback {
                            override fun onLocationPermissionGranted() {
                                sendCityDetailsStock()
                                uploadData(fileUri)
                            }

                            override fun onDialogClicked(type: String?) {
                            }

                            override fun onLocationDenied() {
                            }
                        })

                    } else if (mFileSelectedData != null && mWebView != null && resultCode == Activity.RESULT_OK) {
                        uploadData(fileUri)
                    } else mUploadMessage = null

                } catch (e: Exception) {
                    LogUtils.error(tagName, "Error : $e")
                }
            }
            3003 -> {
                try {
                    if (mFileSelectedData != null && mWebView != null && resultCode == Activity.RESULT_OK) {
                        (mActivity as BaseActivity).checkLocationPermissionStock(object :
                            LocationPermissionCallback {
                            override fun onLocationPermissionGranted() {
                                sendCityDetailsStock()
                                uploadData(fileUri)
                            }

                            override fun onDialogClicked(type: String?) {
                            }

                            override fun onLocationDenied() {
                            }


                        })
                    } else mUploadMessage = null
                } catch (e: Exception) {
                    LogUtils.error(tagName, "Error : $e")
                }
            }
            else -> {
                Toast.makeText(activity, "Failed to Upload Image", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Answers the pending file input with the single URI, or shows the failure toast for null,
     * then clears the callback. With no callback pending, nothing happens.
     */
    private fun uploadData(fileUri: Uri?) {
        if (mUploadMessage == null) return
        var results: Uri? = null
        results = fileUri
        try {
            if (results != null) {
                mUploadMessage?.onReceiveValue(arrayOf(results))
            } else {
                Toast.makeText(activity, "Failed to Upload Image", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            LogUtils.error(tagName, "Error : $e")
        }
        mUploadMessage = null
    }

    /**
     * Decodes the Base64 PDF and prints it through ReportPrintAdapter under a file name built from
     * the current milliseconds. The host must be a BaseActivity that returns a print manager, and
     * mimeType is not used.
     */
    override fun printReport(base64: String?, mimeType: String?) {
        val decodedPdf = Base64.decode(base64, Base64.DEFAULT)
        val fileName = System.currentTimeMillis().toString() + ".pdf"
        val printAdapter = ReportPrintAdapter(fileName, decodedPdf, this)
        val printManager: PrintManager = (mActivity as BaseActivity).getPrintManager()!!
        printManager.print(fileName, printAdapter, null)
    }

    /**
     * Reads the cart field of the page's JSON and stores its item list, component6 of
     * EPharmacyCartResponse, as JSON in key_pharmacy_local_product. It stores the in-stock
     * quantity total as key_local_cart_count, flags a backend sync when no store session exists,
     * and puts the count into the WebViewActivity result. An org.json error is only logged to
     * Crashlytics, before anything is stored.
     */
    override fun updatePharmacyCart(eventData: String?) {
        if (!TextUtils.isEmpty(eventData)) {
            try {
                val cartJson = JSONObject(eventData ?: "").getString("cart")
                val cartItems: List<CartItem>? =
                    Gson().fromJson(cartJson, EPharmacyCartResponse::class.java).component6()
                val cartItemsJson: String? = Gson().toJson(cartItems)
                val localProducts = cartItemsJson ?: "[]"
                appPreferencesLazy.value.putStringInOtherPreference(
                    "key_pharmacy_local_product", localProducts, false
                )
                val cartProductCount = getCartProductCount(cartItems)
                appPreferencesLazy.value.putStringInOtherPreference(
                    "key_local_cart_count", cartProductCount.toString(), true
                )
                if (!appUtils.value.isStoreSessionExists(appPreferencesLazy.value)) {
                    appPreferencesLazy.value.putBooleanInOtherPreference("should_sync_with_be", true, true)
                }
                val resultIntent = Intent()
                resultIntent.putExtra("action_type", 13)
                resultIntent.putExtra("cart_count", cartProductCount)
                val currentActivity = activity
                (currentActivity as? WebViewActivity)?.runOnUiThread {
                    (currentActivity as WebViewActivity).setResult(Activity.RESULT_OK, resultIntent)
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().log(e.toString())
            }
        }
    }

    /**
     * Sums quantity over the items marked in stock. For example, in stock x2, out of stock x5 and
     * in stock x1 give 3; a null list gives 0.
     */
    private fun getCartProductCount(cartItems: List<CartItem>?): Int {
        var count = 0
        if (cartItems != null) {
            for (i in cartItems.indices) {
                if (cartItems[i].inStock!!) {
                    count += cartItems[i].quantity
                }
            }
        }
        return count
    }

    /**
     * Destroys the WebView and clears mView so the next onCreateView builds a new one. SMS
     * receivers and the network callback are unregistered here while the activity is still
     * reachable.
     */
    override fun onDestroyView() {
        mWebView?.destroy()
        mWebView = null
        mView = null
        unregisterSMSReceiver()
        unregisterTempPasswordSMSReceiver()
        unregisterIpAddressChangeCallback()
        super.onDestroyView()
    }

    /**
     * Repeats the SMS cleanup for the case where the view was never created. Each unregister does
     * nothing once its field is null.
     */
    override fun onDestroy() {
        unregisterSMSReceiver()
        unregisterTempPasswordSMSReceiver()
        super.onDestroy()
    }

    override fun dismissProgress() {
        DialogUtils.dismissProgress()
    }


    /**
     * Unregisters first, so repeated requests do not leave an older OTP receiver registered.
     */
    override fun onListenOtpCallback() {
        unregisterSMSReceiver()
        registerSMSReceiver()
    }

    /**
     * Each receiver is removed after its first message. A temporary-password SMS goes to
     * tempPassword() and an OTP goes to receiveOtp(); an empty code is not sent.
     */
    override fun onOtpReceived(otp: String, isTempPassword: Boolean) {
        if (isTempPassword) {
            unregisterTempPasswordSMSReceiver()
        } else {
            unregisterSMSReceiver()
        }
        if (!TextUtils.isEmpty(otp)) {
            mWebView?.loadUrl(
                String.format(
                    if (isTempPassword) "javascript:tempPassword('%s')" else "javascript:receiveOtp('%s')",
                    otp
                )
            )
        }
    }

    /**
     * A timeout only stops listening; the page is not told.
     */
    override fun onOtpTimeout(isTempPassword: Boolean) {
        if (isTempPassword) {
            unregisterTempPasswordSMSReceiver()
        } else {
            unregisterSMSReceiver()
        }
    }

    /**
     * Starts the SMS Retriever, then registers for its SMS_RETRIEVED broadcast, delivered only
     * from senders holding the Play services SEND permission. The false flag marks this receiver
     * as the OTP one, and its callback launches any intent the receiver hands back.
     */
    private fun registerSMSReceiver() {
        startSmsRetriever(requireActivity())
        mSMSReceiver =
            SmsReceiver(
                this, { intent: Intent?, isTempPassword: Boolean? ->
                    launchSmsIntent(intent!!, isTempPassword!!)
                }, false
            )
        if (mActivity != null && isActivityAvailable(mActivity)) {
            mActivity?.let {
                it.registerRaltevoReceiver(
                    mSMSReceiver,
                    IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND"
                )
            }
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that exception is caught and logged.
     */
    private fun unregisterSMSReceiver() {
        try {
            if (mSMSReceiver != null) {
                if (mActivity != null && isActivityAvailable(mActivity)) {
                    mActivity?.unregisterReceiver(mSMSReceiver)
                }
                mSMSReceiver = null
            }
        } catch (e: IllegalArgumentException) {
            LogUtils.error(tagName, "Error : $e", e)
        }
    }

    /**
     * Same as registerSMSReceiver, but with the temporary-password flag set to true and its own
     * field.
     */
    private fun registerTempPasswordSMSReceiver() {
        mActivity?.let { startSmsRetriever(it) }
        tempPasswordSmsReceiver = SmsReceiver(this, { intent: Intent?, isTempPassword: Boolean? ->
            launchSmsIntent(intent!!, isTempPassword!!)
        }, true)
        if (mActivity != null && isActivityAvailable(mActivity)) {
            mActivity?.let {
                it.registerRaltevoReceiver(
                    tempPasswordSmsReceiver,
                    IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND"
                )
            }
        }
    }

    private fun unregisterTempPasswordSMSReceiver() {
        try {
            if (tempPasswordSmsReceiver != null) {
                if (mActivity != null && isActivityAvailable(mActivity)) {
                    mActivity?.unregisterReceiver(tempPasswordSmsReceiver)
                }
                tempPasswordSmsReceiver = null
            }
        } catch (e: IllegalArgumentException) {
            LogUtils.error(tagName, "Error : $e", e)
        }
    }

    /**
     * Listens on any network matching a default NetworkRequest. Errors while registering are only
     * logged.
     */
    private fun registerIpAddressChangeCallback() {
        if (mActivity != null && isActivityAvailable(mActivity)) {
            try {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback
                )
            } catch (e: Exception) {
                LogUtils.error("error: ", e.message)
            }
        }
    }

    /**
     * unregisterNetworkCallback throws IllegalArgumentException when the callback was never
     * registered, as on non-stock URLs, and that case is ignored.
     */
    private fun unregisterIpAddressChangeCallback() {
        if (mActivity != null && isActivityAvailable(mActivity)) {
            try {
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(networkCallback)
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setAppOrientation(isLandscape: String?) {
        if (!isActivityAvailable(this.activity)) {
            return
        }
        if (isLandscape.equals("screen_orientation_landscape", ignoreCase = true)) {
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Handles pop-up windows, file inputs, media and geolocation permission requests for the main
     * WebView and for any child windows it creates.
     */
    inner class RaltevoWebChromeClient : WebChromeClient() {
        /**
         * A link to cdsl_generate_pin_url opens in the external browser and no window is created.
         * During video KYC, a child WebView with matching settings is stacked over the page and
         * handed back through the WebViewTransport message. Otherwise the default refuses the
         * window.
         */
        override fun onCreateWindow(
            view: WebView,
            dialog: Boolean,
            userGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            val result = view.hitTestResult
            val data = result.extra
            if (!TextUtils.isEmpty(data) && data.equals(
                    requireContext().getConfig(R.string.cdsl_generate_pin_url), true
                )
            ) {
                openWebPage(requireActivity(), result.extra!!)
                return false
            }
            if (videoKycUrl != null) {
                val newWebView = WebView(requireActivity())
                val webSettings = newWebView.settings
                webSettings.javaScriptEnabled = true
                webSettings.setSupportMultipleWindows(true)
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
                webSettings.domStorageEnabled = true
                webSettings.allowFileAccess = true
                webSettings.userAgentString = "Chrome/94.0.4606.81"
                webSettings.mediaPlaybackRequiresUserGesture = false
                newWebView.webViewClient = RaltevoWebViewClient()
                newWebView.webChromeClient = RaltevoWebChromeClient()
                newWebView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                newWebView.background = ColorDrawable(Color.WHITE)
                // The child is added as a view of mWebView itself, filling it with a white
                // background.
                mWebView?.addView(newWebView)
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }
            return super.onCreateWindow(view, dialog, userGesture, resultMsg)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // The page's callback waits for the picker's answer (onFileSelected).
            mUploadMessage = filePathCallback
            fileChooser.launch(fileChooserParams.createIntent())
            return true
        }

        /**
         * Grants every requested resource only when the origin's string form equals
         * hyper_verge_video_kyc_url exactly; all other origins are denied. The decision runs on
         * the UI thread.
         */
        override fun onPermissionRequest(request: PermissionRequest?) {
            LogUtils.info(tag, "onPermissionRequest")
            val funcPermissionRequest = Runnable {
                LogUtils.info(tag, request!!.origin.toString())
                if (request.origin.toString() == requireActivity().getString(R.string.hyper_verge_video_kyc_url)) {
                    LogUtils.info(tag, "GRANTED")
                    request.grant(request.resources)

                } else {
                    LogUtils.info(tag, "DENIED")
                    request.deny()

                }
            }
            requireActivity().runOnUiThread(funcPermissionRequest)
        }


        /**
         * The loading dialog shown at page start closes at 100 percent; onReceivedError also
         * closes it.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100 && isActivityAvailable(mActivity)) {
                DialogUtils.dismissProgress()
            }
        }

        /**
         * Clears any earlier pending request. When fine and coarse location are both granted, it
         * answers at once with allow-and-remember; otherwise it keeps the origin and callback for
         * the gpsPermission result.
         */
        override fun onGeolocationPermissionsShowPrompt(
            origin: String?, callback: GeolocationPermissions.Callback
        ) {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
            mGeoLocationRequestOrigin = null
            mGeoLocationRequestCallback = null

            if (ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                callback.invoke(origin, true, true)
            } else {
                mGeoLocationRequestOrigin = origin
                mGeoLocationRequestCallback = callback
                gpsPermission.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }


    /**
     * Shows the loading dialog as soon as it is constructed and again at each page start. It sends
     * special URL schemes to other apps and finishes the activity when the video KYC return URL is
     * requested.
     */
    inner class RaltevoWebViewClient : WebViewClient() {
        init {
            if (isActivityAvailable(mActivity)) {
                DialogUtils
                    .showProgress(mActivity, requireActivity().getString(R.string.loading))
            }
        }

        /**
         * Called for every resource request on a WebView worker thread, so sub-resources whose URL
         * contains videoKycReturnUrl also end the activity. The request itself goes on with the
         * default response.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            if (!videoKycReturnUrl.isNullOrEmpty()) {
                if (request?.url.toString().contains(videoKycReturnUrl ?: "")) {
                    mActivity?.setResult(Activity.RESULT_OK)
                    mActivity?.finish()
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * Every URL is handled here and true is returned. tel, whatsapp, sms, Play Store and
         * mailto links leave the WebView, and raltevo: links go to performAction. Anything else
         * loads again in the same view, without the first load's custom headers.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtils.info("INSIDE videoKycReturnUrl", url)
            when {
                url.startsWith("tel:") -> {
                    val intentCall = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(url)
                    )
                    val chooserCall =
                        Intent.createChooser(intentCall, mActivity?.resources?.getString(R.string.chooser_title))
                    // When a dialler exists, the chooser is shown; otherwise the bare intent is
                    // still tried, and a failure shows a toast.
                    if (intentCall.resolveActivity(
                            requireActivity().packageManager
                        ) != null
                    ) {
                        mActivity?.startActivity(chooserCall)
                    } else {
                        try {
                            startActivity(intentCall)
                        } catch (ex: java.lang.Exception) {
                            Toast.makeText(
                                mActivity, requireActivity().resources
                                    .getString(R.string.tel_app_not_found_message), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    return true
                }
                url.startsWith("whatsapp:") -> {
                    openWebPage(requireActivity(), url)
                    return true
                }
                url.startsWith("sms:") -> {
                    openWebPage(requireActivity(), url)
                    return true
                }
                url.startsWith(requireActivity().getString(R.string.play_store_schema)) -> {
                    launchPlayStoreWithSchema(requireActivity(), url)
                    return true
                }
                url.startsWith(requireActivity().getString(R.string.play_store_url)) -> {
                    openWebPage(requireActivity(), url)
                    return true
                }
                url.startsWith("mailto:") -> {
                    val mail = MailTo.parse(url)
                    val intentMail = Intent(Intent.ACTION_SEND)
                    intentMail.type = "message/rfc822"
                    // Uses the address from the link when present, otherwise a fixed support
                    // address.
                    if (mail.to != null && mail.to!!.isNotEmpty()) {
                        intentMail.putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(mail.to))
                    } else {
                        intentMail.putExtra(
                            android.content.Intent.EXTRA_EMAIL,
                            arrayOf("support@mail.example")
                        )
                    }
                    val chooserMail = Intent.createChooser(
                        intentMail,
                        mActivity?.resources?.getString(R.string.chooser_title)
                    )
                    if (intentMail.resolveActivity(
                            requireActivity().packageManager
                        ) != null
                    ) {
                        mActivity?.startActivity(chooserMail)
                    } else {
                        try {
                            mActivity?.startActivity(intentMail)
                        } catch (ex: java.lang.Exception) {
                            Toast.makeText(
                                mActivity, requireActivity().resources
                                    .getString(R.string.mail_app_not_found_message), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    return true
                }
                url.startsWith("raltevo:") -> {
                    performAction(url)
                }
                else -> {
                    view.loadUrl(url)
                }
            }

            return true
        }

        /**
         * The API 24+ request-based overload delegates to the string version, so both behave the
         * same.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            return shouldOverrideUrlLoading(view, url)
        }


        /**
         * Only staging builds let the user continue past a certificate error. Other builds keep
         * the default, which cancels the load.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            if (GlobalKoinBridge.isAppStaging()) {
                showReceivedSslErrorDialog(handler, error)
            } else {
                super.onReceivedSslError(view, handler, error)
            }
        }

        /**
         * Maps the primary error to a short message, with a generic one for other codes. Continue
         * calls proceed() and Cancel calls cancel().
         */
        private fun showReceivedSslErrorDialog(handler: SslErrorHandler, error: SslError?) {
            if (error != null) {
                val message = when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> {
                        "SSL certificate is not yet valid."
                    }
                    SslError.SSL_EXPIRED -> {
                        "SSL certificate has expired."
                    }
                    SslError.SSL_IDMISMATCH -> {
                        "SSL certificate Hostname mismatch."
                    }
                    SslError.SSL_UNTRUSTED -> {
                        "SSL certificate authority is not trusted."
                    }
                    else -> "SSL certificate error."
                }

                if (!TextUtils.isEmpty(message) && isFragmentAttached() && isAdded && activity != null && mActivity != null && isActivityAvailable(
                        mActivity
                    ) && mActivity is BaseActivity
                ) {
                    val dialogActivity: Activity = mActivity ?: requireActivity()
                    val alertDialogBuild = AlertDialog.Builder(dialogActivity)
                    alertDialogBuild.setMessage(message)
                    alertDialogBuild.setPositiveButton(
                        R.string.continue_btn_string,
                        DialogInterface.OnClickListener { _, _ -> handler.proceed() })
                    alertDialogBuild.setNegativeButton(
                        R.string.cancel,
                        DialogInterface.OnClickListener { _, _ -> handler.cancel() })
                    val alertDialog = alertDialogBuild.create()
                    alertDialog.show()
                }
            }
        }

        /**
         * After downloadFile sets isFromDownload, the next page start skips the dialog once and
         * resets the flag.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (isActivityAvailable(mActivity)) {
                if (!isFromDownload) {
                    DialogUtils
                        .showProgress(mActivity, requireActivity().getString(R.string.loading))
                } else {
                    isFromDownload = false
                }
            }
        }


        /**
         * Any resource error, sub-resources included, closes the loading dialog.
         */
        override fun onReceivedError(
            view: WebView, req: WebResourceRequest, rerr: WebResourceError
        ) {
            DialogUtils.dismissProgress()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

    /**
     * Classifies the link for openActionUrl: any URL containing onelink is external, one matching
     * Patterns.WEB_URL opens in a web view, and anything else is handled in the app. The third
     * argument is passed as an empty string.
     */
    private fun performAction(url: String) {
        val actionUrlType = if (!TextUtils.isEmpty(url) && url.contains("onelink")) {
            "external"
        } else {
            if (!TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches()) {
                "webview"
            } else {
                "inapp"
            }
        }
        openActionUrl(
            actionUrlType,
            url,
            "",
            requireActivity(),
            appUtils.value, appPreferencesLazy.value,
            analyticsHelper.value,
            retrofitUtilsLazy.value
        )
    }

    /**
     * Holds the argument keys read in onCreateView and the header names used in
     * initWebViewSettings.
     */
    companion object {
        const val KEY_WEB_VIEW_URL = "web_view_url"
        const val KEY_WEB_VIEW_REQUEST_HEADERS = "web_view_request_headers"
        const val KEY_WEB_VIEW_HTML_DATA = "web_view_html_data"
        const val KEY_WEB_VIDEO_KYC_URL = "video_kyc_url"
        const val KEY_WEB_VIDEO_KYC_RETURN_URL = "video_kyc_return_url"
        const val KEY_WEB_VIEW_SCREEN_TITLE = "web_view_screen_title"
        const val KEY_IS_NO_TOOL_BAR = "key_is_no_tool_bar"
        const val KEY_LAUNCH_TYPE = "launch_type"
        const val KEY_SHOW_CROSS_BTN = "key_show_cross_btn"
        const val KEY_IS_NEW_USER = "Is-New-User"

        /**
         * The request code that picker and camera results must carry to reach the page's file
         * input.
         */
        private const val REQUEST_SELECT_FILE = 1002
        private const val SOURCE = "Source"
        private const val USER_MOBILE_NUMBER = "Mobile-Number"
        private const val USER_NAME = "Name"
        private const val USER_EMAIL_ID = "Email-Id"
        /**
         * Kept in the companion object, so it is shared by every instance and outlives a single
         * fragment.
         */
        private var mLaunchType = -1
        var NON_COMPLEX_BACK_HANDLING: String = "non_complex_back_handling"

        /**
         * Returns an instance without arguments; unless arguments are set before it is attached,
         * it loads nothing.
         */
        @JvmStatic
        fun createInstance() = WebViewFragment()
    }


    /**
     * On the stock site, the page's back() handles the press. Otherwise: no WebView, no URL, or a
     * URL outside raltevo_url finishes the activity; WebView history goes back; non-complex
     * handling pops the navigation graph. Failing those, a dashboard host switches to the home tab
     * and a WebViewActivity host finishes, while other hosts see no change.
     */
    override fun onBackPress() {
        mActivity?.runOnUiThread {
            if (mWebView != null && !TextUtils.isEmpty(mWebView?.url) && mWebView?.url?.startsWith(
                    getConfig(
                        R.string.raltevo_stock_url
                    )
                ) == true
            ) {
                mWebView?.loadUrl("javascript:back()")
                return@runOnUiThread
            }

            if (isFragmentAttached()) {
                if (mActivity == null) {
                    mActivity = activity
                }
                if (mActivity == null || mWebView == null || TextUtils.isEmpty(mWebView?.url) || mWebView?.url?.startsWith(
                        getConfig(
                            R.string.raltevo_url
                        )
                    ) == false
                ) {
                    mActivity?.finish()

                } else if (mWebView!!.canGoBack()) {
                    mWebView?.goBack()
                } else if (isNonComplexBackHandling) {
                    mView?.let {
                        Navigation.findNavController(it).navigateUp()
                    }

                } else {
                    if (mActivity is DashboardActivity) {
                        launchEPharmacyHome()
                    } else if (mActivity is WebViewActivity) {
                        mActivity?.finish()
                    } else {
                        launchEPharmacyHome()
                    }
                }
            }
        }
    }

    /**
     * Selects the home tab only when the host is a live DashboardActivity.
     */
    private fun launchEPharmacyHome() {
        if (mActivity != null && mActivity is DashboardActivity) {
            if (isActivityAvailable(mActivity)) {
                mActivity?.runOnUiThread {
                    (mActivity as DashboardActivity).selectTab(R.id.bottom_tab_home)
                }
            }
        }
    }

    /**
     * Runs on the executor thread started in initWebViewSettings. It fetches the public IP through
     * getPublicIP and sets it as the ipaddress cookie on the stock URL, checking the activity
     * again after the fetch. Errors are logged.
     */
    private fun updatePublicIpCookie() {
        try {
            if (mActivity == null || !isActivityAvailable(mActivity)) {
                return
            }
            val ipAddress: String? = getPublicIP(true, appPreferencesLazy.value)
            if (!TextUtils.isEmpty(ipAddress) && mActivity != null && isActivityAvailable(
                    mActivity
                )
            ) {
                val cookieManager: CookieManager = CookieManager.getInstance()
                cookieManager.setCookie(mWebViewURL, "ipaddress=$ipAddress")
            }
        } catch (e: Exception) {
            LogUtils.error(tagName, e.toString(), e)
        }

    }

    /**
     * Cookie values for the stock URL. initWebViewSettings writes them with a string template, so
     * null values become the text null and booleans become true or false. screenSize is
     * width*height, for example 1080*2400.
     */
    private fun getStockCookies(context: Context): Map<String, Any?> {
        val raltevoStockCookies = java.util.HashMap<String, Any?>()
        raltevoStockCookies["channel"] = "M"
        raltevoStockCookies["primaryDeviceId"] =
            DeviceUtils.getDeviceId(context, appPreferencesLazy.value)
        raltevoStockCookies["appVersion"] = GlobalKoinBridge.appVersionName()
        raltevoStockCookies["platformVersion"] = DeviceUtils.deviceOSVersion
        raltevoStockCookies["platform"] = "Android"
        raltevoStockCookies["modelNo"] = Build.MODEL
        raltevoStockCookies["networkType"] = DeviceUtils.getConnectionType(context)
        raltevoStockCookies["screenSize"] =
            DeviceUtils.getDeviceWidth(context).toString() + "*" + DeviceUtils.getDeviceHeight(
                context
            )
        raltevoStockCookies["deviceType"] = DeviceUtils.getDeviceType(context)
        raltevoStockCookies["ipaddress"] =
            appPreferencesLazy.value.getStringFromOtherPreference(
                "public_ip"
            )
        raltevoStockCookies["mobileNumber"] = appUtils.value.userPreferences
            .getStringFromUserPreference("mobile_number")
        raltevoStockCookies["hasBiometrics"] = BiometricUtils.isDeviceCapableForBiometric(context)
        raltevoStockCookies["hasBiometricsEnrolled"] = BiometricUtils.hasBiometricsEnrolled(context)
        if (GlobalKoinBridge.isAppDebug()) {
            raltevoStockCookies["App-Build-Id"] = "u2vbroc9/xH"
        } else {
            raltevoStockCookies["App-Build-Id"] = "GX3QoctVuzy"
        }
        if (!TextUtils.isEmpty(referralCode) && referralCode!!.isNotEmpty()) {
            raltevoStockCookies["referralCode"] = referralCode!!
        }
        if (!TextUtils.isEmpty(referralLink) && referralLink!!.isNotEmpty()) {
            raltevoStockCookies["referralLink"] = referralLink!!
        }

        return raltevoStockCookies
    }

}
