package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A generated binding class for the layout resource <code>dialog_video_view.xml</code>.
 * This directly provides access to the view fields in the layout. It requires that any included
 * layouts have a similar binding class as well.
 */
public abstract class DialogVideoViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The actual variable widgets that will be bound to in the inflated views.
     */
    @NonNull
    public final VideoView dialogVideoView;


    /**
     * Constructs a binding class instance.
     *
     * @param component The binding component responsible for this binding class.
     * @param root The root view to which the variables will belong.
     * @param localFieldCount The expected number of bindable expressions within this layout. This
     *                        is calculated by Data Binding.
     * @param dialogVideoView The actual variable widget.
     */
    public DialogVideoViewBinding(Object component, View root, int localFieldCount,
            VideoView dialogVideoView) {
        // localFieldCount goes straight to the base class, which sizes its observable-field
        // tracking from it.
        super(component, root, localFieldCount);
        // Set once, here. The field is final and holds the view passed in by the subclass.
        this.dialogVideoView = dialogVideoView;
    }

    /**
     * Binds the specified view to a newly created binding for this layout.
     *
     * @param view The view to bind.
     * @return A newly created binding instance.
     */
    public static DialogVideoViewBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which is null unless one has been set through
        // DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Loads a binding for this layout by inflating the layout, inflating all included
     * layouts, and binding to variables within those views.
     *
     * @param inflater The LayoutInflater to instantiate the view.
     * @param parent An optional parent to be used for the generated view.
     * @param attachToParent True to immediately inflate the layout and attach it to the parent.
     * @return The inflated binding for the inflated layout instance.
     */
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable  ViewGroup parent, boolean attachToParent) {
        // parent may be null. With a null parent, attachToParent has nothing to attach to.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Loads a binding for this layout by inflating the layout, inflating all included
     * layouts, and binding to variables within those views.
     *
     * @param inflater The LayoutInflater to instantiate the view.
     * @return The inflated binding for the inflated layout instance.
     */
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller must add the root view to a
        // hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is used privately by data binding.
     *
     * @param component The binding component responsible for this binding class.
     * @param view The view to bind.
     * @return A newly created binding instance.
     */
    @Deprecated
    public static DialogVideoViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes this layout resource produces this binding type. Binding a view from
        // another layout would not return a DialogVideoViewBinding.
        return (DialogVideoViewBinding)ViewDataBinding.bind(component, view, com.zaldaVia.mobile.R.layout.dialog_video_view);
    }

    /**
     * This version is used privately by data binding.
     *
     * @param component The binding component responsible for this binding class.
     * @param inflater The LayoutInflater to instantiate the view.
     * @param parent An optional parent to be used for the generated view.
     * @param attachToParent True to immediately inflate the layout and attach it to the parent.
     * @return The inflated binding for the inflated layout instance.
     */
    @Deprecated
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // All public inflate overloads end here or in the two-argument variant below.
        return (DialogVideoViewBinding)ViewDataBinding.inflateInternal(inflater, com.zaldaVia.mobile.R.layout.dialog_video_view, parent, attachToParent, component);
    }

    /**
     * This version is used privately by data binding.
     *
     * @param component The binding component responsible for this binding class.
     * @param inflater The LayoutInflater to instantiate the view.
     * @return The inflated binding for the inflated layout instance.
     */
    @Deprecated
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, LayoutInflater ignores the root element's layout_ attributes. The
        // caller supplies layout params when adding the view.
        return (DialogVideoViewBinding)ViewDataBinding.inflateInternal(inflater,
            com.zaldaVia.mobile.R.layout.dialog_video_view, null, false, component);
    }

}
