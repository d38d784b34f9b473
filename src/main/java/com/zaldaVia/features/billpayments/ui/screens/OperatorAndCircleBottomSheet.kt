package com.zaldaVia.features.billpayments.ui.screens

import com.zaldaVia.features.billpayments.model.ServiceProvider
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import com.zaldaVia.model.DebitCardInfoResponse

/**
 * Each subclass carries the data and callbacks for one sheet; Dummy carries none.
 */
sealed class OperatorAndCircleBottomSheet {
    object Dummy : OperatorAndCircleBottomSheet()
    /**
     * Data-class equality includes the onItemClicked lambda, so equal lists with different lambdas
     * compare unequal.
     */
    data class OperatorBottomSheet(
        val serviceProviders: List<ServiceProvider>,
        val defaultImageUrl: String?,
        val onItemClicked: (ServiceProvider) -> Unit
    ) : OperatorAndCircleBottomSheet()

    data class CircleLocationBottomSheet(
        val circleLocations: List<String>,
        val onItemClicked: (String) -> Unit
    ) : OperatorAndCircleBottomSheet()

    /**
     * Not a data class, so instances compare by identity.
     */
    class SummaryBottomSheet(
        val debitInfoResponse: DebitCardInfoResponse?,
        val onContinueClicked: () -> Unit
    ) : OperatorAndCircleBottomSheet()

    class TwoFABottomSheet(
        val errorMessage: String?,
        val walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType?,
        val onVerifyMpinClicked: (String) -> Unit
    ) : OperatorAndCircleBottomSheet()
}
