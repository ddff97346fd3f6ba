/*
 * Fills one risk row from a Risk, building on ItemRiskBinding. The constructor maps 21 slots,
 * hands them to the superclass in parameter order, clears the lookup tags and schedules a first
 * bind. setRisk and invalidateAll raise dirty bits, and executeBindings takes and clears them
 * under the lock. It then reads action, criteria, risk type and the two dates and pushes them into
 * three text views, two date views and the type icon. The risk type drives both a text and the
 * icon, and DataBindingAdapter formats both dates.
 */
package com.ralterix.dtg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;
import com.ralterix.dtg.db.Risk;

public class ItemRiskBindingImpl extends ItemRiskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 7 to 20 hold views found by id. Slots 0 to 6 are the seven views with binding
    // expressions, found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_danger_type, 7);
    sViewsWithIds.put(R.id.line_1dp, 8);
    sViewsWithIds.put(R.id.line_start_date, 9);
    sViewsWithIds.put(R.id.image_start_date, 10);
    sViewsWithIds.put(R.id.title_start_date, 11);
    sViewsWithIds.put(R.id.line_end_date, 12);
    sViewsWithIds.put(R.id.image_end_date, 13);
    sViewsWithIds.put(R.id.title_end_date, 14);
    sViewsWithIds.put(R.id.line_danger_content, 15);
    sViewsWithIds.put(R.id.image_danger_content, 16);
    sViewsWithIds.put(R.id.title_danger_content, 17);
    sViewsWithIds.put(R.id.line_danger_criteria, 18);
    sViewsWithIds.put(R.id.image_danger_criteria, 19);
    sViewsWithIds.put(R.id.title_danger_criteria, 20);
  }

  public ItemRiskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: indices 0 to 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ItemRiskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must match the superclass parameters. Same-typed arguments can be swapped without
    // a compile error, so each index here decides which view a field gets.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
    );
    // Tags are cleared on the seven tagged views (slots 0 to 6) once mapBindings has found them.
    this.dangerContent.setTag(null);
    this.dangerCriteria.setTag(null);
    this.dangerType.setTag(null);
    this.endDate.setTag(null);
    this.imageDangerType.setTag(null);
    this.itemDangerContainer.setTag(null);
    this.startDate.setTag(null);
    setRootTag(root);
    // Schedules a first bind, so without a Risk the texts and dates receive null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 replaces the initial all-ones value and is still matched by the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the risk id is accepted, and any other id returns false. A non-Risk value here throws
    // ClassCastException.
    if (BR.risk == variableId) {
      setRisk((Risk) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRisk(@Nullable Risk Risk) {
    // Written before the flag, so a pass that sees bit 0x1 reads this Risk.
    this.mRisk = Risk;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // This notifies property listeners on the binding; the views update only when the rebind below
    // runs.
    notifyPropertyChanged(BR.risk);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change inside a Risk shows only after setRisk is called again or
    // invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The locked snapshot and reset mean that a set racing with this pass raises a fresh bit and
    // triggers another bind.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Risk risk = mRisk;
    java.lang.String riskCriteria = null;
    java.util.Date riskStartDate = null;
    java.lang.String riskRiskType = null;
    java.lang.String riskAction = null;
    java.util.Date riskEndDate = null;

    // Either bit triggers the reads. A null risk leaves all five values null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read
      if (risk != null) {
        riskCriteria = risk.getCriteria();
        riskStartDate = risk.getStartDate();
        riskRiskType = risk.getRiskType();
        riskAction = risk.getAction();
        riskEndDate = risk.getEndDate();
      }
    }
    // dataBinding
    if ((dirtyFlags & 0x3L) != 0) {
      // dangerContent shows getAction, not a field named content.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dangerContent, riskAction);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dangerCriteria, riskCriteria);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dangerType, riskRiskType);
      // Both dates go through the same formatter, so start and end always display in the same
      // format; a null risk passes null.
      DataBindingAdapter.bindDateFormatWithWeekAndTime(this.endDate, riskEndDate);
      // The same riskRiskType drives both the type text and the icon, so they always change
      // together.
      DataBindingAdapter.binIcon(this.imageDangerType, riskRiskType);
      DataBindingAdapter.bindDateFormatWithWeekAndTime(this.startDate, riskStartDate);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): risk
      flag 1 (0x2L): null
    flag mapping end*/
}
