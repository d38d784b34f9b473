/*
 * Typed binding for the activity_dof_selfie_camera layout, exposing the btnCam ImageView and the
 * cameraView CameraX PreviewView. Every static bind and inflate overload reaches the library's
 * bind or inflateInternal with that layout id. Overloads that take no component fill in
 * DataBindingUtil's default component.
 */
package com.zaldaVia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldaVia.mobile.R;

public abstract class ActivityDofSelfieCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCam;
  
  @NonNull
  public final PreviewView cameraView;
  
  /**
   * Parameters follow field order, btnCam first, so the subclass passes its views in that order
   * regardless of their slot numbers.
   */
  public ActivityDofSelfieCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnCam,
      PreviewView cameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCam = btnCam;
    this.cameraView = cameraView;
  }
  
  public static ActivityDofSelfieCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static ActivityDofSelfieCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ActivityDofSelfieCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDofSelfieCameraBinding)bind(component, view, R.layout.activity_dof_selfie_camera);
  }
  
  @Deprecated
  @NonNull
  public static ActivityDofSelfieCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityDofSelfieCameraBinding)inflateInternal(inflater, R.layout.activity_dof_selfie_camera, root, attachToRoot, component);
  }
  
  @NonNull
  public static ActivityDofSelfieCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static ActivityDofSelfieCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and no attachment, so the caller must add the returned root view to a
    // parent itself.
    return (ActivityDofSelfieCameraBinding)inflateInternal(inflater, R.layout.activity_dof_selfie_camera, null, false, component);
  }
}
