/*
 * Models each checkout bottom sheet as one variant of a sealed hierarchy. Each variant bundles the
 * data that sheet shows with the callbacks it uses to report user actions. Because the hierarchy
 * is sealed, a `when` over it can be exhaustive, so adding a variant forces every such branch to
 * handle it.
 */
package com.zaldaVia.features.checkout.ui

import androidx.compose.material.ModalBottomSheetState
import com.zaldaVia.features.address.api.response.EPharmacyAddressResponse
import com.zaldaVia.features.checkout.api.response.CartItem
import com.zaldaVia.features.checkout.api.response.CreditDetailsData
import com.zaldaVia.features.checkout.api.response.RaltevoPlusMembership
import com.zaldaVia.features.checkout.api.response.EPCheckoutResponse
import com.zaldaVia.features.checkout.api.response.OrderTotalDetails
import com.zaldaVia.features.checkout.model.WalletMpinBottomSheetViewType
import kotlinx.coroutines.CoroutineScope

sealed class BottomSheetLayout {
    /**
     * cartItem may be null, and onContinueClicked passes it on as nullable along with the chosen
     * quantity and medicine flag, while onRemoveClicked requires a non-null item.
     */
    data class ModifyProductLayout(
        val cartItem: CartItem?,
        val scope: CoroutineScope,
        val modalBottomSheetState: ModalBottomSheetState,
        val onRemoveClicked: (cartItem: CartItem) -> Unit,
        val onContinueClicked: (cartItem: CartItem?, qty: Int, isMedicine: Boolean) -> Unit,
        val isCartFlow: Boolean
    ) : BottomSheetLayout()

    /**
     * The scope and sheet state travel together because showing or hiding a Compose
     * ModalBottomSheetState is a suspending call that needs a coroutine scope.
     */
    data class AddressSelectionLayout(
        val screenState: OrderSummaryScreenModel,
        val coroutineScope: CoroutineScope,
        val modalBottomSheetState: ModalBottomSheetState,
        val onContinueClicked: (selectedAddress: EPharmacyAddressResponse) -> Unit
    ) : BottomSheetLayout()

    data class SubOrderSummaryLayout(
        val label: String,
        val children: List<OrderTotalDetails>,
        val coroutineScope: CoroutineScope,
        val modalBottomSheetState: ModalBottomSheetState
    ) : BottomSheetLayout()

    data class PaymentFailureLayout(
        val orderValue: String,
        val onCancelClicked: () -> Unit,
        val onChangePaymentClicked: () -> Unit,
        val onRetryClicked: () -> Unit
    ) : BottomSheetLayout()

    /**
     * Unlike the variants above, this and the following classes are not data classes, so two
     * instances are equal only when they are the same object.
     */
    class UseCreditBottomSheet(
        val creditDetailsData: CreditDetailsData,
        val checkoutResponse: EPCheckoutResponse?,
        val useCreditTnCMessage: String,
        val onButtonClicked: () -> Unit,
        val openUserCreditTnC: () -> Unit,
        val closeBottomSheet: () -> Unit
    ) : BottomSheetLayout()

    class CreditLimitExhaustedBottomSheet(
        val payNow: String,
        val checkoutResponse: EPCheckoutResponse?,
        val onButtonClicked: () -> Unit,
        val closeBottomSheet: () -> Unit
    ) : BottomSheetLayout()


    class SetupCreditLineBottomSheet(
        val payNow: String,
        val checkoutResponse: EPCheckoutResponse?,
        val onButtonClicked: () -> Unit,
        val onSetupCreditLineClicked: () -> Unit,
        val closeBottomSheet: () -> Unit
    ) : BottomSheetLayout()

    class RaltevoPlusAdvantageSheet(
        val raltevoPlusMembership: RaltevoPlusMembership,
        val paymentScreenState: PaymentScreenState,
        val onRaltevoMembershipAdded: (paymentId: Int) -> Unit,
        val addRaltevoMembershipClicked: () -> Unit,
        val closeBottomSheet: () -> Unit
    ) : BottomSheetLayout()

    /**
     * A singleton with no fields, so every use refers to the same instance.
     */
    object DummyLayout : BottomSheetLayout()
    /**
     * walletMpinBottomSheetErrorView defaults to null, but errorMessage after it has no default,
     * so leaving out the first argument requires named arguments.
     */
    class WalletMpinBottomSheet(
        val walletMpinBottomSheetErrorView: WalletMpinBottomSheetViewType? = null,
        val errorMessage: String?,
        val onVerifyMpinClicked: (mpin: String) -> Unit,
        val closeBottomSheet: () -> Unit
    ) : BottomSheetLayout()
}
