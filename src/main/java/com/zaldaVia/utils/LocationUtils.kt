/*
 * Finds the device's location from three sources at once: the platform network and GPS providers
 * and the fused provider. The first fix within range is reported. Each fix in range is saved as a
 * string preference and broadcast through NotificationUtils, while the LocationFoundCallback given
 * to init gets at most one location before it is cleared. init must run first because it assigns
 * the lateinit clients; it then reads the network's last fix, starts GPS and fused updates, and
 * asks the fused client for its last location. A main-thread timer stops updates and broadcasts a
 * null bundle if no fix arrives in time. Settings checks may open a system resolution dialog
 * through the given Activity.
 */
package com.zaldaVia.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.model.LocationData

/**
 * Milliseconds before the expiry timer gives up, so 10000 means ten seconds without a fix.
 */
private const val LOCATION_FETCH_TIMEOUT = 10000L
/**
 * Request code passed to startResolutionForResult by requestCheckLocationSetting; the activity
 * result for the settings dialog carries this code.
 */
private const val REQUEST_CHECK_SETTINGS = 5432
private const val TAG = "LocationUtils"

/**
 * Implements LocationListener so the platform GPS and network providers deliver their fixes to
 * onLocationChanged on this same object.
 */
class LocationUtils(
    val appPreferences: AppPreferences
) : LocationListener {

    /**
     * High accuracy with interval 0 and minimum interval 0 asks for updates as fast as they come.
     * It is built lazily once and shared by the fused updates and the settings check.
     */
    private val mLocationRequest: LocationRequest by lazy {
        LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 0).apply {
            setMinUpdateIntervalMillis(0)
        }.build()
    }
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mLocationManager: LocationManager
    /**
     * Replaced on every timer start and cancelled whenever a valid fix arrives, so at most one
     * timeout is pending through this field.
     */
    private var mLocationFetchTimeOutHandler: Handler? = null
    /**
     * Set only after GPS updates are registered, so startLocationUpdates does not register the GPS
     * provider twice.
     */
    private var mInProgress: Boolean = false
    private var mIsContinuousLocationUpdate: Boolean = false
    /**
     * Last fix not yet handed to the callback; cleared at init and after each delivery.
     */
    private var userLocation: Location? = null
    private var mLocationFoundCallback: LocationFoundCallback? = null

    /**
     * Drops out-of-range fixes silently. It stores the fix under "current_location" through
     * LocationData, then broadcasts the Location under "extra_location_data" with a notification
     * type chosen by the continuous flag.
     */
    private fun notifyLocationFound(location: Location) {
        if (isValidLocation(location)) {
            LogUtils.checkIf(TAG, "Latitude: ${location.latitude}")
            LogUtils.checkIf(TAG, "Longitude: ${location.longitude}")

            appPreferences.putStringInOtherPreference(
                "current_location",
                LocationData(location.latitude, location.longitude).location
            )

            val bundle = Bundle().apply { putParcelable("extra_location_data", location) }
            if (mIsContinuousLocationUpdate) {
                NotificationUtils.getInstance()
                    .notifyObservers(NotificationUtils.Notification.NOTIFY_CONTINOUS_LOCATION_CHANGED, bundle)
            } else {
                NotificationUtils.getInstance()
                    .notifyObservers(NotificationUtils.Notification.NOTIFY_LOCATION_CHANGED, bundle)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(context: Context) {
        // The timer is armed before the permission check, so even with no permission a null
        // broadcast still goes out after the timeout.
        if (!mIsContinuousLocationUpdate) {
            startLocationFetchExpiryTimer()
        }
        // Returns only when both permissions are missing; either one is enough to go on.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // If GPS is off nothing is registered and mInProgress stays false, so a later call, such
        // as after the settings check succeeds, can try again.
        if (!mInProgress) {
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0F, this)
                mInProgress = true
                return
            }
        }
        // mInProgress is set only after a GPS request and is cleared when updates stop.
    }

    private fun startLocationFetchExpiryTimer() {
        // Removes the pending timeout from the previous handler so each restart begins a fresh
        // ten-second window instead of stacking timers.
        mLocationFetchTimeOutHandler?.removeCallbacksAndMessages(null)
        mLocationFetchTimeOutHandler = Handler(Looper.getMainLooper())
        mLocationFetchTimeOutHandler!!.postDelayed({
            stopLocationUpdates()
            if (mIsContinuousLocationUpdate) {
                NotificationUtils.getInstance()
                    .notifyObservers(NotificationUtils.Notification.NOTIFY_CONTINOUS_LOCATION_CHANGED, null)
            } else {
                NotificationUtils.getInstance()
                    .notifyObservers(NotificationUtils.Notification.NOTIFY_LOCATION_CHANGED, null)
            }
        }, LOCATION_FETCH_TIMEOUT)
    }

    @SuppressLint("MissingPermission")
    private fun captureLocationUsingNetwork(context: Context) {
        // Registers for live network updates and also reads the last known network fix at once.
        // That fix may be old or null; when present it is stored in userLocation but not sent to
        // the callback here.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0F, this)
                val location =
                    mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                LogUtils.info(TAG, "Location using network is : $location")
                location?.let {
                    userLocation = it
                    notifyLocationFound(it)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun captureLocationUsingFusedApi(context: Context) {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Asynchronous. If the fused client has no last fix, the branch below can still
            // deliver a fix stored earlier by captureLocationUsingNetwork.
            mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
                when {
                    location != null -> {
                        if (!isValidLocation(location)) {
                            // An out-of-range fix prompts a settings check only when the context
                            // is an Activity, since the resolution dialog needs one; otherwise it
                            // is ignored.
                            if (context is Activity) {
                                requestCheckLocationSetting(context)
                            }
                        } else {
                            userLocation = location
                            notifyLocationFound(location)
                            sendLocationCallback(location)
                        }
                    }
                    userLocation != null -> {
                        sendLocationCallback(userLocation)
                    }
                }
            }
        }
    }

    /**
     * One-shot delivery. Clearing the callback and userLocation means later fixes from any source
     * only reach the broadcast. A null location or an absent callback does nothing.
     */
    private fun sendLocationCallback(location: Location?) {
        if (mLocationFoundCallback != null && location != null) {
            mLocationFoundCallback!!.locationFound(location)
            mLocationFoundCallback = null
            userLocation = null
        }
    }

    @JvmOverloads
    fun init(context: Context, locationFoundCallback: LocationFoundCallback? = null) {
        userLocation = null
        this.mLocationFoundCallback = locationFoundCallback
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        mLocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Unlike the other checks, this needs both permissions. With only one, the clients are
        // assigned but no location request is made.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The network read runs first so userLocation may already hold a fix when the fused
            // last-location listener falls back to it.
            captureLocationUsingNetwork(context)
            startLocationUpdates(context)
            startFusedLocationUpdate(context)
            captureLocationUsingFusedApi(context)
        }
    }

    // latitude must be within -90..90 and longitude within -180..180
    private fun isValidLocation(location: Location?): Boolean {
        if (location == null) return false
        try {
            // The bounds are inclusive, so latitude 90.0 passes and 90.1 fails. A NaN coordinate
            // fails every comparison and returns false.
            if (location.latitude >= -90 && location.latitude <= 90 &&
                location.longitude >= -180 && location.longitude <= 180
            ) {
                return true
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, "Error : $e", e)
        }

        return false
    }

    /**
     * Delivers to the callback first, then cancels the timeout, stops one-shot updates and
     * broadcasts. The broadcast applies the range check, but the callback receives the fix
     * unchecked.
     */
    override fun onLocationChanged(location: Location) {
        userLocation = location
        sendLocationCallback(location)
        mLocationFetchTimeOutHandler?.removeCallbacksAndMessages(null)
        if (!mIsContinuousLocationUpdate) {
            stopLocationUpdates()
        }
        notifyLocationFound(location)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        LogUtils.info(TAG, "onStatusChanged")
    }

    override fun onProviderEnabled(provider: String) {
        LogUtils.info(TAG, "onProviderEnabled")
    }

    override fun onProviderDisabled(provider: String) {
        LogUtils.info(TAG, "onProviderDisabled")
    }

    /**
     * Receives at most one location per init, from whichever source reports first.
     */
    interface LocationFoundCallback {
        fun locationFound(location: Location?)
    }

    /**
     * Checks device settings against mLocationRequest. On success it restarts GPS and fused
     * updates. Listeners are registered with the activity, so they are removed when it stops.
     * Status codes other than the two handled below are ignored.
     */
    private fun requestCheckLocationSetting(activity: Activity) {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest).setAlwaysShow(true)
        val settingsClient: SettingsClient =
            LocationServices.getSettingsClient(activity)
        val request = builder.build()
        val locationSettingResponse = settingsClient.checkLocationSettings(request)
        locationSettingResponse.addOnSuccessListener(activity) {
            startLocationUpdates(activity)
            startFusedLocationUpdate(activity)
        }
            .addOnFailureListener(activity) { e ->
                when ((e as ApiException).statusCode) {
                    // Opens the system dialog to turn location on; the outcome comes back to the
                    // activity with REQUEST_CHECK_SETTINGS.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val rae = e as ResolvableApiException
                            rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                        } catch (sie: IntentSender.SendIntentException) {
                            LogUtils.error(TAG, sie.toString(), sie)
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Toast.makeText(activity, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show()
                    }
                }
            }
    }

    @SuppressLint("MissingPermission")
    private fun startFusedLocationUpdate(context: Context) {
        // Created once and reused so stopLocationUpdates removes the same callback object that was
        // registered, even after several calls.
        if (!this::mLocationCallback.isInitialized) {
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.lastLocation
                    // isValidLocation returns false for null, so the non-null assertion below runs
                    // only with a real fix.
                    if (isValidLocation(location)) {
                        mLocationFetchTimeOutHandler?.removeCallbacksAndMessages(null)
                        if (!mIsContinuousLocationUpdate) {
                            stopLocationUpdates()
                        }
                        notifyLocationFound(location!!)
                        sendLocationCallback(location)
                    } else {
                        LogUtils.checkIf(TAG, "init() : location: $location")
                    }

                }
            }
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A thread without a looper gets null here, and then no fused request is made.
            // Otherwise fixes arrive on the calling thread.
            val looper = Looper.myLooper()
            if (looper != null) {
                mFusedLocationClient.requestLocationUpdates(
                    mLocationRequest, mLocationCallback,
                    looper
                )
            }
        }
    }

    /**
     * Clears both flags and unregisters from both APIs. mLocationCallback is lateinit, so calling
     * this before startFusedLocationUpdate has run throws UninitializedPropertyAccessException.
     */
    private fun stopLocationUpdates() {
        mIsContinuousLocationUpdate = false
        mInProgress = false
        mLocationManager.removeUpdates(this)
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
    }


    /**
     * Checks settings against a 30-second request. On success it reruns init with no callback,
     * which drops any pending callback, then calls gpsOn. Failures that cannot be resolved are
     * only logged, and gpsOn is not called.
     */
    fun enableGPSAutomatically(context: Context, activity: Activity, gpsCallback: BaseActivity.GpsCallback) {
        val locationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            (30 * 1000).toLong()
        ).apply {
            // 10 * 500 gives a minimum interval of 5000 ms, or five seconds.
            setMinUpdateIntervalMillis((10 * 500).toLong())
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest.build())

        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.setAlwaysShow(true).build())

        task.addOnSuccessListener(activity) { locationSettingsResponse ->
            // All location settings are satisfied. The client can initialize
            // location requests here.
            init(context)
            gpsCallback.gpsOn()
        }
            .addOnFailureListener(activity) { e ->
                LogUtils.error(TAG, "Error : $e")
                if (e is ResolvableApiException) {
                    try {
                        // The settings dialog result returns to the activity with request code
                        // 9999, not REQUEST_CHECK_SETTINGS.
                        e.startResolutionForResult(activity, 9999)
                    } catch (sie: IntentSender.SendIntentException) {
                        LogUtils.error(TAG, sie.toString(), sie)
                    } catch (ee: ActivityNotFoundException) {
                        LogUtils.error(TAG, ee.toString(), ee)
                    }
                }
            }
    }
}
