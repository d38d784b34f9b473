package prefs

import com.zaldaVia.utils.AppUtils

/**
 * Reads a string the app keeps in its "other" preferences (store config, cart, pincode, push and
 * advertising ids); null when nothing is stored under the key.
 */
object AppPrefsReader {

    fun readOtherPreference(appUtils: AppUtils, key: String): String? =
        appUtils.userPreferences.appPreferences.getStringFromOtherPreference(key)
}
