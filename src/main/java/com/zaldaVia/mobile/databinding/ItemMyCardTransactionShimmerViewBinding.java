/*
 * View binding for the item_my_card_transaction_shimmer_view layout. It inflates the layout, looks
 * up seven child views by id once in bind, and keeps them in final fields beside the
 * RelativeLayout root. The first id that can't be found ends the lookup and raises a
 * NullPointerException naming that id's resource. There is no observable state and no rebind, so
 * the fields stay fixed for the life of the binding.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaVia.mobile.R;

public final class ItemMyCardTransactionShimmerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View doctorImage;

    @NonNull
    public final View doctorName;

    @NonNull
    public final View doctorQualification;

    @NonNull
    public final View experienceText;

    @NonNull
    public final RelativeLayout ll2;

    @NonNull
    public final LinearLayout nameQualificationLayout;

    @NonNull
    public final View view3;

    /**
     * Private, so instances come only from bind, which checks every view for null first.
     */
    private ItemMyCardTransactionShimmerViewBinding(@NonNull RelativeLayout rootView,
            @NonNull View doctorImage, @NonNull View doctorName,
            @NonNull View doctorQualification, @NonNull View experienceText,
            @NonNull RelativeLayout ll2, @NonNull LinearLayout nameQualificationLayout,
            @NonNull View view3) {
        this.rootView = rootView;
        this.doctorImage = doctorImage;
        this.doctorName = doctorName;
        this.doctorQualification = doctorQualification;
        this.experienceText = experienceText;
        this.ll2 = ll2;
        this.nameQualificationLayout = nameQualificationLayout;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCardTransactionShimmerViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCardTransactionShimmerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, with the parent used
        // only for layout params. The root is then added by hand, so attachToParent set to true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_my_card_transaction_shimmer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCardTransactionShimmerViewBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block each failed lookup breaks out with id still holding the id that
        // failed, so the code after the block can report it.
        missingId: {
            id = R.id.doctor_image;
            View doctorImage = ViewBindings.findChildViewById(rootView, id);
            if (doctorImage == null) {
                break missingId;
            }

            id = R.id.doctor_name;
            View doctorName = ViewBindings.findChildViewById(rootView, id);
            if (doctorName == null) {
                break missingId;
            }

            id = R.id.doctor_qualification;
            View doctorQualification = ViewBindings.findChildViewById(rootView, id);
            if (doctorQualification == null) {
                break missingId;
            }

            id = R.id.experience_text;
            View experienceText = ViewBindings.findChildViewById(rootView, id);
            if (experienceText == null) {
                break missingId;
            }

            id = R.id.ll2;
            // findChildViewById is generic, so the result takes the type it is assigned to; a view
            // of another class with this id fails the implicit cast.
            RelativeLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.name_qualification_layout;
            LinearLayout nameQualificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameQualificationLayout == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new ItemMyCardTransactionShimmerViewBinding((RelativeLayout) rootView,
                    doctorImage, doctorName, doctorQualification, experienceText, ll2,
                    nameQualificationLayout, view3);
        }
        // For example, if doctor_name is absent, id is still R.id.doctor_name and the message
        // carries that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
