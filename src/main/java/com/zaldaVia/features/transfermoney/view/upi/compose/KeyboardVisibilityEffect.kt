/*
 * Acts as a DisposableEffect body that keeps a boolean state in step with soft-keyboard
 * visibility. It adds a global layout listener to the view's tree observer. It returns a disposal
 * result that removes that same listener.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityEffect(

    private val isKeyboardOpen: MutableState<Boolean>,

    private val view: View

) : (DisposableEffectScope) -> DisposableEffectResult {

    // Updates the keyboard state from the IME insets on every layout pass
    private class KeyboardListener(

        private val viewState: MutableState<Boolean>,

        private val viewBottomReference: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            val rootInsets = ViewCompat.getRootWindowInsets(viewBottomReference)

            // When root insets are null, such as before the view is attached, the keyboard is
            // reported as open.
            viewState.value = rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }
    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = KeyboardListener(isKeyboardOpen, view)

        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        return object : DisposableEffectResult {

            override fun dispose() {

                // Removal needs the same listener instance that was added, which is why it is
                // captured here.
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }
}
