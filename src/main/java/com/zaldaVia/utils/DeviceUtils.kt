/*
 * Collects device, display, telephony and connectivity facts for the app, and performs a few
 * device actions such as hiding the keyboard, dialing and vibrating. Most methods branch on
 * SDK_INT, using a newer platform API where it exists and a deprecated one otherwise. Telephony
 * readers first check READ_PHONE_STATE and return a fixed fallback ("", 0, false or "4g") when it
 * is not granted. Identifier lookups chain: getDeviceId asks getDeviceIMEI, which on Q and above
 * reads a stored advertising id from AppPreferences, and falls back to the serial number when that
 * comes back empty. The object keeps no mutable state, so its methods can be called in any order.
 */
package com.zaldaVia.utils

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.hardware.display.DisplayManagerCompat

import com.zaldaVia.mobile.R

object DeviceUtils {
    /**
     * Log tag used when getDeviceId logs the identifier it picked.
     */
    private val TAG: String = LogUtils.makeLogTag(DeviceUtils::class.java)

    /**
     * Bucket names that getDeviceDensity returns as strings through name, so renaming a constant
     * changes the returned value.
     */
    @Keep
    enum class ScreenDensity {
        MDPI,
        HDPI,
        XHDPI,
        XXHDPI,
        XXXHDPI
    }

    /**
     * Picks the default display with the API suited to the running SDK; windowManager is used only
     * below R and context only from R on.
     */
    @Suppress("Deprecation")
    private fun getDisplay(windowManager: WindowManager, context: Context): Display? {
        return if (SDK_INT >= Build.VERSION_CODES.R) {
            getDisplayPostR(context)
        } else {
            getDisplayPreR(windowManager)
        }
    }

    @Suppress("Deprecation")
    private fun getDisplayPreR(windowManager: WindowManager): Display {
        return windowManager.defaultDisplay
    }

    /**
     * Looks up the default display through DisplayManagerCompat and returns the display of a
     * context created for it, returning null early when that display is not found.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getDisplayPostR(context: Context): Display? {
        return context.createDisplayContext(
            DisplayManagerCompat.getInstance(context).getDisplay(
                Display.DEFAULT_DISPLAY
            ) ?: return null
        )?.display
    }

    /**
     * Returns the device OS version
     */
    val deviceOSVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * Returns the consumer friendly device name
     */
    val deviceName: String
        get() = Build.MODEL

    /**
     * Returns the OS Name
     */
    fun getOSName(): String {
        return "Android"
    }

    /**
     * Returns the manufacturer of the product/hardware.
     */
    val deviceBrand: String
        get() = Build.MANUFACTURER

    /**
     * Returns the hardware serial number, if available.
     */
    @get:SuppressLint("HardwareIds")
    val deviceSerialNumber: String
        get() = Build.SERIAL



    /**
     * Returns the Android ID which uniquely identifies the device.
     *
     * @param context application context.
     * @return Android ID.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        var androidId = ""
        // On O and above the ANDROID_ID secure setting is returned; below O READ_PHONE_STATE is
        // required and the telephony device id is returned instead, or "" when the permission is
        // missing or the service is not a TelephonyManager.
        androidId = if (SDK_INT >= Build.VERSION_CODES.O) {
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } else {
            if (ContextCompat.checkSelfPermission(
                    context,
                    READ_PHONE_STATE.toString()
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return ""
            }

            val tm = context.getSystemService(Context.TELEPHONY_SERVICE)

            (tm as? TelephonyManager)?.deviceId ?: ""
        }
        return androidId
    }

    /**
     * Returns the screen density based on the device.
     */
    fun getDeviceDensity(context: Context?): String {
        // A null context yields "HDPI" without touching the display.
        if (context == null) {
            return "HDPI"
        }

        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        val display = getDisplay(
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager,
            context
        )
        // If no display is found the metrics keep their default densityDpi of 0, which matches no
        // range below and ends in the else branch, so the result is again "HDPI".
        display?.getMetrics(displayMetrics)
        // Ranges are checked from the highest threshold down, each lower bound inclusive; for
        // example densityDpi 420 is below 560 but at least 360, giving "XXHDPI", and 240 lies in
        // the HIGH to 280 range, giving "HDPI". Values under MEDIUM also fall through to the else
        // branch.
        return when {
            displayMetrics.densityDpi >= DisplayMetrics.DENSITY_560 -> ScreenDensity.XXXHDPI.name
            displayMetrics.densityDpi < DisplayMetrics.DENSITY_560 &&
                    displayMetrics.densityDpi >= DisplayMetrics.DENSITY_360 -> ScreenDensity.XXHDPI.name
            displayMetrics.densityDpi < DisplayMetrics.DENSITY_360 &&
                    displayMetrics.densityDpi >= DisplayMetrics.DENSITY_280 -> ScreenDensity.XHDPI.name
            displayMetrics.densityDpi < DisplayMetrics.DENSITY_280 &&
                    displayMetrics.densityDpi >= DisplayMetrics.DENSITY_HIGH -> ScreenDensity.HDPI.name
            displayMetrics.densityDpi < DisplayMetrics.DENSITY_HIGH &&
                    displayMetrics.densityDpi >= DisplayMetrics.DENSITY_MEDIUM -> ScreenDensity.MDPI.name
            else -> ScreenDensity.HDPI.name
        }
    }

    /**
     * Height and width are read from the resources' display metrics, not from the display that
     * getDisplay finds.
     */
    fun getDeviceHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getDeviceWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * The size bits of screenLayout are masked out first; LARGE and XLARGE both report "Tab", and
     * every other size, including undefined, reports "mobile".
     */
    fun getDeviceType(context: Context): String {
        val isTablet =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
        val isUniversal =
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_LARGE
        return if (isUniversal || isTablet) "Tab" else "mobile"
    }

    @SuppressLint("HardwareIds")
    fun getDeviceIMEI(
        context: Context,
        appPreferences: AppPreferences
    ): String {
        var deviceIMEI = ""

        // Without READ_PHONE_STATE the result is "" on every SDK level, even on Q and above where
        // the stored advertising id rather than telephony supplies the value.
        if (ContextCompat.checkSelfPermission(context, READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

            // Android Q and above use the stored advertising id instead of the IMEI
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                // The stored value passes through fixHeader before use; when nothing is stored
                // deviceIMEI stays "".
                appPreferences.getStringFromOtherPreference("advertising_id")
                    ?.let { advertisingId ->
                        advertisingId.fixHeader().let { advertisingID ->
                            deviceIMEI = advertisingID
                        }
                    }
            } else if (SDK_INT >= Build.VERSION_CODES.O) {
                // O through P use the IMEI getter and older releases use deviceId; a missing
                // TelephonyManager or a null result gives "".
                deviceIMEI = telephonyManager?.imei ?: ""
            } else {
                deviceIMEI = telephonyManager?.deviceId ?: ""
            }
        }

        return deviceIMEI
    }

    fun getDeviceId(context: Context, appPreferences: AppPreferences): String {
        var deviceId: String = ""
        deviceId = getDeviceIMEI(context, appPreferences)
        // An empty IMEI result, for example when the permission is missing, falls back to
        // Build.SERIAL, so which source the id comes from depends on permission and SDK level.
        if (deviceId.isNullOrEmpty()) {
            deviceId = deviceSerialNumber
        }
        LogUtils.checkIf(TAG, "Device Id: $deviceId")
        return deviceId
    }


    /**
     * Reports true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    fun isInternetAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val netInfo = cm!!.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }

    fun hideKeyboard(context: Context, view: View) {
        // Hides the soft keyboard of the window that holds view; flags 0 adds no extra conditions.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * Method to check the type of connection used by the user.
     *
     * @param context application context.
     * @return Connection type
     */
    fun getConnectionType(context: Context): String {
        val telephonyManager = context
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val manager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = manager.activeNetworkInfo

        // "4g" is the default, kept when the permission is not granted and for any cellular type
        // not listed below.
        var connectionType = "4g"

        // Wi-Fi wins only when the active network is Wi-Fi and connected; any other active
        // network, or none, goes on to the cellular checks.
        if (activeNetwork != null &&
            activeNetwork.type == ConnectivityManager.TYPE_WIFI &&
            activeNetwork.isConnected
        ) {
            connectionType = "WiFi"

        } else {
            if (ContextCompat.checkSelfPermission(
                    context,
                    READ_PHONE_STATE.toString()
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return connectionType
            }


            // Above N the data network type is read, otherwise the older networkType. For example
            // NETWORK_TYPE_EDGE gives "2g", NETWORK_TYPE_HSPA gives "3g", and LTE or any type not
            // listed gives "4g".
            connectionType = when (
                if (SDK_INT > Build.VERSION_CODES.N) telephonyManager.dataNetworkType
                else telephonyManager.networkType
            ) {
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GPRS -> "2g"

                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA -> "3g"

                TelephonyManager.NETWORK_TYPE_LTE -> "4g"

                else -> "4g"
            }


        }
        return connectionType
    }

    /**
     * Returns whatever getStringFromOtherPreference yields for the "firebase_appinstance_id" key,
     * which may be null given the nullable return type.
     */
    fun getFirebaseAppInstanceId(userPreferences: UserPreferences): String? {
        val firebaseId =
            userPreferences.appPreferences.getStringFromOtherPreference("firebase_appinstance_id")
        return firebaseId
    }

    fun isDualSim(context: Context): Boolean {
        // True only when READ_PHONE_STATE is granted, a SubscriptionManager exists and more than
        // one subscription is active; each failed step leaves the result false.
        var isDualSimEnabled = false
        var subscriptionInfo: List<SubscriptionInfo>?
        if (ContextCompat.checkSelfPermission(
                context,
                READ_PHONE_STATE.toString()
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val subscriptionManager = ContextCompat.getSystemService(
                context,
                SubscriptionManager::class.java
            )
            if (subscriptionManager != null) {
                subscriptionInfo = subscriptionManager.activeSubscriptionInfoList
                if (subscriptionInfo != null && subscriptionInfo.isNotEmpty()) {
                    val size = subscriptionManager.activeSubscriptionInfoList.size
                    if (size > 1) isDualSimEnabled = true
                }
            }
        }
        return isDualSimEnabled
    }


    @RequiresApi(Build.VERSION_CODES.P)
    fun isNoSignalStrength(context: Context): Boolean {
        // A missing TelephonyManager or a null signal strength returns false; only level 0 returns
        // true.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        telephonyManager?.signalStrength?.let {
            if (it.level == 0) return true
        }
        return false
    }

    fun isFlightModeOn(context: Context): Boolean {
        // Reads the global airplane-mode flag, treating a missing setting as 0, so only the value
        // 1 counts as on.
        return Settings.Global.getInt(
            context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0
        ) == 1
    }

    fun openDialer(context: Context, mobileNumber: String) {
        // ACTION_DIAL opens a dialer with the number filled in; it does not place the call.
        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$mobileNumber")
        }
        // Show a chooser only when an app can handle the dial intent
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(
                Intent.createChooser(
                    dialIntent,
                    context.getString(R.string.chooser_title)
                )
            )
        } else {
            // When no activity resolves, the intent is still started directly, and any exception
            // shows a short toast instead of propagating.
            try {
                context.startActivity(dialIntent)
            } catch (e: Exception) {
                Toast.makeText(
                    context, context.getString(R.string.tel_app_not_found_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * delay is the vibration length in milliseconds, converted to Long for both APIs; S and above
     * obtain the default vibrator through VibratorManager, and older releases use the deprecated
     * vibrator service.
     */
    fun vibrateDevice(context: Context, delay: Int) {
        val vibrator = if (SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager: VibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // O and above use a one-shot effect at the default amplitude; below O the duration-only
        // vibrate is used.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    delay.toLong(),
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(delay.toLong())
        }
    }

    /**
     * Returns the chosen subscription id as a string, or "" without the permission or active
     * subscriptions. The second active subscription is chosen only when more than one is active
     * and appUtils.getRequiredSimSlot() is true; otherwise the first is used.
     */
    fun getSimId(context: Context, appUtils: AppUtils): String {
        var subscriptionId = ""

        if (ContextCompat.checkSelfPermission(
                context,
                READ_PHONE_STATE.toString()
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            val subscriptionManager = ContextCompat.getSystemService(
                context,
                SubscriptionManager::class.java
            )

            if (subscriptionManager != null && subscriptionManager.activeSubscriptionInfoList != null && !subscriptionManager.activeSubscriptionInfoList.isEmpty()) {
                subscriptionId = if (subscriptionManager.activeSubscriptionInfoList.size > 1 && appUtils.getRequiredSimSlot())
                    subscriptionManager.activeSubscriptionInfoList[1].subscriptionId.toString()
                else
                    subscriptionManager.activeSubscriptionInfoList[0].subscriptionId.toString()
            }
        }

        return subscriptionId
    }

    /**
     * Same selection as getSimId, but returns the int id, with 0 when nothing qualifies.
     */
    fun getSubscriptionId(context: Context, appUtils: AppUtils): Int {
        var subscriptionId = 0

        if (ContextCompat.checkSelfPermission(
                context,
                READ_PHONE_STATE.toString()
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            val subscriptionManager = ContextCompat.getSystemService(
                context,
                SubscriptionManager::class.java
            )

            if (subscriptionManager != null && subscriptionManager.activeSubscriptionInfoList != null && !subscriptionManager.activeSubscriptionInfoList.isEmpty()) {
                subscriptionId = if (subscriptionManager.activeSubscriptionInfoList.size > 1 && appUtils.getRequiredSimSlot())
                    subscriptionManager.activeSubscriptionInfoList[1].subscriptionId
                else
                    subscriptionManager.activeSubscriptionInfoList[0].subscriptionId
            }
        }

        return subscriptionId
    }
}
