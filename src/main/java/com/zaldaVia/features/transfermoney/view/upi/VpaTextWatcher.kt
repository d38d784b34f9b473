/*
 * Keeps a ValidateVpaFragment's screen in step with its VPA field. Every edit schedules a scroll
 * to just below the wallet card and cancels any pending recent-transaction runnable. After the
 * edit, the verify flag, button colour, field background, elevation and scan button are set by
 * whether the text is empty, and the runnable is posted again with a one-second delay. The
 * fragment owns the handler, the runnable, the binding and the view model, so this watcher holds
 * no state of its own.
 */
package com.zaldaVia.features.transfermoney.view.upi

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.zaldaVia.mobile.R

class VpaTextWatcher(private val fragment: ValidateVpaFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        fragment.binding.nestedScrollView.run {
            // Posting queues the scroll behind the work already on the view's message queue
            // instead of scrolling inside the text-change callback.
            post { scrollToCardBottom(fragment) }
        }
        // This removes the runnable posted by the previous afterTextChanged, so only an edit
        // followed by one quiet second reaches the lookup.
        fragment.textChangedHandler.removeCallbacks(fragment.getRecentTransaction)
    }

    override fun afterTextChanged(editable: Editable) {
        // Any non-empty text, even a single space, counts as input: verify is enabled, the field
        // gets the active background and an elevation of 15, and the scan button is hidden.
        if(editable.toString().isNotEmpty()) {
            fragment.sendMoneyViewModel.verifyEnabled.set(true)
            fragment.binding.continueButton.setTextColor(Color.parseColor("#000000"))
            fragment.binding.etMobileNumber.setBackground(ContextCompat.getDrawable(fragment.requireActivity(),R.drawable.bg_send_money_upi_active))
            fragment.binding.etMobileNumber.setElevation(15f)
            fragment.binding.scanUpi.visibility = View.GONE
        }else{
            fragment.sendMoneyViewModel.verifyEnabled.set(false)
            fragment.binding.continueButton.setTextColor(Color.parseColor("#919191"))
            // Only the empty branch hides the recent-VPA list; non-empty text leaves its
            // visibility as it was.
            fragment.binding.clRecentVpa.visibility = View.GONE
            fragment.binding.etMobileNumber.setBackground(ContextCompat.getDrawable(fragment.requireActivity(),R.drawable.send_request_upi_bg))
            fragment.binding.etMobileNumber.setElevation(0f)
            fragment.binding.scanUpi.visibility = View.VISIBLE
        }
        // Debounced: cancelled again by the next onTextChanged
        fragment.textChangedHandler.postDelayed(fragment.getRecentTransaction, 1000)
    }

    companion object {
        /**
         * Scrolls vertically to 30 pixels below the card's bottom edge, which is measured relative
         * to the card's parent. For example, a bottom of 400 gives a scroll y of 430.
         */
        fun scrollToCardBottom(fragment: ValidateVpaFragment) {
            fragment.binding.nestedScrollView.scrollTo(
                0,
                fragment.binding.walletDof.clCardView
                    .bottom + 30
            )
        }
    }
}
