/*
 * Sets up the app process: reapplies locale on configuration changes, and at startup isolates
 * WebView data per process and registers CleverTap and one lifecycle handler.
 */
package com.raltevo

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.zaldaVia.utils.ApplicationLifecycleHandler
import com.zaldaVia.utils.LocaleUtils

class RaltevoApplication : Application() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleUtils.setLocale(this)
    }

    override fun onCreate() {
        // Separate WebView data directories per process to avoid conflicts
        if (Build.VERSION.SDK_INT >= 28) {
            // Must run before any WebView exists in this process, hence first in onCreate.
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        ActivityLifecycleCallback.register(this)
        super.onCreate()
        // One instance receives both activity and component callbacks.
        val handle = ApplicationLifecycleHandler()
        registerActivityLifecycleCallbacks(handle)
        registerComponentCallbacks(handle)
    }
}
