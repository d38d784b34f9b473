/*
 * Shows the add-money tile while keeping its view model fresh and putting the screen behind a
 * screen-lock check. CommonAddMoneyTile gets a TransferMoneyTilesViewModel through Koin, tied to
 * the current ViewModelStoreOwner, and refreshes it once on first composition. It then observes
 * the host lifecycle for as long as it stays composed and passes every event to
 * handleLifecycleEvent. On ON_RESUME, that function refreshes again and starts the auth prompt,
 * and a failed prompt pops back to the store.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.zaldaVia.common.ScreenLockAuthResults
import com.zaldaVia.common.ScreenLockAuthUtil
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.transfermoney.view.upi.AddMoneyTile
import com.zaldaVia.features.transfermoney.viewmodel.TransferMoneyTilesViewModel
import com.zaldaVia.utils.LogUtils
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext

@Composable
fun CommonAddMoneyTile() {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    val context = LocalContext.current

    // Resolve the auth helper from the Koin root scope once per composition
    val rootScope = GlobalContext.get().scopeRegistry.rootScope
    // The keys never change, so the Koin lookup runs once and recompositions reuse the same
    // helper.
    val authUtil = remember(null, null) {
        rootScope.get<ScreenLockAuthUtil>()
    }

    // Throws IllegalStateException when composed with no store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(viewModelStoreOwner)
    val viewModelScope = GlobalContext.get().scopeRegistry.rootScope
    // Navigation arguments take precedence over the default extras
    val navigationExtras = (viewModelStoreOwner as? NavBackStackEntry)
        ?.arguments
        ?.toExtras(viewModelStoreOwner)
    // Scoping to viewModelStoreOwner.viewModelStore means recompositions get back the same
    // instance, as does any other caller using that owner.
    val transferMoneyTilesViewModel = resolveViewModel(
        TransferMoneyTilesViewModel::class,
        viewModelStoreOwner.viewModelStore,
        null,
        navigationExtras ?: extras,
        null,
        viewModelScope,
        null
    )

    // The Unit key runs this only on entering composition, so a resume that arrives just after can
    // call refreshResponse a second time.
    LaunchedEffect(Unit) {
        transferMoneyTilesViewModel.refreshResponse()
    }
    // Keyed on lifecycle, so a different host removes the old observer and registers a new one.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { owner, event ->
            handleLifecycleEvent(
                transferMoneyTilesViewModel = transferMoneyTilesViewModel,
                authUtil = authUtil,
                context = context,
                owner = owner,
                event = event
            )
        }

        // Add the observer to the lifecycle
        lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    AddMoneyTile()

}

internal fun handleLifecycleEvent(
    transferMoneyTilesViewModel: TransferMoneyTilesViewModel,
    authUtil: ScreenLockAuthUtil,
    context: Context,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // Every other lifecycle event is ignored.
    if (event == Lifecycle.Event.ON_RESUME) {
        transferMoneyTilesViewModel.refreshResponse()
        // The cast throws ClassCastException if this tile is hosted by any activity other than
        // DashboardActivity.
        authUtil.performAuth(
            context as DashboardActivity,
            object : ScreenLockAuthResults {
                // Success only logs, and the current screen stays as it is.
                override fun onAuthSuccess() {

                    LogUtils.info("AuthUtil", "onAuthSuccess")
                }

                override fun onAuthFailure() {
                    // Failed auth leaves this screen through the activity.
                    context.popBackToStore()
                }
            })
    }
}
