/*
 * Declares the binding type for the download layout. It exposes the interval text view, its row
 * and title, the no-data text view and the RecyclerView, plus a bindable DownloadViewModel
 * reference. Static factories either inflate R.layout.fragment_download or bind an existing view.
 * The overloads without a component argument pass DataBindingUtil's default component to the ones
 * that take one, which call ViewDataBinding to create the concrete binding.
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
import com.ralterix.dtg.ui.download.DownloadViewModel;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
    /**
     * The view fields are assigned once in the constructor from views the concrete binding
     * located, and are never reassigned.
     */
    @NonNull
    public final TextView downloadInterval;
    @NonNull
    public final ConstraintLayout lineDownloadInterval;
    @NonNull
    public final TextView noDataAvailable;
    @NonNull
    public final RecyclerView rvDownload;
    @NonNull
    public final TextView titleDownloadInterval;
  /**
   * Marked Bindable, so the concrete setter can report changes with
   * notifyPropertyChanged(BR.viewModel).
   */
  @Bindable
  protected DownloadViewModel mViewModel;

  /**
   * Parameter order must match the order in which the concrete subclass passes the views it found.
   */
  protected FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadInterval, ConstraintLayout lineDownloadInterval, TextView noDataAvailable,
      RecyclerView rvDownload, TextView titleDownloadInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadInterval = downloadInterval;
    this.lineDownloadInterval = lineDownloadInterval;
    this.noDataAvailable = noDataAvailable;
    this.rvDownload = rvDownload;
    this.titleDownloadInterval = titleDownloadInterval;
  }

  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }

  public static FragmentDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_download layout.
    return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
  }
}
