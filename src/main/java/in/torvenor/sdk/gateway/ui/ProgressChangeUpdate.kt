/*
 * Shows the progress overlay while the sender's boolean is true and hides it otherwise; the sender
 * must be an ObservableBoolean.
 */
package `in`.torvenor.sdk.gateway.ui

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

internal fun WebviewFragment.updateProgressVisibility(sender:Observable) {
  val status = (sender as ObservableBoolean).get()
  binding?.progressBarLayout?.let {
    it.visibility =if (status)  View.VISIBLE else View.GONE

  }
}
