/*
 * Declares the typed handle for the item_bottom_keyboard layout: it exposes the layout's ImageView
 * and TextView as final fields and offers static inflate and bind entry points. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_bottom_keyboard and return the result
 * as this type.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ItemBottomKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVwCardLogo;
    @NonNull
    public final TextView tvText;

    public ItemBottomKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivVwCardLogo
        , TextView tvText
    ) {
        // The view references are set once here; the fields are final, so they cannot be swapped
        // later.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVwCardLogo = ivVwCardLogo;
        this.tvText = tvText;
    }

    @NonNull
    public static ItemBottomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBottomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and attachToRoot false, so the caller must add the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBottomKeyboardBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_bottom_keyboard; the overload below casts the
        // result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemBottomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemBottomKeyboardBinding>inflateInternal(inflater, R.layout.item_bottom_keyboard, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemBottomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemBottomKeyboardBinding>inflateInternal(inflater, R.layout.item_bottom_keyboard, null, false, component);
    }
    @Deprecated
    public static ItemBottomKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemBottomKeyboardBinding)bind(component, view, R.layout.item_bottom_keyboard);
    }

}
