/*
 * Runs the startup gate and splash screen, then hands off to onboarding, a deep-linked screen or
 * home, and finishes. Each onStart blocks rooted devices in production builds, waits for a network
 * connection, and then asks ProviderInstaller to update the security provider. Success goes
 * through LauncherViewModel, whose post-initialize event enqueues SavePublicIpWorker and schedules
 * the READ_PHONE_STATE check. Once that permission is granted, the splash animation plays and the
 * next screen opens after a delay on launchHandler. Provider failures also travel as view-model
 * events, so the Play services error dialog or the exit is triggered from an observer.
 */
package com.zaldaVia.features.launcher.view

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.zaldaVia.analytics.AnalyticsHelper
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.features.dialog.view.DialogFragmentArguments
import com.zaldaVia.features.dialog.view.NewDialogFragment
import com.zaldaVia.features.launcher.viewmodel.LauncherEvent
import com.zaldaVia.features.launcher.viewmodel.LauncherViewModel
import com.zaldaVia.injection.GlobalKoinBridge
import com.zaldaVia.mobile.R
import com.zaldaVia.service.SavePublicIpWorker
import com.zaldaVia.ui.activity.DrawablesValidatorActivity
import com.zaldaVia.utils.AppPreferences
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.DeepLinkUtils
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.RetrofitUtils
import com.zaldaVia.utils.RootUtils
import com.scottyab.rootbeer.RootBeer
import java.text.SimpleDateFormat
import java.util.Date
import org.koin.android.ext.android.inject

/**
 * Implements ProviderInstallListener so the activity can pass itself to installIfNeededAsync as
 * both the context and the result callback.
 */
class LauncherActivity : BaseActivity(), ProviderInstaller.ProviderInstallListener {
    private val appUtils: AppUtils by inject()
    private val appPreferences: AppPreferences by inject()
    private val analyticsHelper: AnalyticsHelper by inject()
    private val retrofitUtils: RetrofitUtils by inject()
    private val launcherViewModel: LauncherViewModel by inject()

    /**
     * Built at field initialisation with this activity as its context; it is used only in the root
     * checks in onCreate and onStart.
     */
    private val rootBeer = RootBeer(this)

    /**
     * Set by onActivityResult when the Play services error dialog returns. onPostResume reads and
     * clears it, so the provider install is retried once per return from that dialog.
     */
    private var retryProviderInstall: Boolean = false

    /**
     * Main-looper handler for the 100 ms and 2500 ms startup delays. onStop clears every message
     * on it, so leaving the screen cancels a pending permission check or screen launch.
     */
    private val launchHandler = Handler(Looper.getMainLooper())

    companion object {
        // Passed to showErrorDialogFragment; onActivityResult matches it to schedule the retry.
        private const val ERROR_DIALOG_REQUEST_CODE = 123
        private const val REQUEST_PERMISSION_CODE = 5110
    }

    /**
     * When READ_PHONE_STATE is already granted, this runs the same three steps as a later grant in
     * onRequestPermissionsResult. Otherwise the system prompt is shown and the flow resumes in
     * that callback.
     */
    private fun checkAppPermissions() {
        LogUtils.checkIf(TAG, "checkAppPermissions")

        if (ContextCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startRegisterWorker()
            loadSplashAnimation()

            // The logo animates while launchNextScreen waits 2500 ms.
            launchHandler.postDelayed({
                launchNextScreen()
            }, 2500)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission.READ_PHONE_STATE),
                REQUEST_PERMISSION_CODE
            )
        }
    }

    /**
     * Entry point from onStart. With no connection it shows a two-button dialog: leftClick re-runs
     * this check, so the user can retry until online, and rightClick closes the launcher.
     */
    private fun checkNetworkConnection() {
        if (DeviceUtils.isInternetAvailable(this)) {
            initialize()
        } else {
            val dialogFragmentArguments = DialogFragmentArguments(
                getString(R.string.please_check_internet_connection),
                getString(R.string.retry), getString(R.string.ok_text), null, "no_network"
            )

            NewDialogFragment.getInstance(dialogFragmentArguments,
                object : NewDialogFragment.ItemClickListner {
                    override fun leftClick() {
                        checkNetworkConnection()
                    }

                    override fun rightClick() {
                        finish()
                    }
                }).let { supportFragmentManager.beginTransaction().add(it, "").commitAllowingStateLoss() }
        }
    }

    /**
     * Checks connectivity again because its own retry button calls it directly. When online, it
     * starts the asynchronous provider update, whose result arrives in onProviderInstalled or
     * onProviderInstallFailed.
     */
    private fun initialize() {
        if (DeviceUtils.isInternetAvailable(this)) {
            ProviderInstaller.installIfNeededAsync(this, this)
        } else {
            val dialogFragmentArguments = DialogFragmentArguments(
                getString(R.string.please_check_internet_connection),
                getString(R.string.retry), getString(R.string.ok_text), null, "no_network"
            )

            NewDialogFragment.getInstance(dialogFragmentArguments, object :
                    NewDialogFragment.ItemClickListner {
                override fun leftClick() {
                    initialize()
                }

                override fun rightClick() {
                    finish()
                }
            }).let { supportFragmentManager.beginTransaction().add(it, "").commitAllowingStateLoss() }
        }
    }

    /**
     * Picks the next screen and then finishes the launcher in every branch.
     */
    private fun launchNextScreen() {
        // A link the app was opened with (raltevo://…, https://…, a push's intent) is the deep
        // link to open: DeepLinkUtils takes it as a plain URL.
        intent?.data?.let {
            // The data URI comes from the current intent, which onNewIntent keeps up to date.
            DeepLinkUtils.getInstance().setDeepLinkType(DeepLinkUtils.TYPE_DEFAULT)
            DeepLinkUtils.getInstance().setDeepLinkData(it.toString())
            DeepLinkUtils.getInstance().isDeepLinkUrlClicked = true
        }
        // Without a session the user goes to onboarding, and a stored link is not opened here.
        if (!appUtils.isRaltevoSessionExists()) {
            launchRaltevoOnBoardingActivity(this)
        } else {
            // The clicked flag lives on the shared DeepLinkUtils instance, so it can be true here
            // even when this intent carried no data.
            if (!DeepLinkUtils.getInstance().isDeepLinkUrlClicked) {
                launchHomeScreen()
            } else {
                LogUtils.checkIf(TAG, "DeepLinkUrl is Clicked")
                DeepLinkUtils.getInstance()
                    .launchDeepLinkScreen(this, appUtils, appPreferences, analyticsHelper, retrofitUtils)
            }
        }

        finish()
    }

    @SuppressLint("SimpleDateFormat")
    private fun loadSplashAnimation() {
        // Chooses between two logo drawables by comparing the current time with a fixed parsed
        // cut-off, then plays the fade-out animation on the image.
        val ivSplashLogo = findViewById<ImageView>(R.id.splashScreenImage)

        @SuppressLint("SimpleDateFormat")
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        val diwaliEndDate = simpleDateFormat.parse("23/10/2022")
        val currentDate = Date()

        // The parsed value is midnight of that day in the device's default time zone, so the
        // switch-over moment depends on the zone.
        if (currentDate.before(diwaliEndDate)) {
            ivSplashLogo.setImageResource(R.drawable.ic_raltevo_diwali_splash_logo)
        } else {
            ivSplashLogo.setImageResource(R.drawable.ic_raltevo_splash_logo)
        }

        val animFadeOut = AnimationUtils.loadAnimation(this, R.anim.splash_fade_out)
        ivSplashLogo.startAnimation(animFadeOut)
    }

    @Suppress("SameParameterValue")
    private fun openPermissionSettingDialog() {
        val dialogFragmentArguments = DialogFragmentArguments(
            getString(R.string.permission_msg), null,
            getString(R.string.open_settings), null, null
        )

        NewDialogFragment.getInstance(dialogFragmentArguments,
            object : NewDialogFragment.ItemClickListner {
                override fun leftClick() {}

                override fun rightClick() {
                    openAppSetting()
                    finish()
                }
            }).let { supportFragmentManager.beginTransaction().add(it, "").commitAllowingStateLoss() }
    }

    /**
     * Runs on each post-initialize event. The permission check is posted 100 ms later rather than
     * run inline. A new one-off IP worker request is enqueued every time this runs, whatever the
     * permission outcome.
     */
    private fun postInitialize() {
        try {
            if (intent != null) {
                launchHandler.postDelayed({
                    checkAppPermissions()
                }, 100)
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e.toString(), e)
        }

        // The worker receives is_previous_ip_check set to false.
        val workData = workDataOf(Pair("is_previous_ip_check", false))
        val savePublicIpWorker = OneTimeWorkRequestBuilder<SavePublicIpWorker>().setInputData(workData)
            .build()

        try {
            // WorkManager.getInstance throws IllegalStateException when WorkManager is not
            // initialised; the error is logged and the launch continues.
            WorkManager.getInstance(this).enqueue(savePublicIpWorker)
        } catch (e: IllegalStateException) {
            LogUtils.error(TAG, e.toString(), e)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any resultCode from the Play services dialog marks the install for a retry in
        // onPostResume.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            retryProviderInstall = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)

        // Make sure the drawables are valid
        DrawablesValidatorActivity.ensureDrawablesValid(this)

        // In production builds, any one of the four root checks shows a toast and sends the exit
        // broadcast. Execution still continues to the lines below.
        if (GlobalKoinBridge.isAppProduction() &&
            (CommonUtils.isRooted() || rootBeer.isRootedWithBusyBoxCheck() || rootBeer.detectRootCloakingApps() ||
                    RootUtils.isDeviceRooted(this))
        ) {
            Toast.makeText(this, "Acme App is not allowed to be used on rooted devices.", Toast.LENGTH_LONG).show()
            sendExitBroadCast()
        }

        analyticsHelper.initialiseAppsFlyerInstance()
        analyticsHelper.initialiseCleverTapAPIInstance()

        // The token is validated only when a session is stored.
        if (appUtils.isRaltevoSessionExists()) {
            launcherViewModel.validateToken(appUtils)
        }

        // Observers are registered once here, bound to this activity's lifecycle, before onStart
        // can start the provider install whose callbacks emit the events.
        observeLauncherViewModelEvent()
        observePostInitializationEvent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        LogUtils.checkIf(TAG, "onNewIntent: intent: $intent")

        // To access new Intent value
        setIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()

        // The retry waits until the activity has resumed after the dialog. The flag is cleared
        // either way, so a later resume does not repeat it.
        if (retryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this)
        }

        retryProviderInstall = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        LogUtils.checkIf(TAG, "onRequestPermissionsResult")

        // An empty result means the request was interrupted, so nothing happens here; the next
        // onStart runs the whole chain again.
        if (grantResults.isEmpty()) {
            return
        }

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // The grant is re-read through checkSelfPermission instead of grantResults; a denial
            // opens the settings dialog.
            if (ContextCompat.checkSelfPermission(this, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                startRegisterWorker()
                loadSplashAnimation()

                launchHandler.postDelayed({
                    launchNextScreen()
                }, 2500)
            } else {
                openPermissionSettingDialog()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pending startup steps are dropped; onStart runs the chain again.
        launchHandler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()

        // Repeated on every start, so returning to the activity re-checks root and restarts the
        // network-then-provider chain.
        if (GlobalKoinBridge.isAppProduction() &&
            (CommonUtils.isRooted() || rootBeer.isRootedWithBusyBoxCheck() || rootBeer.detectRootCloakingApps() ||
                    RootUtils.isDeviceRooted(this))
        ) {
            Toast.makeText(this, "Acme App is not allowed to be used on rooted devices.", Toast.LENGTH_LONG).show()
            sendExitBroadCast()
        } else {
            checkNetworkConnection()
        }
    }

    override fun onProviderInstalled() {
        // Goes through the view model rather than calling postInitialize directly; the observer
        // registered in onCreate makes that call.
        launcherViewModel.executePostInitialize()
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        // Resolvable errors reach the Play services dialog through the event observer; every other
        // error ends the launcher.
        if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            launcherViewModel.setEvent(LauncherEvent.PlayRecoverableError(errorCode))
        } else {
            launcherViewModel.setEvent(LauncherEvent.PlayNotRecoverableError)
        }
    }

    private fun observeLauncherViewModelEvent() {
        launcherViewModel.event.observe(this) { event ->
            event?.let {
                // Null events and any other event types are ignored.
                when (it) {
                    is LauncherEvent.PlayRecoverableError -> {
                        val checkGooglePlayServices = GoogleApiAvailability.getInstance()

                        // The dialog's cancel listener finishes the launcher, while finishing the
                        // dialog returns through onActivityResult with ERROR_DIALOG_REQUEST_CODE.
                        checkGooglePlayServices.showErrorDialogFragment(
                            this,
                            it.errorCode,
                            ERROR_DIALOG_REQUEST_CODE
                        ) { installerNotAvailable() }
                    }

                    is LauncherEvent.PlayNotRecoverableError -> {
                        installerNotAvailable()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observePostInitializationEvent() {
        launcherViewModel.postInitializeEvent.observe(
            this
        ) {
            postInitialize()
        }
    }

    /**
     * Reached when the Play services error cannot be resolved or its dialog is cancelled.
     */
    private fun installerNotAvailable() {
        finish()
    }
}
