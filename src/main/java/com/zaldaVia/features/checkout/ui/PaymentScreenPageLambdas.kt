/*
 * Defines stateless composable lambdas for the payment page, each typed for the scope its caller
 * runs it in: a lazy-list item, an animated-visibility block or a plain slot. Because each is a
 * top-level value, every use passes the same lambda instance.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

/**
 * Lazy-list item whose only content is a 5dp-thick divider.
 */
internal val thickDividerItem: @Composable LazyItemScope.() -> Unit =
    { DividerByThickness(size = 5.dp) }

/**
 * Padding comes before size, so the 17dp image sits inside a 10dp start inset and the element is
 * 27dp wide in total.
 */
internal val checkIcon: @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Image(
            painterResource(id = R.drawable.ic_check_blue), contentDescription = "", modifier = Modifier
                .padding(start = 10.dp)
                .size(17.dp)
        )
    }

/**
 * Has no receiver, so any plain composable slot can take this 13sp CVV label.
 */
internal val cvvLabel: @Composable () -> Unit =
                    {
                        Text(
                            text = stringResource(R.string.payment_cvv_number), fontSize = 13.sp,
                            fontFamily = nunito600
                        )
                    }
