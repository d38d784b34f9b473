/*
 * Tracks when the app goes to the background and decides on return whether to reset screen-lock
 * authentication. onTrimMemory with TRIM_MEMORY_UI_HIDDEN records a flag and a time in companion
 * fields. The next onActivityResumed reads them: if more than seven minutes have passed and the
 * activity is a BaseActivity, it resets auth and, if READ_PHONE_STATE is granted, starts the
 * register worker. It then clears the flag. While isAppProduction is true, the window gets
 * FLAG_SECURE on pause and loses it on resume.
 */
package com.zaldaVia.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zaldaVia.common.BaseActivity
import com.zaldaVia.common.ScreenLockAuthUtil
import org.koin.java.KoinJavaComponent

class ApplicationLifecycleHandler : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    
    /**
     * Koin's inject returns a Lazy, so ScreenLockAuthUtil is resolved the first time value is
     * read, not at construction.
     */
    val authUtil: Lazy<ScreenLockAuthUtil> = KoinJavaComponent.inject(ScreenLockAuthUtil::class.java)
    val isAppProduction = true
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (isAppProduction) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (isInBackground) {
            if (activity is BaseActivity) {
                // 7 * 60 * 1000 = 420000 ms: returning after 8 minutes (480000 ms) resets auth;
                // returning after 5 minutes does not.
                if (System.currentTimeMillis() - timeInBg > 7 * 60 * 1000) {
                    authUtil.value.resetAuthPerformed()
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.startRegisterWorker()
                    }
                }
            }
            // Cleared whatever the activity type, so resuming a non-BaseActivity ends the
            // background state without resetting auth.
            isInBackground = false
        }
    }
    
    override fun onActivityPaused(activity: Activity) {
        if (isAppProduction) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            isInBackground = true
            timeInBg = System.currentTimeMillis()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        //not IMPLEMENTED
    }

    override fun onLowMemory() {
        //not IMPLEMENTED
    }

    override fun onActivityStarted(activity: Activity) {
        //not IMPLEMENTED
    }

    override fun onActivityStopped(activity: Activity) {
        //not IMPLEMENTED
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        //not IMPLEMENTED
    }

    override fun onActivityDestroyed(activity: Activity) {
        //not IMPLEMENTED
    }

    companion object {
        /**
         * Companion fields, so every instance of this handler shares one background state.
         */
        private var isInBackground = false
        private var timeInBg: Long = 0
    }


}
