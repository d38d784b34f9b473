/*
 * Implements the fragment_notification binding. Static tables describe 13 slots, mapBindings fills
 * them from the inflated tree, and the constructor hands the plain views to the base class while
 * keeping the view_header include privately. onFieldChange returns false for every call, so
 * mDirtyFlags only records this binding's own invalidation. Lifecycle, invalidate and execute
 * calls are forwarded to the single nested view_header binding.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root layout hosting view_header in slot 1. Slots 2 to 12 are the views
        // with ids put below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_header"},
                new int[]{1}, new int[]{R.layout.view_header});
        sViewsWithIds = new SparseIntArray();
        // Each id's value is the slot the constructor casts from. Changing one without the other
        // puts the wrong view in a field.
        sViewsWithIds.put(R.id.back_nav, 2);
        sViewsWithIds.put(R.id.home_notification, 3);
        sViewsWithIds.put(R.id.tvNotificationUnreadCount, 4);
        sViewsWithIds.put(R.id.chat, 5);
        sViewsWithIds.put(R.id.notification_title, 6);
        sViewsWithIds.put(R.id.cancelBtn, 7);
        sViewsWithIds.put(R.id.notification_label, 8);
        sViewsWithIds.put(R.id.notification_recycler_view, 9);
        sViewsWithIds.put(R.id.clNoNotification, 10);
        sViewsWithIds.put(R.id.ivBell, 11);
        sViewsWithIds.put(R.id.tvNoNotification, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Held privately because the base class has no field for the include. It is the only child
     * this binding forwards to.
     */
    @Nullable
    private final ViewHeaderBinding viewHeaderBinding;

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-slot array unpacked by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches onFieldChange handling none. Each view comes from its slot; for
        // example, backNav is slot 2, the value put for R.id.back_nav.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[10]
                , (ImageView) bindings[3]
                , (ImageView) bindings[11]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
        );
        this.viewHeaderBinding = (ViewHeaderBinding) bindings[1];
        // Registers view_header as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.viewHeaderBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout's lookup marker on the root layout now that it is held in a field.
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is this binding's only flag, and the child is invalidated directly below.
            mDirtyFlags = 0x1L;
        }
        viewHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header also counts as pending for this binding.
        if (viewHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variableId as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No child is registered under a local field id, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before forwarding, so a change during the pass is left for the next rebind
            // rather than erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewHeaderBinding);
    }
}
