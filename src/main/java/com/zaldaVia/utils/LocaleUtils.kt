/*
 * Reads the language code saved under the "language" key of the default shared preferences and
 * applies it. It marks the matching entry in the app's language list and builds a Context whose
 * resources use that locale; setLocale chains getLanguage into updateResources.
 */
package com.zaldaVia.utils

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import com.zaldaVia.features.language.model.Language
import com.zaldaVia.mobile.R
import java.util.Locale

object LocaleUtils {

    @JvmStatic
    fun getLanguage(context: Context) : String {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing key yields "en".
        return sharedPreferences.getString("language", null) ?: "en"
    }

    @JvmStatic
    fun getLanguageName(context: Context, appUtils: AppUtils) : String {
        val sharedPreferences = getLanguagesList(context, appUtils)
        // The name of the first selected entry wins; with none selected the English string
        // resource is returned.
        for(i in 0 until sharedPreferences.size) {
            if(sharedPreferences[i].isSelected) {
                return sharedPreferences[i].name
            }
        }
        return context.getString(R.string.english)
    }

    @JvmStatic
    fun getLanguagesList(context: Context, appUtils: AppUtils) : ArrayList<Language> {
        val languages = appUtils.getLanguagesFromPreference()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val language = sharedPreferences.getString("language", "en") ?: "en"

        val isEnglish = (language.equals("eng", true))

        for (i:Int in 0 until languages.size) {
            // Matched case-insensitively against the stored code; unmatched entries keep whatever
            // isSelected value they arrived with.
            if(languages[i].localeName.equals(language, true))
            {
                languages[i].isSelected = true;
            }
        }
        return languages
    }

    @JvmStatic
    fun setLocale(context: Context) : Context {
        val lang = getLanguage(context)
        return updateResources(context, lang)
    }

    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        // Skips the update when the default locale already prints as the code, e.g. "en" against
        // "en"; a default of "en_US" does not match "en", so the update proceeds.
        if(Locale.getDefault().toString().equals(language, true))
        {
            return context;
        }
        // This changes the process-wide default, not just the returned context.
        Locale.setDefault(locale)

        val res = context.resources
        val configuration = Configuration(res.configuration)
        configuration.setLocale(locale)
        // Only the returned context carries the new locale; the one passed in is unchanged.
        return context.createConfigurationContext(configuration)
    }
}
