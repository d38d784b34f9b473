/*
 * Draws the heading of a referral how-to section as a lazy-list item: a bold, 20sp localized title
 * over a fixed 30dp gap.
 */
package com.zaldaVia.features.store.ui.referral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.order.ui.common.RenderText
import com.zaldaVia.mobile.R

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list's item content.
 */
@Composable
fun LazyItemScope.HowToReferScreenItem() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RenderText(
            text = stringResource(id = R.string.how_to_refer),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp
        )
        // A Spacer has no size of its own, so the bottom padding alone gives it a 30dp height,
        // separating the title from whatever item follows.
        Spacer(modifier = Modifier.padding(bottom = 30.dp))
    }
}
