/*
 * Runs a two-step check as soon as the view model is created: it validates the token, then asks
 * the repository for credit. Progress, title, message and a checked flag are exposed as Compose
 * state, and one-off navigation goes out through a channel. The credit call starts only inside the
 * block passed to checkForApiSuccess for the token response, so the two requests always run in
 * that order.
 */
package com.zaldaVia.features.store.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.zaldaVia.common.BaseViewModel
import com.zaldaVia.core.model.ResultType
import com.zaldaVia.features.store.repository.CheckCreditRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class CheckCreditViewModel constructor(
    private val repository: CheckCreditRepository
) : BaseViewModel() {

    val title: MutableState<String> = mutableStateOf("")
    val message: MutableState<String> = mutableStateOf("")
    val showProgress: MutableState<Boolean> = mutableStateOf(false)
    /**
     * A channel created with no capacity is rendezvous, so each send suspends until a collector
     * receives it, and each event reaches a single collector.
     */
    val navigateTo = Channel<NavigationEvents>()
    val isChecked: MutableState<Boolean> = mutableStateOf(false)

    sealed class NavigationEvents {
        object Login : NavigationEvents()
        object Credit : NavigationEvents()
    }

    init {
        viewModelScope.launch {
            // Progress is switched on before the token call; both Error branches and the credit
            // Success branch switch it off again.
            showProgress.value = true
            when (val validateTokenResponse = repository.validateToken()) {
                is ResultType.Success -> {
                    checkForApiSuccess(
                        code = validateTokenResponse.value.code,
                        message = validateTokenResponse.value.message
                    ) {
                        viewModelScope.launch {

                            when (val creditApiResponse =
                                repository.checkCredit()) {
                                is ResultType.Success -> {
                                    // Progress is cleared before the response code is checked, so
                                    // it is already off on whichever branch follows.
                                    showProgress.value = false

                                    checkForApiSuccess(
                                        code = creditApiResponse.value.code,
                                        message = creditApiResponse.value.message
                                    ) {
                                        // Comparing with true sends a null data object or a null
                                        // flag to the else branch, just like false.
                                        when (creditApiResponse.value.data?.isRaltevoCreditFound == true) {
                                            true -> {
                                                isChecked.value = true
                                                viewModelScope.launch {
                                                    // The send runs in its own coroutine on
                                                    // viewModelScope, so it can suspend until the screen
                                                    // collects the event.
                                                    navigateTo.send(NavigationEvents.Credit)
                                                }
                                            }

                                            else -> {
                                                // A missing title or msg becomes an empty string
                                                // rather than null.
                                                title.value =
                                                    creditApiResponse.value.data?.title ?: ""
                                                message.value =
                                                    creditApiResponse.value.data?.msg ?: ""
                                            }
                                        }
                                    }
                                }

                                is ResultType.Error -> {
                                    showProgress.value = false
                                }
                            }
                        }
                    }
                }

                is ResultType.Error -> {
                    showProgress.value = false
                    // A failed token check sends the user back to login
                    navigateTo.send(NavigationEvents.Login)
                }
            }
        }
    }
}
