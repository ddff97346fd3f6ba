/*
 * Gives typed access to each view in the item_drive layout plus the TripFile it displays, and
 * offers static ways to inflate that layout or attach to an existing view. Factories without a
 * component use DataBindingUtil.getDefaultComponent() and hand off to the deprecated
 * component-taking overloads, which call ViewDataBinding.inflateInternal or the inherited bind
 * with R.layout.item_drive. Writing TripFile values into the views is left to a subclass through
 * setTripFile.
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

public abstract class ItemDriveBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated non-null; the constructor stores what it is given
   * without checks.
   */
  @NonNull
  public final TextView driveDistance;

  @NonNull
  public final TextView driveHour;

  @NonNull
  public final TextView driveInterval;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView imageDriveDistance;

  @NonNull
  public final ImageView imageDriveHour;

  @NonNull
  public final ImageView imageDriveInterval;

  @NonNull
  public final ImageView imageFilename;

  @NonNull
  public final ImageView imageUploadTime;

  @NonNull
  public final ConstraintLayout itemDriveContainer;

  @NonNull
  public final LinearLayout line1dp;

  @NonNull
  public final ConstraintLayout lineDriveDistance;

  @NonNull
  public final ConstraintLayout lineDriveHour;

  @NonNull
  public final ConstraintLayout lineDriveInterval;

  @NonNull
  public final ConstraintLayout lineFilename;

  @NonNull
  public final ConstraintLayout lineUploadTime;

  @NonNull
  public final TextView titleDriveDistance;

  @NonNull
  public final TextView titleDriveHour;

  @NonNull
  public final TextView titleDriveInterval;

  @NonNull
  public final TextView titleUploadTime;

  @NonNull
  public final TextView uploadTime;

  @Bindable
  protected TripFile mTripFile;

  /**
   * Stores references only; _localFieldCount is handed to ViewDataBinding as the number of
   * observable fields to track.
   */
  protected ItemDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView driveDistance, TextView driveHour, TextView driveInterval, TextView filename,
      ImageView imageDriveDistance, ImageView imageDriveHour, ImageView imageDriveInterval,
      ImageView imageFilename, ImageView imageUploadTime, ConstraintLayout itemDriveContainer,
      LinearLayout line1dp, ConstraintLayout lineDriveDistance, ConstraintLayout lineDriveHour,
      ConstraintLayout lineDriveInterval, ConstraintLayout lineFilename,
      ConstraintLayout lineUploadTime, TextView titleDriveDistance, TextView titleDriveHour,
      TextView titleDriveInterval, TextView titleUploadTime, TextView uploadTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.driveDistance = driveDistance;
    this.driveHour = driveHour;
    this.driveInterval = driveInterval;
    this.filename = filename;
    this.imageDriveDistance = imageDriveDistance;
    this.imageDriveHour = imageDriveHour;
    this.imageDriveInterval = imageDriveInterval;
    this.imageFilename = imageFilename;
    this.imageUploadTime = imageUploadTime;
    this.itemDriveContainer = itemDriveContainer;
    this.line1dp = line1dp;
    this.lineDriveDistance = lineDriveDistance;
    this.lineDriveHour = lineDriveHour;
    this.lineDriveInterval = lineDriveInterval;
    this.lineFilename = lineFilename;
    this.lineUploadTime = lineUploadTime;
    this.titleDriveDistance = titleDriveDistance;
    this.titleDriveHour = titleDriveHour;
    this.titleDriveInterval = titleDriveInterval;
    this.titleUploadTime = titleUploadTime;
    this.uploadTime = uploadTime;
  }

  /**
   * Declared nullable, so implementations must handle a null TripFile.
   */
  public abstract void setTripFile(@Nullable TripFile tripFile);

  /**
   * Returns the model last stored, or null.
   */
  @Nullable
  public TripFile getTripFile() {
    return mTripFile;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view joins root.
   */
  @NonNull
  public static ItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All parent-aware inflation of R.layout.item_drive ends here, returning the binding cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static ItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDriveBinding>inflateInternal(inflater, R.layout.item_drive, root, attachToRoot, component);
  }

  /**
   * No parent: ends in inflateInternal with a null root and attachToRoot false, leaving the caller
   * to attach getRoot().
   */
  @NonNull
  public static ItemDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDriveBinding>inflateInternal(inflater, R.layout.item_drive, null, false, component);
  }

  /**
   * Binds an existing view inflated from item_drive, using the default component.
   */
  public static ItemDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDriveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.item_drive mapping to an ItemDriveBinding subclass in the
    // binding lookup.
    return (ItemDriveBinding)bind(component, view, R.layout.item_drive);
  }
}
