/*
 * Opens the KYC sheet by setting DashboardActivity's showKycBottomSheet flag, so context must be
 * that activity.
 */
package com.zaldaVia.features.card.mycard.view

import android.content.Context
import com.zaldaVia.features.store.DashboardActivity

class ShowKycSheetAction(private val context: Context) : Function0<Unit> {
  override fun invoke() {
    (context as DashboardActivity).showKycBottomSheet.value = true
  }
}
