/*
 * Provides the revalidation dialog's continue label as one shared lambda. Its RowScope receiver
 * fits a button's content slot, and it draws the text in nunito700 at 11 sp.
 */
package com.zaldaVia.features.services.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

object ComposableSingletonsRevalidationDialog {
  internal val continueButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.continue_btn_string), fontSize = 11.sp, fontFamily = nunito700)
  }
}
