/*
 * Connects seventeen id'd views of the Kyc layout to a data binding object, among them text views,
 * a card, a recycler view, an image and three shimmer layouts. mapBindings fills an 18-slot array
 * from the static table, and the private constructor casts each slot to its view type for the base
 * class. invalidateAll then schedules a rebind that changes no view, because the layout binds no
 * variables.
 */
package com.zaldaVia.mobile.databinding;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
public class FragmentKycBindingImpl extends FragmentKycBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 17 in the order the ids are put here; slot 0 is reserved for the outer
        // root, so root_layout at slot 15 is a different view from that root.
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.cardVwUpgrade, 2);
        sViewsWithIds.put(R.id.clShimmar, 3);
        sViewsWithIds.put(R.id.raltevoCashAmount, 4);
        sViewsWithIds.put(R.id.raltevoCashTitle, 5);
        sViewsWithIds.put(R.id.raltevoPayAmount, 6);
        sViewsWithIds.put(R.id.raltevoPayWalletTitle, 7);
        sViewsWithIds.put(R.id.imgVwHeader, 8);
        sViewsWithIds.put(R.id.kycBenefitsRecyclerView, 9);
        sViewsWithIds.put(R.id.loading1, 10);
        sViewsWithIds.put(R.id.loading2, 11);
        sViewsWithIds.put(R.id.loading3, 12);
        sViewsWithIds.put(R.id.pendingLoadLayout, 13);
        sViewsWithIds.put(R.id.pendingLoadTitle, 14);
        sViewsWithIds.put(R.id.root_layout, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.topTransparentArea, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentKycBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 18 is the root plus the seventeen ids, and each array index equals the number put in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentKycBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast must match
        // its slot's view type, e.g. slots 10 to 12 (loading1 to loading3) as shimmer layouts and
        // slot 17 (topTransparentArea) as a plain View, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after the root's layout tag has been cleared.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overrides the all-ones initial flags with the single bit 0x1; requestRebind then
                // schedules executeBindings to consume it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or the initial value, counts as a pending
            // rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with zero local fields, no change notification is handled and none requests a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
