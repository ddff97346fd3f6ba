/*
 * Abstract binding for the item_download layout: it keeps final references to the row's views and
 * one bindable DownloadHistory variable, while a subclass implements setDownloadHistory. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_download, passing DataBindingUtil.getDefaultComponent() where no component is
 * given.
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
import com.ralterix.dtg.db.DownloadHistory;

/**
 * The view fields are fixed when the binding is built; of this class's fields only
 * mDownloadHistory can change afterwards.
 */
public abstract class ItemDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadTime;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView imageDownloadTime;

  @NonNull
  public final ImageView imageEndDate;

  @NonNull
  public final ImageView imageFileSize;

  @NonNull
  public final ImageView imageFilename;

  @NonNull
  public final ImageView imageStartDate;

  @NonNull
  public final ConstraintLayout itemDownloadContainer;

  @NonNull
  public final LinearLayout line1dp;

  @NonNull
  public final ConstraintLayout lineDownloadTime;

  @NonNull
  public final ConstraintLayout lineEndDate;

  @NonNull
  public final ConstraintLayout lineFileSize;

  @NonNull
  public final ConstraintLayout lineFilename;

  @NonNull
  public final ConstraintLayout lineStartDate;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView titleDownloadTime;

  @NonNull
  public final TextView titleEndDate;

  @NonNull
  public final TextView titleFileSize;

  @NonNull
  public final TextView titleStartDate;

  /**
   * Null until the subclass's setDownloadHistory stores a record; getDownloadHistory returns
   * whatever is stored.
   */
  @Bindable
  protected DownloadHistory mDownloadHistory;

  /**
   * The 21 views must come in this exact order; many neighbouring parameters share a type, so a
   * swap compiles and silently wires the wrong view.
   */
  protected ItemDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadTime, TextView endDate, TextView fileSize, TextView filename,
      ImageView imageDownloadTime, ImageView imageEndDate, ImageView imageFileSize,
      ImageView imageFilename, ImageView imageStartDate, ConstraintLayout itemDownloadContainer,
      LinearLayout line1dp, ConstraintLayout lineDownloadTime, ConstraintLayout lineEndDate,
      ConstraintLayout lineFileSize, ConstraintLayout lineFilename, ConstraintLayout lineStartDate,
      TextView startDate, TextView titleDownloadTime, TextView titleEndDate, TextView titleFileSize,
      TextView titleStartDate) {
    // _localFieldCount tells ViewDataBinding how many observable objects the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadTime = downloadTime;
    this.endDate = endDate;
    this.fileSize = fileSize;
    this.filename = filename;
    this.imageDownloadTime = imageDownloadTime;
    this.imageEndDate = imageEndDate;
    this.imageFileSize = imageFileSize;
    this.imageFilename = imageFilename;
    this.imageStartDate = imageStartDate;
    this.itemDownloadContainer = itemDownloadContainer;
    this.line1dp = line1dp;
    this.lineDownloadTime = lineDownloadTime;
    this.lineEndDate = lineEndDate;
    this.lineFileSize = lineFileSize;
    this.lineFilename = lineFilename;
    this.lineStartDate = lineStartDate;
    this.startDate = startDate;
    this.titleDownloadTime = titleDownloadTime;
    this.titleEndDate = titleEndDate;
    this.titleFileSize = titleFileSize;
    this.titleStartDate = titleStartDate;
  }

  /**
   * Abstract, so the subclass decides which views the record refreshes.
   */
  public abstract void setDownloadHistory(@Nullable DownloadHistory downloadHistory);

  @Nullable
  public DownloadHistory getDownloadHistory() {
    return mDownloadHistory;
  }

  /**
   * Delegates with the default component; with attachToRoot false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated but still the path the non-deprecated overload above uses; component may be
   * null.
   */
  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row gets no layout parameters from a container.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, null, false, component);
  }

  /**
   * view must be the root of an inflated item_download layout.
   */
  public static ItemDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadBinding)bind(component, view, R.layout.item_download);
  }
}
