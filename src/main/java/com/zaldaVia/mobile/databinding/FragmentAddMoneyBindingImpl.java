/*
 * Connects the fragment_add_money views to an AddMoneyViewModel by tracking what changed in a bit
 * mask and applying updates in executeBindings. A static table maps view ids to slots in a
 * 43-entry array that mapBindings fills from the inflated tree, and the private constructor casts
 * those slots into the parent's fields. setViewModel, invalidateAll and the onChange handlers only
 * set bits and request a rebind. executeBindings later reads and clears the mask, re-reads
 * isPayable, and toggles five views. The included header binding is invalidated, checked, rebound
 * and given the lifecycle owner alongside this one.
 */
package com.zaldaVia.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;

public class FragmentAddMoneyBindingImpl extends FragmentAddMoneyBinding {

    /**
     * Describes the one include in this layout: the item_add_money_header layout sits under the
     * root (slot 0) and its binding is placed in slot 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 43 is the total slot count: 0 for the root, 1 to 5 for tagged views that carry
        // expressions, 6 for the include, and 7 to 42 for plain id'd views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"item_add_money_header"},
            new int[] {6},
            new int[] {R.layout.item_add_money_header});
        // Maps each view id without a binding expression to its slot, so mapBindings can place it
        // by id; each slot here must match the index cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.clDofAmount, 8);
        sViewsWithIds.put(R.id.tvAmoountToPaytxt, 9);
        sViewsWithIds.put(R.id.tvDueNowtxt, 10);
        sViewsWithIds.put(R.id.tvAmountToPay, 11);
        sViewsWithIds.put(R.id.ivEdit, 12);
        sViewsWithIds.put(R.id.tvWalletBalancetxt, 13);
        sViewsWithIds.put(R.id.tvWalletBalance, 14);
        sViewsWithIds.put(R.id.constaintPurchaseBalance, 15);
        sViewsWithIds.put(R.id.tvAddBalance, 16);
        sViewsWithIds.put(R.id.tvPurchaseAndWalletBalance, 17);
        sViewsWithIds.put(R.id.constaintAddBalance, 18);
        sViewsWithIds.put(R.id.etAddAmount, 19);
        sViewsWithIds.put(R.id.constraintLayout1, 20);
        sViewsWithIds.put(R.id.txt100, 21);
        sViewsWithIds.put(R.id.view1, 22);
        sViewsWithIds.put(R.id.constraintLayout2, 23);
        sViewsWithIds.put(R.id.txt500, 24);
        sViewsWithIds.put(R.id.view2, 25);
        sViewsWithIds.put(R.id.constraintLayout3, 26);
        sViewsWithIds.put(R.id.txt1000, 27);
        sViewsWithIds.put(R.id.tvCreditAndDebitCards, 28);
        sViewsWithIds.put(R.id.rvCardList, 29);
        sViewsWithIds.put(R.id.tvMoreWaysToPay, 30);
        sViewsWithIds.put(R.id.constraintLayoutGroup, 31);
        sViewsWithIds.put(R.id.constraintLayoutAddDebitCreditCard, 32);
        sViewsWithIds.put(R.id.ivAddDebitCreditCard, 33);
        sViewsWithIds.put(R.id.tvddDebitCreditCard, 34);
        sViewsWithIds.put(R.id.constraintLayoutUPI, 35);
        sViewsWithIds.put(R.id.ivUPI, 36);
        sViewsWithIds.put(R.id.tvUPI, 37);
        sViewsWithIds.put(R.id.constraintLayoutNetBanking, 38);
        sViewsWithIds.put(R.id.ivNetBanking, 39);
        sViewsWithIds.put(R.id.tvNetBanking, 40);
        sViewsWithIds.put(R.id.btn_recharge_now, 41);
        sViewsWithIds.put(R.id.tvNotes, 42);
    }

    /**
     * mapBindings walks the root's tree once, filling the 43 slots from tags, includes and this id
     * table, before the real constructor casts them.
     */
    public FragmentAddMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentAddMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observer slots, 0 for commonHeader and 1 for viewModel.isPayable,
        // matching the cases in onFieldChange. For example, btnRechargeNow comes from slot 41,
        // which sViewsWithIds assigns to R.id.btn_recharge_now.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zaldaVia.mobile.databinding.ItemAddMoneyHeaderBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (android.widget.ScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[25]
            );
        // Clears the binding tags on the views that have expressions (slots 0 to 5), so those tags
        // are not read later as view tags.
        this.btnConfirmAndPayNow.setTag(null);
        this.clAddMoney.setTag(null);
        this.cntLytParent.setTag(null);
        // Makes commonHeader a child of this binding, so its changes reach onFieldChange slot 0
        // and its pending work runs inside executeBindingsOn.
        setContainedBinding(this.commonHeader);
        this.tvNetPayableAmount.setTag(null);
        this.tvNetPayableAmounttxt.setTag(null);
        this.view.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Forces a first full bind so that views reflect the initial view model state, even if it
        // is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 0x8 alone falls inside the 0xe mask, so it still
                // drives the full visibility pass.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too; without this, only this layout's own views would be
        // refreshed.
        commonHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local flag is still set or the included header has its own
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry used by DataBindingUtil callers; only BR.viewModel is accepted, and any other
     * id returns false so the caller knows the variable does not belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x4 marks the view model reference itself as changed, so executeBindings re-reads
     * isPayable from the new model and moves the observer registration.
     */
    @Override
    public void setViewModel(@Nullable com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the @Bindable viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Propagates the owner to the header so that both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by observer slot; the ids match the constructor's count of 2 and the
     * updateRegistration slot. Unknown slots return false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonHeader((com.zaldaVia.mobile.databinding.ItemAddMoneyHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsPayable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonHeader(com.zaldaVia.mobile.databinding.ItemAddMoneyHeaderBinding CommonHeader, int fieldId) {
        // Only whole-object notifications (BR._all) dirty the header flag; other field ids return
        // false and are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPayable(androidx.databinding.ObservableBoolean ViewModelIsPayable, int fieldId) {
        // An ObservableBoolean set() reports BR._all, so toggling isPayable sets 0x2 and leads to
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsPayableGet = null;
        // Reads mViewModel once so that the whole pass uses one consistent reference, even if
        // setViewModel runs concurrently.
        com.zaldaVia.features.addmoney.viewmodel.AddMoneyViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsPayable = null;

        // 0xe covers isPayable (0x2), viewModel (0x4) and invalidateAll (0x8). A header-only
        // change (0x1 & 0xe = 0) skips this block, and only the header is rebound.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPayable
                    viewModelIsPayable = viewModel.isPayable();
                }
                // Moves the slot 1 listener to the current ObservableBoolean; when the model or
                // its isPayable is null, null is passed, which removes any earlier listener.
                updateRegistration(1, viewModelIsPayable);


                if (viewModelIsPayable != null) {
                    // read viewModel.isPayable.get()
                    viewModelIsPayableGet = viewModelIsPayable.get();
                }
        }
        // safeUnbox turns a null Boolean into false. So with no view model, btnConfirmAndPayNow
        // gets true, while clAddMoney, tvNetPayableAmount, tvNetPayableAmounttxt and view get
        // false.
        if ((dirtyFlags & 0xeL) != 0) {

            // the confirm button is shown only while the amount is not payable
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.btnConfirmAndPayNow, !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPayableGet));
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.clAddMoney, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPayableGet));
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.tvNetPayableAmount, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPayableGet));
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.tvNetPayableAmounttxt, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPayableGet));
            com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.view, androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPayableGet));
        }
        // Runs the header's own pending bindings after this layout's, whichever flag caused this
        // pass.
        executeBindingsOn(commonHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonHeader
        flag 1 (0x2L): viewModel.isPayable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
