/*
 * Gets a Koin view model from Compose and attaches a no-network observer to it. Each error event
 * the view model emits is checked against connectivity, and the dialog appears only while offline.
 */
package com.zaldaVia.common

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Observer
import com.zaldaVia.core.event.ErrorEvent
import com.zaldaVia.features.store.utils.Event
import com.zaldaVia.utils.DeviceUtils
import com.zaldaVia.utils.DialogUtils
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Composable
inline fun <reified T : BaseViewModel> getStoreViewModel(
    qualifier: Qualifier? = null,
    key: String? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    val context = LocalContext.current
    // The remembered observer captures this local, so once it is set to true that observer shows
    // no further dialogs, even across recompositions. Nothing resets it.
    var isNetworkDialogShown = remember { false }
    // Shows the no-network dialog once when an error arrives while the device is offline
    val noNetworkObserver = remember {
        Observer<Event<out ErrorEvent>> { event ->
            event.getContentIfNotHandled()?.let {
                if (!DeviceUtils.isInternetAvailable(context as Activity)) {
                    if (!isNetworkDialogShown) {
                        isNetworkDialogShown = true
                        DialogUtils.showNoNetworkDialog(context as Activity)
                    }
                }
            }
        }
    }
    return getViewModel<T>(
        qualifier = qualifier,
        key = key,
        parameters = parameters
    ).apply {
        // This runs on every recomposition with the same remembered observer and the current
        // lifecycle owner, so the observation follows that owner's lifecycle.
        noNetWorkErrorEvent.observe(LocalLifecycleOwner.current, noNetworkObserver)
    }
}
