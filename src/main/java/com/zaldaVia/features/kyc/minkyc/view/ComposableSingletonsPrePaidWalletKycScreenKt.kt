/*
 * Holds three fixed composable lambdas for a prepaid wallet KYC screen: two 12sp text labels taken
 * from string resources and one drawable icon. Each is a single stored value on an object, so
 * every caller reuses the same lambda instance instead of building a new one on each
 * recomposition.
 */
package com.zaldaVia.features.kyc.minkyc.view

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldaVia.features.store.theme.fonts
import com.zaldaVia.features.store.theme.nunito700
import com.zaldaVia.mobile.R

internal object ComposableSingletonsPrePaidWalletKycScreenKt {
    val panHeaderLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.pan_details_pan_header),
            fontSize = 12.sp,
            fontFamily = nunito700
        )
    }

    val dobLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dob_with_format),
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts,
            textAlign = TextAlign.Justify
        )
    }

    /**
     * The content description is null, so accessibility services treat this icon as decorative and
     * announce nothing for it.
     */
    val dobIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_pan_dob),
            contentDescription = null
        )
    }
}
