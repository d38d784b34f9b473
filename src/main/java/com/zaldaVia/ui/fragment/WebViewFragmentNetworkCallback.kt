/*
 * Refreshes network cookies for the fragment's page each time a network becomes available.
 * onAvailable posts a one-second delayed task to the main looper. That task hands the work to a
 * new single-thread executor, so getPublicIP and the cookie writes run off the main thread. The
 * worker then sets ipaddress and networkType cookies for mWebViewURL. The activity is checked
 * before the lookup and again after it, because it can go away during the delay or the lookup.
 */
package com.zaldaVia.ui.fragment

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.CookieManager
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.LogUtils
import com.zaldaVia.utils.getPublicIP
import com.zaldaVia.utils.isActivityAvailable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WebViewFragmentNetworkCallback(private val fragment: WebViewFragment) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        try {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ scheduleCookieUpdate(fragment) }, 1000)
        } catch (e: Exception) {
            LogUtils.error(fragment.tagName, "Error : $e")
        }
    }
}
private fun scheduleCookieUpdate(fragment: WebViewFragment) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    executor.execute {
        updateNetworkCookies(fragment)
    }
    // shutdown lets the one queued task finish and then ends the thread, so a call leaves no idle
    // executor behind.
    executor.shutdown()
}

// Sets the public IP and connection type as cookies for the loaded page.
private fun updateNetworkCookies(fragment: WebViewFragment) {
    if (fragment.mActivity != null && isActivityAvailable(fragment.mActivity)) {
        val wifiIP =
            getPublicIP(false, fragment.appPreferencesLazy.value)
        // An empty IP sets no cookies, so a failed lookup leaves any earlier cookie values in
        // place.
        if (!TextUtils.isEmpty(wifiIP) && fragment.mActivity != null && isActivityAvailable(fragment.mActivity)) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(fragment.mWebViewURL, "ipaddress=$wifiIP")
            cookieManager.setCookie(
                fragment.mWebViewURL,
                "networkType=" + DeviceUtils.getConnectionType(fragment.requireContext())
            )
        }
    }
}
