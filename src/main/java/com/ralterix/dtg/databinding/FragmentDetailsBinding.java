/*
 * Declares the binding type for the details layout, holding its RecyclerView and a bindable
 * DetailsViewModel reference. Static factories either inflate R.layout.fragment_details or bind a
 * view that already exists. The overloads without a component argument forward to the ones that
 * take one, passing DataBindingUtil's default component. Those in turn call ViewDataBinding, which
 * creates the concrete binding.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.details.DetailsViewModel;

public abstract class FragmentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView detailsDrive;
  @Bindable
  protected DetailsViewModel mViewModel;

  /**
   * Subclasses pass their local field count and the RecyclerView they located in the view tree.
   */
  protected FragmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailsDrive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsDrive = detailsDrive;
  }

  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

  @Nullable
  public DetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated layout to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, null, false, component);
  }

  public static FragmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_details layout.
    return (FragmentDetailsBinding)bind(component, view, R.layout.fragment_details);
  }
}
