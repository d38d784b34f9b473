/*
 * Applies a page-load percentage: below 100 the bar stays visible; at 100 or more the loading UI
 * is cleared and the timeout is cancelled.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View

internal fun WebviewFragment.updateProgress(count:Int) {
  binding?.progressBar?.let {
    it.setProgress(count)
  }
  binding?.progressBar?.let {
    it.visibility =if (count < 100) View.VISIBLE else View.GONE
  }
  // At 100 or above, refreshing is stopped and disabled, and the loading text is emptied.
  if (count >= 100) {
    binding?.swipeRefreshContainer?.let {
      it.isRefreshing=(false)
      it.setEnabled(false)
    }
    binding?.progressBarLayout?.visibility = (View.GONE)
    binding?.loadingMsgTxtV?.let {
      it.setText("")
    }
    timeout?.cancel()
  } else {
    // Below 100, the overlay is shown only while isTorvenorPage() is true.
    binding?.progressBarLayout?.let { it.visibility =if (isTorvenorPage()) View.VISIBLE else View.GONE }
  }
}
