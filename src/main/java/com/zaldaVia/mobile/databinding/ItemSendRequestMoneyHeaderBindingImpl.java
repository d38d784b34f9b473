/*
 * Binds a wallet header layout to a WalletDOFViewModel by keeping a bit set of dirty inputs in
 * mDirtyFlags. The constructor maps 13 views, creates the click callbacks and marks everything
 * dirty. setViewModel and LiveData changes routed through onFieldChange each set a bit and ask for
 * a rebind. executeBindings then takes and clears the bits under the object lock, reads only the
 * view-model values those bits need, and writes them to the views. Clicks reach
 * _internalCallbackOnClick by source id and call into whatever view model is set at that moment.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel;
import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.R;
import com.zaldaVia.mobile.generated.callback.OnClickListener;

public class ItemSendRequestMoneyHeaderBindingImpl extends ItemSendRequestMoneyHeaderBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view found by ID rather than by a binding tag gets a fixed slot in the array built by
    // mapBindings, and the constructor's casts depend on these numbers; for example cardView sits
    // in slot 7 and is the first view handed to super.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 7);
    sViewsWithIds.put(R.id.home_wallet_balance_label, 8);
    sViewsWithIds.put(R.id.clCardView, 9);
    sViewsWithIds.put(R.id.clDailyCashback, 10);
    sViewsWithIds.put(R.id.tvDailyCashback, 11);
    sViewsWithIds.put(R.id.ivCashback, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Shimmer container in slot 2, shown or hidden from the isLoading value.
   */
  @NonNull
  private final ShimmerFrameLayout mboundView2;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback21;
  /**
   * mCallback20 carries source id 1 for homeWalletBalanceBtn and mCallback21 carries id 2 for
   * cardView2, matching the cases in _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback20;

  public ItemSendRequestMoneyHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the size of the bindings array, one more than the highest slot index (12) used in
    // sViewsWithIds and the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemSendRequestMoneyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves the three observer slots 0, 1 and 2 that updateLiveDataRegistration fills and
    // onFieldChange receives.
    super(bindingComponent, root, 3
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Clearing the tags the inflated layout placed on bound views leaves them with no tag once
    // they are held as fields.
    this.cardView2.setTag(null);
    this.homeWalletBalance.setTag(null);
    this.homeWalletBalanceBtn.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.tvDailyCashbackStore.setTag(null);
    this.tvDailyCashbackTransaction.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new OnClickListener(this, 2);
    mCallback20 = new OnClickListener(this, 1);
    // Only flag 0x10 is set here, but 0x10 is part of every mask that executeBindings tests (0x19,
    // 0x1a, 0x1c and 0x1f). So the first pass reads every value and also attaches the click
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces the all-ones starting value and any bits already pending,
        // because 0x10 alone already selects every branch.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings clears the flags, so any bit left from setViewModel or
        // a LiveData change counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known; any other id leaves the binding unchanged and returns
    // false. A value of the wrong type fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((WalletDOFViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
}

  public void setViewModel(@Nullable WalletDOFViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flag 0x8 falls inside masks 0x19, 0x1a and 0x1c. A new view model therefore re-reads all
      // three LiveData values and re-registers their observers, but it does not reattach the click
      // listeners, which only 0x10 triggers.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. Slots 0 and 2 both observe
    // viewModel.isLoading, one per group of views that depends on it.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelWalletBalanceLiveData((androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse>) object, fieldId);
        case 2 :
            return onChangeViewModelIsLoading1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    // Only a BR._all notice, which is how a LiveData value change arrives, marks the slot dirty.
    // The true result tells the base class the change matters.
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x1 is tested only by mask 0x19, so it refreshes the balance hiding and the
          // shimmer visibility.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelWalletBalanceLiveData(androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> ViewModelWalletBalanceLiveData, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x2 is tested only by mask 0x1a, so it refreshes the balance amount and both
          // cashback texts.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLoading1(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x4 is tested only by mask 0x1c, so it refreshes the shimmer animation state.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the same lock the setters use means a change that arrives
        // during this pass sets fresh bits for the next pass instead of being wiped out.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
    androidx.lifecycle.LiveData<com.zaldaVia.core.data.network.response.BalanceResponse> viewModelWalletBalanceLiveData = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading1 = null;
    java.lang.String tvDailyCashbackStoreAndroidStringDailyCashbackStoreViewStoreCashback = null;
    com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelIsLoadingGetValue = null;
    boolean viewModelIsLoadingGetValueSafeUnbox = false;
    java.lang.String tvDailyCashbackTransactionAndroidStringDailyCashbackTransactionViewTransactionCashback = null;
    double viewModelWalletBalanceLiveDataGetValueWalletBalance = 0.0;
    com.zaldaVia.core.data.network.response.BalanceResponse viewModelWalletBalanceLiveDataGetValue = null;
    com.zaldaVia.core.data.network.response.DOF viewModelWalletBalanceLiveDataGetValueDof = null;
    boolean viewModelIsLoadingGetValueNot = false;
    boolean viewModelJavaLangObjectNull = false;
    java.lang.Integer viewModelWalletBalanceResponseDofGetTxnCashback = null;
    java.lang.Integer viewModelWalletBalanceResponseDofGetStoreCashback = null;
    java.lang.Boolean viewModelIsLoadingGetValue1 = null;
    boolean viewModelIsLoadingGetValue1SafeUnbox = false;

    // 0x1f covers all five flags. With none set, nothing is read and no view is touched.
    if ((dirtyFlags & 0x1fL) != 0) {


            // read ViewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0x19 covers flags 0, 3 and 4. If the view model is null, slot 0 is registered with null,
        // which drops the earlier observer. safeUnbox then turns the missing value into false, so
        // the view shows the not-loading state (negated value true).
        if((dirtyFlags & 0x19L) != 0) {
            if(viewModelJavaLangObjectNull) {
                    // read ViewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
            }
            updateLiveDataRegistration(0, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read ViewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                }


                // read ViewModel.isLoading.getValue()
                viewModelIsLoadingGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                // read !ViewModel.isLoading.getValue()
                viewModelIsLoadingGetValueNot = !viewModelIsLoadingGetValueSafeUnbox;
        }
        // 0x1a covers flags 1, 3 and 4. With no BalanceResponse the balance stays 0.0. With no dof
        // object both cashback Integers stay null and are passed to String.format as null.
        if((dirtyFlags & 0x1aL) != 0) {
            if(viewModelJavaLangObjectNull) {
                    // read ViewModel.walletBalanceLiveData
                    viewModelWalletBalanceLiveData = viewModel.getWalletBalanceLiveData();
            }
            updateLiveDataRegistration(1, viewModelWalletBalanceLiveData);

                if (viewModelWalletBalanceLiveData != null) {
                    // read ViewModel.walletBalanceLiveData.getValue()
                    viewModelWalletBalanceLiveDataGetValue = viewModelWalletBalanceLiveData.getValue();
                }


                if (viewModelWalletBalanceLiveDataGetValue != null) {
                    // read ViewModel.walletBalanceLiveData.getValue().walletBalance
                    viewModelWalletBalanceLiveDataGetValueWalletBalance = viewModelWalletBalanceLiveDataGetValue.getWalletBalance();
                    // read ViewModel.walletBalanceLiveData.getValue().dof
                    viewModelWalletBalanceLiveDataGetValueDof = viewModelWalletBalanceLiveDataGetValue.getDof();
                }


                if (viewModelWalletBalanceLiveDataGetValueDof != null) {
                    // read ViewModel.walletBalanceLiveData.getValue().dof.storeCashback
                    viewModelWalletBalanceResponseDofGetStoreCashback = viewModelWalletBalanceLiveDataGetValueDof.getStoreCashback();
                    // read ViewModel.walletBalanceLiveData.getValue().dof.txnCashback
                    viewModelWalletBalanceResponseDofGetTxnCashback = viewModelWalletBalanceLiveDataGetValueDof.getTxnCashback();
                }


                // read String.format(tvDailyCashbackStore.getResources().getString(R.string.daily_cashback_store), ViewModel.walletBalanceLiveData.getValue().dof.storeCashback)
                tvDailyCashbackStoreAndroidStringDailyCashbackStoreViewStoreCashback = java.lang.String.format(tvDailyCashbackStore.getResources().getString(R.string.daily_cashback_store), viewModelWalletBalanceResponseDofGetStoreCashback);
                // read String.format(tvDailyCashbackTransaction.getResources().getString(R.string.daily_cashback_transaction), ViewModel.walletBalanceLiveData.getValue().dof.txnCashback)
                tvDailyCashbackTransactionAndroidStringDailyCashbackTransactionViewTransactionCashback = java.lang.String.format(tvDailyCashbackTransaction.getResources().getString(R.string.daily_cashback_transaction), viewModelWalletBalanceResponseDofGetTxnCashback);
        }
        // 0x1c covers flags 2, 3 and 4. The same isLoading LiveData is read a second time and held
        // in its own slot 2.
        if((dirtyFlags & 0x1cL) != 0) {
            if(viewModelJavaLangObjectNull) {
                    // read ViewModel.isLoading
                    viewModelIsLoading1 = viewModel.isLoading();
            }
            updateLiveDataRegistration(2, viewModelIsLoading1);

                if (viewModelIsLoading1 != null) {
                    // read ViewModel.isLoading.getValue()
                    viewModelIsLoadingGetValue1 = viewModelIsLoading1.getValue();
                }


                // read ViewModel.isLoading.getValue()
                viewModelIsLoadingGetValue1SafeUnbox = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue1);
        }
    }
    // Listeners are set only on a pass that includes 0x10, which means after invalidateAll. They
    // stay attached across later passes.
    if ((dirtyFlags & 0x10L) != 0) {

        this.cardView2.setOnClickListener(mCallback21);
        this.homeWalletBalanceBtn.setOnClickListener(mCallback20);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // formatDoubleAmount receives 0.0 when there is no response or the view model is null.
        com.zaldaVia.core.bindings.CoreBindingsKt.formatDoubleAmount(this.homeWalletBalance, viewModelWalletBalanceLiveDataGetValueWalletBalance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDailyCashbackStore, tvDailyCashbackStoreAndroidStringDailyCashbackStoreViewStoreCashback);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDailyCashbackTransaction, tvDailyCashbackTransactionAndroidStringDailyCashbackTransactionViewTransactionCashback);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // hideView gets the negated loading value and isVisible gets the loading value; both come
        // from slot 0.
        com.zaldaVia.core.bindings.CoreBindingsKt.hideView(this.homeWalletBalance, viewModelIsLoadingGetValueNot);
        com.zaldaVia.core.bindings.CoreBindingsKt.isVisible(this.mboundView2, viewModelIsLoadingGetValueSafeUnbox);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        // setShimmerVisibility uses the slot-2 copy of the loading value.
        com.zaldaVia.core.bindings.CoreBindingsKt.setShimmerVisibility(this.mboundView2, viewModelIsLoadingGetValue1SafeUnbox);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The view model is read at click time, so a click made while no view model is set does
    // nothing. Case 2 comes from cardView2 and case 1 from homeWalletBalanceBtn.
    switch(sourceId) {
      case 2: {
        // viewModel
        com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Runs only when a view model is set; the daily cashback card forwards its click here.
            viewModel.onDailyCashbackClick();
        }
        break;
      }
      case 1: {
        // viewModel
        com.zaldaVia.features.common.walletdof.viewmodel.WalletDOFViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Runs only when a view model is set; the add-balance button forwards its click here.
            viewModel.onAddWalletBalanceClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLoading
      flag 1 (0x2L): viewModel.walletBalanceLiveData
      flag 2 (0x4L): viewModel.isLoading
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
