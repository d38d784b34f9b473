/*
 * Keeps a PAN request that is updated one field at a time, and publishes whether it is complete as
 * a Boolean state flow. Each field update copies the request and then recomputes the flag.
 * Observers start with false until the first update arrives.
 */
package com.zaldaVia.features.onboarding.manager

import com.zaldaVia.model.PanVerifyRequest
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PanVerifyManager{

    // Five upper-case letters, four digits, one upper-case letter
    private val panPattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")

    private var panVerifyRequest =  PanVerifyRequest()

    private val _state = MutableStateFlow(false)

    fun onNameOnPanUpdated(nameOnPan: String) {
        panVerifyRequest = panVerifyRequest.copy(nameOnPan = nameOnPan)
        updateState()
    }

    fun onPanNumberUpdated(panNumber: String) {
        panVerifyRequest = panVerifyRequest.copy(panNumber = panNumber)
        updateState()
    }

    private fun areUserDetailsComplete(): Boolean {
        // Both checks must pass. For example, "ABCDE1234F" matches, but "abcde1234f" or
        // "ABCDE1234FG" fails, because matches() tests the whole string.
        return  panVerifyRequest.nameOnPan.isNotEmpty() && panPattern.matcher(panVerifyRequest.panNumber).matches()
    }


    fun observeChanges(): StateFlow<Boolean> {
        return _state.asStateFlow()
    }

    fun updateState(){
        _state.value = areUserDetailsComplete()
    }

}
