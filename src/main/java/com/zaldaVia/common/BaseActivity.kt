/*
 * Provides shared behaviour for the app's activities: a locale-wrapped context, toolbar and status
 * bar styling, navigation to the dashboard and onboarding, progress dialogs and a multi-step
 * location flow. A location request goes from checkLocationPermission through the runtime
 * permission result to checkGPS and then gpsAllowed. gpsAllowed races a location fix against a
 * ten-second main-thread timeout and reports the outcome through the stored
 * LocationPermissionCallback. onCreate registers a local exit-app receiver that onDestroy
 * unregisters, so sendExitBroadCast finishes each live instance; onCreate also handles
 * push-notification launches, and onNewIntent repeats that handling for new intents. onResume
 * drives the phone-state permission prompt: it asks once per instance, then shows a settings
 * dialog that ends the process on either button.
 */
package com.zaldaVia.common

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.print.PrintManager
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.enums.LaunchType
import com.zaldaVia.features.addmoney.view.AddMoneyActivity
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.dialog.view.PermissionDialogFragment
import com.zaldaVia.features.dialog.view.PermissionDialogFragmentArguments
import com.zaldaVia.features.launcher.view.LauncherActivity
import com.zaldaVia.features.onboarding.view.OnBoardingActivity
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.intf.DownloadPermissionCallback
import com.zaldaVia.intf.LocationPermissionCallback
import com.zaldaVia.mobile.R
import com.zaldaVia.model.DialogClickType
import com.zaldaVia.service.RegisterWorker
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import com.zaldaVia.utils.LocaleUtils
import com.zaldaVia.utils.LocationUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.UserPreferences
import com.zaldaVia.utils.checkForEmailActivationPrompt
import com.zaldaVia.utils.handleLogout

import org.koin.java.KoinJavaComponent

/**
 * Subclasses inherit lifecycle hooks that run on every screen, and onCreate must reach this class
 * before mActivity, the exit receiver or push handling exist.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created and registered in onCreate and unregistered in onDestroy; onDestroy dereferences it
     * with !!, so it relies on onCreate having run.
     */
    private var mExitAppBroadcastReceiver: ExitAppBroadcastReceiver? = null
    /**
     * Set to this in onCreate and null before that; several launchers and dialogs use it as their
     * context, and checkGPS and startLoadMoney dereference it with !!.
     */
    var mActivity: Activity? = null
    /**
     * Only the most recent caller's callback is kept; all three location dialogs and the
     * required-permission dialog report their clicks to it.
     */
    private var mLocationPermissionCallback: LocationPermissionCallback? = null
    private var mDownloadPermissionCallback: DownloadPermissionCallback? = null
    /**
     * False until the first onResume after onCreate; it turns that first resume into a permission
     * request and later resumes into the settings dialog.
     */
    private var isPhonePermissionShown = false
    /**
     * Chooses which dialog follows a cancelled REQUEST_GPS_CHECK result; true gives the dialog
     * without a cancel button, whose settings result re-runs the permission check.
     */
    private var isStockFlow = false
    /**
     * Compared with the integer "launch_from" extra to recognise launches from a push
     * notification.
     */
    private val PUSH_NOTIFICATION = 100
    var handler: Handler? = null
    /**
     * Settles gpsAllowed's race: once the timeout has fired or a fix has been reported it is true,
     * so later fixes do not call onLocationPermissionGranted again.
     */
    var isLocationNotFound = false
    /**
     * The context before LocaleUtils wraps it, kept for getPrintManager.
     */
    private var originalContext: Context? = null
    private val KEY_NOTIFICATION_ID = "notification_id"

    // Fires when no location has arrived before the timeout
    private val runnable = Runnable { onLocationTimeout() }

    /**
     * Koin lazies resolve on the first .value access, so nothing is injected until a method needs
     * it.
     */
    private val appUtils: Lazy<AppUtils> = KoinJavaComponent.inject(AppUtils::class.java)
    private val retrofitUtils: Lazy<RetrofitUtils> = KoinJavaComponent.inject(RetrofitUtils::class.java)
    private val analyticsHelper: Lazy<AnalyticsHelper> = KoinJavaComponent.inject(AnalyticsHelper::class.java)
    private val locationUtilsLazy: Lazy<LocationUtils> = KoinJavaComponent.inject(LocationUtils::class.java)
    private val appPreferencesLazy: Lazy<AppPreferences> = KoinJavaComponent.inject(AppPreferences::class.java)

    val dismissBottomSheet: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Registered as a field initializer because androidx requires result launchers to be
     * registered before the activity reaches STARTED; each result re-runs checkLocationPermission.
     */
    private val gpsSettingIntent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleGpsSettingResult(it)
        }

    /**
     * Cancels the status bar notification whose id is in the notification_id extra; -1 is the
     * default meaning no id was supplied, so nothing is cancelled then.
     */
    private fun cancelStatusBarNotification(intent: Intent?) {
        if (intent != null) {
            val notificationManager: NotificationManager? =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val notificationId = intent.getIntExtra(KEY_NOTIFICATION_ID, -1)
            LogUtils.checkIf(
                TAG, "notificationId: $notificationId"
            )
            if (notificationId != -1 && notificationManager != null) {
                notificationManager.cancel(notificationId)
            }
        }
    }

    /**
     * Skipped on LauncherActivity; the request's answer is not handled in
     * onRequestPermissionsResult, and the grant is checked again on the next onResume.
     */
    private fun checkPhonePermission() {
        if (mActivity !is LauncherActivity && ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_PHONE_STATE), RequestCode.PERMISSIONS_REQUEST_READ_PHONE_STATE
            )
        }
    }

    /**
     * The result code is not read; returning from location settings restarts the check, so a
     * still-missing permission or disabled GPS leads back into the normal flow.
     */
    private fun handleGpsSettingResult(result: ActivityResult) {
        checkLocationPermission()
    }

    /**
     * Logs the extras and clears the notification named in the intent; a push launch without an
     * active session logs out and restarts onboarding, which finishes this activity.
     */
    private fun handlePushNotificationIntent() {
        if (intent != null) {
            intent.extras?.let {
                LogUtils.checkIf(
                    TAG, "handlePushNotificationIntent(): extras: $it"
                )
            }
            cancelStatusBarNotification(intent)
            val isPushLaunch = isFromNotificationLaunch()
            if (isPushLaunch && !appUtils.value.isRaltevoSessionExists()) {
                handleLogout(this, appUtils.value.userPreferences)
                launchRaltevoOnBoardingActivity(this)
            }
        }
    }

    /**
     * Bundle.getInt returns the default -1 when the extra is missing or is not an Int, so a String
     * "launch_from", such as launchOnBoardingActivity sets, never counts as a push launch.
     */
    private fun isFromNotificationLaunch(): Boolean {
        if (intent != null) {
            val launchFrom = intent.getIntExtra("launch_from", -1)
            if (launchFrom == PUSH_NOTIFICATION) {
                return true
            }
        }
        return false
    }

    /**
     * Posted by gpsAllowed ten seconds ahead; setting isLocationNotFound stops a fix that arrives
     * later from reporting a grant, though that fix still dismisses the progress dialog.
     */
    private fun onLocationTimeout() {
        DialogUtils.dismissProgress()
        DialogUtils.showBottomPopUp(
            mActivity, getString(R.string.location_error)
        )
        isLocationNotFound = true
    }

    /**
     * Tints the AppCompat back-arrow drawable with SRC_ATOP, so every opaque pixel takes the given
     * colour, and installs it as the up indicator; without an action bar nothing happens.
     */
    private fun setToolBarBackNavColor(color: Int) {
        if (supportActionBar != null) {
            val backArrow = AppCompatResources.getDrawable(
                this, R.drawable.abc_ic_ab_back_material
            )
            if (backArrow != null) {
                backArrow.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    color, BlendModeCompat.SRC_ATOP
                )
                supportActionBar?.setHomeAsUpIndicator(backArrow)
            }
        }
    }

    private fun setToolBarBackgroundColor(color: Int) {
        if (supportActionBar != null) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        }
    }

    /**
     * Replaces the title view's layout params with wrap-content ones carrying the gravity, so
     * Toolbar places it at that edge or in the centre; R.id.toolbar and R.id.toolbar_title must
     * both exist.
     */
    private fun setToolbarTitleGravity(gravity: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val params = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = gravity
        toolbarTitle.layoutParams = params
    }

    /**
     * Dialog for the normal flow: Cancel reports CLOSE, while Open Settings reports OPEN and
     * starts location settings without waiting for a result.
     */
    private fun showLocationPermissionDialog() {

        val permissionDialogFragmentArguments = PermissionDialogFragmentArguments(
            getString(R.string.location_permission_detail),
            getString(R.string.open_settings),
            getString(R.string.cancel),
            getString(R.string.location_access_required),
            null
        )
        val dialog = PermissionDialogFragment.getInstance(permissionDialogFragmentArguments,
            object : PermissionDialogFragment.ItemClickListner {
                override fun closeClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.CLOSE.type
                        )
                    }

                }

                override fun openClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.OPEN.type
                        )
                    }
                    openAppLocationSetting()
                }
            })
        // Added with an empty tag through commit(), which throws IllegalStateException if called
        // after the activity has saved its state; the same holds for the other dialogs here.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(dialog, "").commit()
    }

    /**
     * Stock-flow variant with no cancel button; Open Settings goes through gpsSettingIntent, so
     * returning from settings re-runs checkLocationPermission.
     */
    private fun showRequiredLocationPermission() {
        val permissionDialogFragmentArguments = PermissionDialogFragmentArguments(
            getString(R.string.location_permission_detail),
            getString(R.string.open_settings),
            null,
            getString(R.string.location_access_required),
            null
        )
        val dialog = PermissionDialogFragment.getInstance(permissionDialogFragmentArguments,
            object : PermissionDialogFragment.ItemClickListner {
                override fun closeClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.CLOSE.type
                        )
                    }

                }

                override fun openClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.OPEN.type
                        )
                    }
                    openAppLocationSettingStock()
                }
            })
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(dialog, "").commit()
    }

    /**
     * Shown after the location permission is denied; its settings button opens this app's details
     * page, where permissions can be changed by hand.
     */
    private fun showSettingPermissionDialog() {
        val permissionDialogFragmentArguments = PermissionDialogFragmentArguments(
            getString(R.string.location_permission_detail),
            getString(R.string.open_settings),
            getString(R.string.cancel),
            getString(R.string.location_access_required),
            null
        )
        val dialog = PermissionDialogFragment.getInstance(permissionDialogFragmentArguments,
            object : PermissionDialogFragment.ItemClickListner {
                override fun closeClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.CLOSE.type
                        )
                    }
                }

                override fun openClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.OPEN.type
                        )
                    }
                    openAppSetting()
                }
            })
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(dialog, "").commit()
    }

    /**
     * Stores the unwrapped base, then hands the context from LocaleUtils.setLocale to the
     * framework, so resources follow the locale that LocaleUtils applies.
     */
    override fun attachBaseContext(base: Context) {
        originalContext = base
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    /**
     * Public entry to the location flow; the callback replaces any earlier one and later receives
     * the grant, the denial or dialog clicks.
     */
    fun checkLocationPermission(locationPermissionCallback: LocationPermissionCallback?) {
        isStockFlow = false
        this.mLocationPermissionCallback = locationPermissionCallback
        checkLocationPermission()
    }

    /**
     * The same flow with the stock flag set; that flag only changes the dialog shown when
     * REQUEST_GPS_CHECK comes back cancelled.
     */
    fun checkLocationPermissionStock(locationPermissionCallback: LocationPermissionCallback?) {
        isStockFlow = true
        this.mLocationPermissionCallback = locationPermissionCallback
        checkLocationPermission()
    }

    /**
     * Besides toggling the up button, it always forces a white bar with a black arrow, whatever
     * value enabled has.
     */
    fun enableToolbarBackButton(enabled: Boolean) {
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
            supportActionBar?.setDisplayShowHomeEnabled(enabled)
            setToolBarBackgroundColor(getColor(android.R.color.white))
            setToolBarBackNavColor(getColor(android.R.color.black))
        }
    }

    /**
     * Starts one location fetch: shows progress, asks LocationUtils for a fix and arms a 10000 ms
     * timeout on the main looper; whichever of the fix and the timeout comes first decides the
     * outcome.
     */
    fun gpsAllowed() {
        isLocationNotFound = false
        DialogUtils.showProgress(this, getString(R.string.fetching_location))
        locationUtilsLazy.value.init(this,
            object : LocationUtils.LocationFoundCallback {
                override fun locationFound(location: Location?) {
                    DialogUtils.dismissProgress()
                    // Cancels the pending timeout so onLocationTimeout cannot show its error after
                    // a fix.
                    if (handler != null) {
                        handler!!.removeCallbacks(runnable)
                    }
                    // Only the first fix after gpsAllowed reports a grant, and the flag then keeps
                    // later fixes silent; the location value itself is not read here.
                    if (!isLocationNotFound) {
                        if (mLocationPermissionCallback != null) {
                            mLocationPermissionCallback?.onLocationPermissionGranted()
                        }
                        isLocationNotFound = true
                    }
                }
            })
        // Removes a timeout armed by an earlier call before replacing the handler, so only the
        // newest timeout can fire.
        handler?.removeCallbacks(runnable)
        handler = Handler(Looper.getMainLooper())
        handler!!.postDelayed(
            runnable, 10000
        )
    }

    /**
     * Clears the deep link flag first; a screen opened from a deep link outside the dashboard
     * starts home before leaving, and this activity finishes in every case.
     */
    fun handleDeepLinkBack() {
        if (DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
            DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
            if (mActivity !is DashboardActivity) {
                launchHomeScreen()
            }
        }
        finish()
    }

    fun handleProgressBarVisibility(show: Boolean) {
        if (show) {
            DialogUtils.showProgress(
                mActivity, getString(R.string.loading)
            )
        } else {
            DialogUtils.dismissProgress()
        }
    }

    /**
     * Open so subclasses can extend it; it returns quietly if lyt_toolbar holds no toolbar, but
     * lyt_toolbar itself must be in the layout. The built-in title is hidden because
     * R.id.toolbar_title shows it.
     */
    open fun initToolbar() {
        val lytToolbar = findViewById<LinearLayout>(R.id.lyt_toolbar)
        val toolbar = lytToolbar.findViewById<Toolbar>(R.id.toolbar) ?: return
        setToolbarTitleGravity(Gravity.CENTER)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * launchTab travels as page_number for DashboardActivity to choose a tab; launchHomeScreen is
     * this call with 0.
     */
    fun launchDashboard(launchTab: Int) {
        val intent = Intent(
            this, DashboardActivity::class.java
        )
        intent.putExtra("page_number", launchTab)
        // NEW_TASK with CLEAR_TASK drops every activity below the dashboard. launchHomeTab and
        // launchRaltevoCardTab keep the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun launchRaltevoCardTab() {
        val intent = Intent(
            mActivity, DashboardActivity::class.java
        )
        intent.putExtra("page_number", DashboardActivity.NAV_MY_CARD)
        startActivity(intent)
    }

    /**
     * Starts onboarding in a fresh task and finishes the given context when it is an Activity, so
     * nothing of the old stack remains.
     */
    fun launchRaltevoOnBoardingActivity(context: Context) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }
    }

    fun launchHomeScreen() {
        val intent = Intent(
            this, DashboardActivity::class.java
        )
        intent.putExtra("page_number", 0)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun launchHomeTab() {
        val intent = Intent(
            mActivity, DashboardActivity::class.java
        )
        intent.putExtra("page_number", 0)
        startActivity(intent)
    }

    /**
     * launchFrom is stored as a String extra, while isFromNotificationLaunch reads the same key as
     * an Int.
     */
    fun launchOnBoardingActivity(context: Context, launchFrom: String?) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        intent.putExtra("launch_from", launchFrom)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Keeps the current stack, unlike the other onboarding launchers.
     */
    fun launchWalletSetup() {
        val onBoardingIntent = Intent(mActivity, OnBoardingActivity::class.java)
        onBoardingIntent.putExtra("launch_from", "wallet_setup_source")
        startActivity(onBoardingIntent)
    }

    /**
     * REQUEST_GPS_CHECK comes back here: OK continues to gpsAllowed, and cancel shows the stock or
     * normal location dialog according to isStockFlow; other codes do nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GPS_CHECK) {
            when (resultCode) {
                Activity.RESULT_OK -> gpsAllowed()
                Activity.RESULT_CANCELED -> {
                    if (isStockFlow) showRequiredLocationPermission() else showLocationPermissionDialog()
                }
            }
        }
    }

    /**
     * The deep link check runs before the framework's back handling, so a deep-linked screen opens
     * the dashboard first; if super throws IllegalStateException, the activity finishes through
     * supportFinishAfterTransition instead.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
            if (mActivity !is DashboardActivity) {
                launchHomeScreen()
            }
            DeepLinkUtils.getInstance().isDeepLinkUrlClicked = false
        }
        try {
            @Suppress("DEPRECATION") super.onBackPressed()
        } catch (e: IllegalStateException) {
            LogUtils.error(TAG, e.toString(), e)
            supportFinishAfterTransition()
        }
    }

    /**
     * Subclasses must call this for mActivity, the exit receiver and push handling to be set up;
     * the receiver hears only local broadcasts from this process.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        mExitAppBroadcastReceiver = ExitAppBroadcastReceiver()
        LocalBroadcastManager.getInstance(this@BaseActivity).registerReceiver(
            mExitAppBroadcastReceiver!!, IntentFilter("com.raltevo.intent.action.EXIT_APP")
        )
        isPhonePermissionShown = false
        handlePushNotificationIntent()
    }

    /**
     * Pairs with the registration in onCreate; without it LocalBroadcastManager would keep holding
     * the inner receiver and, through it, this activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this@BaseActivity)
            .unregisterReceiver(mExitAppBroadcastReceiver!!)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // On Android 12 (API 31) and later, a new intent whose pt_id is pt_rating or
        // pt_product_display cancels the id in its notificationId extra; Bundle.getInt gives 0
        // when that key is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val bundle = intent.extras ?: return
            if (bundle.containsKey("pt_id") && bundle.getString("pt_id") == "pt_rating") {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val retrievedId = bundle.getInt("notificationId")
                notificationManager.cancel(retrievedId)
            }
            if (bundle.containsKey("pt_id") && bundle.getString("pt_id") == "pt_product_display") {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val retrievedId = bundle.getInt("notificationId")
                notificationManager.cancel(retrievedId)
            }
        }
        LogUtils.checkIf(TAG, "onNewIntent: intent: $intent")
        // setIntent makes getIntent return the new intent, so handlePushNotificationIntent reads
        // this launch rather than the one that created the activity.
        setIntent(intent)
        handlePushNotificationIntent()
    }

    /**
     * The toolbar up arrow runs the same back handling, including the deep link check.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults means the request was interrupted, so nothing is reported.
        if (grantResults.isEmpty()) {
            return
        }
        when (requestCode) {
            // Only grantResults[0], the fine-location answer, decides: granted moves on to
            // checkGPS, while denied informs the callback and shows the settings dialog.
            RequestCode.PERMISSIONS_REQUEST_LOCATION -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        checkGPS()
                    } else {
                        mLocationPermissionCallback?.onLocationDenied()
                        checkPermissionDeny()
                    }
                } else {
                    mLocationPermissionCallback?.onLocationDenied()
                    checkPermissionDeny()
                }
            }
        }
    }

    /**
     * Runs on every resume: the email prompt check first, then the phone-state flow outside
     * LauncherActivity. Example: the first resume after onCreate requests READ_PHONE_STATE; if the
     * user denies it, the next resume finds the flag set and the permission missing, and shows the
     * dialog whose buttons end the process.
     */
    override fun onResume() {
        super.onResume()
        checkForEmailActivationPrompt(this, appPreferencesLazy.value)
        if (mActivity !is LauncherActivity) {
            if (!isPhonePermissionShown) {
                isPhonePermissionShown = true
                checkPhonePermission()
            } else {
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_PHONE_STATE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showRequiredPermissionDialog(true)
                }
            }
        }
    }

    /**
     * Starts location settings without a result, unlike openAppLocationSettingStock.
     */
    fun openAppLocationSetting() {
        startActivity(
            Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            )
        )
    }

    fun openAppLocationSettingStock() {
        val locationSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        gpsSettingIntent.launch(locationSettingIntent)
    }

    /**
     * Opens this app's details page; the package: URI built from the package name selects the app.
     */
    fun openAppSetting() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts(
            "package", mActivity?.packageName, null
        )
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Cancel does nothing, and OK opens this app's details page.
     */
    fun openPermissionSettingDialog(message: String?) {
        val dialogFragmentArguments: DialogFragmentArguments = DialogFragmentArguments(
            message, getString(R.string.cancel), getString(R.string.dialog_ok), null, null
        )
        val dialog = NewDialogFragment.getInstance(
            dialogFragmentArguments, object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {}

                override fun rightClick() {
                    openAppSetting()
                }
            }
        )
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(dialog, "").commit()
    }

    /**
     * Each BaseActivity registered in this process receives it and finishes.
     */
    fun sendExitBroadCast() {
        val intent = Intent("com.raltevo.intent.action.EXIT_APP")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * color is a colour resource id resolved with getColor; the flags let the window draw the
     * status bar background itself, and NoSuchMethodError is logged, not thrown.
     */
    fun setStatusBarColor(color: Int) {
        try {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = getColor(color)
        } catch (e: NoSuchMethodError) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    /**
     * Like the other toolbar helpers, it assumes R.id.toolbar and R.id.toolbar_title are in the
     * current layout.
     */
    fun setToolBarTextAllCaps(enable: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.isAllCaps = enable
    }

    fun setToolBarTitleTextColor(color: Int) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.setTextColor(color)
    }

    /**
     * Looks the title up across the whole view hierarchy, not only inside the toolbar.
     */
    fun setToolbarTitle(title: String?) {
        val tvToolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        tvToolbarTitle.text = title
    }

    fun showProgress(show: Boolean) {
        if (show) {
            DialogUtils.showProgress(
                mActivity, getString(R.string.loading)
            )
        } else {
            DialogUtils.dismissProgress()
        }
    }

    /**
     * With isExitRequired true, both buttons end the process through Process.killProcess after
     * reporting CLOSE or OPEN, and the right button first starts app settings; with false, as
     * checkGPS passes, the buttons only report and open settings.
     */
    fun showRequiredPermissionDialog(isExitRequired: Boolean) {
        val dialogFragmentArguments: DialogFragmentArguments = DialogFragmentArguments(
            getString(R.string.permission_msg),
            getString(R.string.cancel),
            getString(R.string.open_settings),
            null,
            null
        )
        val dialog = NewDialogFragment.getInstance(
            dialogFragmentArguments, object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.CLOSE.type
                        )
                    }
                    if (isExitRequired) {
                        Process.killProcess(Process.myPid())
                    }
                }

                override fun rightClick() {
                    if (mLocationPermissionCallback != null) {
                        mLocationPermissionCallback?.onDialogClicked(
                            DialogClickType.OPEN.type
                        )
                    }
                    openAppSetting()
                    if (isExitRequired) {
                        Process.killProcess(Process.myPid())
                    }
                }
            }
        )
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(dialog, "").commit()
    }

    /**
     * Builds a map of amount, return handler name, auth token and device id and serialises it with
     * Gson; if serialisation throws, amountTitle stays empty and nothing launches. Otherwise
     * AddMoneyActivity starts for RequestCode.REQUEST_CODE_UPI with the amounts as strings, so the
     * result arrives in mActivity's onActivityResult.
     */
    fun startLoadMoney(amount: Int, purchaseAmount: Int, userPreferences: UserPreferences) {
        val authKey = userPreferences.getStringFromUserPreference("auth_token")
        val jsonFeed = HashMap<String, Any?>()
        var amountTitle = ""
        jsonFeed.let {
            it["amount"] = amount
            it["returnUrl"] = "loadMoneyStatusCallbackHandler"
            it["authapikey"] = authKey
            // mActivity!! requires onCreate to have run.
            it["uniqueid"] = DeviceUtils.getDeviceIMEI(mActivity!!, appPreferencesLazy.value)
            try {
                val json = Gson()
                amountTitle = json.toJson(
                    jsonFeed,
                    object : TypeToken<HashMap<String?, Any?>?>() {}.type
                )
            } catch (e: Exception) {
                LogUtils.error(BaseActivity::class.java.simpleName, "Error : $e")
            }
        }
        if (amountTitle.isEmpty()) {
            return
        }
        val addMoneyIntent = Intent(mActivity, AddMoneyActivity::class.java)
        addMoneyIntent.putExtra("amount", amount.toString())
        addMoneyIntent.putExtra("purchase_amount", purchaseAmount.toString())
        addMoneyIntent.putExtra("launch_type", LaunchType.BILL_PAYMENT)
        addMoneyIntent.putExtra("payment_flow", "upi_flow")
        mActivity?.startActivityForResult(addMoneyIntent, RequestCode.REQUEST_CODE_UPI)
    }

    /**
     * Unique work named REGISTER_WORKER with REPLACE cancels any pending or running request of
     * that name and puts this one in its place; exceptions from WorkManager are logged, not
     * rethrown.
     */
    fun startRegisterWorker() {
        LogUtils.enter(
            TAG, "startRegisterWorker()"
        )
        try {
            val registerRequest: WorkRequest =
                OneTimeWorkRequest.Builder(RegisterWorker::class.java)
                    .addTag("REGISTER_WORKER").build()
            WorkManager.getInstance(this).enqueueUniqueWork(
                "REGISTER_WORKER", ExistingWorkPolicy.REPLACE, registerRequest as OneTimeWorkRequest
            )
        } catch (e: Exception) {
            LogUtils.error(BaseActivity::class.java.simpleName, "Error : $e", e)
        }
        LogUtils.exit(
            TAG, "startRegisterWorker()"
        )
    }

    /**
     * Fine and coarse location must both be granted to go straight to checkGPS; otherwise both are
     * requested together and the answer continues in onRequestPermissionsResult.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkGPS()
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), RequestCode.PERMISSIONS_REQUEST_LOCATION
            )
        }
    }

    /**
     * LocationUtils decides whether GPS can be turned on; off shows the required-permission dialog
     * without ending the process, and on proceeds to gpsAllowed.
     */
    private fun checkGPS() {
        locationUtilsLazy.value.enableGPSAutomatically(
            this,
            mActivity!!,
            object : GpsCallback {
                override fun gpsOff() {
                    showRequiredPermissionDialog(false)
                }

                override fun gpsOn() {
                    gpsAllowed()
                }
            })
    }

    private fun checkPermissionDeny() {
        showSettingPermissionDialog()
    }

    /**
     * As an inner class it holds this activity, so each receiver finishes exactly the instance
     * that registered it.
     */
    inner class ExitAppBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Implemented in checkGPS to hear the outcome of LocationUtils.enableGPSAutomatically.
     */
    interface GpsCallback {
        fun gpsOff()
        fun gpsOn()
    }

    /**
     * Null until attachBaseContext has stored the original context; the service is looked up on
     * that unwrapped context rather than on the locale-wrapped one.
     */
    fun getPrintManager(): PrintManager? =
        originalContext?.let { context -> context.getSystemService(PrintManager::class.java) }

    /**
     * Only left alignment is applied; false keeps the current gravity, which is centre after
     * initToolbar.
     */
    fun setLeftAligned(leftAligned: Boolean) {
        if (leftAligned) {
            setToolbarTitleGravity(Gravity.START)
        }
    }


    companion object {
        private val TAG = BaseActivity::class.java.simpleName
        /**
         * Request code matched in onActivityResult for the GPS prompt.
         */
        const val REQUEST_GPS_CHECK = 9999

        /**
         * Runs once when the class is initialised, before any subclass instance exists, so
         * AppCompat can load vector drawables from resources on every screen.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * showWhiteTextColor true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR with and plus inv, giving
         * light icons; false sets it with or, giving dark icons. All other systemUiVisibility bits
         * are kept in both cases.
         */
        fun setStatusBarColor(
            activity: Activity,
            showWhiteTextColor: Boolean,
            @ColorRes colorResourceId: Int
        ) {
            val window: Window = activity.window
            val decorView: View = activity.window.decorView
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(activity, colorResourceId)
            if (showWhiteTextColor) {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            }
        }
    }
}
