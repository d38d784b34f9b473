/*
 * Keeps app settings in an encrypted SharedPreferences file and hands it to the
 * EncryptedPreferences base class. The constructor builds an AES256-GCM master key under the
 * default alias and opens the named file with AES256-SIV key encryption and AES256-GCM value
 * encryption. It exposes both the store and a single editor through overridden properties. Each
 * *OtherPreference method passes its arguments unchanged to the inherited accessor of the same
 * type.
 */
package com.zaldaVia.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class AppPreferences(context: Context) : EncryptedPreferences() {

    /**
     * Declared before sharedPreferences on purpose: property initializers run in declaration
     * order, and create() needs this key.
     */
    private val masterKey: MasterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    /**
     * SIV encrypts key names deterministically, so the same plain key always maps to the same
     * stored entry.
     */
    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(context,
        SHARED_PREFERENCE_FILE_NAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)


    override val preferences: SharedPreferences
        get() = sharedPreferences

    /**
     * Created once at construction, so every put goes through this one editor; it reads
     * preferences and therefore must follow sharedPreferences.
     */
    override val edit: SharedPreferences.Editor = preferences.edit()

    fun getStringFromOtherPreference(key: String): String? {
        return getString(key)
    }

    fun getIntFromOtherPreference(key: String): Int {
        return getInt(key)
    }

    fun getBooleanFromOtherPreference(key: String, defaultValue: Boolean = false): Boolean {
        return getBoolean(key, defaultValue)
    }

    fun getLongFromOtherPreference(key: String, defaultValue: Long = 0): Long {
        return getLong(key, defaultValue)
    }

    fun putStringInOtherPreference(key: String, value: String?, immediately: Boolean = false) {
        putString(key, value, immediately)
    }

    fun putLongInOtherPreference(key: String, value: Long, immediately: Boolean = false) {
        putLong(key, value, immediately)
    }

    fun putIntInOtherPreference(key: String, value: Int, immediately: Boolean = false) {
        putInt(key, value, immediately)
    }

    fun putBooleanInOtherPreference(key: String, value: Boolean, immediately: Boolean = false) {
        putBoolean(key, value, immediately)
    }

    companion object {
        private const val SHARED_PREFERENCE_FILE_NAME: String =
            "da92f7066e5b27648d685cd6cf84f4bb_other"
    }
}
