/*
 * Draws the back arrow that ComposableSingletonsRefundOrPartialFlow.backIcon supplies.
 */
package com.zaldaVia.features.order.ui.order

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldaVia.mobile.R

@Composable
internal fun RefundOrPartialBackIcon() {
  // The second argument is the content description that accessibility services read aloud.
  Icon(painterResource(R.drawable.ic_arrow_back_black), stringResource(R.string.dof_back))
}
