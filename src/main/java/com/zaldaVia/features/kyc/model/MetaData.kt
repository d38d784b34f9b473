/*
 * Holds coin counts, titles and icon names for a KYC screen, and turns each icon name into a path
 * for the device's screen density under the base path.
 */
package com.zaldaVia.features.kyc.model

import android.content.Context
import com.zaldaVia.utils.DeviceUtils
import java.util.Locale

data class MetaData(
    val usedRaltevoCoins: Int?,
    private val raltevoCoinIconImages: RaltevoCoinIconImages?,
    val earnedRaltevoCoinsTitle: String?,
    val description: String?,
    val availalbleRaltevoCoins: Int?,
    val raltevoCoinIconBasePath: String?,
    val title: String?,
    val earnedRaltevoCoins: Int?,
    val usedRaltevoCoinsTitle: String?
) {
    /**
     * Returns a new image set with the red, green and plain icon names each resolved to a full
     * path; the stored names stay as they are.
     */
    fun getCoinImages(context: Context): RaltevoCoinIconImages {

        return RaltevoCoinIconImages(
            getFullImagePath(raltevoCoinIconImages?.raltevoCoinRed, context),
            getFullImagePath(raltevoCoinIconImages?.raltevoCoinGreen, context),
            getFullImagePath(raltevoCoinIconImages?.raltevoCoin, context)
        )
    }

    private fun getFullImagePath(part: String?, context: Context): String {

        // Locale.ROOT keeps the lowercased folder name the same whatever the device language.
        val deviceName = DeviceUtils.getDeviceDensity(context).lowercase(Locale.ROOT)

        // No separator goes between base and density, so base "icons/", density "XHDPI" and part
        // "coin.png" give "icons/xhdpi/coin.png"; a null base or part appears as the text null.
        return "${raltevoCoinIconBasePath}${deviceName}/${part}"
    }
}
