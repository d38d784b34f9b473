/*
 * Binds the Aadhaar layout to the view model shared with the host activity, shows each change of
 * the OTP or main message as a short snackbar, and controls which of the two input fields looks
 * pressed. When either field gains focus, a coroutine tied to the view lifecycle starts. Every 400
 * ms it marks that field pressed and the other unpressed, and rewrites the field's text with the
 * cursor at the end. It stops once the view model's focus flag for that field turns false.
 * Starting one loop clears the other field's flag, so the other loop exits at its next check.
 */
package `in`.torvenor.sdk.kyc.offline.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.coroutineScope
import com.google.android.material.snackbar.Snackbar
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.databinding.AadhaarScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AadhaarScreen : OKycScreenFragment(R.layout.aadhaar_screen),
    View.OnFocusChangeListener {
    /**
     * Null before onViewCreated and after onDestroyView, and every use goes through safe calls, so
     * a late loop pass or message callback then touches no view.
     */
    var binding: AadhaarScreenBinding? = null
        private set

    override fun onResume() {
        super.onResume()
        // Each resume asks the view model to focus the Aadhaar code, on the main thread within the
        // fragment's lifecycle scope.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            viewModel.focusAadhaarCode()
        }
    }

    /**
     * Shared by both message fields: a null value shows nothing, otherwise the value's toString is
     * shown.
     */
    private val otpMessageChangeCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                (sender as ObservableField<*>).get()?.let {
                    binding?.rootView?.let { view ->
                        Snackbar.make(view, it.toString(), Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // Paired with the removals in onStop, so messages are not shown while stopped and the
        // callback is not added twice.
        viewModel.otpMessage.addOnPropertyChangedCallback(otpMessageChangeCallback)
        viewModel.mainMessage.addOnPropertyChangedCallback(otpMessageChangeCallback)
    }

    override fun onStop() {
        viewModel.otpMessage.removeOnPropertyChangedCallback(otpMessageChangeCallback)
        viewModel.mainMessage.removeOnPropertyChangedCallback(otpMessageChangeCallback)
        super.onStop()
    }

    override fun onDestroyView() {
        // Cleared before super so that any running loop finds no views to change.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AadhaarScreenBinding.bind(view).also {
            it.viewModel = viewModel
            it.aadhaarEt.onFocusChangeListener = this
            it.captchaEt.onFocusChangeListener = this
        }
        // Each new view starts with OTP validation off and the Aadhaar flag set.
        viewModel.validatingOtp.set(false)
        viewModel.aadhaarFieldFocus.set(true)
        binding?.aadhaarEt?.isPressed = true
        // The pressed state was just set, so this starts the Aadhaar loop whenever the view model
        // already holds an Aadhaar value.
        if (viewModel.aadhaar.get() != null && binding?.aadhaarEt?.isPressed == true) {
            cursorFocusAadhaarCode()
        }
    }

    private fun cursorFocusAadhaarCode() {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.captchaFieldFocus.set(false)
            viewModel.aadhaarFieldFocus.set(true)
            viewModel.focusAadhaarCode()
            // Keeps the field pressed with the cursor at the end while it holds focus
            repeat(9999) {
                if (viewModel.aadhaarFieldFocus.get()) {
                    delay(400)
                    // Checked again after the wait because focus may have moved meanwhile; the
                    // loop then exits without touching the views.
                    if (!viewModel.aadhaarFieldFocus.get()) return@launch
                    binding?.captchaEt?.isPressed = false
                    binding?.aadhaarEt?.isPressed = true
                    val text = viewModel.aadhaar.get()
                    text?.let {
                        binding?.aadhaarEt?.setText(it)
                        // Places the cursor after the last character, for example at 4 for "1234".
                        binding?.aadhaarEt?.setSelection(it.length)
                    }
                } else {
                    return@launch
                }
            }
        }
    }

    private fun cursorFocusCaptcha() {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewModel.aadhaarFieldFocus.set(false)
            viewModel.captchaFieldFocus.set(true)
            viewModel.focusCaptchaCode()
            // Keeps the field pressed with the cursor at the end while it holds focus
            repeat(9999) {
                if (viewModel.captchaFieldFocus.get()) {
                    delay(400)
                    if (!viewModel.captchaFieldFocus.get()) return@launch
                    binding?.aadhaarEt?.isPressed = false
                    binding?.captchaEt?.isPressed = true
                    val text = viewModel.captcha.get()
                    text?.let {
                        binding?.captchaEt?.setText(it)
                        binding?.captchaEt?.setSelection(it.length)
                    }
                } else {
                    return@launch
                }
            }
        }
    }

    /**
     * Only gaining focus starts the matching loop.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) return
        // Matched by view id; focus on any other view starts nothing.
        if (v?.id == binding?.aadhaarEt?.id) {
            cursorFocusAadhaarCode()
        } else if (v?.id == binding?.captchaEt?.id) {
            cursorFocusCaptcha()
        }
    }
}
