package com.zaldaVia.features.profile.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfileScreenKt5 {
    /**
     * Takes no arguments, so one shared instance serves every use.
     */
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        ProfileFooter()
    }
}
