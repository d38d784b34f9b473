/*
 * Scanner view model that resets the shared send-money event to None on init and keeps a torch
 * on/off flag for the view to observe.
 */
package com.zaldaVia.features.transfermoney.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldaVia.features.transfermoney.util.SendMoneyEvent

class ScanBarCodeViewModel : SendMoneyBaseViewModel() {

    private val _torch: MutableLiveData<Boolean> = MutableLiveData()
    val torch: LiveData<Boolean> get() = _torch

    override fun init() {
        mutableLiveData.value = SendMoneyEvent.None
    }

    fun changeTorchState() {
        // An unset torch value counts as off, so the first call turns the torch on.
        val currentState = _torch.value ?: false
        _torch.value = !currentState
    }
}
