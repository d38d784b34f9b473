package com.zaldaVia.features.store.ui.wishlist;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.transfermoney.view.sendmoney.compose.SendToGroupScreenKt;
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyLandingState;
import com.zaldaVia.features.transfermoney.view.sendmoney.compose.state.SendMoneyToContactBottomSheetState;
import com.zaldaVia.features.transfermoney.view.transfertobank.compose.AddBankAccountScreenState;
import com.zaldaVia.features.transfermoney.view.upi.BlockVpaFragment;
import com.zaldaVia.features.transfermoney.view.upi.BottomComplaintListFragment;
import com.zaldaVia.features.transfermoney.view.upi.SendMoneyUpiFragment;
import com.zaldaVia.features.transfermoney.viewmodel.BlockVpaViewModel;
import com.zaldaVia.features.walletStatement.view.GeneralWalletStatementScreenKt;
import com.zaldaVia.features.walletpayment.state.LoanRepaymentScreenState;
import com.zaldaVia.features.walletpayment.ui.AddVirtualCardWalletScreenState;
import com.zaldaVia.features.walletpayment.ui.EnterUPIIdScreenStateWallet;
import com.zaldaVia.features.walletpayment.ui.WalletPaymentGatewayState;

import kotlin.jvm.functions.Function1;

/**
 * Shared observer for wish list, money transfer, wallet statement and wallet payment handlers.
 * switching_field decides which handler runs; every handler hands the value on to function, so
 * each index gives the same result.
 */
public final class WishListingObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final Function1 function;

    public WishListingObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        // Indexes 0 to 25 are listed. Renumbering or reordering them shifts which handler every
        // existing registration reaches, though each does the same.
        switch (this.switching_field) {
            case 0:
                StoreWishListingScreenState.onWishListChanged(value, this.function);
                return;
            case 1:
                SendToGroupScreenKt.onGroupEventChanged(value, this.function);
                return;
            case 2:
                SendMoneyLandingState.onLandingStateChanged(value, this.function);
                return;
            case 3:
                SendMoneyToContactBottomSheetState.onFirstContactStateChanged(value, this.function);
                return;
            case 4:
                SendMoneyToContactBottomSheetState.onSecondContactStateChanged(value, this.function);
                return;
            case 5:
                SendMoneyToContactBottomSheetState.onThirdContactStateChanged(value, this.function);
                return;
            case 6:
                AddBankAccountScreenState.onEvent(value, this.function);
                return;
            case 7:
                AddBankAccountScreenState.onError(value, this.function);
                return;
            case 8:
                BlockVpaFragment.onFirstVpaEvent(value, this.function);
                return;
            case 9:
                BlockVpaFragment.onSecondVpaEvent(value, this.function);
                return;
            // Case 10 calls the second observer and case 11 the first, so the numbering does not
            // follow the handler names.
            case 10:
                BottomComplaintListFragment.invokeSecondObserver(value, this.function);
                return;
            case 11:
                BottomComplaintListFragment.invokeFirstObserver(value, this.function);
                return;
            case 12:
                SendMoneyUpiFragment.onUpiEventChanged(value, this.function);
                return;
            case 13:
                BlockVpaViewModel.onFirstBlockEvent(value, this.function);
                return;
            case 14:
                BlockVpaViewModel.onSecondBlockEvent(value, this.function);
                return;
            case 15:
                GeneralWalletStatementScreenKt.paginationEventObserve(value, this.function);
                return;
            case 16:
                GeneralWalletStatementScreenKt.observeTransactionEvent(value, this.function);
                return;
            case 17:
                GeneralWalletStatementScreenKt.observeWalletInfo(value, this.function);
                return;
            case 18:
                LoanRepaymentScreenState.onFirstRepaymentEvent(value, this.function);
                return;
            case 19:
                LoanRepaymentScreenState.onSecondRepaymentEvent(value, this.function);
                return;
            case 20:
                LoanRepaymentScreenState.onThirdRepaymentEvent(value, this.function);
                return;
            case 21:
                LoanRepaymentScreenState.onFourthRepaymentEvent(value, this.function);
                return;
            case 22:
                AddVirtualCardWalletScreenState.onFirstWalletCardEvent(value, this.function);
                return;
            case 23:
                AddVirtualCardWalletScreenState.onSecondWalletCardEvent(value, this.function);
                return;
            case 24:
                EnterUPIIdScreenStateWallet.onFirstUpiIdEvent(value, this.function);
                return;
            case 25:
                EnterUPIIdScreenStateWallet.onSecondUpiIdEvent(value, this.function);
                return;
            // Value 26 and any unlisted value, negatives included, reach the gateway handler, so a
            // new handler needs its own case above this. The value is passed on as Object, so a
            // wrong type is not caught here.
            default:
                WalletPaymentGatewayState.onGatewayStateChanged(value, this.function);
                return;
        }
    }
}
