/*
 * Reads and writes app state kept in two stores: the user store behind UserPreferences, and the
 * AppPreferences store it exposes as appPreferences. Session checks test whether an auth token
 * string is present. Languages, location and app-update data are stored as Gson JSON strings and
 * read back through TypeToken types. User and profile responses are turned into key/value pairs
 * and written in a single putListInUserPreference call. Some per-user flags in appPreferences use
 * keys built from the saved mobile_number, so a number must already be stored or those reads
 * return false.
 */
package com.zaldaVia.utils

import android.app.Activity
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.model.AppUpdate
import com.zaldaVia.model.RaltevoUserInfo
import com.zaldaVia.model.LocationData
import com.zaldaVia.model.UserProfileResponse
import java.util.Calendar
import java.util.Date

class AppUtils(val userPreferences: UserPreferences) {
    /**
     * Used only when getAppUpdateFromPreference logs a parse failure.
     */
    private val logTag: String = LogUtils.makeLogTag(AppUtils::class.java)

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing auth_token and an empty one both
     * mean no session.
     */
    fun isRaltevoSessionExists(): Boolean {
        return !TextUtils.isEmpty(userPreferences.getStringFromUserPreference("auth_token"))
    }

    /**
     * Checks store_auth_token in the AppPreferences passed in, not in the one held by
     * userPreferences.
     */
    fun isStoreSessionExists(appPreferences: AppPreferences): Boolean {
        return !TextUtils.isEmpty(appPreferences.getStringFromOtherPreference("store_auth_token"))
    }

    fun saveLanguagesToPreference(
        languages: ArrayList<Language>,
        multiLanguageEnabled: Boolean
    ) {
        // The flag and the JSON list are written by two separate puts, each using the default
        // immediately value.
        userPreferences.appPreferences.putBooleanInOtherPreference(
            "is_multi_language_enable",
            multiLanguageEnabled
        )
        val gson = Gson()
        userPreferences.appPreferences.putStringInOtherPreference(
            "app_languages",
            gson.toJson(languages)
        )
    }

    /**
     * Returns an empty list when nothing is stored. Stored text that is not valid JSON makes
     * fromJson throw JsonSyntaxException, and this method does not catch it.
     */
    fun getLanguagesFromPreference(): ArrayList<Language> {
        // The TypeToken keeps the generic element type, so Gson builds Language objects rather
        // than maps.
        val itemsType = object : TypeToken<ArrayList<Language?>?>() {}.type
        val gson = Gson()
        var languages: ArrayList<Language>
        val jsonLanguages: String? =
            userPreferences.appPreferences.getStringFromOtherPreference("app_languages")
        if (!TextUtils.isEmpty(jsonLanguages)) {
            languages = gson.fromJson<ArrayList<Language>>(jsonLanguages, itemsType)
        } else {
            languages = ArrayList()
        }
        return languages
    }

    fun isMultiLanguageEnabled(): Boolean {
        return userPreferences.appPreferences.getBooleanFromOtherPreference(
            "is_multi_language_enable",
            false
        )
    }

    /**
     * The caller chooses the key; null or empty stored text returns null without parsing.
     */
    fun getLocationFromPrefs(key: String): LocationData? {
        val gson = Gson()
        val locDetailsObject: LocationData?
        val itemsType = object : TypeToken<LocationData?>() {}.type
        val locationDetails: String? = userPreferences.appPreferences.getStringFromOtherPreference(key)
        locDetailsObject = if (locationDetails != null && locationDetails.isNotEmpty()) {
            gson.fromJson<LocationData>(locationDetails, itemsType)
        } else {
            null
        }
        return locDetailsObject
    }

    /**
     * Does nothing for null input or an empty package name. Example: a call on 30 January with
     * daysToUpdate 5 gives an end date of 4 February at the current time of day, because Calendar
     * rolls over the month; a negative value moves the date back.
     */
    fun saveAppUpdateToPreference(appUpdateParam: AppUpdate?) {
        if (appUpdateParam == null || appUpdateParam.appPackageName.isNullOrEmpty()) {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, appUpdateParam.daysToUpdate)
        // Stores a copy carrying the date by which the update is due
        val appUpdate = appUpdateParam.copy(optionalUpdateEndDate = calendar.time)
        // When lastUpdatedOn (compared ignoring case) and daysToUpdate both match, the stored
        // entry is kept. Repeat saves therefore never push optionalUpdateEndDate forward.
        val oldAppUpdate = getAppUpdateFromPreference()
        if (oldAppUpdate != null && !TextUtils.isEmpty(oldAppUpdate.lastUpdatedOn) &&
            oldAppUpdate.lastUpdatedOn.equals(appUpdate.lastUpdatedOn, ignoreCase = true) &&
            oldAppUpdate.daysToUpdate == appUpdate.daysToUpdate
        ) {
            return
        }
        // A default Gson writes the Date in its default text form, which the reader must parse
        // with its fixed pattern.
        val gson = Gson()
        userPreferences.appPreferences.putStringInOtherPreference(
            "app_update",
            gson.toJson(appUpdate)
        )
    }

    /**
     * Returns null when nothing is stored or parsing fails. On a JsonSyntaxException it also
     * clears app_update, so later reads do not fail on the same text.
     */
    fun getAppUpdateFromPreference(): AppUpdate? {
        // Writing uses a default Gson, so reading optionalUpdateEndDate depends on the stored text
        // matching this pattern.
        val gsonBuilder = GsonBuilder()
        val gson = gsonBuilder
            .setDateFormat("MMM dd, yyyy HH:mm:ss")
            .create()
        val itemsType = object : TypeToken<AppUpdate?>() {}.type
        var appUpdate: AppUpdate? = null
        val appUpdateJson: String? = userPreferences.appPreferences.getStringFromOtherPreference(
            "app_update"
        )
        if (!TextUtils.isEmpty(appUpdateJson)) {
            try {
                appUpdate = gson.fromJson<AppUpdate>(appUpdateJson, itemsType)
            } catch (e: JsonSyntaxException) {
                userPreferences.appPreferences.putStringInOtherPreference(
                    "app_update",
                    null
                )
                LogUtils.error(logTag, e.toString(), e)
            }
        }
        return appUpdate
    }

    /**
     * Each non-empty string field becomes one pair; null or empty fields are skipped, so values
     * stored earlier stay. is_set_txn_mpin is added every time. All pairs go to the user store in
     * a single putListInUserPreference call.
     */
    fun saveUserInfoObjectInPrefs(userInfo: RaltevoUserInfo) {

        val prefArray: ArrayList<Pair<String, Any?>> = ArrayList()

        //Save MobileNumber
        if (!userInfo.mobileNumber.isNullOrEmpty()) {
            prefArray.add(Pair("mobile_number", userInfo.mobileNumber))
        }

        //Save RaltevoStatus
        if (!userInfo.status.isNullOrEmpty()) {
            prefArray.add(Pair("raltevo_status", userInfo.status))
        }

        //Save mPIN Set Flag
        prefArray.add(Pair("is_set_txn_mpin", userInfo.isSetTxnMpin))

        //Save walletStatus
        if (!userInfo.walletStatus.isNullOrEmpty()) {
            prefArray.add(Pair("wallet_status", userInfo.walletStatus))
        }

        //Save Kyc Level
        if (!userInfo.kycLevel.isNullOrEmpty()) {
            prefArray.add(Pair("kyc_level", userInfo.kycLevel))
        }

        //Save plUserId
        if (!userInfo.plUserId.isNullOrEmpty()) {
            prefArray.add(Pair("consumer_id", userInfo.plUserId))
        }

        //Save first,last and full name
        if (!userInfo.firstName.isNullOrEmpty()) {
            prefArray.add(Pair("user_first_name", userInfo.firstName))
        }

        if (!userInfo.lastName.isNullOrEmpty()) {
            prefArray.add(Pair("user_last_name", userInfo.lastName))
        }

        if (!userInfo.fullName.isNullOrEmpty()) {
            prefArray.add(Pair("user_full_name", userInfo.fullName))
        }

        userPreferences.putListInUserPreference(prefArray)
    }

    /**
     * Shares mobile_number, kyc_level, consumer_id and raltevo_status with
     * saveUserInfoObjectInPrefs, so whichever call runs later wins. Empty fields keep earlier
     * values.
     */
    fun saveProfileInfoObjectInPrefs(userProfileResponse: UserProfileResponse) {

        // The full name goes under full_name here but under user_full_name in
        // saveUserInfoObjectInPrefs, so the two keys can hold different values.
        val prefArray: ArrayList<Pair<String, Any?>> = ArrayList()


        //Save MobileNumber
        if (!userProfileResponse.mobileNumber.isNullOrEmpty()) {
            prefArray.add(Pair("mobile_number", userProfileResponse.mobileNumber))
        }

        //Save Email
        if (!userProfileResponse.email.isNullOrEmpty()) {
            prefArray.add(Pair("email_id", userProfileResponse.email))
        }

        //Save fullname
        if (!userProfileResponse.fullName.isNullOrEmpty()) {
            prefArray.add(Pair("full_name", userProfileResponse.fullName))
        }

        //Save gender
        if (!userProfileResponse.gender.isNullOrEmpty()) {
            prefArray.add(Pair("gender", userProfileResponse.gender))
        }

        //Save Kyc Level
        if (!userProfileResponse.kycLevel.isNullOrEmpty()) {
            prefArray.add(Pair("kyc_level", userProfileResponse.kycLevel))
        }

        //Save profile Image
        val img: String? = userProfileResponse.profilePicture
        if (!img.isNullOrEmpty()) {
            prefArray.add(Pair("profile_image_url", img))
        }

        //Save flatNo
        if (!userProfileResponse.flatNo.isNullOrEmpty()) {
            prefArray.add(Pair("flat_number", userProfileResponse.flatNo))
        }

        //Save streetName
        if (!userProfileResponse.streetName.isNullOrEmpty()) {
            prefArray.add(Pair("street", userProfileResponse.streetName))
        }

        //Save locality
        if (!userProfileResponse.locality.isNullOrEmpty()) {
            prefArray.add(Pair("locality", userProfileResponse.locality))
        }

        //Save city
        if (!userProfileResponse.city.isNullOrEmpty()) {
            prefArray.add(Pair("city", userProfileResponse.city))
        }

        //Save state
        if (!userProfileResponse.state.isNullOrEmpty()) {
            prefArray.add(Pair("state", userProfileResponse.state))
        }

        //Save pincode
        val pincode: Long = userProfileResponse.pincode
        // A zero or negative pincode counts as absent and is skipped; 560001 is stored as the
        // string "560001".
        if (pincode > 0) {
            prefArray.add(Pair("zip_code", pincode.toString()))
        }

        //Save consumer ID
        if (userProfileResponse.consumerId != null) {
            // Only a null check applies here, unlike the empty checks on the strings, and the
            // value is stored without conversion.
            prefArray.add(Pair("consumer_id", userProfileResponse.consumerId))
        }

        //Save RaltevoStatus
        if (!userProfileResponse.status.isNullOrEmpty()) {
            prefArray.add(Pair("raltevo_status", userProfileResponse.status))
        }

        userPreferences.putListInUserPreference(prefArray)
    }


    /**
     * Empty input is ignored, so any stored kyc_level stays.
     */
    fun updateKycLevel(kycLevel: String) {
        // Save Kyc Level
        if (!TextUtils.isEmpty(kycLevel)) {
            userPreferences.putStringInUserPreference("kyc_level", kycLevel)
        }
    }

    /**
     * The key is the saved number followed by _required_sim_slot, so each number keeps its own
     * flag; for number 123 the key is 123_required_sim_slot. Nothing is written when no number is
     * saved.
     */
    fun saveRequiredSimSlot(requiredSimSlot: Boolean) {
        val mobileNumber = userPreferences.getStringFromUserPreference(
            "mobile_number"
        )
        if (!TextUtils.isEmpty(mobileNumber)) {
            userPreferences.appPreferences.putBooleanInOtherPreference(
                "${mobileNumber}_required_sim_slot",
                requiredSimSlot,
                false
            )
        }
    }

    /**
     * Reads the same per-number key; returns false when no number is saved or no flag was stored.
     */
    fun getRequiredSimSlot(): Boolean {
        val mobileNumber: String? = userPreferences.getStringFromUserPreference(
            "mobile_number"
        )
        var isRequiredSimSlot = false
        if (!TextUtils.isEmpty(mobileNumber)) {
            isRequiredSimSlot =
                userPreferences.appPreferences.getBooleanFromOtherPreference(
                    "${mobileNumber}_required_sim_slot",
                    false
                )
        }
        return isRequiredSimSlot
    }

    /**
     * Written to the user store, not to appPreferences like the other flags here.
     */
    fun setHighRiskUser(highRiskUser: Boolean) {
        userPreferences.putBooleanInUserPreference("is_high_risk_user", highRiskUser)
    }

    /**
     * The number goes at the end of this key, not the start. Only a null number returns false
     * early; an empty number reads the key is_local_authentication_enabled_ with nothing added.
     */
    fun isLocalAuthEnabledByUser(): Boolean {
        val mobileNumber: String? = userPreferences.getStringFromUserPreference(
            "mobile_number"
        )
        return if (mobileNumber != null) {
            userPreferences.appPreferences.getBooleanFromOtherPreference(
                "is_local_authentication_enabled_" + mobileNumber,
                false
            )
        } else false
    }

    fun dismissPopUps(activity: Activity) {
        DialogUtils.dismissProgress()
        DialogUtils.showServerErrorPopup(activity)
    }

}
