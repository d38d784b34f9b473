/*
 * Handles regained connectivity: hides any visible error screen, marks the view model online and
 * sets pull-to-refresh.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View

internal  fun WebviewFragment.handleNetworkAvailable() {
  if (binding?.errorScreen?.errorScreenMain?.visibility == View.VISIBLE) {
    // Clear the error screen once the connection is back
    viewModel.url.set("about:blank")
    binding?.webView?.visibility = View.VISIBLE
    binding?.errorScreen?.errorScreenMain?.visibility = View.GONE
  }
  viewModel.internet.set(true)
  binding?.swipeRefreshContainer?.let {
    // Refresh is enabled only when the web view layout is missing or has no children.
    it.isEnabled =
      (binding?.webViewLayout == null || binding!!.webViewLayout.childCount == 0)
  }
}
