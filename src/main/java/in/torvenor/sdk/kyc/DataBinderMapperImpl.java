/*
 * Maps layout resource ids to the generated binding classes for four KYC screens. getDataBinder
 * turns a layout id into a local index, checks that the root view's tag names the expected layout
 * and constructs the matching binding. getLayoutId goes the other way, from such a tag to the
 * layout resource id. collectDependencies adds the base adapters mapper for layouts and variables
 * this module does not own.
 */
package in.torvenor.sdk.kyc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.torvenor.sdk.kyc.databinding.AadhaarScreenBindingImpl;
import in.torvenor.sdk.kyc.databinding.OfflineKycFragmentBindingImpl;
import in.torvenor.sdk.kyc.databinding.OtpScreenBindingImpl;
import in.torvenor.sdk.kyc.databinding.ShareCodeScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these four.
   */
  private static final int LAYOUT_AADHAARSCREEN = 1;

  private static final int LAYOUT_OFFLINEKYCFRAGMENT = 2;

  private static final int LAYOUT_OTPSCREEN = 3;

  private static final int LAYOUT_SHARECODESCREEN = 4;

  /**
   * Filled once in the static block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aadhaar_screen, LAYOUT_AADHAARSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_kyc_fragment, LAYOUT_OFFLINEKYCFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_screen, LAYOUT_OTPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_code_screen, LAYOUT_SHARECODESCREEN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding base adapters library's mapper so its layouts and ids are also
    // resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.otp_screen maps to 3 and builds an OtpScreenBindingImpl, while a
    // layout from another module maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each accepted root must carry a tag naming its layout; a null tag is an error rather than
      // a reason to return null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_AADHAARSCREEN: {
          // A non-null tag that names a different layout throws instead of returning null, so a
          // layout and its tag must agree.
          if ("layout/aadhaar_screen_0".equals(tag)) {
            return new AadhaarScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aadhaar_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEKYCFRAGMENT: {
          if ("layout/offline_kyc_fragment_0".equals(tag)) {
            return new OfflineKycFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_kyc_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPSCREEN: {
          if ("layout/otp_screen_0".equals(tag)) {
            return new OtpScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECODESCREEN: {
          if ("layout/share_code_screen_0".equals(tag)) {
            return new ShareCodeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_code_screen is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper does not handle the given layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 sentinel as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This multi-root version returns null for empty or null input, and for the four known layouts
    // it only requires a tag on the first view before still returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1, the only two entries in
    // InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tags getDataBinder accepts, so a tag found here leads to a layout
     * id that getDataBinder can bind.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/aadhaar_screen_0", R.layout.aadhaar_screen);
      sKeys.put("layout/offline_kyc_fragment_0", R.layout.offline_kyc_fragment);
      sKeys.put("layout/otp_screen_0", R.layout.otp_screen);
      sKeys.put("layout/share_code_screen_0", R.layout.share_code_screen);
    }
  }
}
