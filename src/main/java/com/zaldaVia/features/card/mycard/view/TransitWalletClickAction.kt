/*
 * Picks the transit wallet button's target from the active flag and the user's KYC state, casting
 * context to DashboardActivity on every path.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity
import com.zaldaVia.features.store.model.AppNav
import com.zaldaVia.utils.AppUtils
import com.zaldaVia.utils.isFullKycNeeded

class TransitWalletClickAction(
  val isTransitWalletActive: Boolean?,
  val context: Context,
  val appUtils: AppUtils
) : Function0<Unit> {
  override fun invoke() {
    // Only an explicit true counts as active; both null and false fall through to the else branch.
    if (isTransitWalletActive == true) {
      (context as DashboardActivity).navigateTo(AppNav.TransitWalletScreen)
    } else {
      // For an inactive wallet, users who need full KYC get the KYC sheet, and everyone else gets
      // the NCMC static content dialog with the "consent" argument.
      if (isFullKycNeeded(appUtils.userPreferences)) {
        (context as DashboardActivity).showKycBottomSheet.value = true
      } else {
        AppNav.NCMCStaticContentDialog.navigate(
          context as DashboardActivity, "consent"
        )
      }
    }
  }

}
