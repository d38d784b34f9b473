/*
 * Makes a service option row clickable in Compose and routes each tap to a ServiceOptionClick
 * built from the same option and context.
 */
package com.zaldaVia.features.store.ui.account

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zaldaVia.features.store.model.AccountOptions

class ServiceOptionModifier(
    private val serviceOption: AccountOptions,
    private val context: Context
) : @Composable (Modifier) -> Modifier {

    // Click without a ripple indication
    @Composable
    override fun invoke(modifier: Modifier): Modifier = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = ServiceOptionClick(serviceOption, context)
    )
}
