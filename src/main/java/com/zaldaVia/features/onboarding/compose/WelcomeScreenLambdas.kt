/*
 * Provides a composable label that shows the std_india string resource, styled with the shared
 * heading color and nunito600 font at 16sp.
 */
package com.zaldaVia.features.onboarding.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.headingTextColor
import com.zaldaVia.features.store.theme.nunito600
import com.zaldaVia.mobile.R

/**
 * Unlike mobileNumberPrefix, the text comes from a string resource, and it has 16dp start padding
 * that moves it inward from the leading edge.
 */
internal val countryCodeLabel: @Composable() (() -> Unit) = {
            Text(
                stringResource(R.string.std_india),
                modifier = Modifier.padding(start = 16.dp),
                color = headingTextColor, fontSize = 16.sp,fontFamily = nunito600
            )
        }
