package `in`.torvenor.sdk.gateway.ui

import android.view.View
import android.webkit.WebViewClient
import kotlinx.coroutines.delay

/**
 * Called with a 2000 ms delay first, so a brief network drop can recover before any UI change.
 */
internal suspend fun WebviewFragment.handleNetworkLost() {
  // 1. Wait 2 seconds before performing further evaluation
  delay(2000)
  // Re-checked after the delay: a connection restored within 2 seconds leaves the UI untouched.
  if (!isConnected()) {
    viewModel.internet.set(false)
    // 2. Hides the pull down to refresh (if it is being shown)
    binding?.swipeRefreshContainer?.let {
      it.isRefreshing = false
    }
    // 3. Shows the error message if the page is being loaded
    if (viewModel.loading.get()) {
      // Ensure that error is not shown earlier
      if (binding?.errorScreen?.errorScreenMain?.visibility == View.GONE) {
        showWebViewError(
          WebViewClient.ERROR_HOST_LOOKUP,
          "net::ERR_INTERNET_DISCONNECTED"
        )
      }
    }
    // Disable pull down to refresh while internet is not connected
    binding?.swipeRefreshContainer?.setEnabled(false)
  }
}
