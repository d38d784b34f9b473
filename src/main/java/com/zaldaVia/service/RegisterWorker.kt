/*
 * Runs as a WorkManager background job that registers the device with the server once three
 * identifiers are stored: an advertising id, a Firebase Analytics app instance id and an FCM
 * token. doWork first calls validateTokens, which reads the stored values, fetches the advertising
 * id if it is absent and sends device info only when all three are present. The server reply's
 * support contacts, update info and language list are then written to preferences. If that first
 * pass fails, tokenNotValidated regenerates whichever Firebase value was empty at the start and
 * validates again, with preferences as the state every step shares.
 */
package com.zaldaVia.service

import android.content.Context
import android.text.TextUtils

import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zaldaVia.common.ApiRepository
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.model.DeviceInfoResponse
import com.zaldaVia.model.GenericResponse
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LocaleUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.fixHeader
import com.zaldaVia.utils.getDeviceInfo

import prefs.AppPrefsReader

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterWorker(private val mContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(mContext, workerParams), KoinComponent {

    private val _tag = "REGISTER_WORKER"

    /**
     * Both dependencies are resolved from Koin lazily, on first use inside a work call.
     */
    private val appUtils: AppUtils by inject()
    private val apiRepository: ApiRepository by inject()

    /**
     * Turns the callback-based Firebase task into a suspend call, resuming exactly once from the
     * listener. It returns true only after a non-empty id has been stored under
     * firebase_appinstance_id, which lets the retry path chain generation with validation. A
     * failed task or empty result resumes false and stores nothing.
     */
    private suspend fun generateAppInstanceId(): Boolean =
        suspendCoroutine { continuation ->
            FirebaseAnalytics.getInstance(mContext).appInstanceId.addOnCompleteListener {
                if (it.isSuccessful && it.result?.isNotEmpty() == true) {
                    LogUtils.info(_tag, "App Instance Id : ${it.result}")
                    appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                        "firebase_appinstance_id",
                        it.result,
                        false
                    )
                    continuation.resume(true)
                } else {
                    continuation.resume(false)
                }
            }
        }

    /**
     * Uses the same pattern as generateAppInstanceId, storing the FCM token under gcm_token; a
     * failed or empty result gives false and leaves the preference unchanged.
     */
    private suspend fun generateToken(): Boolean =
        suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (it.isSuccessful && it.result?.isNotEmpty() == true) {
                    LogUtils.info(_tag, "FCM Token : ${it.result}")
                    appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                        "gcm_token",
                        it.result
                    )
                    continuation.resume(true)
                } else {
                    continuation.resume(false)
                }
            }
        }

    /**
     * The blocking lookup runs inside the worker's coroutine rather than on the main thread. The
     * method returns an empty string when the lookup throws, yields no info or yields a null or
     * empty id. Only a usable id is normalised with fixHeader, stored and returned.
     */
    private fun getAdvertisingId(context: Context): String {
        var adInfo: AdvertisingIdClient.Info? = null
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: Exception) {
            LogUtils.error(_tag, "Error : $e")
        }
        if (adInfo == null) {
            return ""
        }
        val advertId: String? = adInfo.id

        if (advertId.isNullOrEmpty()) {
            return ""
        }
        val advertisingId = advertId.fixHeader()
        LogUtils.info(_tag, "Advertising Id : $advertisingId")
        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
            "advertising_id",
            advertisingId
        )
        return advertisingId
    }

    private fun handleLanguageResponse(response: GenericResponse<DeviceInfoResponse>?) {
        val languages = response?.data?.languages
        // With no language list, the language is forced to "en". An empty list is saved only when
        // the multiLanguageEnabled flag is non-null.
        if (languages == null) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("language", "en").apply()
            LocaleUtils.setLocale(mContext)
            response?.data?.multiLanguageEnabled?.let {
                appUtils.saveLanguagesToPreference(
                    arrayListOf<Language>(),
                    it
                )
            }
            return
        }
        // A missing saved language counts as "en".
        val savedLangName = PreferenceManager.getDefaultSharedPreferences(mContext)
            .getString("language", "en") ?: "en"
        var isSystemLangExist = false
        // The match is case-insensitive, and once a match is found the flag stays true. For
        // example, saved "EN" with list [fr, en] matches at index 1, so the preference is kept.
        for (i in 0 until languages.size) {
            if (!isSystemLangExist) {
                isSystemLangExist = languages[i]?.localeName.equals(savedLangName, true)
            }
        }
        // A saved language the server no longer offers falls back to "en".
        if (!isSystemLangExist) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("language", "en").apply()
            LocaleUtils.setLocale(mContext)
        }
        response?.data?.multiLanguageEnabled?.let {
            appUtils.saveLanguagesToPreference(ArrayList(languages.filterNotNull()), it)
        }
        // Even a matching language is overridden here. A list of zero or one entries, or a
        // multiLanguageEnabled value that is null or false, forces "en"; for example, list [fr]
        // with the flag true still resets to "en". Observers are notified in both branches.
        if (languages.isEmpty() || languages.size == 1 || response?.data?.multiLanguageEnabled != true) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString("language", "en").apply()
            LocaleUtils.setLocale(mContext.applicationContext)
            AppUpdateObserver.instance.notifyObservers()
        } else {
            AppUpdateObserver.instance.notifyObservers()
        }
    }

    private suspend fun sendDeviceDetailsToServer(): Boolean {
        // Without network it returns false before building any request.
        if (!DeviceUtils.isInternetAvailable(mContext)) {
            return false
        }
        val deviceInfo = getDeviceInfo(mContext, appUtils)
        when (val response = apiRepository.registerDevice(deviceInfo)) {
            is ResultType.Error -> return false
            is ResultType.Success -> {
                // Code 0 counts as success even when data is null; in that case true is returned
                // and nothing is stored.
                if (response.value.code == 0) {
                    val responseCode = response.value.data
                    if (responseCode != null) {
                        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                            "customer_care_number",
                            responseCode.customerCareNumber
                        )

                        appUtils.userPreferences.appPreferences.putStringInOtherPreference(
                            "customer_care_email",
                            responseCode.customerCareEmail
                        )

                        responseCode.appUpdate?.let {
                            appUtils.saveAppUpdateToPreference(it)
                            AppUpdateObserver.instance.notifyObservers()
                        }
                        handleLanguageResponse(response.value)
                    }
                    return true
                }
                return false

            }
        }
    }

    // Regenerates whichever Firebase identifiers are missing, then validates again.
    private suspend fun tokenNotValidated(appInstanceId: String?, token: String?): Boolean {
        // If both values were already present at the start, the earlier failure came from the
        // advertising id or the server call, so no retry is attempted.
        return if (appInstanceId.isNullOrEmpty() && token.isNullOrEmpty()) {
            // When both are missing, both are generated before validating.
            // Each generate step is followed by a fresh validation, which needs all three stored
            // values.
            if (generateAppInstanceId() && generateToken()) validateTokens() else false
        } else if (appInstanceId.isNullOrEmpty()) {
            // A successful generation is followed by a full validation, which repeats the
            // advertising-id lookup and the server call.
            if (generateAppInstanceId()) validateTokens() else false
        } else if (token.isNullOrEmpty()) {
            if (generateToken()) validateTokens() else false
        } else false
    }

    private suspend fun validateTokens(): Boolean {
        // The stored advertising id is normalised again on read; only an empty result triggers a
        // fresh lookup.
        var adId: String? = AppPrefsReader.readOtherPreference(appUtils, "advertising_id")?.fixHeader()
        if (TextUtils.isEmpty(adId))
            adId = getAdvertisingId(mContext)
        val appInstanceId = AppPrefsReader.readOtherPreference(appUtils, "firebase_appinstance_id")
        // The FCM token is read here directly, so a token generated just before is seen.
        return if (AppPrefsReader.readOtherPreference(appUtils, "gcm_token").isNullOrEmpty() || adId.isNullOrEmpty() || appInstanceId.isNullOrEmpty()) {
            false
        } else {
            sendDeviceDetailsToServer()
        }
    }

    /**
     * Both values are read once up front. validateTokens never writes these two keys, so
     * tokenNotValidated sees what the first pass saw.
     */
    override suspend fun doWork(): Result {
        val appInstanceId = AppPrefsReader.readOtherPreference(appUtils, "firebase_appinstance_id")
        val token = AppPrefsReader.readOtherPreference(appUtils, "gcm_token")
        return if (validateTokens()) {
            Result.success()
        } else if (tokenNotValidated(appInstanceId, token)) {
            Result.success()
        } else {
            // This returns failure rather than retry, so WorkManager does not reschedule this run.
            Result.failure()
        }
    }
}
