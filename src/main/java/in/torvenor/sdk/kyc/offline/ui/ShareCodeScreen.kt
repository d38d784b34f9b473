/*
 * A screen that binds its layout to the shared viewModel and keeps the share code input in line
 * with viewModel.shareCode. onViewCreated binds the view, registers this class as the input's
 * focus listener and starts a polling loop. On each pass, the loop copies the view model's value
 * into the field when the two differ. The loop also calls focusShareCode while the field holds
 * focus, as do onResume and every focus gain. The binding is released in onDestroyView.
 */
package `in`.torvenor.sdk.kyc.offline.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.coroutineScope
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.databinding.ShareCodeScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShareCodeScreen : OKycScreenFragment(R.layout.share_code_screen),
    View.OnFocusChangeListener {

    /**
     * Null before onViewCreated and after onDestroyView, so every use goes through safe calls and
     * is skipped while null.
     */
    var binding: ShareCodeScreenBinding? = null
        private set

    override fun onResume() {
        super.onResume()
        viewModel.focusShareCode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ShareCodeScreenBinding.bind(view)
        binding?.viewModel = viewModel
        binding?.shareCodeInput?.onFocusChangeListener = this

        // Periodically re-syncs the share code field with the view model.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // At most 9999 passes of about 400 ms each (roughly 66 minutes). The loop ends early
            // when the view's lifecycle scope is cancelled.
            repeat(9999) {
                delay(400)
                binding?.shareCodeInput?.isPressed = true

                viewModel.shareCode.get()?.let {
                    // The text is replaced only when it differs, so an unchanged value never
                    // resets the cursor. For example, "1234" is set and the cursor then moves to
                    // index 4.
                    if (binding?.shareCodeInput?.text?.toString() != it) {
                        binding?.shareCodeInput?.setText(it)
                        binding?.shareCodeInput?.setSelection(it.length)
                    }
                }
                if (binding?.shareCodeInput?.isFocused == true) {
                    viewModel.focusShareCode()
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        // This uses the fragment's lifecycle scope, not the view's, and runs on the main
        // dispatcher.
        lifecycle.coroutineScope.launch(Dispatchers.Main){
            viewModel.focusShareCode()
        }
    }
}
