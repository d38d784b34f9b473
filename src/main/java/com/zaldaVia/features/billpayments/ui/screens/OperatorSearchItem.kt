/*
 * Lazy-list item content that draws OperatorSearchTextView with the shared search text state and
 * the hint from the current display details. The hint is null until those details are set.
 */
@file:Suppress("SUPERTYPE_IS_EXTENSION_OR_CONTEXT_FUNCTION_TYPE")

package com.zaldaVia.features.billpayments.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldaVia.features.billpayments.model.DisplayDetails

class OperatorSearchItem ( private val searchTxt: MutableState<String>, private val displayDetails: MutableState<DisplayDetails?>):
    @Composable LazyItemScope.() -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            OperatorSearchTextView(searchTxt, displayDetails.value?.inputHint)
        }
    }
