package com.zaldaVia.features.kyc.videokyc.view.state;

import androidx.lifecycle.Observer;

import com.zaldaVia.features.onboarding.view.BottomHelpFragment;
import com.zaldaVia.features.onboarding.view.OnBoardingActivity;
import com.zaldaVia.features.order.ui.orderMedicine.OrderMedicineScreenState;
import com.zaldaVia.features.order.ui.orderMedicine.RequestQuotationScreenState;
import com.zaldaVia.features.order.ui.orderMedicine.SavedPrescriptionScreenState;
import com.zaldaVia.features.order.ui.orderMedicine.UploadPrescriptionScreenState;
import com.zaldaVia.features.profile.kyc.KycFragment;
import com.zaldaVia.features.store.ui.account.MyAccountScreenState;
import com.zaldaVia.features.store.ui.account.StoreAccountScreenState;
import com.zaldaVia.features.store.ui.address.CheckOutAddressScreenKt;
import com.zaldaVia.features.store.ui.address.EditAddressScreenKt;
import com.zaldaVia.features.store.ui.categories.CategoriesListingScreenKt;
import com.zaldaVia.features.store.ui.common.WishListViewKt;
import com.zaldaVia.features.store.ui.pincode.PinCodeBottomSheetDiscoveryState;
import com.zaldaVia.features.store.ui.productdetail.states.ProductDetailState;
import com.zaldaVia.features.store.ui.promotion.ProductListingScreenKt;
import com.zaldaVia.features.store.ui.search.ProductResultScreenKt;
import com.zaldaVia.features.store.ui.search.StoreSearchScreenState;
import com.zaldaVia.features.store.ui.wishlist.StoreWishListingScreenState;

import kotlin.jvm.functions.Function1;

/**
 * One Observer class shared by many screens. The int passed at construction picks which static
 * forwarder receives each value along with callback, so thirty handlers share this class.
 */
public final class ScreenStateObserver implements Observer
{
    public final Function1 callback;
    // Selects which of the shared handlers this instance forwards to
    public final int switching_field;

    /**
     * Codes 0 to 28 each have their own forwarder. Any other value, including 29, negatives and
     * numbers past the range, reaches StoreWishListingScreenState.dispatchErrorEvent.
     */
    public ScreenStateObserver(Function1 function1, int i) {
        this.switching_field = i;
        this.callback = function1;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Values pass through uncast, so a wrong code sends an event to another screen's forwarder
        // instead of failing here. Callers pass bare ints, so renumbering or reordering these
        // cases changes what every existing constructor call does.
        switch (this.switching_field) {
            case 0:
                VideoKycScreenState.dispatchErrorEvent(obj, this.callback);
                return;
            case 1:
                VideoKycStatusState.relayKycEvent(obj, this.callback);
                return;
            case 2:
                VideoKycStatusState.relayErrorEvent(obj, this.callback);
                return;
            case 3:
                BottomHelpFragment.invokeEventHandler(obj, this.callback);
                return;
            case 4:
                OnBoardingActivity.dispatchOnCreateCallback(obj, this.callback);
                return;
            case 5:
                OrderMedicineScreenState.dispatchCartErrorEvent(obj, this.callback);
                return;
            case 6:
                OrderMedicineScreenState.dispatchOrderMedicineErrorEvent(obj, this.callback);
                return;
            case 7:
                RequestQuotationScreenState.dispatchFirstEvent(obj, this.callback);
                return;
            case 8:
                RequestQuotationScreenState.dispatchSecondEvent(obj, this.callback);
                return;
            case 9:
                SavedPrescriptionScreenState.dispatchEvent(obj, this.callback);
                return;
            case 10:
                UploadPrescriptionScreenState.invokeCallback(obj, this.callback);
                return;
            case 11:
                KycFragment.invokeCallback(obj, this.callback);
                return;
            case 12:
                MyAccountScreenState.dispatchMyAccountEvent(obj, this.callback);
                return;
            case 13:
                MyAccountScreenState.dispatchErrorEvent(obj, this.callback);
                return;
            case 14:
                StoreAccountScreenState.invokeCallback(obj, this.callback);
                return;
            case 15:
                CheckOutAddressScreenKt.dispatchDeleteEvent(obj, this.callback);
                return;
            case 16:
                EditAddressScreenKt.forwardErrorEvent(obj, this.callback);
                return;
            case 17:
                EditAddressScreenKt.forwardEvent(obj, this.callback);
                return;
            case 18:
                CategoriesListingScreenKt.invokeCallback(obj, this.callback);
                return;
            case 19:
                WishListViewKt.forwardWishListEvent(obj, this.callback);
                return;
            case 20:
                WishListViewKt.forwardErrorEvent(obj, this.callback);
                return;
            case 21:
                PinCodeBottomSheetDiscoveryState.forwardToPinCodeObserver(obj, this.callback);
                return;
            case 22:
                PinCodeBottomSheetDiscoveryState.forwardToErrorObserver(obj, this.callback);
                return;
            case 23:
                ProductDetailState.applyFunction(obj, this.callback);
                return;
            case 24:
                ProductListingScreenKt.invokeCallback(obj, this.callback);
                return;
            case 25:
                ProductResultScreenKt.invokeFunction(obj, this.callback);
                return;
            case 26:
                StoreSearchScreenState.dispatchSearchEvent(obj, this.callback);
                return;
            case 27:
                StoreSearchScreenState.dispatchErrorEvent(obj, this.callback);
                return;
            case 28:
                StoreWishListingScreenState.dispatchCartEvent(obj, this.callback);
                return;
            default:
                StoreWishListingScreenState.dispatchErrorEvent(obj, this.callback);
                return;
        }
    }
}
