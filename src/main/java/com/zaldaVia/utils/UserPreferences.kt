/*
 * Keeps per-user settings in an encrypted SharedPreferences file, with keys encrypted by
 * AES256-SIV and values by AES256-GCM. Most single-value getters and putters hand off to the
 * inherited EncryptedPreferences helpers. The bulk put and remove methods write through the one
 * Editor held in edit and apply once. Location data is read as JSON from appPreferences, not from
 * this file.
 */
package com.zaldaVia.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldaVia.model.LocationData

class UserPreferences(context: Context, val appPreferences: AppPreferences) : EncryptedPreferences() {

    companion object {
        private const val SHARED_PREFERENCE_FILE_NAME: String = "da92f7066e5b27648d685cd6cf84f4bb_user"
    }

    private val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    /**
     * This overrides the base-class property and needs masterKey, so it must stay declared after
     * masterKey, because Kotlin initializes properties in order.
     */
    override val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context, SHARED_PREFERENCE_FILE_NAME, masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * One Editor lives for the whole object, so edits queued on it by separate calls pile up until
     * an apply on it commits them together.
     */
    override val edit: SharedPreferences.Editor = preferences.edit()

    fun getBooleanFromUserPreference(key: String, defaultValue: Boolean = false): Boolean = getBoolean(key, defaultValue)

    fun getFloatFromUserPreference(key: String): Float = getFloat(key)

    fun getIntFromUserPreference(key: String): Int = getInt(key)

    /**
     * A null or empty string gives null. Any other string goes to Gson, so a malformed string
     * throws from fromJson instead of returning null.
     */
    fun getLocationFromPrefs(key: String): LocationData? {
        val gson = Gson()
        val type = object : TypeToken<LocationData>() {}.type

        val jsonString = appPreferences.getStringFromOtherPreference(key)

        return if (!jsonString.isNullOrEmpty()) {
            gson.fromJson(jsonString, type)
        } else {
            null
        }
    }

    fun getLongFromUserPreference(key: String): Long = getLong(key)

    fun getStringFromUserPreference(key: String) = getString(key)

    fun putBooleanInUserPreference(key: String, value: Boolean, immediately: Boolean = false) = putBoolean(key, value, immediately)

    fun putFloatInUserPreference(key: String, value: Float, immediately: Boolean = false) = putFloat(key, value, immediately)

    fun putIntInUserPreference(key: String, value: Int, immediately: Boolean = false) = putInt(key, value, immediately)

    /**
     * Null values are skipped, not removed, and so is any type outside String, Int, Boolean, Float
     * and Long. For example, [("a", 1), ("b", null), ("c", 2.0)] stores only a, because 2.0 is a
     * Double.
     */
    fun putListInUserPreference(list: List<Pair<String, Any?>>) {
        with(edit) {
            list.forEach {
                it.second?.let { value ->
                    when (value) {
                        is String -> {
                            putString(it.first, value)
                        }
                        is Int -> {
                            putInt(it.first, value)
                        }
                        is Boolean -> {
                            putBoolean(it.first, value)
                        }
                        is Float -> {
                            putFloat(it.first, value)
                        }
                        is Long -> {
                            putLong(it.first, value)
                        }
                    }
                }
            }
            apply()
        }
    }

    fun putLongInUserPreference(key: String, value: Long, immediately: Boolean = false) = putLong(key, value, immediately)

    fun putStringInUserPreference(key: String, value: String?, immediately: Boolean = false) = putString(key, value, immediately)

    /**
     * Absent keys are no-ops, and passing no keys still runs one empty apply.
     */
    fun removePreferencesFromUserPreference(vararg keys: String) {
        with(edit) {
            keys.forEach { remove(it) }
            apply()
        }
    }

    /**
     * This uses a fresh Editor, not edit, so changes still pending in edit are not applied by this
     * call.
     */
    fun removeAll() = preferences.edit().clear().apply()

}
