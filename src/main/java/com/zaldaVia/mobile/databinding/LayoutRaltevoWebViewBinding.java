/*
 * Binds layout_raltevo_web_view with plain view binding rather than data binding. inflate always
 * inflates unattached, adds the view to the parent itself when asked, and then delegates to bind.
 * bind looks up the close ImageView and the WebView by id and uses the root LinearLayout as the
 * container. Lookups run in a fixed order, and the first one that fails stops binding with an
 * exception.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldaVia.mobile.R;

/**
 * View binding for layout_raltevo_web_view. bind() fails as soon as a required child id is not
 * found.
 */
public final class LayoutRaltevoWebViewBinding implements ViewBinding {
  /**
   * The same object is also exposed as webViewContainer, since both are set from the one root
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView igVwClose;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewContainer;

  private LayoutRaltevoWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView igVwClose,
      @NonNull WebView webView, @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.igVwClose = igVwClose;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRaltevoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRaltevoWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so that adding to the parent happens once, below. If
    // attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_raltevo_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRaltevoWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried. For example, if igVwClose is found but web_view is not, id equals R.id.web_view and
    // the exception names that id.
    missingId: {
      id = R.id.igVwClose;
      ImageView igVwClose = ViewBindings.findChildViewById(rootView, id);
      if (igVwClose == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The container is the root itself, so the root must be a LinearLayout; otherwise this cast
      // throws ClassCastException.
      LinearLayout webViewContainer = (LinearLayout) rootView;

      return new LayoutRaltevoWebViewBinding((LinearLayout) rootView, igVwClose, webView,
          webViewContainer);
    }
    // Reached only through a break, so id is always the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
