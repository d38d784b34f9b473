/*
 * Stores strings for web use in their own encrypted SharedPreferences file and can export the
 * whole file as one JSON object. Writes go through one held Editor and are applied right away. An
 * empty value deletes its key, or the whole file for web_object. A non-empty value is kept only if
 * isValidJson accepts it as is or wrapped in braces.
 */
package com.zaldaVia.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WebPreferences(context: Context) {

    companion object {
        private const val SHARED_PREFERENCE_FILE_NAME: String = "da92f7066e5b27648d685cd6cf84f4bb_web"
    }

    private val logTag: String = LogUtils.makeLogTag(WebPreferences::class.java)

    private val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context, SHARED_PREFERENCE_FILE_NAME, masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    private val edit: SharedPreferences.Editor = preferences.edit()

    fun getString(key: String): String? = preferences.getString(key, null)

    fun getWebPreferences(): String? {
        val json: String

        // Every stored entry is serialized, so an empty file gives "{}". Any exception during
        // serialization is logged and returns null.
        val map = preferences.all

        try {
            val type = object : TypeToken<HashMap<String, Any>>() {}.type
            json = Gson().toJson(map, type)
        } catch (e: Exception) {
            LogUtils.error(logTag, "Error : $e")
            return null
        }

        return json
    }

    fun putStringInWebPreferences(key: String, value: String?) {
        // A non-empty key with an empty or null value means delete: web_object clears the whole
        // file, and any other key removes only itself.
        if (!TextUtils.isEmpty(key) && TextUtils.isEmpty(value)) {
            if (key == "web_object")
                edit.clear().apply()
            else
                edit.remove(key).apply()
            return
        }

        // Check for JSON validity
        if (value != null && !(isValidJson(value) || isValidJson("{$value}"))) return

        // A null value reaches this line only with an empty key, since the branch above returns
        // for every non-empty key. A value such as "a":1 is stored if its braced form {"a":1}
        // passes the check.
        edit.putString(key, value).apply()
    }

}
