/*
 * Provides a shared composable rendering the cancel string resource as text.
 */
package com.zaldaVia.features.profile.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.mobile.R

internal object DeleteAccountPasswordCancelButtonText {
    /**
     * Created once with the object and reused by every caller.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.cancel))
    }
}
