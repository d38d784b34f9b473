package `in`.torvenor.sdk.kyc.offline.ui

import android.os.Bundle
import android.view.View
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.databinding.OtpScreenBinding

/** Screen for entering the OTP that UIDAI sent; its input and buttons are bound to OKycViewModel. */
internal class OtpScreen : OKycScreenFragment(R.layout.otp_screen) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OtpScreenBinding.bind(view).viewModel = viewModel
    }
}
