package com.zaldaVia.features.store.ui.referral.states

import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.features.referral.data.network.response.ReferralScreenResponse
import com.zaldaVia.features.store.event.MyAccountEvent
import com.zaldaVia.features.store.viewmodel.MyAccountViewModel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class ReferAndEarnState : Parcelable {
    /**
     * Parcelize has no constructor properties to write, so nothing is restored; this state always
     * starts out null.
     */
    @IgnoredOnParcel
    val referralScreenResponse: MutableState<ReferralScreenResponse?> = mutableStateOf<ReferralScreenResponse?>(null)

    fun initObservers(lifecycleOwner: LifecycleOwner, referralViewModel: MyAccountViewModel) {
        // The observer is subscribed before the request is made so that the reply event can reach
        // it.
        referralViewModel.event.observe(lifecycleOwner, observer)
        referralViewModel.getReferAndEarnInfo()
    }

    /**
     * A single observer instance is kept, and events other than OnReferAFriendInfo are ignored.
     */
    @IgnoredOnParcel
    val observer = Observer<MyAccountEvent> { event ->
        when (event) {
            is MyAccountEvent.OnReferAFriendInfo -> {
                referralScreenResponse.value = event.referralScreenResponse
            }

            else -> {}
        }
    }
}
