/*
 * Feeds observed values into the stored ProductDetailState through one of three static handlers,
 * holding the state object itself rather than a Function1.
 */
package com.zaldaVia.features.store.ui.productdetail.states;

import androidx.lifecycle.Observer;

import com.zaldaVia.core.model.ApiResult;
import com.zaldaVia.features.checkout.event.CartEvent;
import com.zaldaVia.features.store.event.StoreProductDetailEvent;

public final class ProductDetailObserver implements Observer {
    // Selects which handler receives the observed value
    public final int switching_field;

    public final ProductDetailState state;

    public ProductDetailObserver(ProductDetailState productDetailState, int i) {
        this.switching_field = i;
        this.state = productDetailState;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case casts the value to the type its handler expects: CartEvent for 0, ApiResult
        // for 1 and StoreProductDetailEvent for every other selector; a mismatched value throws
        // ClassCastException.
        switch (this.switching_field) {
            case 0:
                ProductDetailState.onCartEvent(this.state, (CartEvent) value);
                return;
            case 1:
                ProductDetailState.onApiResult(this.state, (ApiResult) value);
                return;
            default:
                ProductDetailState.onProductDetailEvent(this.state, (StoreProductDetailEvent) value);
                return;
        }
    }
}
