/*
 * Binds the risk screen's layout to a RiskViewModel. It captures the views, watches the view
 * model's start day, end day and noData LiveData values, and writes the interval text, the
 * empty-state text and the list visibility. Bits 0 to 2 of mDirtyFlags belong to the three
 * LiveData slots, bit 3 to the view model and bit 4 to a full invalidate. Callbacks set bits under
 * the lock and request a rebind, and executeBindings takes and clears the bits, then re-reads and
 * re-observes only what those bits name.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

public class FragmentRiskBindingImpl extends FragmentRiskBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 9 hold views found by id. Slot 0 is the root, and slots 1 to 3 are the tagged
     * views with expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.line_risk_interval, 5);
        sViewsWithIds.put(R.id.title_risk_interval, 6);
        sViewsWithIds.put(R.id.line_danger_type, 7);
        sViewsWithIds.put(R.id.title_danger_type, 8);
        sViewsWithIds.put(R.id.spinner_danger_type, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRiskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the hierarchy into a 10-element array indexed by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRiskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots observed (0 start day, 1 noData, 2 end day). The
        // arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags that were used to find the bound views during mapping.
        this.noDataAvailable.setTag(null);
        this.riskInterval.setTag(null);
        this.rvRisk.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views, with defaults if no view model
        // is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, above the flag map's bits 0 to 3, and both the 0x1d and 0x1a
                // masks include it, so every source is re-read.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings resets the field to 0 when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted. The cast throws ClassCastException for another type,
            // while null clears the bound values.
            setViewModel((com.ralterix.dtg.ui.risk.RiskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralterix.dtg.ui.risk.RiskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both section masks, so a new view model re-reads and re-observes all three
            // LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slot numbers used with updateLiveDataRegistration, and each
        // casts to that slot's LiveData type. Slot 1 is a read-only LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartDay((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeViewModelNoData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEndDay((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartDay(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelStartDay, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. True makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoData, int fieldId) {
        // Bit 0x2 is for noData. It refreshes both the empty-state text and the list visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndDay(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelEndDay, int fieldId) {
        // Bit 0x4 is for the end day. It shares the 0x1d section with the start day.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // mid-pass sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelStartDay = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoData = null;
        // The view model is read once for the whole pass. Missing sources leave the locals at
        // their null or false defaults.
        com.ralterix.dtg.ui.risk.RiskViewModel viewModel = mViewModel;
        java.util.Date viewModelEndDayGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelEndDay = null;
        java.lang.Boolean viewModelNoDataGetValue = null;
        int viewModelNoDataInt8 = 0;
        java.lang.String viewModelNoDataResourcesGetStringViewModelNoDataBoolean0NoDataAndroidStringNoDataAvailable = null;
        boolean viewModelNoDataBooleanSafeUnboxViewModelNoDataValue = false;
        java.util.Date viewModelStartDayGetValue = null;

        // 0x1f covers bits 0 to 4, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is start day (0x1), end day (0x4), the view model (0x8) and invalidate (0x10).
            // Both days are read together because one adapter call formats them as a pair.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDay
                        viewModelStartDay = viewModel.getStartDay();
                    }
                    // Moves the slot-0 observer to the current LiveData, or drops it when the
                    // LiveData is null. Later changes arrive through onFieldChange only while this
                    // registration is in place.
                    updateLiveDataRegistration(0, viewModelStartDay);


                    if (viewModelStartDay != null) {
                        // read viewModel.startDay.getValue()
                        viewModelStartDayGetValue = viewModelStartDay.getValue();
                    }
                    if (viewModel != null) {
                        // read viewModel.endDay
                        viewModelEndDay = viewModel.getEndDay();
                    }
                    // Slot 2 is registered in the same section as slot 0, so a change to either
                    // day re-reads both.
                    updateLiveDataRegistration(2, viewModelEndDay);


                    if (viewModelEndDay != null) {
                        // read viewModel.endDay.getValue()
                        viewModelEndDayGetValue = viewModelEndDay.getValue();
                    }
            }
            // 0x1a is noData (0x2), the view model and invalidate. A null value unboxes to false.
            // When it is true, the text is the no_data_available string and the list gets 8
            // (View.GONE). When it is false, the text is empty and the list gets 0 (View.VISIBLE).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.getNoData();
                    }
                    updateLiveDataRegistration(1, viewModelNoData);


                    if (viewModelNoData != null) {
                        // read viewModel.noData.getValue()
                        viewModelNoDataGetValue = viewModelNoData.getValue();
                    }


                    // read safeUnbox(viewModel.noData.getValue())
                    viewModelNoDataBooleanSafeUnboxViewModelNoDataValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDataGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelNoDataBooleanSafeUnboxViewModelNoDataValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.noData.getValue()) ? @string/no_data_available : ""
                    viewModelNoDataResourcesGetStringViewModelNoDataBoolean0NoDataAndroidStringNoDataAvailable = ((viewModelNoDataBooleanSafeUnboxViewModelNoDataValue) ? (noDataAvailable.getResources().getString(R.string.no_data_available)) : (""));


                    // read safeUnbox(viewModel.noData.getValue()) ? 8 : 0
                    viewModelNoDataInt8 = ((viewModelNoDataBooleanSafeUnboxViewModelNoDataValue) ? (8) : (0));
            }
        }
        // Each mask here matches the read section that produced the values, so a view is written
        // only with freshly computed values.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataAvailable, viewModelNoDataResourcesGetStringViewModelNoDataBoolean0NoDataAndroidStringNoDataAvailable);
            this.rvRisk.setVisibility(viewModelNoDataInt8);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Either date may be null when the view model or its LiveData is absent.
            DataBindingAdapter.bindStartEndDateFormat(this.riskInterval, viewModelStartDayGetValue, viewModelEndDayGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startDay
        flag 1 (0x2L): viewModel.noData
        flag 2 (0x4L): viewModel.endDay
        flag 3 (0x8L): viewModel
    flag mapping end*/
}
