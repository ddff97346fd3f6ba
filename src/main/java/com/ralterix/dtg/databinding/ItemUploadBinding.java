/*
 * Abstract binding for item_upload that holds final references to the row's views and the bindable
 * mUploadHistory; ItemUploadBindingImpl fills them in and implements setUploadHistory. The inflate
 * and bind overloads all resolve to R.layout.item_upload, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
import com.ralterix.dtg.db.UploadHistory;

/**
 * One row of the upload history (item_upload): an UploadHistory record.
 */
public abstract class ItemUploadBinding extends ViewDataBinding {
  /**
   * Set from UploadHistory.getErrorCode through DataBindingAdapter.bindErrorMessage in
   * ItemUploadBindingImpl.
   */
  @NonNull
  public final TextView errorMessage;

  /**
   * Set from the int file size through DataBindingAdapter.bindFileSize.
   */
  @NonNull
  public final TextView fileSize;

  /**
   * The only value shown with plain setText; it is set to null when no record is present.
   */
  @NonNull
  public final TextView filename;

  /**
   * The title, icon, line and container views other than the root carry no binding expression and
   * are only looked up by id.
   */
  @NonNull
  public final ImageView imageFilename;

  @NonNull
  public final ImageView imageUploadTime;

  /**
   * The row's root view: ItemUploadBindingImpl maps it to binding slot 0.
   */
  @NonNull
  public final ConstraintLayout itemUploadContainer;

  @NonNull
  public final LinearLayout line1dp;

  @NonNull
  public final ConstraintLayout lineErrorMessage;

  @NonNull
  public final ConstraintLayout lineFileSize;

  @NonNull
  public final ConstraintLayout lineFilename;

  @NonNull
  public final ConstraintLayout lineSendStatus;

  @NonNull
  public final ConstraintLayout lineSendType;

  @NonNull
  public final ConstraintLayout lineUploadTime;

  /**
   * Set from getResultCode through bindSendStatus.
   */
  @NonNull
  public final TextView sendStatus;

  /**
   * Set from getUploadType through bindSendType.
   */
  @NonNull
  public final TextView sendType;

  @NonNull
  public final TextView titleErrorMessage;

  @NonNull
  public final TextView titleFileSize;

  @NonNull
  public final TextView titleSendStatus;

  @NonNull
  public final TextView titleSendType;

  @NonNull
  public final TextView titleUploadTime;

  /**
   * Set from getUploadDate through bindDateFormatWithWeekAndTime.
   */
  @NonNull
  public final TextView uploadTime;

  /**
   * Null until setUploadHistory; not observed, so edits to the record after it is set do not
   * refresh the row by themselves.
   */
  @Bindable
  protected UploadHistory mUploadHistory;

  /**
   * The 21 views must arrive in this order; swapping same-typed neighbours compiles but wires the
   * wrong view.
   */
  protected ItemUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage, TextView fileSize, TextView filename, ImageView imageFilename,
      ImageView imageUploadTime, ConstraintLayout itemUploadContainer, LinearLayout line1dp,
      ConstraintLayout lineErrorMessage, ConstraintLayout lineFileSize,
      ConstraintLayout lineFilename, ConstraintLayout lineSendStatus, ConstraintLayout lineSendType,
      ConstraintLayout lineUploadTime, TextView sendStatus, TextView sendType,
      TextView titleErrorMessage, TextView titleFileSize, TextView titleSendStatus,
      TextView titleSendType, TextView titleUploadTime, TextView uploadTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.fileSize = fileSize;
    this.filename = filename;
    this.imageFilename = imageFilename;
    this.imageUploadTime = imageUploadTime;
    this.itemUploadContainer = itemUploadContainer;
    this.line1dp = line1dp;
    this.lineErrorMessage = lineErrorMessage;
    this.lineFileSize = lineFileSize;
    this.lineFilename = lineFilename;
    this.lineSendStatus = lineSendStatus;
    this.lineSendType = lineSendType;
    this.lineUploadTime = lineUploadTime;
    this.sendStatus = sendStatus;
    this.sendType = sendType;
    this.titleErrorMessage = titleErrorMessage;
    this.titleFileSize = titleFileSize;
    this.titleSendStatus = titleSendStatus;
    this.titleSendType = titleSendType;
    this.titleUploadTime = titleUploadTime;
    this.uploadTime = uploadTime;
  }

  public abstract void setUploadHistory(@Nullable UploadHistory uploadHistory);

  @Nullable
  public UploadHistory getUploadHistory() {
    return mUploadHistory;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, null, false, component);
  }

  /**
   * view must be the root of an inflated item_upload layout.
   */
  public static ItemUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUploadBinding)bind(component, view, R.layout.item_upload);
  }
}
