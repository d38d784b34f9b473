package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.internal.StabilityInferred
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.Group
import com.zaldaVia.model.PreferenceByType

/**
 * Sealed, so a when over sheet kinds is exhaustive and each new subtype must be handled there.
 */
sealed class WalletBottomSheet {

    /**
     * Data class equality includes the callbacks, so sheets built with new lambda instances
     * compare unequal even with equal fields.
     */
    @StabilityInferred(parameters = 0)
    data class SendMoneySheet(
        val sendToContact: (ContactInfo) -> Unit,
        val sendMoneyToGroup: (Group) -> Unit,
        val maxGroupMemberSize: Int
    ) : WalletBottomSheet()

    @StabilityInferred(parameters = 0)
    data class SuccessBottomSheet(
        val screenTitle: String,
        val screenText: String,
    ) : WalletBottomSheet()

    /**
     * Holds no data; one shared instance.
     */
    @StabilityInferred(parameters = 0)
    object Dummy : WalletBottomSheet()

    @StabilityInferred(parameters = 0)
    data class SetTransactionPaymentLimitSheet(
        val launchFrom: String,
        val preferenceList: List<PreferenceByType>? = null,
        val onActionCompleted: () -> Unit,
        val closeBottomSheet: () -> Unit,
    ) : WalletBottomSheet()

    /**
     * A plain class, so equality is by identity and every new instance counts as a different
     * sheet.
     */
    @StabilityInferred(parameters = 0)
    class TwoFABottomSheet(
        val errorMessage: String?,
        val walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
        val onVerifyMpinClicked: (String) -> Unit,
        val verifyButtonText: String? = null
    ) : WalletBottomSheet()

    @StabilityInferred(parameters = 0)
    class SummaryBottomSheet(
        val debitInfoResponse: DebitInfoResponse?,
        val onContinueClicked: () -> Unit
    ) :
        WalletBottomSheet()

    @StabilityInferred(parameters = 0)
    class RBPSummaryBottomSheet(
        val debitInfoResponse: DebitCardInfoResponse?,
        val onContinueClicked: () -> Unit
    ) :
        WalletBottomSheet()
}
