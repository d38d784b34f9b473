/*
 * Each call creates a new Compose state holding an empty Bundle, to serve as the starting screen
 * bundle.
 */
package com.zaldaVia.features.checkout.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ScreenBundleInitializer : () -> MutableState<Bundle> {
    override fun invoke(): MutableState<Bundle> = mutableStateOf(Bundle())
}
