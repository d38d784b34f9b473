/*
 * Hosts two child areas: a web view fragment that is added once, and a screen container swapped to
 * match OKycViewModel.navigationObserver. The view model is scoped to the activity, so the current
 * screen survives recreation. A property-changed callback, registered for the view's lifetime,
 * posts each change to the view and then replaces the screen.
 */
package `in`.torvenor.sdk.kyc.offline.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.torvenor.sdk.kyc.R
import `in`.torvenor.sdk.kyc.offline.OkycScreen
import `in`.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel

/**
 * The offline Aadhaar step: OfflineKycWebView drives the UIDAI page out of sight, and the screen
 * for the page's current step (Aadhaar and captcha, OTP, share code) is shown above it.
 */
class OfflineKycFragment : Fragment(R.layout.offline_kyc_fragment) {

    private val viewModel by activityViewModels<OKycViewModel> { OKycViewModel.Factory }

    private val navigationCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Posting defers the swap to the view's main-thread queue. When there is no view, the
            // change is dropped.
            view?.post { showScreen(viewModel.navigationObserver.get()) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager restores both children itself, so they are added
        // only on first creation. commitNow puts the web view in place before the first screen.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.okyc_web_container, OfflineKycWebView())
                .commitNow()
            showScreen(viewModel.navigationObserver.get())
        }
        viewModel.navigationObserver.addOnPropertyChangedCallback(navigationCallback)
    }

    override fun onDestroyView() {
        viewModel.navigationObserver.removeOnPropertyChangedCallback(navigationCallback)
        super.onDestroyView()
    }

    private fun showScreen(screen: OkycScreen?) {
        if (!isAdded) return
        val fragment: Fragment = when (screen) {
            OkycScreen.OTP -> OtpScreen()
            OkycScreen.SHARE_CODE -> ShareCodeScreen()
            else -> AadhaarScreen()
        }
        childFragmentManager.beginTransaction().replace(R.id.okyc_screen_container, fragment).commit()
    }
}
