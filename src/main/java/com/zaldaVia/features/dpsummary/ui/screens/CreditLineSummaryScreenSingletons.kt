/*
 * Holds composable lambdas as fields of an object, so each lambda is one instance shared by every
 * caller. One draws a styled message text followed by a spacer inside a lazy-list item. The other
 * draws a centered bold label inside a RowScope slot. Both read strings or colors through resource
 * lookups, so they can only run during composition.
 */
package com.zaldaVia.features.dpsummary.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.dhaniplus.ui.common.RaltevoPlusSpacerView
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

object CreditLineSummaryScreenSingletons {
    /**
     * Padding is uneven on purpose per side (24 dp start, 18 dp end, 11 dp top, 15 dp bottom); the
     * 9 sp text uses 0.5 sp letter spacing and RaltevoPlusSpacerView(8.dp) follows it.
     */
    val productMessageItem: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(id = R.string.raltevo_plus_product_message)
        Text(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 11.dp,
                end = 18.dp,
                bottom = 15.dp
            ),
            text = text,
            color = colorResource(id = R.color.one_freedom_grey),
            fontSize = 9.sp,
            fontFamily = nunito600,
            style = TextStyle(letterSpacing = 0.5.sp),
        )
        RaltevoPlusSpacerView(8.dp)
    }
    /**
     * wrapContentWidth sizes the text to its label, so TextAlign.Center only centers lines within
     * that width and the Row decides where the text sits.
     */
    val activateNowButtonText: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(id = R.string.activate_now),
            color = Color.Black,
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            fontFamily = nunito700,
            fontWeight = FontWeight.Bold,
        )
    }
}
