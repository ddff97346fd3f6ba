/*
 * Declares the view fields and the UploadHistory variable for the item_manual layout, and provides
 * static ways to get a binding for it. The constructor receives each view already resolved and
 * keeps it in a final field; a subclass supplies setUploadHistory and the binding pass. The
 * inflate overloads inflate R.layout.item_manual through ViewDataBinding.inflateInternal, and bind
 * wraps a view that was already inflated from that layout. The overloads without a component fill
 * in DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.R;
import com.ralterix.dtg.db.UploadHistory;

public abstract class ItemManualBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorCode;
  @NonNull
  public final ImageView errorCodeIcon;
  @NonNull
  public final LinearLayout errorCodeLayout;
  @NonNull
  public final TextView fileSize;
  @NonNull
  public final ImageView fileSizeIcon;
  @NonNull
  public final LinearLayout fileSizeLayout;
  @NonNull
  public final TextView filename;
  @NonNull
  public final ImageView filenameIcon;
  @NonNull
  public final LinearLayout filenameLayout;
  @NonNull
  public final TextView status;
  @NonNull
  public final ImageView statusIcon;
  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Views arrive by position. TextView, ImageView and LinearLayout each appear four times in this
   * list, so swapping two arguments of the same type compiles but binds the wrong view to a field.
   */
  protected ItemManualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorCode, ImageView errorCodeIcon, LinearLayout errorCodeLayout, TextView fileSize,
      ImageView fileSizeIcon, LinearLayout fileSizeLayout, TextView filename, ImageView filenameIcon,
      LinearLayout filenameLayout, TextView status, ImageView statusIcon, LinearLayout statusLayout) {
    // _localFieldCount is how many observable fields the base class tracks for this binding;
    // ItemManualBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorCode = errorCode;
    this.errorCodeIcon = errorCodeIcon;
    this.errorCodeLayout = errorCodeLayout;
    this.fileSize = fileSize;
    this.fileSizeIcon = fileSizeIcon;
    this.fileSizeLayout = fileSizeLayout;
    this.filename = filename;
    this.filenameIcon = filenameIcon;
    this.filenameLayout = filenameLayout;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
  }

  /**
   * The implementation stores the value in mUploadHistory, raises its dirty bit and requests a
   * rebind. Null is allowed and clears the row to default values.
   */
  public abstract void setUploadHistory(@Nullable UploadHistory uploadHistory);

  @Nullable
  public UploadHistory getUploadHistory() {
    // Returns the last value given to setUploadHistory, or null before any call.
    return mUploadHistory;
  }

  @Bindable
  @Nullable
  protected UploadHistory mUploadHistory;

  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemManualBinding>inflateInternal(inflater, R.layout.item_manual, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false: the view is inflated but not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemManualBinding>inflateInternal(inflater, R.layout.item_manual, null, false, component);
  }

  public static ItemManualBinding bind(@NonNull View view) {
    // The view should be the root of a hierarchy inflated from item_manual, because the binding
    // lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemManualBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemManualBinding)bind(component, view, R.layout.item_manual);
  }
}
