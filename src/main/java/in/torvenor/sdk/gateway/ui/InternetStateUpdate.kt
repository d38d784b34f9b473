/*
 * Mirrors a boolean connectivity observable in the fragment's banner: online shows back-online
 * text on green and hides the banner, offline shows the no-connection text on red.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import `in`.torvenor.sdk.gateway.R

internal fun WebviewFragment.updateInternetState(sender:Observable) {
  // The sender must be an ObservableBoolean, or this cast throws.
  val status = (sender as ObservableBoolean).get()

  binding?.internetText?.let {
    it.text=getString(
      if (status) R.string.back_online else R.string.no_internet_connection
    )
  }
  binding?.internetView?.let {
    it.setBackgroundColor(
      ContextCompat.getColor(
        requireContext(), if (status) R.color.green else R.color.red
      )
    )
  }
  binding?.internetView?.visibility =if (status)  View.GONE else View.VISIBLE
}
