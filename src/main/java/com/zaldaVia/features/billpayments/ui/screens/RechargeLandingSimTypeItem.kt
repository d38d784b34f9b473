/*
 * Composable list item that shows the SIM type heading and a row of two radio buttons, prepaid and
 * postpaid, both bound to the same shared SIM-type state. Each button is given the fixed value it
 * stands for, PREPAID or POSTPAID, and PREPAID is the string RechargeLandingContactClick compares
 * against when choosing a destination screen. The enclosing column scope is held so the row can be
 * aligned inside that column.
 */
package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

internal class RechargeLandingSimTypeItem(
    private val scope: ColumnScope,
    private val simType: MutableState<String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.sim_type),
            Modifier.padding(top = 15.dp),
            color = colorResource(id = R.color.black_sub_heading_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = fonts,
            textAlign = TextAlign.Start,
        )
        Row(
            with(scope) {
                Modifier
                    .padding(vertical = 18.dp)
                    .align(alignment = Alignment.Start)
            },
            horizontalArrangement = Arrangement.Start
        ) {
            TypeRadioButton(
                stringResource(R.string.prepaid),
                "PREPAID", simType
            )
            // A fixed 40 dp gap separates the prepaid and postpaid options.
            Spacer(modifier = Modifier.width(40.dp))
            TypeRadioButton(
                stringResource(R.string.postpaid),
                "POSTPAID", simType
            )
        }
    }
}
