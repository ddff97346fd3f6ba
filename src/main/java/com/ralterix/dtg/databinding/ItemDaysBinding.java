/*
 * Declares the typed view references and the DayInfo slot for the item_days layout, along with
 * static methods that inflate or bind that layout through the data binding library. A caller
 * inflates or binds the layout and then passes a DayInfo to setDayInfo. The concrete subclass
 * implements that setter to copy the record's values into the text views. Views are captured once
 * as final fields, but the DayInfo can be swapped at any time, so one binding can be reused for
 * different records.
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
import com.ralterix.dtg.db.DayInfo;

public abstract class ItemDaysBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView driveDate;

  @NonNull
  public final TextView driveDistance;

  @NonNull
  public final TextView driveHour;

  @NonNull
  public final ImageView imageCarNumber;

  @NonNull
  public final ImageView imageDriveDate;

  @NonNull
  public final ImageView imageDriveDistance;

  @NonNull
  public final ImageView imageDriveHour;

  @NonNull
  public final ImageView imageRestHour;

  @NonNull
  public final ConstraintLayout itemDayInfoContainer;

  @NonNull
  public final LinearLayout line1dp;

  @NonNull
  public final ConstraintLayout lineCarNumber;

  @NonNull
  public final ConstraintLayout lineDriveDate;

  @NonNull
  public final ConstraintLayout lineDriveDistance;

  @NonNull
  public final ConstraintLayout lineDriveHour;

  @NonNull
  public final ConstraintLayout lineRestHour;

  @NonNull
  public final TextView restHour;

  @NonNull
  public final TextView titleCarNumber;

  @NonNull
  public final TextView titleDriveDistance;

  @NonNull
  public final TextView titleDriveHour;

  @NonNull
  public final TextView titleRestHour;

  /**
   * Holds the current record, which stays null until setDayInfo is called; getDayInfo returns this
   * stored reference itself.
   */
  @Bindable
  protected DayInfo mDayInfo;

  /**
   * Every view reference is required to be non-null, and the subclass passes in the views it found
   * in the inflated layout. _localFieldCount is the number of observable fields the subclass will
   * watch.
   */
  protected ItemDaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, TextView carNumber, TextView driveDate, TextView driveDistance,
      TextView driveHour, ImageView imageCarNumber, ImageView imageDriveDate,
      ImageView imageDriveDistance, ImageView imageDriveHour, ImageView imageRestHour,
      ConstraintLayout itemDayInfoContainer, LinearLayout line1dp,
      ConstraintLayout lineCarNumber, ConstraintLayout lineDriveDate,
      ConstraintLayout lineDriveDistance, ConstraintLayout lineDriveHour,
      ConstraintLayout lineRestHour, TextView restHour, TextView titleCarNumber,
      TextView titleDriveDistance, TextView titleDriveHour, TextView titleRestHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.carNumber = carNumber;
    this.driveDate = driveDate;
    this.driveDistance = driveDistance;
    this.driveHour = driveHour;
    this.imageCarNumber = imageCarNumber;
    this.imageDriveDate = imageDriveDate;
    this.imageDriveDistance = imageDriveDistance;
    this.imageDriveHour = imageDriveHour;
    this.imageRestHour = imageRestHour;
    this.itemDayInfoContainer = itemDayInfoContainer;
    this.line1dp = line1dp;
    this.lineCarNumber = lineCarNumber;
    this.lineDriveDate = lineDriveDate;
    this.lineDriveDistance = lineDriveDistance;
    this.lineDriveHour = lineDriveHour;
    this.lineRestHour = lineRestHour;
    this.restHour = restHour;
    this.titleCarNumber = titleCarNumber;
    this.titleDriveDistance = titleDriveDistance;
    this.titleDriveHour = titleDriveHour;
    this.titleRestHour = titleRestHour;
  }

  public abstract void setDayInfo(@Nullable DayInfo dayInfo);

  @Nullable
  public DayInfo getDayInfo() {
    return mDayInfo;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, which suits a container
   * that adds the row view itself. The default binding component is used.
   */
  @NonNull
  public static ItemDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads accept an explicit binding component, while the others pass
   * DataBindingUtil's default component.
   */
  @Deprecated
  @NonNull
  public static ItemDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDaysBinding>inflateInternal(inflater, R.layout.item_days, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until it is attached.
   */
  @NonNull
  public static ItemDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDaysBinding>inflateInternal(inflater, R.layout.item_days, null, false, component);
  }

  /**
   * Binds an existing item_days root view instead of inflating a new one, using the default
   * component.
   */
  public static ItemDaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDaysBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDaysBinding)bind(component, view, R.layout.item_days);
  }
}
