/*
 * Wraps a SharedPreferences and its Editor, both supplied by subclasses. Each put method writes
 * one key and then commits synchronously when immediately is true, or otherwise applies
 * asynchronously. The getters read straight from preferences, and removePreferences drops several
 * keys in one batch.
 */
package com.zaldaVia.utils

import android.annotation.SuppressLint
import android.content.SharedPreferences

/**
 * The lint warning about commit() is silenced because the put methods call commit() when
 * immediately is true.
 */
@SuppressLint("ApplySharedPref")
abstract class EncryptedPreferences {
    abstract val preferences: SharedPreferences
    /**
     * Every write goes through this editor and is applied or committed in the same call, so no
     * change stays staged after a put returns.
     */
    abstract val edit: SharedPreferences.Editor

    fun putBoolean(key: String, value: Boolean, immediately: Boolean = false) {
        edit.run {
            putBoolean(key, value)
            when {
                // commit() blocks until the write is stored and returns a success flag, which is
                // ignored here; apply() returns at once.
                immediately -> commit()
                else -> apply()
            }
        }
    }

    fun putFloat(key: String, value: Float, immediately: Boolean = false) {
        edit.run {
            putFloat(key, value)
            when {
                immediately -> commit()
                else -> apply()
            }
        }
    }

    fun putInt(key: String, value: Int, immediately: Boolean = false) {
        edit.run {
            putInt(key, value)
            when {
                immediately -> commit()
                else -> apply()
            }
        }
    }

    fun putLong(key: String, value: Long, immediately: Boolean = false) {
        edit.run {
            putLong(key, value)
            when {
                immediately -> commit()
                else -> apply()
            }
        }
    }

    fun putString(key: String, value: String?, immediately: Boolean = false) {
        edit.run {
            putString(key, value)
            when {
                immediately -> commit()
                else -> apply()
            }
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean = false) = preferences.getBoolean(key, defaultValue)
    /**
     * getInt and getFloat take no default, so an absent key reads as 0 or 0F, just like a stored
     * zero; use containsKey to tell the two apart.
     */
    fun getInt(key: String) = preferences.getInt(key, 0)
    fun getFloat(key: String) = preferences.getFloat(key, 0F)
    fun getLong(key: String, defaultValue: Long = 0L) = preferences.getLong(key, defaultValue)
    /**
     * Returns defaultValue, null unless given, when the key is absent.
     */
    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null) = preferences.getString(key, defaultValue)
    fun containsKey(key: String) = preferences.contains(key)

    /**
     * Removals always go through apply(), never commit(); with no keys, apply() still runs with
     * nothing staged.
     */
    fun removePreferences(vararg keys: String){
        edit.run {
            keys.forEach { key ->
                remove(key)
            }
            apply()
        }
    }
}
