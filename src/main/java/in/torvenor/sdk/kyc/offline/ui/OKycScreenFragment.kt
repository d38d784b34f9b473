/*
 * Base screen that inflates the given layout and exposes one OKycViewModel scoped to the host
 * activity, so all screens share its state.
 */
package `in`.torvenor.sdk.kyc.offline.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.torvenor.sdk.kyc.offline.viewmodel.OKycViewModel

internal open class OKycScreenFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    val viewModel by activityViewModels<OKycViewModel> { OKycViewModel.Factory }
}
