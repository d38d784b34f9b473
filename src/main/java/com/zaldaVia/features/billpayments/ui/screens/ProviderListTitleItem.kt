/*
 * Lazy-list item that shows the heading above the provider list. It reads the title from shared
 * display-details state, so the heading updates when that state changes.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.billpayments.model.DisplayDetails
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.mobile.R

class ProviderListTitleItem (private val displayDetails: MutableState<DisplayDetails?>):
    @Composable LazyItemScope.() -> Unit {


        @Composable
        override fun invoke(scope: LazyItemScope) {
            val modifier = Modifier.padding(top = 17.dp)
            // If there are no display details yet, or they have no providerListTitle, the heading
            // uses the select_your_insurance string resource. The text gets 17 dp of space above
            // it and is always left-aligned.
            Text(
                text = displayDetails.value?.providerListTitle ?: stringResource(id = R.string.select_your_insurance),
                modifier = modifier,
                color = colorResource(id = R.color.category_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fonts,
                textAlign = TextAlign.Start
            )

        }
    }
