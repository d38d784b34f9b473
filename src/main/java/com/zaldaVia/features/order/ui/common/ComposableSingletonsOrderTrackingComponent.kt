/*
 * Keeps a help-center icon as one stored composable lambda, which callers can pass as slot content
 * without creating a new lambda.
 */
package com.zaldaVia.features.order.ui.common

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zaldaVia.mobile.R

object ComposableSingletonsOrderTrackingComponent {
  val helpCenterIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_help_center),
        contentDescription = stringResource(id = R.string.dof_back))
  }
}
