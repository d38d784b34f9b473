/*
 * Abstract binding for the send and request money header. It exposes eleven views: two cards, two
 * constraint containers, the wallet balance text, button and label, and the daily cashback image
 * and texts. It also holds a bindable WalletDOFViewModel. Static bind and inflate factories
 * resolve against R.layout.item_send_request_money_header, filling in DataBindingUtil's default
 * component when none is given. setViewModel is left to the subclass, which decides how the model
 * reaches these views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.mobile.R;

/**
 * The subclass locates each view and passes it to the constructor in the parameter order below;
 * the fields are final, so they cannot be changed after construction.
 */
public abstract class ItemSendRequestMoneyHeaderBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialCardView cardView2;
    @NonNull
    public final ConstraintLayout clCardView;
    @NonNull
    public final ConstraintLayout clDailyCashback;
    @NonNull
    public final TextView homeWalletBalance;
    @NonNull
    public final MaterialButton homeWalletBalanceBtn;
    @NonNull
    public final TextView homeWalletBalanceLabel;
    @NonNull
    public final ImageView ivCashback;
    @NonNull
    public final TextView tvDailyCashback;
    @NonNull
    public final TextView tvDailyCashbackStore;
    @NonNull
    public final TextView tvDailyCashbackTransaction;
    // variables
    @Bindable
    protected WalletDOFViewModel mViewModel;

    /**
     * The eleven view arguments must come in this order, since each one is assigned to the field
     * with its own name and no check is made on the types beyond the declared parameters.
     */
    public ItemSendRequestMoneyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView
        , MaterialCardView cardView2
        , ConstraintLayout clCardView
        , ConstraintLayout clDailyCashback
        , TextView homeWalletBalance
        , MaterialButton homeWalletBalanceBtn
        , TextView homeWalletBalanceLabel
        , ImageView ivCashback
        , TextView tvDailyCashback
        , TextView tvDailyCashbackStore
        , TextView tvDailyCashbackTransaction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.clCardView = clCardView;
        this.clDailyCashback = clDailyCashback;
        this.homeWalletBalance = homeWalletBalance;
        this.homeWalletBalanceBtn = homeWalletBalanceBtn;
        this.homeWalletBalanceLabel = homeWalletBalanceLabel;
        this.ivCashback = ivCashback;
        this.tvDailyCashback = tvDailyCashback;
        this.tvDailyCashbackStore = tvDailyCashbackStore;
        this.tvDailyCashbackTransaction = tvDailyCashbackTransaction;
    }

    /**
     * Wraps a view already inflated from item_send_request_money_header, using the default binding
     * component.
     */
    public static ItemSendRequestMoneyHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSendRequestMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSendRequestMoneyHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for views from this layout; other views are mapped to a different
        // binding class.
        return (ItemSendRequestMoneyHeaderBinding)bind(bindingComponent, view, R.layout.item_send_request_money_header);
    }
    @Deprecated
    @NonNull
    public static ItemSendRequestMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root is used only for layout parameters and the hierarchy is
        // not added to it.
        return (ItemSendRequestMoneyHeaderBinding)inflateInternal(inflater, R.layout.item_send_request_money_header, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ItemSendRequestMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSendRequestMoneyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (ItemSendRequestMoneyHeaderBinding)inflateInternal(inflater, R.layout.item_send_request_money_header, null, false, bindingComponent);
    }


    /**
     * Subclasses store the model here and schedule the rebind that writes it into the views.
     */
    public abstract void setViewModel(@Nullable WalletDOFViewModel viewModel);

    @Nullable
    public WalletDOFViewModel getViewModel() {
        return mViewModel;
    }
}
