/*
 * Tracks whether the soft keyboard is showing, by serving as the effect lambda of a Compose
 * DisposableEffect. Invoking it attaches a global-layout listener that rewrites the shared
 * MutableState from the root IME insets on every layout pass. The returned OnDispose detaches that
 * listener and clears "key_message" from the saved state handle when the effect leaves
 * composition.
 */
package com.zaldaVia.features.transfermoney.view.upi.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.SavedStateHandle

class KeyboardOpenEffect(
    val view: View,
    private val isKeyboardOpen: MutableState<Boolean>,
    private val currentSavedStateHandle: SavedStateHandle?,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {

        // Set listener to check if the keyboard is open or closed
        val listener = ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardOpenState(isKeyboardOpen, view) }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        return OnDispose(view, listener, currentSavedStateHandle)
    }

    class OnDispose(
        val view: View,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener,
        private val currentSavedStateHandle: SavedStateHandle?
    ) : DisposableEffectResult {
        override fun dispose() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            // Dropping key_message here also clears any inline error message that a screen reads
            // from this handle.
            currentSavedStateHandle?.remove<String?>("key_message")
        }
    }

    companion object {
        /**
         * Callback which checks if the keyboard is open and assigns the value
         * to the remembered keyboardOpen
         */
        private fun updateKeyboardOpenState(isKeyboardOpen: MutableState<Boolean>, view: View) {
            val insets = ViewCompat.getRootWindowInsets(view)
            // When root insets are null, as they are before the view is attached to a window, the
            // state is set to true.
            isKeyboardOpen.value = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }
    }
}
