/*
 * Binds the download layout to a DownloadViewModel. The interval text is built from the start and
 * end day LiveData, and the no-data text from a Boolean LiveData. A LiveData change or a new view
 * model sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, re-reads and re-registers only the affected sources, and writes the
 * two text views. Bits: 0x1 start day, 0x2 no data, 0x4 end day, 0x8 view model, 0x10 full
 * invalidation.
 */
package com.ralterix.dtg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.download.DownloadViewModel;

import java.util.Date;

public class FragmentDownloadBindingImpl extends FragmentDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 are views found only by id. Slots 0 to 2 are the root and the two
        // expression-bound text views, so they are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_download_interval, 3);
        sViewsWithIds.put(R.id.title_download_interval, 4);
        sViewsWithIds.put(R.id.rv_download, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // State
    private long mDirtyFlags = -1L;

    public FragmentDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, because the highest slot index is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches registration ids 0 to 2. Each view is cast to the
        // type its slot holds.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
        );
        // Tags on the root and the two expression-bound text views are cleared once their slots
        // have been read.
        this.downloadInterval.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noDataAvailable.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of both section masks, so this one bit recomputes both views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and false is returned for any other id. A value of
        // another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((DownloadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of both masks, so the next pass reads every source from the new view
            // model and moves the listeners to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id used in executeBindings: 0 start day, 1 no data, 2
        // end day. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStartDay((MutableLiveData<Date>) object, fieldId);
            case 1:
                return onChangeViewModelNoData((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelEndDay((MutableLiveData<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStartDay(MutableLiveData<Date> ViewModelStartDay, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks bit 0x1. Any other id
        // changes nothing and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoData(LiveData<Boolean> ViewModelNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndDay(MutableLiveData<Date> ViewModelEndDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a change that arrives during this
        // pass schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNoDataAvailableAndroidStringNoDataAvailableViewModelNoDataGetValueJavaLangStringEmpty = null;
        java.lang.Boolean viewModelNoDataGetValue = null;
        java.util.Date viewModelStartDayGetValue = null;
        MutableLiveData<Date> viewModelStartDay = null;
        MutableLiveData<Date> viewModelEndDay = null;
        LiveData<Boolean> viewModelNoData = null;
        boolean safeUnboxViewModelNoDataGetValue = false;
        java.util.Date viewModelEndDayGetValue = null;
        DownloadViewModel viewModel = mViewModel;


        // 0x1f covers all five bits. When none is set, nothing is read and neither view is
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d is start day, end day, view model and invalidation. Example: an end day change
            // sets 0x4. Then 0x4 & 0x1d is nonzero, so both dates are re-read, while 0x4 & 0x1a is
            // zero and the no-data text is left alone.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDay
                        viewModelStartDay = viewModel.getStartDay();
                        // read viewModel.endDay
                        viewModelEndDay = viewModel.getEndDay();
                    }
                    // Registration runs even when viewModel is null, so listeners on the previous
                    // view model's LiveData are dropped.
                    updateLiveDataRegistration(0, viewModelStartDay);
                    updateLiveDataRegistration(2, viewModelEndDay);


                // A date stays null when its source or value is null, and it is passed on
                // unchanged.
                if (viewModelStartDay != null) {
                    // read viewModel.startDay.getValue()
                    viewModelStartDayGetValue = viewModelStartDay.getValue();
                }
                if (viewModelEndDay != null) {
                    // read viewModel.endDay.getValue()
                    viewModelEndDayGetValue = viewModelEndDay.getValue();
                }
            }
            // 0x1a is no data, view model and invalidation.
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


                // A null flag unboxes to false, which selects the empty string. True selects the
                // no_data_available string from the view's resources.
                safeUnboxViewModelNoDataGetValue = ViewDataBinding.safeUnbox(viewModelNoDataGetValue);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (safeUnboxViewModelNoDataGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read safeUnbox(viewModel.noData.getValue()) ? @string/no_data_available : ""
                viewModelNoDataAvailableAndroidStringNoDataAvailableViewModelNoDataGetValueJavaLangStringEmpty = ((safeUnboxViewModelNoDataGetValue) ? (noDataAvailable.getResources().getString(R.string.no_data_available)) : (""));
            }
        }
        // Writes use the same masks as the reads, so each view changes only when its own sources,
        // the view model, or a full invalidation is dirty.
        if ((dirtyFlags & 0x1dL) != 0) {

            DataBindingAdapter.bindStartEndDateFormat(this.downloadInterval, viewModelStartDayGetValue, viewModelEndDayGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // An empty string is written rather than hiding the view, so the no-data view keeps
            // its layout space.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataAvailable, viewModelNoDataAvailableAndroidStringNoDataAvailableViewModelNoDataGetValueJavaLangStringEmpty);
        }
    }

}
