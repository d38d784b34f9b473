/*
 * Supplies the composable content for a lazy list header item: a divider with top padding, centred
 * within an outer Column, then a left-aligned bold title row. The title comes from the shared
 * displayDetails state and falls back to a string resource when there is none. Because that state
 * is read during composition, a later change to it redraws the header.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.mobile.R

class OperatorListHeader(
    val columnScope: ColumnScope,
    val displayDetails: MutableState<DisplayDetails?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Divider(
            modifier = columnScope.run {
                Modifier
                    .padding(top = 29.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            }
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = displayDetails.value?.providerListTitle ?: stringResource(R.string.select_your_operator),
                color = colorResource(R.color.navy),
                fontWeight = FontWeight.ExtraBold, fontSize = 16.sp,
                modifier = Modifier.padding(vertical = 7.dp)
            )

        }
    }
}
