/*
 * Holds final, typed references to twelve views of the fragment_group_list_new layout: four
 * ConstraintLayouts, three TextViews, and a button, image, progress bar, LinearLayout and
 * RecyclerView. The static bind and inflate factories pass that layout resource to ViewDataBinding
 * and cast the result. The shorter overloads supply DataBindingUtil's default component and then
 * call the fuller ones. Nothing here binds data; the class only gives typed access to the views,
 * and the subclass decides which view goes into which field.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldaVia.mobile.R;

public abstract class FragmentGroupListNewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCreateNewGroup;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clGroupMainContainer;

  @NonNull
  public final ConstraintLayout clGroups;

  @NonNull
  public final ConstraintLayout clNoGroupAdded;

  @NonNull
  public final ImageView imageviewGroupHome;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarLyt;

  @NonNull
  public final TextView progressBarTitle;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final TextView textviewNoGroup1;

  @NonNull
  public final TextView textviewNoGroup2;

  /**
   * Only stores the views in parameter order. Several parameters share a type (four
   * ConstraintLayouts, three TextViews), so passing them in a different order would still compile
   * but would point fields at the wrong views.
   */
  public FragmentGroupListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCreateNewGroup, ConstraintLayout clBottom,
      ConstraintLayout clGroupMainContainer, ConstraintLayout clGroups,
      ConstraintLayout clNoGroupAdded, ImageView imageviewGroupHome, ProgressBar progressBar,
      LinearLayout progressBarLyt, TextView progressBarTitle, RecyclerView rvGroup,
      TextView textviewNoGroup1, TextView textviewNoGroup2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateNewGroup = btnCreateNewGroup;
    this.clBottom = clBottom;
    this.clGroupMainContainer = clGroupMainContainer;
    this.clGroups = clGroups;
    this.clNoGroupAdded = clNoGroupAdded;
    this.imageviewGroupHome = imageviewGroupHome;
    this.progressBar = progressBar;
    this.progressBarLyt = progressBarLyt;
    this.progressBarTitle = progressBarTitle;
    this.rvGroup = rvGroup;
    this.textviewNoGroup1 = textviewNoGroup1;
    this.textviewNoGroup2 = textviewNoGroup2;
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentGroupListNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupListNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (FragmentGroupListNewBinding)bind(component, view, R.layout.fragment_group_list_new);
  }

  @NonNull
  public static FragmentGroupListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static FragmentGroupListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupListNewBinding)inflateInternal(inflater, R.layout.fragment_group_list_new, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the caller must attach the returned root itself.
   */
  @Deprecated
  @NonNull
  public static FragmentGroupListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentGroupListNewBinding)inflateInternal(inflater, R.layout.fragment_group_list_new, null, false, component);
  }
}
