/*
 * Wraps the CleverTap, AppsFlyer and Firebase SDKs behind one object that screens call to log
 * events, push user profiles and handle deep links and the CleverTap inbox. The secondary
 * constructor supplies the context and utilities, then initialiseCleverTapAPIInstance creates the
 * two CleverTap accounts and registers the FCM token with them, and initialiseAppsFlyerInstance
 * starts AppsFlyer with a conversion listener that writes deep link data into DeepLinkUtils. Every
 * CleverTap call goes through the nullable account fields, so calls made before initialisation do
 * nothing. Event methods add the stored mobile number, with a +91 prefix for CleverTap, before
 * forwarding to AnalyticsTracker or the SDKs.
 */
package com.zaldaVia.analytics

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Patterns
import androidx.core.app.NotificationManagerCompat
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.pushtemplates.PushTemplateNotificationHandler
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.NDKUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.openActionUrl
import java.util.Date
import org.json.JSONObject

/**
 * The no-argument primary constructor leaves every dependency null, so an instance built that way
 * skips all SDK work until context and the other fields are set.
 */
class AnalyticsHelper() {

    private val tag: String = LogUtils.makeLogTag(AnalyticsHelper::class.java)

    var context: Context? = null
    /**
     * Both accounts stay null until initialiseCleverTapAPIInstance runs, and every use goes
     * through ?. so they are optional at each call site.
     */
    private var cleverTapAPIDefaultAccount: CleverTapAPI? = null
    private var cleverTapAPIAdditionalAccount: CleverTapAPI? = null
    private var userPreferences: UserPreferences? = null
    private var appUtils: AppUtils? = null
    private var ndkUtils: NDKUtils? = null

    /**
     * Reads the cached token through appUtils' preferences, not through the userPreferences field,
     * so a null appUtils always falls through to a fresh Firebase fetch.
     */
    private fun getFCMDeviceToken() {
        val  regId = appUtils?.userPreferences?.appPreferences?.getStringFromOtherPreference("gcm_token")

        // a stored token is reused without fetching a new one
        if(!regId.isNullOrEmpty()){
            setPushFCMRegistrationId(regId)
            return
        }

        // else fetch a new token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed fetch is only logged, so neither CleverTap account gets a token until a
                // later call succeeds or a token is cached.
                LogUtils.info(tag, "Fetching FCM registration token failed: " + task.exception?.message)
                return@OnCompleteListener
            }


            val regId = task.result
            // The token is cached before it is registered, so the next call takes the early return
            // above.
            appUtils?.userPreferences?.appPreferences?.putStringInOtherPreference("gcm_token",regId)

            setPushFCMRegistrationId(regId)
        })
    }

    /**
     * Returns true on Android O and later when the manager or the app's channel cannot be found,
     * because a null importance is not equal to IMPORTANCE_NONE; it returns false before O only
     * when context is null.
     */
    private fun isNotificationChannelEnabled(): Boolean {
        val  isNotificationChannelEnabled: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager? =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            isNotificationChannelEnabled =
                notificationManager?.getNotificationChannel(context?.getString(R.string.notification_channel_id))?.importance != NotificationManager.IMPORTANCE_NONE
        } else {
            isNotificationChannelEnabled =
                context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: return false
        }

        return isNotificationChannelEnabled
    }

    /**
     * Takes a non-null context; the context field stays public and mutable, so it can still be
     * reassigned after construction.
     */
    constructor(
        context: Context, userPreferences: UserPreferences, appUtils: AppUtils, ndkUtils: NDKUtils
    ) : this() {
        this.context = context
        this.userPreferences = userPreferences
        this.appUtils = appUtils
        this.ndkUtils = ndkUtils
    }

    /**
     * Registers the same token with both accounts; a null token is ignored so neither account is
     * sent an empty registration.
     */
    private fun setPushFCMRegistrationId(regId: String?) {
        if (regId != null) {
            cleverTapAPIDefaultAccount?.pushFcmRegistrationId(regId, true)
            cleverTapAPIAdditionalAccount?.pushFcmRegistrationId(regId, true)

        }
    }

    fun ctOnBannerClickListener(
        context: Context,
        payload: HashMap<String, String>?,
        appUtils: AppUtils,
        appPreferences: AppPreferences,
        analyticsHelper: AnalyticsHelper,
        retrofitUtils: RetrofitUtils
    ) {
        if (payload == null || payload.isEmpty()) {
            return
        }
        for (key in payload.keys) {
            LogUtils.info(
                "TAG",
                "attribute: $key = ${payload[key]}"
            )
        }
        var actionType = payload["actionType"]
        val actionUrl = payload["actionUrl"]
        val actionPageTitle = payload["actionPageTitle"]

        if (actionType.isNullOrEmpty()) {
            actionType = if (!actionUrl.isNullOrEmpty() && actionUrl.startsWith("onelink")) {
                "external"
            } else if (!actionUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(actionUrl).matches()) {
                "webview"
            } else {
                "inapp"
            }

        }
        // A missing actionUrl ends the handling without opening anything, even when an actionType
        // was supplied.
        if (actionUrl != null) {
            openActionUrl(actionType,actionUrl ,actionPageTitle?:"", context, appUtils, appPreferences, analyticsHelper,retrofitUtils)
        }
    }

    fun ctSendIdentityOnUserLogin(mobileNumber : String){
        // For a ten-digit number both Identity and Phone become "+91" followed by those digits, so
        // both CleverTap accounts identify the user by the phone number.
        val map : MutableMap<String, Any> = hashMapOf("Identity" to "+91"+mobileNumber,"Phone" to "+91" + mobileNumber)
        map["NotificationChannelEnabled"] = isNotificationChannelEnabled()
        cleverTapAPIDefaultAccount?.onUserLogin(map)
        cleverTapAPIAdditionalAccount?.onUserLogin(map)
    }

    /**
     * With the default empty id the single-message lookup is still made; the second element is the
     * full inbox list, and both are null before the default account exists.
     */
    fun getInAppInboxMessage(messageId: String =""): Pair<CTInboxMessage?, ArrayList<CTInboxMessage>?> {
        val message: CTInboxMessage? = cleverTapAPIDefaultAccount?.getInboxMessageForId(messageId)

        return message to cleverTapAPIDefaultAccount?.allInboxMessages
    }

    /*
    Initializes AppsFlyer and registers the conversion listener that stores
    deep link data in DeepLinkUtils for non-organic first launches and for
    links reported on app open.
    * */
    fun initialiseAppsFlyerInstance() {
        val conversionDataListener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {

                override fun onAttributionFailure(errorMessage: String) {
                    LogUtils.info(tag, "error onAttributionFailure : $errorMessage")
                }
                override fun onConversionDataFail(errorMessage: String) {
                    LogUtils.info(tag, "error getting conversion data: $errorMessage")

                }

                // Keys are matched case-insensitively; if the same key appears in several casings,
                // the last one seen wins.
                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                    var isFirstLaunch: Boolean = false;
                    var afStatus: String = "";
                    var mediaSource: String = ""

                    for (attrKey in conversionData.keys) {
                        LogUtils.info(
                            tag,
                            "attribute: " + attrKey + " = " + conversionData[attrKey]
                        )
                        if (attrKey.isNotEmpty() && attrKey.equals("is_first_launch", true) && conversionData[attrKey] != null
                        ) {
                            isFirstLaunch = conversionData[attrKey] as Boolean
                        }
                        else if (attrKey.isNotEmpty() && attrKey.equals("media_source", true) && conversionData[attrKey] != null
                        ) {
                            (conversionData[attrKey] as? String)?.let { mediaSource = it }
                        }
                        else if (attrKey.isNotEmpty() && attrKey.equals("af_status", true) && conversionData[attrKey] != null
                            ) {
                                (conversionData[attrKey] as? String)?.let { afStatus = it }

                            }
                    }

                    // first launch: store the conversion data only for non-organic installs
                    if(isFirstLaunch){
                        if(!TextUtils.isEmpty(afStatus)){
                            if(afStatus.equals("Non-organic",
                                    true))
                            {
                                if(!TextUtils.isEmpty(mediaSource)){
                                    if(!mediaSource.equals("organic",true)){
                                        DeepLinkUtils.getInstance().isDeepLinkUrlClicked = true
                                        // Type 2 is the same value onAppOpenAttribution uses for
                                        // onelink links, so both paths hand the whole attribution
                                        // map to DeepLinkUtils in the same form.
                                        DeepLinkUtils.getInstance().setDeepLinkType(2)
                                        // the map is passed on as a JSON string
                                        DeepLinkUtils.getInstance().setDeepLinkData(JSONObject(conversionData).toString())
                                    }
                                }}
                        }
                    }

                }

                // stores the link that opened the app
                override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                    // Only the "link" key is kept; when several keys match it ignoring case, the
                    // last non-empty one wins.
                    val iter: Iterator<String> = conversionData.keys.iterator()
                    var deepLinkURl: String? = "";
                    while (iter.hasNext()) {
                        val attrKey = iter.next()
                        LogUtils.info(tag,
                            "onAppOpen_attribute: " + attrKey + " = " + conversionData[attrKey]
                        )
                        if (attrKey.isNotEmpty() && attrKey.equals("link", true) && !TextUtils.isEmpty(conversionData[attrKey])) {
                            deepLinkURl = conversionData[attrKey]
                        }
                    }
                    if (!TextUtils.isEmpty(deepLinkURl)) {
                        // The !! cannot fail here because the isEmpty check above has already
                        // ruled out null. A link starting with "onelink" stores the whole map as
                        // type 2; any other link stores only the URL as type 0.
                        if (deepLinkURl!!.startsWith("onelink")) {
                            DeepLinkUtils.getInstance().isDeepLinkUrlClicked = true
                            DeepLinkUtils.getInstance().setDeepLinkType(2)
                            // the map is passed on as a JSON string
                            DeepLinkUtils.getInstance().setDeepLinkData(JSONObject(conversionData).toString())
                        }
                        else{
                            // set link url
                            DeepLinkUtils.getInstance().isDeepLinkUrlClicked = true
                            DeepLinkUtils.getInstance().setDeepLinkType(0)
                            DeepLinkUtils.getInstance().setDeepLinkData(deepLinkURl)
                        }
                    }
                }
            }

        // The SDK is initialised with the conversion listener before start so that attribution
        // callbacks reach DeepLinkUtils; with a null context neither init nor start runs.
        context?.let { AppsFlyerLib.getInstance().init(ndkUtils?.getAsymmetricProdEncryptionKey() ?: "", conversionDataListener, it) }
        AppsFlyerLib.getInstance().setAppInviteOneLink("ONELINK_ID")

        context?.let { AppsFlyerLib.getInstance().start(it) }
        // Debug and staging builds get SDK debug logging; all other builds also have the AppsFlyer
        // log level forced to NONE.
        if(GlobalKoinBridge.isAppDebug() || GlobalKoinBridge.isAppStaging()) {
            AppsFlyerLib.getInstance().setDebugLog(true)
        }
        else {
            AppsFlyerLib.getInstance().setDebugLog(false)
            AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.NONE)
        }

    }

    /**
     * Must run before any other CleverTap method here, because it assigns both account fields that
     * those methods use.
     */
    fun initialiseCleverTapAPIInstance() {
        // The push template handler is installed globally before the accounts are created.
        CleverTapAPI.setNotificationHandler(PushTemplateNotificationHandler())


        if(GlobalKoinBridge.isAppDebug() || GlobalKoinBridge.isAppStaging()) {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG.intValue())
        }
        else {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF.intValue())
        }
        cleverTapAPIDefaultAccount = context?.let { CleverTapHelper.getCtDefaultAccount(it, ndkUtils) }
        cleverTapAPIAdditionalAccount = context?.let { CleverTapHelper.getCtAdditionalAccount(it, ndkUtils) }
        // Both callbacks write the AppsFlyer customer user id, so whichever CleverTap id arrives
        // last is the one AppsFlyer keeps.
        cleverTapAPIDefaultAccount?.getCleverTapID {
            AppsFlyerLib.getInstance().setCustomerUserId(it)
        }
        cleverTapAPIAdditionalAccount?.getCleverTapID {
            AppsFlyerLib.getInstance().setCustomerUserId(it)
        }

        // Called last so that both accounts already exist when setPushFCMRegistrationId runs,
        // either directly with the cached token or from the Firebase callback.
        getFCMDeviceToken()



    }

    fun pushProfileToCleverTap(eventValuesMap: Map<String, Any?>?) {
        val mobileNumber = userPreferences?.getStringFromUserPreference("mobile_number")
        // A non-null HashMap is the caller's own and gains the Phone key.
        val eventValues: MutableMap<String, Any?> = eventValuesMap as? HashMap<String, Any?> ?: eventValuesMap?.toMutableMap() ?: mutableMapOf()

        // An empty or missing stored number leaves any Phone value the caller supplied in place.
        if (!TextUtils.isEmpty(mobileNumber)) {
            eventValues["Phone"]= "+91"+mobileNumber
        }
        cleverTapAPIDefaultAccount?.pushProfile(eventValues)
        cleverTapAPIAdditionalAccount?.pushProfile(eventValues)

    }


    /**
     * Only af_customer_user_id is sent; any exception from the tracker is logged and recorded in
     * Crashlytics rather than thrown to the caller.
     */
    fun sendToAppsFlyer(eventName: String, mobileNumber: String) {
        try {
            val eventValues: MutableMap<String, Any> = HashMap()
            if (!TextUtils.isEmpty(mobileNumber)) {
                eventValues["af_customer_user_id"] = mobileNumber
            }
            AnalyticsTracker.sendEventToAppsFlyer(context, eventName, eventValues)
        } catch (e: Exception) {
            LogUtils.error(tag,e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends only the Mobile attribute; failures are logged and recorded in Crashlytics, not
     * rethrown.
     */
    fun sendToFirebase(eventName: String, mobileNumber: String) {
        try{
            val eventValues: MutableMap<String, Any> = HashMap()
            if (!TextUtils.isEmpty(mobileNumber)) {
                eventValues["Mobile"] = mobileNumber
            }
            AnalyticsTracker.sendEventToFirebase(context, eventName, eventValues)
        }catch (e : Exception){
            LogUtils.error(tag,e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * The listener is attached before initializeInbox so that the inbox callbacks reach it.
     */
    fun setInboxListener(ctInboxListener: CTInboxListener) {
        cleverTapAPIDefaultAccount?.setCTNotificationInboxListener(ctInboxListener)
        //Initialize the inbox and wait for callbacks on overridden methods
        cleverTapAPIDefaultAccount?.initializeInbox()
    }

    /**
     * Each of these screen trackers starts from a fresh empty map, so every event carries exactly
     * one attribute.
     */
    fun trackAddMoneyWallClick() {
        val eventValues = getCommonEventAttributes()
        eventValues["add money"] = "Click"
        AnalyticsTracker.trackEvent(
            Analytic.LOCALYTICS, "Wall Actions Udio Cash", eventValues
        )
    }

    fun trackClickOnAnyProfileMenu(attrValue: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["profile menu item"] = attrValue
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Profile Menu", eventValues)
    }

    fun trackClickOnDeleteBeneficiary(value: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["delete beneficiary"] = value
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Transfer to bank Del Bene", eventValues)
    }

    fun trackClickOnHomeScreenHeader(attrValue: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["item selected"] = attrValue
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Home Udio Header", eventValues)
    }

    fun trackClickOnMeScreenItem(attrValue: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["item name"] = attrValue
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Me Screen Item Selected", eventValues)
    }

    fun trackClickOnRegenerateCode(attrValue: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["regenerate otp"] = attrValue
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Regenerate OTP", eventValues)
    }

    fun trackClickOnUpdateBtn(attrValue: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["update profile status"] = attrValue
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Update Profile Status", eventValues)
    }

    /**
     * Copies the caller's values into a new map, so the caller's map is not changed, then adds
     * Mobile, a Date and device_details.
     */
    @JvmOverloads
    fun trackFirebase(
        eventName: String, eventValues: Map<String, Any?>? = null) {

            val mobileNumber= userPreferences?.getStringFromUserPreference("mobile_number")
            val eventValueconfigured: MutableMap<String, Any?> = mutableMapOf()
            eventValues?.let { eventValueconfigured.putAll(it) }
            if (!TextUtils.isEmpty(mobileNumber)) {
                eventValueconfigured["Mobile"] = mobileNumber
            }
            eventValueconfigured["Date"] = Date()
             // device_details is null when preferences or context are missing, and that null is
             // still sent under the key.
             val deviceID = userPreferences?.appPreferences?.let {context?.let { it1 ->
                DeviceUtils.getDeviceIMEI(
                    it1, it)
            } }
        eventValueconfigured["device_details"] = deviceID

            AnalyticsTracker.sendEventToFirebase(context, eventName, eventValueconfigured)
    }

    /**
     * An explicit mobileNumber takes precedence over the stored one; the event name gets a "ct_"
     * prefix, so "login" is pushed as "ct_login". The additional account receives the event only
     * when isCTAdditionalAccount is true.
     */
    @JvmOverloads
    fun trackCleverTap(
        eventName: String?,
        eventValuesMap: Map<String, Any?>? = null,
        mobileNumber: String? = null,
        isCTAdditionalAccount: Boolean = false
    ) {
        // A non-empty HashMap from the caller is used as is, so the caller's map receives Phone,
        // Date, source and NotificationChannelEnabled; an empty or null map is replaced by a new
        // one.
        val eventValues: MutableMap<String, Any?> = if (eventValuesMap == null || eventValuesMap.isEmpty()) HashMap() else eventValuesMap as? HashMap<String, Any?> ?: eventValuesMap.toMutableMap()

        try {
            val number =
                if (mobileNumber.isNullOrEmpty()) userPreferences?.getStringFromUserPreference(
                    "mobile_number"
                ) else mobileNumber

            number?.let { eventValues["Phone"] = "+91$it" }
            eventValues["Date"] = Date()
            eventValues["source"] = "app"

            eventValues["NotificationChannelEnabled"] = isNotificationChannelEnabled()
            cleverTapAPIDefaultAccount?.pushEvent("ct_$eventName", eventValues)
            if (isCTAdditionalAccount) cleverTapAPIAdditionalAccount?.pushEvent("ct_$eventName", eventValues)
        } catch (e: Exception) {
            LogUtils.error(tag, e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * toMutableMap yields a LinkedHashMap, which is a HashMap, so the casts in trackAppsFlyer and
     * trackCleverTap reuse this one map. As a result trackCleverTap also receives
     * af_customer_user_id, and trackFirebase, which runs last, also receives Phone, Date, source
     * and NotificationChannelEnabled. With null values each tracker builds its own map instead.
     */
    @JvmOverloads
    fun trackEvents(eventName:String, eventValues: Map<String, Any?>? = null, isCTAdditionalAccount:Boolean = false) {
        val sharedValues = eventValues?.toMutableMap()
        trackAppsFlyer(eventName,sharedValues)
        trackCleverTap(eventName,sharedValues, isCTAdditionalAccount = isCTAdditionalAccount)
        trackFirebase(eventName,sharedValues)
    }


    /**
     * Sends the same "Splash Screen" event as trackIncreamentalSignupBtns, told apart only by the
     * attribute key.
     */
    fun trackIncreamentalLoginsBtns(value: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["log in status"] = value
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Splash Screen", eventValues)
    }

    fun trackIncreamentalSignupBtns(btnName: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["signup"] = btnName
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Splash Screen", eventValues)
    }

    fun trackTransactionStatus(status: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["Transaction Status"] = status
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Transaction", eventValues)
    }

    /**
     * Always sends the raw attributes first. A second "Transaction" event follows only when
     * "transfer result" is Success, Pending or Failed, ignoring case; "pending" maps to "Bank
     * Transfer Pending", and a missing or other value sends nothing more.
     */
    fun trackTransferToBank(attributes: Map<String, String>) {
        AnalyticsTracker.trackEvent(
            Analytic.LOCALYTICS, "Transfer to bank Status", attributes
        )
        val eventVal1 = getCommonEventAttributes()
        if ("Success".equals(attributes["transfer result"], true)) {
            eventVal1["Transaction Status"] = "Bank Transfer Success"
            AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Transaction", eventVal1)
        } else if ("Pending".equals(attributes["transfer result"], true)) {
            eventVal1["Transaction Status"] = "Bank Transfer Pending"
            AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Transaction", eventVal1)
        } else if ("Failed".equals(attributes["transfer result"], true)) {
            eventVal1["Transaction Status"] = "Bank Transfer Failure"
            AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Transaction", eventVal1)
        }
    }

    fun trackUpdateProfileFields(attrValue: String) {
        val eventValues = getCommonEventAttributes()
        eventValues["update profile"] = attrValue
        AnalyticsTracker.trackEvent(Analytic.LOCALYTICS, "Update Profile", eventValues)
    }
    /**
     * Returns a new empty map on each call, so attributes never carry over from one event to the
     * next.
     */
    private fun getCommonEventAttributes(): MutableMap<String, String> {
        return hashMapOf()
    }

    @JvmOverloads
    fun trackAppsFlyer(eventName: String, eventValuesMap: Map<String, Any?>? = null) {
        try {
            val mobileNumber = userPreferences?.getStringFromUserPreference("mobile_number")
            // A caller's HashMap is reused and gains af_customer_user_id; any other non-null map
            // is copied, and null becomes a new empty map.
            val eventValues: MutableMap<String, Any?> = eventValuesMap as? HashMap<String, Any?> ?: eventValuesMap?.toMutableMap() ?: mutableMapOf()
            if(!mobileNumber.isNullOrEmpty()){
                eventValues["af_customer_user_id"] = mobileNumber
            }

            AnalyticsTracker.sendEventToAppsFlyer(context, eventName, eventValues)
        } catch (e: Exception) {
            LogUtils.error(tag,e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns null, without marking anything, while the default account is not initialised.
     */
    fun cleverTapMarkReadMessageInbox(messageId: String?) =
        cleverTapAPIDefaultAccount?.markReadInboxMessage(messageId)

    /**
     * The first element is the total message count and the second the unread count; both are null
     * before initialisation.
     */
    fun getInAppInboxMessageCount(): Pair<Int?, Int?> {
        return cleverTapAPIDefaultAccount?.inboxMessageCount to cleverTapAPIDefaultAccount?.inboxMessageUnreadCount
    }

}
