/*
 * Gives typed access to the title, camera image, dim view and container of the popup_search_camera
 * layout through an abstract data binding. The component-free inflate and bind calls look up
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take a component. Those
 * overloads pass the layout id to ViewDataBinding, which returns the concrete subclass tied to it.
 * All four view fields are final and set in the protected constructor.
 */
package com.qualetra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualetra.app.R;

/**
 * Instances come from the static factories only, because the class is abstract.
 */
public abstract class PopupSearchCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final View dimView;

  @NonNull
  public final RelativeLayout container;

  protected PopupSearchCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView titleText, ImageView cameraImage, View dimView,
                                     RelativeLayout container) {
    // Passes the component, the root and the number of observed local fields to the base class
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cameraImage = cameraImage;
    this.dimView = dimView;
    this.container = container;
  }

  @NonNull
  public static PopupSearchCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the one callers did not supply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSearchCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind, so both paths yield the same subclass.
    return ViewDataBinding.<PopupSearchCameraBinding>inflateInternal(inflater, R.layout.popup_search_camera, root, attachToRoot, component);
  }

  @NonNull
  public static PopupSearchCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the popup root takes no container LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSearchCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with a false attach flag returns the tree unattached.
    return ViewDataBinding.<PopupSearchCameraBinding>inflateInternal(inflater, R.layout.popup_search_camera, null, false, component);
  }

  public static PopupSearchCameraBinding bind(@NonNull View view) {
    // Binds an already inflated popup view with the shared default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSearchCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is a ViewDataBinding; the cast holds only for a view inflated from
    // popup_search_camera.
    return (PopupSearchCameraBinding)bind(component, view, R.layout.popup_search_camera);
  }
}
