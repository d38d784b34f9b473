/*
 * Models each kind of content a wallet bottom sheet can show as one subclass of a sealed type, and
 * renders whichever one is current. Each subclass carries the data and callbacks its sheet needs.
 * A caller sets a single WalletBottomSheet value, and WalletBottomSheetContent branches on its
 * type to pass those fields, plus a shared onClose, to the matching screen composable.
 */
package com.zaldaVia.features.transfermoney.view.transfertobank.compose

import androidx.compose.runtime.internal.StabilityInferred
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.model.ContactInfo
import com.zaldaVia.model.DebitCardInfoResponse
import com.zaldaVia.model.DebitInfoResponse
import com.zaldaVia.model.Group
import com.zaldaVia.model.PreferenceByType
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldaVia.features.card.activateDigitalCard.CardActivationBottomSheetScreen
import com.zaldaVia.features.card.model.CardActivationBottomSheetViewType
import com.zaldaVia.features.checkout.ui.TwoFactorAuthBottomSheetScreen
import com.zaldaVia.features.services.view.OrderSummaryBottomSheet
import com.zaldaVia.features.services.view.RBPSummaryBottomSheet
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.SendMoneyToContactBottomSheet

/**
 * Subclasses declared as data classes compare by their fields, with lambda fields compared by
 * reference. The plain classes compare by identity, so two instances holding equal values still
 * count as different.
 */
sealed class WalletBottomSheet {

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
     * A singleton with no data, used when the sheet should show no real content.
     */
    @StabilityInferred(parameters = 0)
    object Dummy : WalletBottomSheet()

    /**
     * preferenceList is null when the caller omits it. This sheet carries its own close callback,
     * separate from the shared one.
     */
    @StabilityInferred(parameters = 0)
    data class SetTransactionPaymentLimitSheet(
        val launchFrom: String,
        val preferenceList: List<PreferenceByType>? = null,
        val onActionCompleted: () -> Unit,
        val closeBottomSheet: () -> Unit,
    ) : WalletBottomSheet()

    /**
     * Because this is a plain class, equality is identity. A newly built instance, even one with
     * the same errorMessage, becomes a new key in WalletBottomSheetContent and resets the screen's
     * remembered state.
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

    /**
     * The field is named debitInfoResponse but holds a DebitCardInfoResponse, not the
     * DebitInfoResponse type used by SummaryBottomSheet.
     */
    @StabilityInferred(parameters = 0)
    class RBPSummaryBottomSheet(
        val debitInfoResponse: DebitCardInfoResponse?,
        val onContinueClicked: () -> Unit
    ) :
        WalletBottomSheet()
}

/**
 * There is one branch per WalletBottomSheet subclass, so a new subclass needs its own branch here
 * for its content to appear.
 */
@Composable
internal fun WalletBottomSheetContent(
    currentLayout : WalletBottomSheet,
    onClose : () -> Unit
){
    when (currentLayout) {
        //this route is shown when bottom sheet is dismissed and will not show any sort of view
        WalletBottomSheet.Dummy -> {
            // A Spacer padded 10dp on every side measures about 20dp square, which keeps the
            // dismissed sheet from having zero size.
            Spacer(modifier = Modifier.padding(10.dp))
        }
        is WalletBottomSheet.SummaryBottomSheet ->{
            OrderSummaryBottomSheet(
                response = currentLayout.debitInfoResponse,
                onContinueClicked = currentLayout.onContinueClicked,
                closeBottomSheet = onClose
            )
        }
        // Keyed on the sheet: one reopened after a refused MPIN starts afresh, with its message.
        is WalletBottomSheet.TwoFABottomSheet -> key(currentLayout) {
            TwoFactorAuthBottomSheetScreen(
                errorMessage = currentLayout.errorMessage,
                walletMpinBottomSheetErrorView = currentLayout.walletMpinBottomSheetErrorView,
                onVerifyMpinClicked = currentLayout.onVerifyMpinClicked,
                closeBottomSheet = onClose,
                verifyButtonText = currentLayout.verifyButtonText
            )
        }
        is WalletBottomSheet.SendMoneySheet ->{
            SendMoneyToContactBottomSheet(
                closeBottomSheet = onClose,
                sendToContact = currentLayout.sendToContact,
                sendMoneyToGroup = currentLayout.sendMoneyToGroup,
                maxGroupMemberSize = currentLayout.maxGroupMemberSize,
            )
        }
        is WalletBottomSheet.SuccessBottomSheet ->{
            // dismissTime is fixed at 2000L for every success sheet rather than taken from the
            // subclass, so all success sheets share the same dismiss timing.
            SuccessBottomSheetScreen(
                screenTitle = currentLayout.screenTitle,
                screenText = currentLayout.screenText,
                dismissTime = 2000L,
                closeBottomSheet = onClose
            )
        }
        is WalletBottomSheet.SetTransactionPaymentLimitSheet ->{
            // This branch always opens on OTP_AUTHENTICATION_VIEW. It closes through
            // currentLayout.closeBottomSheet, so the onClose passed to WalletBottomSheetContent is
            // never called from this route.
            CardActivationBottomSheetScreen(
                launchFrom = currentLayout.launchFrom,
                onActionCompleted = currentLayout.onActionCompleted,
                closeBottomSheet = currentLayout.closeBottomSheet,
                errorBottomSheetViewType = CardActivationBottomSheetViewType.OTP_AUTHENTICATION_VIEW,
                preferenceList = currentLayout.preferenceList
            )
        }
        is WalletBottomSheet.RBPSummaryBottomSheet ->{
            // Unqualified, this name resolves to the imported composable. The nested class of the
            // same name is reachable here only as WalletBottomSheet.RBPSummaryBottomSheet.
            RBPSummaryBottomSheet(
                debitCardInfoResponse = currentLayout.debitInfoResponse,
                onContinueClicked = currentLayout.onContinueClicked,
                closeBottomSheet = onClose
            )
        }
    }
}
