/*
 * Callback contract for the settings bottom sheet, one method per item; SettingsBottomSheet
 * carries an implementation.
 */
package com.zaldaVia.features.dpsummary.ui.screens.common

interface SettingsBottomSheetItemClickInterface {
    fun onFaqClicked()
    fun onHowItWorksClicked()
    fun onDownloadInVoiceClicked()
    fun onCancelPlanClicked()
    fun onDownloadNOCClicked()
    fun onTermsAndConditionClicked()
    fun onContactUsClicked()
    fun onLoanDetailsStatementClicked()
}
