/*
 * Provides a shared composable that shows the enter_password_hint string.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zaldaVia.mobile.R

internal object DeleteAccountPasswordHint {
    /**
     * Text and colour are resolved from resources at composition, so configuration-specific
     * resource values apply.
     */
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.enter_password_hint),
            color = colorResource(id = R.color.black_sub_heading_color),
        )
    }
}
