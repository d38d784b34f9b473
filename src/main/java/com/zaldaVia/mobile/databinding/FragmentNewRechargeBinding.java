/*
 * Declares the typed view holder for the fragment_new_recharge layout. Each public final field is
 * a view or nested binding from that layout, and the static bind and inflate methods are the only
 * ways shown to get an instance. Callers either inflate the layout through a LayoutInflater or
 * bind an already inflated root View. Both paths go through ViewDataBinding with
 * R.layout.fragment_new_recharge, which returns the concrete subclass. The fields are set once in
 * the constructor and never reassigned, so a caller may keep references to them for as long as it
 * keeps the binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zaldaVia.mobile.R;

public abstract class FragmentNewRechargeBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardStateCity;

    @NonNull
    public final MaterialCardView cardViewAmount;

    @NonNull
    public final ConstraintLayout cntLytParent;

    /**
     * This field holds a nested binding for an included layout rather than a plain View, so the
     * included layout's own views are reached through it, not through this class.
     */
    @NonNull
    public final CommonHeaderBinding commonHeader;

    @NonNull
    public final ConstraintLayout constContactPermissionLayout;

    @NonNull
    public final ConstraintLayout constLayoutEducationFee;

    @NonNull
    public final ConstraintLayout constLayoutRecharge;

    @NonNull
    public final ConstraintLayout constRecentLayout;

    @NonNull
    public final AppCompatEditText etMobileNumber;

    @NonNull
    public final AppCompatEditText etSelectCity;

    @NonNull
    public final AppCompatEditText etSelectState;

    @NonNull
    public final ItemContactPermissionBinding incContactPermission;

    /**
     * incOperatorList and incRecent share the IncRechargeListBinding type, so they are two
     * separate inflations of the same included layout and must not be confused.
     */
    @NonNull
    public final IncRechargeListBinding incOperatorList;

    @NonNull
    public final IncRechargeListBinding incRecent;

    @NonNull
    public final ItemRechargeShimmerBinding incshimmerList;

    @NonNull
    public final ImageView ivCity;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final ScrollView nestedScrollView;

    @NonNull
    public final CardView providerCardView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatRadioButton rbPostpaid;

    @NonNull
    public final AppCompatRadioButton rbPrepaid;

    @NonNull
    public final TextView tvAvailableAmount;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final AppCompatTextView tvRechargeTitle;

    @NonNull
    public final TextView tvSelectStateCity;

    @NonNull
    public final View viewBottom;

    /**
     * Nested binding for the included item_recharge_and_bill_header layout, whatever the field
     * name suggests.
     */
    @NonNull
    public final ItemRechargeAndBillHeaderBinding walletDof;

    /**
     * Parameters arrive in the same order as the fields. _bindingComponent and _root go to
     * ViewDataBinding, and _localFieldCount tells it how many observable child slots the subclass
     * listens on. A count that disagrees with the subclass's field ids would break change
     * tracking.
     */
    public FragmentNewRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         CardView cardStateCity, MaterialCardView cardViewAmount, ConstraintLayout cntLytParent,
                                         CommonHeaderBinding commonHeader, ConstraintLayout constContactPermissionLayout,
                                         ConstraintLayout constLayoutEducationFee, ConstraintLayout constLayoutRecharge,
                                         ConstraintLayout constRecentLayout, AppCompatEditText etMobileNumber,
                                         AppCompatEditText etSelectCity, AppCompatEditText etSelectState,
                                         ItemContactPermissionBinding incContactPermission,
                                         IncRechargeListBinding incOperatorList, IncRechargeListBinding incRecent,
                                         ItemRechargeShimmerBinding incshimmerList, ImageView ivCity, ImageView ivState,
                                         ScrollView nestedScrollView, CardView providerCardView, RadioGroup radioGroup,
                                         AppCompatRadioButton rbPostpaid, AppCompatRadioButton rbPrepaid,
                                         TextView tvAvailableAmount, TextView tvContinue,
                                         AppCompatTextView tvRechargeTitle, TextView tvSelectStateCity, View viewBottom,
                                         ItemRechargeAndBillHeaderBinding walletDof) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStateCity = cardStateCity;
        this.cardViewAmount = cardViewAmount;
        this.cntLytParent = cntLytParent;
        this.commonHeader = commonHeader;
        this.constContactPermissionLayout = constContactPermissionLayout;
        this.constLayoutEducationFee = constLayoutEducationFee;
        this.constLayoutRecharge = constLayoutRecharge;
        this.constRecentLayout = constRecentLayout;
        this.etMobileNumber = etMobileNumber;
        this.etSelectCity = etSelectCity;
        this.etSelectState = etSelectState;
        this.incContactPermission = incContactPermission;
        this.incOperatorList = incOperatorList;
        this.incRecent = incRecent;
        this.incshimmerList = incshimmerList;
        this.ivCity = ivCity;
        this.ivState = ivState;
        this.nestedScrollView = nestedScrollView;
        this.providerCardView = providerCardView;
        this.radioGroup = radioGroup;
        this.rbPostpaid = rbPostpaid;
        this.rbPrepaid = rbPrepaid;
        this.tvAvailableAmount = tvAvailableAmount;
        this.tvContinue = tvContinue;
        this.tvRechargeTitle = tvRechargeTitle;
        this.tvSelectStateCity = tvSelectStateCity;
        this.viewBottom = viewBottom;
        this.walletDof = walletDof;
    }

    public static FragmentNewRechargeBinding bind(@NonNull View view) {
        // Binds an already inflated view with the process-wide default DataBindingComponent
        // instead of a caller-supplied one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true the inflated view is
        // added to root. Otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewRechargeBinding bind(@NonNull View view,
                                                  @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class registered for
        // fragment_new_recharge. The cast holds because that id maps to a subclass of this type.
        return (FragmentNewRechargeBinding) bind(component, view, R.layout.fragment_new_recharge);
    }

    @Deprecated
    @NonNull
    public static FragmentNewRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_new_recharge and binds it in one step, passing the caller's component
        // through to the binding.
        return ViewDataBinding.<FragmentNewRechargeBinding>inflateInternal(inflater,
                R.layout.fragment_new_recharge, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent argument, so the default-component path below inflates
        // without a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNewRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        // root is null and attachToRoot is false here, so the root view gets no layout parameters
        // from a parent, and the caller must add it to a hierarchy itself.
        return ViewDataBinding.<FragmentNewRechargeBinding>inflateInternal(inflater,
                R.layout.fragment_new_recharge, null, false, component);
    }
}
