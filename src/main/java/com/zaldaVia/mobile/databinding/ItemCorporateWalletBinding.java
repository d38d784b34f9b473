/*
 * Declares the view holder for the item_corporate_wallet layout: a MaterialCardView and two text
 * views, plus a bindable WalletDOFViewModel reference. The getter reads the protected field
 * directly, and setting it is left to an implementing class. The static inflate and bind methods
 * that take no component forward DataBindingUtil's default component to overloads that fix the
 * layout id and return the result typed as this class.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.mobile.R;

/**
 * [DataBindingUtil] class
 * This class will be used for Data Binding in the layout
 */
public abstract class ItemCorporateWalletBinding extends ViewDataBinding {
    @Bindable
    protected WalletDOFViewModel mViewModel;
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final android.widget.TextView homeAvailableNow;
    @NonNull
    public final android.widget.TextView homeAvailableNowLabel;

    /**
     * Stores the three views as given; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ItemCorporateWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.TextView homeAvailableNow
        , android.widget.TextView homeAvailableNowLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.homeAvailableNow = homeAvailableNow;
        this.homeAvailableNowLabel = homeAvailableNowLabel;
    }

    @Nullable
    public WalletDOFViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Left abstract, so what happens to the views when a model is set depends on the implementing
     * class.
     */
    public abstract void setViewModel(@Nullable WalletDOFViewModel ViewModel);
    /**
     * When attachToRoot is true, the new view is added to root; when it is false, root is used
     * only for layout parameters.
     */
    @NonNull
    public static ItemCorporateWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no layout parameters come from a container.
     */
    @NonNull
    public static ItemCorporateWalletBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view inflated from item_corporate_wallet.
     */
    public static ItemCorporateWalletBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is fixed here, so every inflate path produces item_corporate_wallet.
     */
    @Deprecated
    @NonNull
    public static ItemCorporateWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCorporateWalletBinding>inflateInternal(inflater, R.layout.item_corporate_wallet, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemCorporateWalletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemCorporateWalletBinding>inflateInternal(inflater, R.layout.item_corporate_wallet, null, false, component);
    }
    /**
     * Casts the result to this type, so the view must come from item_corporate_wallet.
     */
    @Deprecated
    public static ItemCorporateWalletBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemCorporateWalletBinding)bind(component, view, R.layout.item_corporate_wallet);
    }
}
