package com.zaldaVia.features.profile.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

internal object ComposableSingletonsProfileScreenKt1 {
    /**
     * Stored as one shared instance, so the icon content is not re-created.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_back_black),
            "",
        )
    }
}
