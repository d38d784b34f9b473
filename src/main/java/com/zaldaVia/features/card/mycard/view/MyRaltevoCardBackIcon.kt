/*
 * Draws the ic_arrow_back_black drawable as an Icon, shared as backIcon through
 * ComposableSingletonsMyRaltevoCardScreen.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldaVia.mobile.R

internal val MyRaltevoCardBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_back_black),
        contentDescription = "",
    )
}
