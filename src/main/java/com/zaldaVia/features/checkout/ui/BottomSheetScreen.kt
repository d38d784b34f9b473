/*
 * Lists every kind of bottom sheet the checkout UI can show as a closed set of variants. Each
 * object stands for a sheet that needs no input. Each class carries the text, data and callbacks
 * its sheet needs. Whoever shows a sheet supplies those callbacks, so the sheet reports clicks and
 * closing back to that caller.
 */
package com.zaldaVia.features.checkout.ui

import com.zaldaVia.features.checkout.api.response.CreditDetailsData
import com.zaldaVia.features.store.ui.share.ShareProductData
import com.zaldaVia.model.DebitCardInfoResponse

/**
 * Being sealed, all subclasses live here, so a when over a BottomSheetScreen can be exhaustive
 * without an else branch.
 */
sealed class BottomSheetScreen {

    class SetUpPrepaidCardOTPAuthBottomSheet(
        val onOTPAuthSuccess: () -> Unit,
        val onClose: () -> Unit
    ) : BottomSheetScreen()

    class NCMCConsentBottomSheet(
        val cardUid: String,
        val onClose: (Boolean) -> Unit
    ) : BottomSheetScreen()

    /**
     * Each object is a single shared instance, so matching it in a when needs only an is or
     * equality check.
     */
    object ModifyProductInfoPopUp : BottomSheetScreen()

    object SubOrderSummaryContent : BottomSheetScreen()

    object DoNotHavePrescriptionDialog : BottomSheetScreen()

    object UploadPrescriptionOptionDialog : BottomSheetScreen()

    object DefaultDialog : BottomSheetScreen()

    object RaltevoPlusAdvantageSheet : BottomSheetScreen()

    object AccountGenderBottomSheet : BottomSheetScreen()

    object RaltevoCardBottomSheet : BottomSheetScreen()

    /**
     * These are plain classes, not data classes, so two instances with the same title and text are
     * still unequal by equals.
     */
    class CardSuccessBottomSheet(
        val screenTitle: String,
        val screenText: String,
        val closeBottomSheet: () -> Unit

    ) : BottomSheetScreen()

    /**
     * Only launchFrom and the two callbacks are required. The card fields default to null and
     * distributor to "raltevo".
     */
    class CardActivationBottomSheet(
        val launchFrom: String,
        val cardUid: String? = null,
        val cardNumber: String? = null,
        val currentOrderCardType: String? = null,
        val distributor: String = "raltevo",
        val onActionCompleted: () -> Unit,
        val closeBottomSheet: () -> Unit
    ) : BottomSheetScreen()

    object AccountOccupationSheet : BottomSheetScreen()

    class Share(
        val product: ShareProductData,
        val onClose: () -> Unit

    ) : BottomSheetScreen()


    class UseCreditBottomSheet(
        val creditDetailsData: CreditDetailsData,
        val useCreditTnCMessage: String,
        val onButtonClicked: () -> Unit,
        val openUserCreditTnC: () -> Unit
    ) : BottomSheetScreen()

    class CreditLimitExhaustedBottomSheet(
        val payNow: String,
        val onButtonClicked: () -> Unit
    ) : BottomSheetScreen()


    class SetupCreditLineBottomSheet(
        val payNow: String,
        val onButtonClicked: () -> Unit,
        val onSetupCreditLineClicked: () -> Unit
    ) : BottomSheetScreen()

    class SuccessBottomSheet(
        val screenTitle: String,
        val screenText: String,
        val onBackPressed: () -> Unit,
    ) : BottomSheetScreen()

    /**
     * The debit card info may be null, so any code that reads it must handle its absence.
     */
    class SummaryBottomSheet(
        val debitInfoResponse: DebitCardInfoResponse?,
        val onContinueClicked: () -> Unit,
        val onClose: () -> Unit
    ) : BottomSheetScreen()
}
