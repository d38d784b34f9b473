/*
 * Shows a screen-lock prompt whenever a Lifecycle resumes, for as long as the calling composable
 * stays in composition. On each ON_RESUME where launchAuth is true, it asks ScreenLockAuthUtil to
 * authenticate on the current activity and passes the result to the given callbacks. This code
 * only reads launchAuth and never resets it.
 */
package com.zaldaVia.common

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zaldaVia.features.store.DashboardActivity
import org.koin.androidx.compose.get

@Composable
fun Lifecycle.PerformAuth(
                launchAuth:MutableState<Boolean>, onAuthSuccess:()->Unit,onAuthFailure:(()->Unit)? = null) {
    val screenLockAuthUtil: ScreenLockAuthUtil = get()
    val context = LocalContext.current
    // Keyed on this Lifecycle, so switching to another Lifecycle disposes the old observer before
    // a new one is added.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && launchAuth.value) {
                screenLockAuthUtil.performAuth(context as AppCompatActivity, object : ScreenLockAuthResults {
                    override fun onAuthSuccess() = onAuthSuccess()

                    override fun onAuthFailure() {
                        // Without a failure callback, the context must be a DashboardActivity, or
                        // this cast throws.
                        if(onAuthFailure!=null){
                            onAuthFailure()
                        }else{
                            (context as DashboardActivity).popBackToStore()
                        }
                    }
                })
            }
        }
        this@PerformAuth.addObserver(observer)
        onDispose {
            this@PerformAuth.removeObserver(observer)
        }
    }
}
