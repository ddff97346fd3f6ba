/*
 * Binding holder for the fragment_days layout, keeping final references to that layout's views and
 * the DaysViewModel they display. The static inflate and bind methods all hand
 * R.layout.fragment_days to ViewDataBinding. The overloads without a component pass the default
 * one from DataBindingUtil. setViewModel is abstract, so a subclass stores the model in mViewModel
 * and getViewModel reads it back.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.days.DaysViewModel;

public abstract class FragmentDaysBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView imageRestTime;

  @NonNull
  public final ImageView imageServiceDistance;

  @NonNull
  public final ImageView imageServiceInterval;

  @NonNull
  public final ImageView imageServiceTime;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout lineRestTime;

  @NonNull
  public final ConstraintLayout lineServiceDistance;

  @NonNull
  public final ConstraintLayout lineServiceInterval;

  @NonNull
  public final ConstraintLayout lineServiceTime;

  @NonNull
  public final TextView noDataAvailable;

  @NonNull
  public final TextView restTime;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView serviceDistance;

  @NonNull
  public final TextView serviceInterval;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView titleRestTime;

  @NonNull
  public final TextView titleServiceDistance;

  @NonNull
  public final TextView titleServiceInterval;

  @NonNull
  public final TextView titleServiceTime;

  /**
   * Stays null until setViewModel stores a model. getViewModel returns it as is, so callers must
   * handle null.
   */
  @Bindable
  protected DaysViewModel mViewModel;

  protected FragmentDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageRestTime, ImageView imageServiceDistance, ImageView imageServiceInterval,
      ImageView imageServiceTime, TextView infoTitle, ConstraintLayout layoutInfo,
      ConstraintLayout lineRestTime, ConstraintLayout lineServiceDistance,
      ConstraintLayout lineServiceInterval, ConstraintLayout lineServiceTime,
      TextView noDataAvailable, TextView restTime, RecyclerView rvDays,
      TextView serviceDistance, TextView serviceInterval, TextView serviceTime, TextView titleRestTime,
      TextView titleServiceDistance, TextView titleServiceInterval, TextView titleServiceTime) {
    // Passes the component, the root view and _localFieldCount to ViewDataBinding before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRestTime = imageRestTime;
    this.imageServiceDistance = imageServiceDistance;
    this.imageServiceInterval = imageServiceInterval;
    this.imageServiceTime = imageServiceTime;
    this.infoTitle = infoTitle;
    this.layoutInfo = layoutInfo;
    this.lineRestTime = lineRestTime;
    this.lineServiceDistance = lineServiceDistance;
    this.lineServiceInterval = lineServiceInterval;
    this.lineServiceTime = lineServiceTime;
    this.noDataAvailable = noDataAvailable;
    this.restTime = restTime;
    this.rvDays = rvDays;
    this.serviceDistance = serviceDistance;
    this.serviceInterval = serviceInterval;
    this.serviceTime = serviceTime;
    this.titleRestTime = titleRestTime;
    this.titleServiceDistance = titleServiceDistance;
    this.titleServiceInterval = titleServiceInterval;
    this.titleServiceTime = titleServiceTime;
  }

  public abstract void setViewModel(@Nullable DaysViewModel viewModel);

  @Nullable
  public DaysViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. Passing attachToRoot as true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDaysBinding>inflateInternal(inflater, R.layout.fragment_days, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDaysBinding>inflateInternal(inflater, R.layout.fragment_days, null, false, component);
  }

  @NonNull
  public static FragmentDaysBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_days layout. Its binding is returned cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDaysBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDaysBinding)bind(component, view, R.layout.fragment_days);
  }
}
