/*
 * Declares typed references to the five views of the net banking bottom layout, plus static
 * factories that return a binding for R.layout.fragment_bottom_net_banking. The inflate overloads
 * build new views through ViewDataBinding.inflateInternal. The bind overloads wrap a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms that take one. A concrete subclass
 * finds the views and hands them to the constructor, which only stores them.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.R;

public abstract class FragmentBottomNetBankingBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivCross;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAllBanksList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewTopBankList;
    @NonNull
    public final android.widget.TextView tvAllBanks;
    @NonNull
    public final android.widget.TextView tvTopBanks;

    public FragmentBottomNetBankingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, android.widget.ImageView ivCross, androidx.recyclerview.widget.RecyclerView recyclerViewAllBanksList,
            androidx.recyclerview.widget.RecyclerView recyclerViewTopBankList, android.widget.TextView tvAllBanks,
            android.widget.TextView tvTopBanks) {
        // _localFieldCount tells the base class how many observable fields to track; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCross = ivCross;
        this.recyclerViewAllBanksList = recyclerViewAllBanksList;
        this.recyclerViewTopBankList = recyclerViewTopBankList;
        this.tvAllBanks = tvAllBanks;
        this.tvTopBanks = tvTopBanks;
    }

    @NonNull
    public static FragmentBottomNetBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the new view to root, while false only
        // uses root for layout parameters and returns the view unattached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBottomNetBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id is fixed here, so every inflate overload produces the same layout.
        return (FragmentBottomNetBankingBinding)androidx.databinding.ViewDataBinding.<FragmentBottomNetBankingBinding>inflateInternal(inflater, R.layout.fragment_bottom_net_banking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBottomNetBankingBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the returned view is detached and has no layout parameters from a
        // container until it is added to one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentBottomNetBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false explicitly, matching the single-argument inflate.
        return (FragmentBottomNetBankingBinding)androidx.databinding.ViewDataBinding.<FragmentBottomNetBankingBinding>inflateInternal(inflater, R.layout.fragment_bottom_net_banking, null, false, bindingComponent);
    }
    public static FragmentBottomNetBankingBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_bottom_net_banking; it maps the existing child
        // views instead of creating new ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBottomNetBankingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the binding class that matches the view.
        return (FragmentBottomNetBankingBinding)bind(bindingComponent, view, R.layout.fragment_bottom_net_banking);
    }

}
