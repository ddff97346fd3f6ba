/*
 * Declares the typed view references and the view-model slot for the fragment_upload layout, plus
 * static methods that inflate or bind that layout through the data binding library. A caller gets
 * an instance from inflate or bind and then gives it an UploadViewModel through setViewModel. The
 * concrete subclass implements that setter and the logic that copies view-model values into these
 * views. The view fields are final and set once in the constructor, so they stay fixed for the
 * life of the binding.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.upload.UploadViewModel;

public abstract class FragmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout boxSearch;

  @NonNull
  public final ConstraintLayout lineSendResult;

  @NonNull
  public final ConstraintLayout lineSuccessPercent;

  @NonNull
  public final ConstraintLayout lineUploadInterval;

  @NonNull
  public final TextView noDataAvailable;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final AppCompatSpinner spinnerSendResult;

  @NonNull
  public final TextView successPercent;

  @NonNull
  public final TextView titleSendResult;

  @NonNull
  public final TextView titleSuccessPercent;

  @NonNull
  public final TextView titleUploadInterval;

  @NonNull
  public final TextView uploadInterval;

  /**
   * Holds the current view model, which stays null until setViewModel is called; getViewModel
   * returns this reference as is. It is marked bindable so property-change listeners hear when it
   * is replaced.
   */
  @Bindable
  protected UploadViewModel mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields the subclass will register listeners for.
   */
  protected FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout boxSearch, ConstraintLayout lineSendResult,
      ConstraintLayout lineSuccessPercent, ConstraintLayout lineUploadInterval,
      TextView noDataAvailable, RecyclerView rvUpload, AppCompatSpinner spinnerSendResult,
      TextView successPercent, TextView titleSendResult, TextView titleSuccessPercent,
      TextView titleUploadInterval, TextView uploadInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxSearch = boxSearch;
    this.lineSendResult = lineSendResult;
    this.lineSuccessPercent = lineSuccessPercent;
    this.lineUploadInterval = lineUploadInterval;
    this.noDataAvailable = noDataAvailable;
    this.rvUpload = rvUpload;
    this.spinnerSendResult = spinnerSendResult;
    this.successPercent = successPercent;
    this.titleSendResult = titleSendResult;
    this.titleSuccessPercent = titleSuccessPercent;
    this.titleUploadInterval = titleUploadInterval;
    this.uploadInterval = uploadInterval;
  }

  public abstract void setViewModel(@Nullable UploadViewModel viewModel);

  @Nullable
  public UploadViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters for the root and does not
   * receive the view. The default binding component is used.
   */
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component, while the others pass
   * DataBindingUtil's default component.
   */
  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is attached
   * somewhere.
   */
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_upload root instead of inflating a new one.
   */
  public static FragmentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUploadBinding)bind(component, view, R.layout.fragment_upload);
  }
}
