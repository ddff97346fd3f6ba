/*
 * Exposes every view of the item_details layout as a final field, along with the TripFile being
 * shown, and supplies static factories that inflate that layout or attach to it. Overloads without
 * a component fetch DataBindingUtil.getDefaultComponent() and forward to their component-taking
 * twins, so every path ends in ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.item_details. A subclass supplies the views to the constructor and implements
 * setTripFile, and getTripFile reads back whatever it stored in mTripFile.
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
import com.ralterix.dtg.db.TripFile;

/**
 * Abstract because the code that writes TripFile values into the views lives in a subclass;
 * callers can still use the public fields for direct view access.
 */
public abstract class ItemDetailsBinding extends ViewDataBinding {
  /**
   * Every view field is final and annotated non-null, so the layout must provide each of these
   * views; the constructor stores what it is given without checks.
   */
  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView imageEndDate;

  @NonNull
  public final ImageView imageFilename;

  @NonNull
  public final ImageView imageRestTime;

  @NonNull
  public final ImageView imageServiceDistance;

  @NonNull
  public final ImageView imageServiceTime;

  @NonNull
  public final ImageView imageStartDate;

  @NonNull
  public final ConstraintLayout itemDetailsContainer;

  @NonNull
  public final LinearLayout line1dp;

  @NonNull
  public final ConstraintLayout lineEndDate;

  @NonNull
  public final ConstraintLayout lineFilename;

  @NonNull
  public final ConstraintLayout lineRestTime;

  @NonNull
  public final ConstraintLayout lineServiceDistance;

  @NonNull
  public final ConstraintLayout lineServiceTime;

  @NonNull
  public final ConstraintLayout lineStartDate;

  @NonNull
  public final TextView restTime;

  @NonNull
  public final TextView serviceDistance;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView titleEndDate;

  @NonNull
  public final TextView titleRestTime;

  @NonNull
  public final TextView titleServiceDistance;

  @NonNull
  public final TextView titleServiceTime;

  @NonNull
  public final TextView titleStartDate;

  @Bindable
  protected TripFile mTripFile;

  /**
   * Only stores references; _localFieldCount goes to ViewDataBinding as the number of observable
   * fields to track, and ItemDetailsBindingImpl passes 0.
   */
  protected ItemDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endDate, TextView filename, ImageView imageEndDate, ImageView imageFilename,
      ImageView imageRestTime, ImageView imageServiceDistance, ImageView imageServiceTime,
      ImageView imageStartDate, ConstraintLayout itemDetailsContainer, LinearLayout line1dp,
      ConstraintLayout lineEndDate, ConstraintLayout lineFilename, ConstraintLayout lineRestTime,
      ConstraintLayout lineServiceDistance, ConstraintLayout lineServiceTime,
      ConstraintLayout lineStartDate, TextView restTime, TextView serviceDistance,
      TextView serviceTime, TextView startDate, TextView titleEndDate, TextView titleRestTime,
      TextView titleServiceDistance, TextView titleServiceTime, TextView titleStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDate = endDate;
    this.filename = filename;
    this.imageEndDate = imageEndDate;
    this.imageFilename = imageFilename;
    this.imageRestTime = imageRestTime;
    this.imageServiceDistance = imageServiceDistance;
    this.imageServiceTime = imageServiceTime;
    this.imageStartDate = imageStartDate;
    this.itemDetailsContainer = itemDetailsContainer;
    this.line1dp = line1dp;
    this.lineEndDate = lineEndDate;
    this.lineFilename = lineFilename;
    this.lineRestTime = lineRestTime;
    this.lineServiceDistance = lineServiceDistance;
    this.lineServiceTime = lineServiceTime;
    this.lineStartDate = lineStartDate;
    this.restTime = restTime;
    this.serviceDistance = serviceDistance;
    this.serviceTime = serviceTime;
    this.startDate = startDate;
    this.titleEndDate = titleEndDate;
    this.titleRestTime = titleRestTime;
    this.titleServiceDistance = titleServiceDistance;
    this.titleServiceTime = titleServiceTime;
    this.titleStartDate = titleStartDate;
  }

  /**
   * Null is accepted; ItemDetailsBindingImpl then passes null text and dates and zero numbers to
   * the views.
   */
  public abstract void setTripFile(@Nullable TripFile tripFile);

  /**
   * Returns the last value passed to setTripFile, or null if none was.
   */
  @Nullable
  public TripFile getTripFile() {
    return mTripFile;
  }

  /**
   * Inflates under the given parent with the default component; attachToRoot decides whether the
   * new view is added to root.
   */
  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every parent-aware inflation ends here: inflateInternal inflates R.layout.item_details and
   * returns its binding, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsBinding>inflateInternal(inflater, R.layout.item_details, root, attachToRoot, component);
  }

  /**
   * Ends in inflateInternal with no parent and attachToRoot false, so the caller must add
   * getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailsBinding>inflateInternal(inflater, R.layout.item_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_details, using the default component.
   */
  public static ItemDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the binding for that layout id; the cast holds only while the id
    // maps to an ItemDetailsBinding subclass.
    return (ItemDetailsBinding)bind(component, view, R.layout.item_details);
  }
}
