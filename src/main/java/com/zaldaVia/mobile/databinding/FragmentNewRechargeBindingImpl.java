/*
 * Supplies the concrete binding for fragment_new_recharge. A static table tells mapBindings where
 * the 31 views and included layouts sit, and the constructor casts each slot into the fields
 * declared by FragmentNewRechargeBinding. No variables are stored, so the class mostly relays
 * lifecycle calls to its seven nested bindings. Six of those children set one bit each in
 * mDirtyFlags through onFieldChange. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all walk the children in the same fixed order. Every read and write of
 * mDirtyFlags is done under synchronized(this).
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentNewRechargeBindingImpl extends FragmentNewRechargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table has 31 slots, indices 0 to 30. Slots 0 to 4 are layouts that host includes, 5
        // to 11 are the included bindings, and 12 to 30 are plain views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Slot 0, the root, hosts view_header in slot 5 and common_header in slot 6. The name,
        // slot and layout arrays are parallel, so a new include must be added at the same position
        // in all three.
        sIncludes.setIncludes(0, new String[]{"view_header", "common_header"},
                new int[]{5, 6}, new int[]{R.layout.view_header, R.layout.common_header});
        sIncludes.setIncludes(1, new String[]{"item_recharge_and_bill_header"},
                new int[]{7}, new int[]{R.layout.item_recharge_and_bill_header});
        // Slot 2 hosts two includes, and its slot 10 becomes incOperatorList. Slot 8, hosted by
        // slot 3, becomes incRecent. The two same-typed lists are told apart only by these
        // indices.
        sIncludes.setIncludes(2, new String[]{"item_recharge_shimmer", "inc_recharge_list"},
                new int[]{9, 10}, new int[]{R.layout.item_recharge_shimmer, R.layout.inc_recharge_list});
        sIncludes.setIncludes(3, new String[]{"inc_recharge_list"},
                new int[]{8}, new int[]{R.layout.inc_recharge_list});
        sIncludes.setIncludes(4, new String[]{"item_contact_permission"},
                new int[]{11}, new int[]{R.layout.item_contact_permission});
        // Maps each view id to its slot in the bindings array. The constructor's casts depend on
        // these numbers, so renumbering here without matching the constructor puts the wrong view
        // in a field or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 12);
        sViewsWithIds.put(R.id.cardViewAmount, 13);
        sViewsWithIds.put(R.id.tvAvailableAmount, 14);
        sViewsWithIds.put(R.id.constLayoutRecharge, 15);
        sViewsWithIds.put(R.id.provider_card_view, 16);
        sViewsWithIds.put(R.id.tvRechargeTitle, 17);
        sViewsWithIds.put(R.id.radioGroup, 18);
        sViewsWithIds.put(R.id.rbPrepaid, 19);
        sViewsWithIds.put(R.id.rbPostpaid, 20);
        sViewsWithIds.put(R.id.etMobileNumber, 21);
        sViewsWithIds.put(R.id.constLayoutEducationFee, 22);
        sViewsWithIds.put(R.id.card_state_city, 23);
        sViewsWithIds.put(R.id.tvSelectStateCity, 24);
        sViewsWithIds.put(R.id.etSelectState, 25);
        sViewsWithIds.put(R.id.ivState, 26);
        sViewsWithIds.put(R.id.etSelectCity, 27);
        sViewsWithIds.put(R.id.view_bottom, 28);
        sViewsWithIds.put(R.id.ivCity, 29);
        sViewsWithIds.put(R.id.tvContinue, 30);
    }

    // views
    @NonNull
    private final ConstraintLayout boundLayout1;

    /**
     * Together with boundLayout1, this holds slots 1 and 2, the include hosts that have no public
     * field in the base class.
     */
    @NonNull
    private final ConstraintLayout boundLayout2;

    /**
     * The view_header include is kept privately because the base class declares no field for it.
     * It has no local field id, so changes inside it never reach onFieldChange.
     */
    @Nullable
    private final ViewHeaderBinding viewHeaderBinding;

    /**
     * Starts as -1L, with all bits set, until the constructor's invalidateAll replaces it with
     * 0x40L. Bits 0x1 to 0x20 mark the six observed children, and 0x40 marks this binding itself.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // mapBindings walks the inflated tree from root once and returns the 31-slot array that
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentNewRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed local fields, ids 0 to 5 in onFieldChange. Each argument is
        // cast from the slot the static tables give it. For example, cardStateCity comes from slot
        // 23, the value put for R.id.card_state_city.
        super(bindingComponent, root, 6
                , (CardView) bindings[23]
                , (MaterialCardView) bindings[13]
                , (ConstraintLayout) bindings[0]
                , (CommonHeaderBinding) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (AppCompatEditText) bindings[21]
                , (AppCompatEditText) bindings[27]
                , (AppCompatEditText) bindings[25]
                , (ItemContactPermissionBinding) bindings[11]

                , (IncRechargeListBinding) bindings[10]
                , (IncRechargeListBinding) bindings[8]

                , (ItemRechargeShimmerBinding) bindings[9]
                , (ImageView) bindings[29]
                , (ImageView) bindings[26]
                , (ScrollView) bindings[12]
                , (CardView) bindings[16]
                , (RadioGroup) bindings[18]
                , (AppCompatRadioButton) bindings[20]
                , (AppCompatRadioButton) bindings[19]
                , (TextView) bindings[14]
                , (TextView) bindings[30]
                , (AppCompatTextView) bindings[17]
                , (TextView) bindings[24]
                , (View) bindings[28]
                , (ItemRechargeAndBillHeaderBinding) bindings[7]
        );
        // Clearing the tags on the include hosts drops the markers the layout used for slot
        // lookup, now that the views are held in fields.
        this.cntLytParent.setTag(null);
        // setContainedBinding marks each nested binding as contained by this one, so a rebind the
        // child requests is routed through this binding.
        setContainedBinding(this.commonHeader);
        this.constContactPermissionLayout.setTag(null);
        this.constRecentLayout.setTag(null);
        setContainedBinding(this.incContactPermission);
        setContainedBinding(this.incOperatorList);
        setContainedBinding(this.incRecent);
        setContainedBinding(this.incshimmerList);
        // view_header is picked up after super() because the base constructor has no parameter for
        // it.
        this.viewHeaderBinding = (ViewHeaderBinding) bindings[5];
        setContainedBinding(this.viewHeaderBinding);
        this.boundLayout1 = (ConstraintLayout) bindings[1];
        this.boundLayout1.setTag(null);
        this.boundLayout2 = (ConstraintLayout) bindings[2];
        this.boundLayout2.setTag(null);
        setContainedBinding(this.walletDof);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the nested bindings get
        // populated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40L is the binding's own bit. The six child bits stay clear because each child is
            // invalidated directly below.
            mDirtyFlags = 0x40L;
        }
        viewHeaderBinding.invalidateAll();
        commonHeader.invalidateAll();
        walletDof.invalidateAll();
        incRecent.invalidateAll();
        incshimmerList.invalidateAll();
        incOperatorList.invalidateAll();
        incContactPermission.invalidateAll();
        // requestRebind schedules executeBindings rather than applying anything in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first. Then each child is asked in turn, and the first pending
            // one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        if (walletDof.hasPendingBindings()) {
            return true;
        }
        if (incRecent.hasPendingBindings()) {
            return true;
        }
        if (incshimmerList.hasPendingBindings()) {
            return true;
        }
        if (incOperatorList.hasPendingBindings()) {
            return true;
        }
        if (incContactPermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId maps as follows: 0 incContactPermission, 1 walletDof, 2 commonHeader, 3
        // incOperatorList, 4 incshimmerList, 5 incRecent. Any other id returns false and leaves
        // the mask unchanged.
        switch (localFieldId) {
            case 0:
                return onChangeIncContactPermission((ItemContactPermissionBinding) object, fieldId);
            case 1:
                return onChangeWalletDof((ItemRechargeAndBillHeaderBinding) object, fieldId);
            case 2:
                return onChangeCommonHeader((CommonHeaderBinding) object, fieldId);
            case 3:
                return onChangeIncOperatorList((IncRechargeListBinding) object, fieldId);
            case 4:
                return onChangeIncshimmerList((ItemRechargeShimmerBinding) object, fieldId);
            case 5:
                return onChangeIncRecent((IncRechargeListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncContactPermission(ItemContactPermissionBinding object, int fieldId) {
        // Only a whole-object change (BR._all) marks the child. A change on incContactPermission
        // sets bit 0x1, while any specific field id is reported as unhandled and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWalletDof(ItemRechargeAndBillHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCommonHeader(CommonHeaderBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncOperatorList(IncRechargeListBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncshimmerList(ItemRechargeShimmerBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncRecent(IncRechargeListBinding object, int fieldId) {
        // Slot 5, incRecent, owns the highest child bit 0x20, just below the binding's own 0x40.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to every nested binding as well, so observers inside included
        // layouts follow the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        viewHeaderBinding.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
        walletDof.setLifecycleOwner(lifecycleOwner);
        incRecent.setLifecycleOwner(lifecycleOwner);
        incshimmerList.setLifecycleOwner(lifecycleOwner);
        incOperatorList.setLifecycleOwner(lifecycleOwner);
        incContactPermission.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run. A change arriving during the pass sets
            // its bit again and is picked up by a later rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // There are no views of its own to update, so the pass only forwards to each nested
        // binding, in the same order invalidateAll uses.
        executeBindingsOn(viewHeaderBinding);
        executeBindingsOn(commonHeader);
        executeBindingsOn(walletDof);
        executeBindingsOn(incRecent);
        executeBindingsOn(incshimmerList);
        executeBindingsOn(incOperatorList);
        executeBindingsOn(incContactPermission);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored. Every variableId, known or not, is reported as set and its value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
