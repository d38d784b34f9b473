/*
 * Shows the KYC banner as a lazy list row, with title and action text from string resources and a
 * click handler that raises the dashboard's KYC bottom sheet.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldaVia.mobile.R

@Composable
fun LazyItemScope.MyCardKycBannerItem(
  context: Context
) {
  MyCardBannerView(
    title = stringResource(id = R.string.complete_kyc_banner_title),
    action = stringResource(id = R.string.complete_kyc_banner_action),
    onActionClicked = ShowKycSheetAction(context)
  )
}
