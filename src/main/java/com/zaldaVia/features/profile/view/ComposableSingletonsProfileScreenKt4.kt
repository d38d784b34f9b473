package com.zaldaVia.features.profile.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsProfileScreenKt4 {
    /**
     * The LazyItemScope receiver means this only fits as a lazy list item.
     */
    val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        ProfileHeader()
    }
}
