/*
 * Renders one blocked-user row: the bound BlockedUser's vpa and name go into vpaId and vpaName,
 * and a divider view turns invisible for the last row. Taps on unblock call the bound callback
 * with the current user. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and touches only the
 * views whose masks they hit. The click listener is fixed once in the constructor and reads both
 * variables at tap time.
 */
package com.zaldaVia.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.features.transfermoney.model.BlockedUser;
import com.zaldaVia.mobile.BR;
import com.zaldaVia.mobile.generated.callback.OnClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ItemVpaBlockUserBindingImpl extends ItemVpaBlockUserBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final View mboundView4;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback3;

  public ItemVpaBlockUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With sIncludes and sViewsWithIds both null, the five views, indices 0 to 4, are located only
    // through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemVpaBlockUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable slots because no variable is watched for field changes; bindings[3],
    // [2] and [1] become unblock, vpaId and vpaName.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (View) bindings[4];
    this.mboundView4.setTag(null);
    this.unblock.setTag(null);
    this.vpaId.setTag(null);
    this.vpaName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new OnClickListener(this, 1);
    // Replaces the all-ones initial mDirtyFlags with 0x8 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is included in every mask executeBindings tests, so the next pass rebinds both
        // texts, the divider visibility and the click listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An id other than the three variables returns false and changes nothing.
    if (BR.blockedUser == variableId) {
      setBlockedUser((BlockedUser) variable);
    }
    else if (BR.isLast == variableId) {
      setIsLast((Boolean) variable);
    }
    else if (BR.onUnblockUser == variableId) {
      setOnUnblockUser((Function1<BlockedUser, Unit>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
}

  public void setBlockedUser(@Nullable BlockedUser BlockedUser) {
    this.mBlockedUser = BlockedUser;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.blockedUser);
    super.requestRebind();
  }
  public void setIsLast(@Nullable Boolean IsLast) {
    this.mIsLast = IsLast;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isLast);
    super.requestRebind();
  }
  /**
   * Only flag 0x4 is set, and no mask in executeBindings reacts to it alone, so a new callback
   * changes no view; it takes effect because the click handler reads mOnUnblockUser on each tap.
   */
  public void setOnUnblockUser(@Nullable Function1<BlockedUser, Unit> OnUnblockUser) {
    this.mOnUnblockUser = OnUnblockUser;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onUnblockUser);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        // Returns false for every slot, since there are no observed fields to react to.
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BlockedUser blockedUser = mBlockedUser;
    java.lang.String blockedUserVpa = null;
    Boolean isLast = mIsLast;
    java.lang.String blockedUserName = null;
    int isLastViewINVISIBLEViewVISIBLE = 0;
    boolean safeUnboxIsLast = false;

    // 0x9 covers blockedUser and full invalidation; a null user leaves both strings null, and the
    // two text views are set to null.
    if ((dirtyFlags & 0x9L) != 0) {



            if (blockedUser != null) {
                // read blockedUser.vpa
                blockedUserVpa = blockedUser.getVpa();
                // read blockedUser.name
                blockedUserName = blockedUser.getName();
            }
    }
    // safeUnbox turns a null isLast into false. For example, setIsLast(null) sets 0x2, which
    // matches 0xa and leaves the divider VISIBLE.
    if ((dirtyFlags & 0xaL) != 0) {



                // read ViewDataBinding.safeUnbox(isLast)
                safeUnboxIsLast = ViewDataBinding.safeUnbox(isLast);
            if((dirtyFlags & 0xaL) != 0) {
                if(safeUnboxIsLast) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(isLast) ? View.INVISIBLE : View.VISIBLE
                isLastViewINVISIBLEViewVISIBLE = ((safeUnboxIsLast) ? (View.INVISIBLE) : (View.VISIBLE));
    }

    if ((dirtyFlags & 0xaL) != 0) {

        // Runs only for isLast changes or full invalidation, so setting a new user alone never
        // touches the divider.
        this.mboundView4.setVisibility(isLastViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.unblock.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpaId, blockedUserVpa);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpaName, blockedUserName);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // blockedUser
    BlockedUser blockedUser = mBlockedUser;
    // onUnblockUser
    Function1<BlockedUser, Unit> onUnblockUser = mOnUnblockUser;
    // onUnblockUser != null
    boolean onUnblockUserJavaLangObjectNull = false;



    onUnblockUserJavaLangObjectNull = (onUnblockUser) != (null);
    if (onUnblockUserJavaLangObjectNull) {


        // A null callback makes the tap do nothing; the user passed is null if none was bound.
        onUnblockUser.invoke(blockedUser);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): blockedUser
      flag 1 (0x2L): isLast
      flag 2 (0x4L): onUnblockUser
      flag 3 (0x8L): null
      flag 4 (0x10L): ViewDataBinding.safeUnbox(isLast) ? View.INVISIBLE : View.VISIBLE
      flag 5 (0x20L): ViewDataBinding.safeUnbox(isLast) ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
