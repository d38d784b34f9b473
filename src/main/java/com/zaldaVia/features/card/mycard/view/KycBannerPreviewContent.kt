/*
 * Renders MyCardBannerView with the complete-KYC title and action strings and a click handler that
 * does nothing, for preview use.
 */
package com.zaldaVia.features.card.mycard.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.mobile.R

internal val KycBannerPreviewContent: @Composable () -> Unit = {
    MyCardBannerView(
        title = stringResource(R.string.complete_kyc_banner_title),
        action = stringResource(R.string.complete_kyc_banner_action),
        onActionClicked = KycBannerPreviewActionClick,
    )
}
