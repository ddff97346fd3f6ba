/*
 * Gives typed access to the views of the fragment_manual layout and to its one bound variable, a
 * ManualViewModel. The views include a send button, a RecyclerView, status and result panels and
 * their title labels. Each static inflate and bind method ends in ViewDataBinding with
 * R.layout.fragment_manual and returns the result typed as this class. The constructor stores each
 * view in a final field, so those references stay fixed.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.manual.ManualViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract, so any instance is of a concrete subclass that supplies setViewModel.
 */
public abstract class FragmentManualBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView downloadCount;

  @NonNull
  public final TextView downloadCountTitle;

  @NonNull
  public final TextView driveInterval;

  @NonNull
  public final TextView driveIntervalTitle;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filenameTitle;

  @NonNull
  public final TextView layoutTitle;

  @NonNull
  public final TextView noData;

  /**
   * List view held like the other views; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView recyclerViewTitle;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView sendRatio;

  @NonNull
  public final TextView sendRatioTitle;

  @NonNull
  public final TextView sendTime;

  @NonNull
  public final TextView sendTimeTitle;

  @NonNull
  public final ConstraintLayout statusLayout;

  @Bindable
  protected ManualViewModel mViewModel;

  /**
   * The view arguments follow the same order as the fields; the first three are passed on to
   * ViewDataBinding.
   */
  protected FragmentManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonSend, TextView counter, TextView downloadCount,
      TextView downloadCountTitle, TextView driveInterval, TextView driveIntervalTitle,
      TextView filename, TextView filenameTitle, TextView layoutTitle, TextView noData,
      RecyclerView recyclerView, TextView recyclerViewTitle, ConstraintLayout resultLayout,
      TextView resultTitle, TextView sendRatio, TextView sendRatioTitle, TextView sendTime,
      TextView sendTimeTitle, ConstraintLayout statusLayout) {
    // The superclass call comes first, as Java requires, before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.counter = counter;
    this.downloadCount = downloadCount;
    this.downloadCountTitle = downloadCountTitle;
    this.driveInterval = driveInterval;
    this.driveIntervalTitle = driveIntervalTitle;
    this.filename = filename;
    this.filenameTitle = filenameTitle;
    this.layoutTitle = layoutTitle;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
    this.resultLayout = resultLayout;
    this.resultTitle = resultTitle;
    this.sendRatio = sendRatio;
    this.sendRatioTitle = sendRatioTitle;
    this.sendTime = sendTime;
    this.sendTimeTitle = sendTimeTitle;
    this.statusLayout = statusLayout;
  }

  /**
   * Abstract, so a concrete subclass provides the body; the annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable ManualViewModel viewModel);

  /**
   * Returns the stored field as it is, or null before any store.
   */
  @Nullable
  public ManualViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with the default component. attachToRoot decides whether
   * root receives the tree or only lends layout parameters.
   */
  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that does the actual inflation of fragment_manual.
   */
  @Deprecated
  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManualBinding>inflateInternal(inflater, R.layout.fragment_manual, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view somewhere
   * itself.
   */
  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManualBinding>inflateInternal(inflater, R.layout.fragment_manual, null, false, component);
  }

  /**
   * Wraps an existing root view of fragment_manual using the default component.
   */
  @NonNull
  public static FragmentManualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentManualBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding that the library returns is cast to this class.
    return (FragmentManualBinding)bind(component, view, R.layout.fragment_manual);
  }
}
