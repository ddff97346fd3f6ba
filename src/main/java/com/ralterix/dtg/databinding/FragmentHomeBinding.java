/*
 * Gives typed access to the views of the fragment_home layout and to the two variables that layout
 * binds, a HomeViewModel and a HomeFragment. Callers get an instance from a static inflate method,
 * which builds the view tree from the layout, or from bind, which wraps a view tree that already
 * exists. Every path ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_home. The constructor stores each view in a final field, so those references
 * stay fixed for the life of the binding. The two variables are read through getters and changed
 * through abstract setters.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.home.HomeFragment;
import com.ralterix.dtg.ui.home.HomeViewModel;
import com.naver.maps.map.MapView;

/**
 * Abstract, so any instance the factories return is of a concrete subclass that supplies
 * setViewModel and setFragment.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Each view below is a final field, assigned once in the constructor and marked non-null, so
   * callers can use it without a null check.
   */
  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView connectionTime;

  @NonNull
  public final TextView dayDistance;

  @NonNull
  public final TextView deviceState;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final TextView highSpeed;

  @NonNull
  public final ImageView imageBluetoothState;

  @NonNull
  public final ImageView imageDayDistance;

  @NonNull
  public final ImageView imageDeviceState;

  @NonNull
  public final ImageView imageDownloading;

  @NonNull
  public final ImageView imageHighSpeed;

  @NonNull
  public final ImageView imageLongHighSpeed;

  @NonNull
  public final ImageView imageLongTimeDrive;

  @NonNull
  public final ImageView imageSlowArea;

  @NonNull
  public final ImageView imageSuddenSpeedDown;

  @NonNull
  public final ImageView imageSuddenSpeedUp;

  @NonNull
  public final LinearLayout lineBluetoothState;

  @NonNull
  public final LinearLayout lineDayDistance;

  @NonNull
  public final LinearLayout lineDeviceState;

  @NonNull
  public final LinearLayout lineDownloading;

  @NonNull
  public final LinearLayout lineHighSpeed;

  @NonNull
  public final LinearLayout lineLongHighSpeed;

  @NonNull
  public final LinearLayout lineLongTimeDrive;

  @NonNull
  public final ConstraintLayout lineRpm;

  @NonNull
  public final LinearLayout lineSlowArea;

  @NonNull
  public final ConstraintLayout lineSpeed;

  @NonNull
  public final LinearLayout lineSuddenSpeedDown;

  @NonNull
  public final LinearLayout lineSuddenSpeedUp;

  @NonNull
  public final ConstraintLayout lineUbi;

  @NonNull
  public final TextView longHighSpeed;

  @NonNull
  public final TextView longTimeDrive;

  /**
   * Map view from the layout, held as a fixed reference like the other views; this class makes no
   * calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView rpm;

  @NonNull
  public final TextView rpmUnit;

  @NonNull
  public final TextView slowArea;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final TextView suddenSpeedDown;

  @NonNull
  public final TextView suddenSpeedUp;

  @NonNull
  public final TextView ubi;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Second variable slot, for the hosting fragment, with the same rules as mViewModel.
   */
  @Bindable
  protected HomeFragment mFragment;

  /**
   * Takes the binding component, the root view and the count of locally observed fields, then one
   * view for each field in the same order as the field list.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carNumber, TextView connectionTime, TextView dayDistance, TextView deviceState,
      TextView downloading, TextView highSpeed, ImageView imageBluetoothState,
      ImageView imageDayDistance, ImageView imageDeviceState, ImageView imageDownloading,
      ImageView imageHighSpeed, ImageView imageLongHighSpeed, ImageView imageLongTimeDrive,
      ImageView imageSlowArea, ImageView imageSuddenSpeedDown, ImageView imageSuddenSpeedUp,
      LinearLayout lineBluetoothState, LinearLayout lineDayDistance, LinearLayout lineDeviceState,
      LinearLayout lineDownloading, LinearLayout lineHighSpeed, LinearLayout lineLongHighSpeed,
      LinearLayout lineLongTimeDrive, ConstraintLayout lineRpm, LinearLayout lineSlowArea,
      ConstraintLayout lineSpeed, LinearLayout lineSuddenSpeedDown, LinearLayout lineSuddenSpeedUp,
      ConstraintLayout lineUbi, TextView longHighSpeed, TextView longTimeDrive, MapView mapView,
      TextView rpm, TextView rpmUnit, TextView slowArea, TextView speed, TextView speedUnit,
      TextView suddenSpeedDown, TextView suddenSpeedUp, TextView ubi) {
    // The component, root and observed-field count go to ViewDataBinding first, because Java
    // requires the superclass constructor call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.carNumber = carNumber;
    this.connectionTime = connectionTime;
    this.dayDistance = dayDistance;
    this.deviceState = deviceState;
    this.downloading = downloading;
    this.highSpeed = highSpeed;
    this.imageBluetoothState = imageBluetoothState;
    this.imageDayDistance = imageDayDistance;
    this.imageDeviceState = imageDeviceState;
    this.imageDownloading = imageDownloading;
    this.imageHighSpeed = imageHighSpeed;
    this.imageLongHighSpeed = imageLongHighSpeed;
    this.imageLongTimeDrive = imageLongTimeDrive;
    this.imageSlowArea = imageSlowArea;
    this.imageSuddenSpeedDown = imageSuddenSpeedDown;
    this.imageSuddenSpeedUp = imageSuddenSpeedUp;
    this.lineBluetoothState = lineBluetoothState;
    this.lineDayDistance = lineDayDistance;
    this.lineDeviceState = lineDeviceState;
    this.lineDownloading = lineDownloading;
    this.lineHighSpeed = lineHighSpeed;
    this.lineLongHighSpeed = lineLongHighSpeed;
    this.lineLongTimeDrive = lineLongTimeDrive;
    this.lineRpm = lineRpm;
    this.lineSlowArea = lineSlowArea;
    this.lineSpeed = lineSpeed;
    this.lineSuddenSpeedDown = lineSuddenSpeedDown;
    this.lineSuddenSpeedUp = lineSuddenSpeedUp;
    this.lineUbi = lineUbi;
    this.longHighSpeed = longHighSpeed;
    this.longTimeDrive = longTimeDrive;
    this.mapView = mapView;
    this.rpm = rpm;
    this.rpmUnit = rpmUnit;
    this.slowArea = slowArea;
    this.speed = speed;
    this.speedUnit = speedUnit;
    this.suddenSpeedDown = suddenSpeedDown;
    this.suddenSpeedUp = suddenSpeedUp;
    this.ubi = ubi;
  }

  /**
   * Left abstract, so each concrete subclass provides the body; the annotation allows a null
   * argument.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  /**
   * Returns the field directly: whatever value was last stored there, or null before any store.
   */
  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable HomeFragment fragment);

  /**
   * Same pattern as getViewModel, for the fragment slot.
   */
  @Nullable
  public HomeFragment getFragment() {
    return mFragment;
  }

  /**
   * Usual entry point, which delegates to the four-argument overload with the library's default
   * binding component. With attachToRoot true the inflated tree is added to root; with false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation of fragment_home through inflateInternal and returns it typed as
   * this class; it is deprecated in favour of the overloads that use the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false go together here, since there is no parent to attach to.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component; the view is expected to be
   * the root of fragment_home.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, so the result is cast to this class.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
