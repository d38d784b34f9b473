/*
 * Typed view references and the GameViewHolder variable for the item_rewards_game layout. The
 * references cover two text views, which the subclass fills from the promotional feed's
 * description and banner name, a placeholder view, and a ShimmerFrameLayout whose visibility
 * follows the loading flag. The static inflate methods inflate R.layout.item_rewards_game through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view. Both return an instance whose
 * concrete subclass implements setViewModel and pushes the holder's data into these views.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zaldaVia.features.rewards.viewmodel.itemviewholder.GameViewHolder;
import com.zaldaVia.mobile.R;

public abstract class ItemRewardsGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final View imageView4Loading;

  @NonNull
  public final ShimmerFrameLayout textViewLoading;

  /**
   * Written by the subclass's setViewModel together with a dirty bit and change notification. It
   * is read by getViewModel, by each binding pass and by the click callback.
   */
  @Bindable
  protected GameViewHolder mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount, the holder's item LiveData being the one
   * observable.
   */
  public ItemRewardsGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gameDesc, TextView gameTitle, View imageView4Loading,
      ShimmerFrameLayout textViewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameDesc = gameDesc;
    this.gameTitle = gameTitle;
    this.imageView4Loading = imageView4Loading;
    this.textViewLoading = textViewLoading;
  }

  /**
   * The implementation stores the holder, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GameViewHolder viewModel);

  @Nullable
  public GameViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRewardsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRewardsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRewardsGameBinding>inflateInternal(inflater, R.layout.item_rewards_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRewardsGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRewardsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRewardsGameBinding>inflateInternal(inflater, R.layout.item_rewards_game, null, false, component);
  }

  public static ItemRewardsGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRewardsGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for the view.
    return (ItemRewardsGameBinding)bind(component, view, R.layout.item_rewards_game);
  }
}
