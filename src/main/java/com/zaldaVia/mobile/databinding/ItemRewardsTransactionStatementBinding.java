/*
 * Abstract binding for a rewards transaction statement row. It holds the tvAmount and
 * tvTransactionType views and the bindable RewardTransactionViewHolder. Its static bind and
 * inflate factories all resolve against R.layout.item_rewards_transaction_statement. The overloads
 * without a component fill in DataBindingUtil's default component, and setViewModel is left to the
 * subclass, which tracks dirty state and rebinds.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.rewards.viewmodel.itemviewholder.RewardTransactionViewHolder;
import com.zaldaVia.mobile.R;

public abstract class ItemRewardsTransactionStatementBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvTransactionType;
    // variables
    @Bindable
    protected RewardTransactionViewHolder mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass needs; the two views come
     * already located by the subclass's mapBindings call.
     */
    public ItemRewardsTransactionStatementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAmount
        , TextView tvTransactionType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvTransactionType = tvTransactionType;
    }

    /**
     * Wraps a view that was already inflated from this layout, using the default binding
     * component.
     */
    public static ItemRewardsTransactionStatementBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRewardsTransactionStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRewardsTransactionStatementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the result of ViewDataBinding.bind, so the view must come from
        // item_rewards_transaction_statement for the cast to hold.
        return (ItemRewardsTransactionStatementBinding)bind(bindingComponent, view, R.layout.item_rewards_transaction_statement);
    }
    @Deprecated
    @NonNull
    public static ItemRewardsTransactionStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The returned binding owns the inflated hierarchy; attachToRoot decides whether that
        // hierarchy is added to root.
        return (ItemRewardsTransactionStatementBinding)inflateInternal(inflater, R.layout.item_rewards_transaction_statement, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static ItemRewardsTransactionStatementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRewardsTransactionStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // container.
        return (ItemRewardsTransactionStatementBinding)inflateInternal(inflater, R.layout.item_rewards_transaction_statement, null, false, bindingComponent);
    }


    /**
     * The implementation stores the view model, marks it dirty and requests a rebind instead of
     * updating the views directly.
     */
    public abstract void setViewModel(@Nullable RewardTransactionViewHolder viewModel);

    @Nullable
    public RewardTransactionViewHolder getViewModel() {
        return mViewModel;
    }
}
