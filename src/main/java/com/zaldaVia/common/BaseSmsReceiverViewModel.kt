package com.zaldaVia.common

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zaldaVia.core.livedata.SingleLiveData

class BaseSmsReceiverViewModel : ViewModel() {

    // launch intent to let user consent (to extract sms from this app).
    private val _launchIntent = SingleLiveData<Pair<Intent, Boolean>>()
    /**
     * The Boolean picks the temporary-password launcher when true and the numeric OTP launcher
     * otherwise.
     */
    fun setLaunchIntent(intent: Intent, isTemp: Boolean) {
        _launchIntent.value = Pair(intent, isTemp)
    }

    /**
     * Exposed read-only, so values can only be posted through setLaunchIntent.
     */
    val launchIntent: LiveData<Pair<Intent, Boolean>>
        get() = _launchIntent
}
