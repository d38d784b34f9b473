/*
 * Acts as this module's data-binding mapper but owns no layouts: its layout tables are empty. So
 * both getDataBinder overloads return null and getLayoutId returns 0 for every input. Real
 * bindings come from the three mappers listed by collectDependencies. This class keeps only the
 * table that turns BR property ids back into names.
 */
package com.zaldaVia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The table is empty and SparseIntArray.get returns 0 for missing keys. So localizedLayoutId is
   * never above 0, and the tag check and switch below are skipped.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldaVia.mobile.DataBinderMapperImpl());
    result.add(new in.torvenor.sdk.kyc.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id marks a layout as owned here. Such a layout also needs a tagged root
    // view, or the method throws.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is queried.
    if (tag == null) {
      return 0;
    }
    // sKeys is empty, so every tag maps to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for absent keys, so 7 gives "email" while 21 or -1 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Capacity 21 fits ids 0 to 20, and each entry mirrors a BR constant of the same number.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "arguments");
      sKeys.put(2, "blockedUser");
      sKeys.put(3, "buttonText");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "constants");
      sKeys.put(6, "contactUtils");
      sKeys.put(7, "email");
      sKeys.put(8, "isLast");
      sKeys.put(9, "listener");
      sKeys.put(10, "notification");
      sKeys.put(11, "onButtonClick");
      sKeys.put(12, "onChangeEmail");
      sKeys.put(13, "onUnblockUser");
      sKeys.put(14, "referralResponse");
      sKeys.put(15, "request");
      sKeys.put(16, "upiData");
      sKeys.put(17, "validateVpa");
      sKeys.put(18, "viewHolder");
      sKeys.put(19, "viewModel");
      sKeys.put(20, "walletViewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Created with capacity 0 and never filled, so it stays empty.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
