/*
 * Holds composable label lambdas for the email, monthly income and mother's maiden name fields;
 * each one draws its string resource as 11sp text in nunito700.
 */
package com.zaldaVia.features.kyc.personaldetails.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

internal object ComposableSingletonsPersonalDetailsScreen {
    @JvmField
    var emailLabel: @Composable() () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.txt_email), fontSize = 11.sp, fontFamily = nunito700)
    }

    @JvmField
    var monthlyIncomeLabel: @Composable() () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.monthly_income), fontSize = 11.sp, fontFamily = nunito700)
    }

    @JvmField
    var mothersNameLabel: @Composable() () -> Unit = @Composable {
        Text(text = stringResource(id = R.string.mother_maiden_name), fontSize = 11.sp, fontFamily = nunito700)
    }
}
