/*
 * Declares the view fields and the Risk variable for the item_risk layout, and provides static
 * ways to get a binding for it. The constructor takes every view already resolved and stores it in
 * a final public field, so callers reach views directly without lookups. The binding logic,
 * setRisk and executeBindings, lives in ItemRiskBindingImpl, which writes mRisk and fills the text
 * and icon views. inflate creates a new hierarchy from R.layout.item_risk, and bind wraps one that
 * already exists; the overloads without a component use DataBindingUtil's default component.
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
import com.ralterix.dtg.db.Risk;

public abstract class ItemRiskBinding extends ViewDataBinding {
  @NonNull
  public final TextView dangerContent;
  @NonNull
  public final TextView dangerCriteria;
  @NonNull
  public final TextView dangerType;
  @NonNull
  public final TextView endDate;
  @NonNull
  public final ImageView imageDangerContent;
  @NonNull
  public final ImageView imageDangerCriteria;
  @NonNull
  public final ImageView imageDangerType;
  @NonNull
  public final ImageView imageEndDate;
  @NonNull
  public final ImageView imageStartDate;
  /**
   * Root of the layout; ItemRiskBindingImpl fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout itemDangerContainer;
  @NonNull
  public final LinearLayout line1dp;
  @NonNull
  public final ConstraintLayout lineDangerContent;
  @NonNull
  public final ConstraintLayout lineDangerCriteria;
  @NonNull
  public final ConstraintLayout lineDangerType;
  @NonNull
  public final ConstraintLayout lineEndDate;
  @NonNull
  public final ConstraintLayout lineStartDate;
  @NonNull
  public final TextView startDate;
  @NonNull
  public final TextView titleDangerContent;
  @NonNull
  public final TextView titleDangerCriteria;
  @NonNull
  public final TextView titleEndDate;
  @NonNull
  public final TextView titleStartDate;

  /**
   * Views arrive by position: nine TextViews, six ConstraintLayouts, five ImageViews and one
   * LinearLayout. Swapping two arguments of the same type compiles but attaches the wrong view to
   * a field, so the subclass must pass them in exactly this order.
   */
  protected ItemRiskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dangerContent, TextView dangerCriteria, TextView dangerType, TextView endDate,
      ImageView imageDangerContent, ImageView imageDangerCriteria, ImageView imageDangerType,
      ImageView imageEndDate, ImageView imageStartDate, ConstraintLayout itemDangerContainer,
      LinearLayout line1dp, ConstraintLayout lineDangerContent, ConstraintLayout lineDangerCriteria,
      ConstraintLayout lineDangerType, ConstraintLayout lineEndDate,
      ConstraintLayout lineStartDate, TextView startDate, TextView titleDangerContent,
      TextView titleDangerCriteria, TextView titleEndDate, TextView titleStartDate) {
    // _localFieldCount sizes the base class's tracking of observable fields; the subclass passes 0
    // because it observes none.
    super(_bindingComponent, _root, _localFieldCount);
    this.dangerContent = dangerContent;
    this.dangerCriteria = dangerCriteria;
    this.dangerType = dangerType;
    this.endDate = endDate;
    this.imageDangerContent = imageDangerContent;
    this.imageDangerCriteria = imageDangerCriteria;
    this.imageDangerType = imageDangerType;
    this.imageEndDate = imageEndDate;
    this.imageStartDate = imageStartDate;
    this.itemDangerContainer = itemDangerContainer;
    this.line1dp = line1dp;
    this.lineDangerContent = lineDangerContent;
    this.lineDangerCriteria = lineDangerCriteria;
    this.lineDangerType = lineDangerType;
    this.lineEndDate = lineEndDate;
    this.lineStartDate = lineStartDate;
    this.startDate = startDate;
    this.titleDangerContent = titleDangerContent;
    this.titleDangerCriteria = titleDangerCriteria;
    this.titleEndDate = titleEndDate;
    this.titleStartDate = titleStartDate;
  }

  /**
   * The implementation stores the value in mRisk and requests a rebind. Null is accepted and
   * clears the row's text and icon inputs.
   */
  public abstract void setRisk(@Nullable Risk risk);

  @Nullable
  public Risk getRisk() {
    // Returns the last value given to setRisk, or null before any call.
    return mRisk;
  }

  @Bindable
  @Nullable
  protected Risk mRisk;

  @NonNull
  public static ItemRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object, and a null component is allowed here.
    return ViewDataBinding.<ItemRiskBinding>inflateInternal(inflater, R.layout.item_risk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRiskBinding>inflateInternal(inflater, R.layout.item_risk, null, false, component);
  }

  public static ItemRiskBinding bind(@NonNull View view) {
    // The view should be the root of a hierarchy inflated from item_risk, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemRiskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding resolved for item_risk is an ItemRiskBinding.
    return (ItemRiskBinding)bind(component, view, R.layout.item_risk);
  }
}
