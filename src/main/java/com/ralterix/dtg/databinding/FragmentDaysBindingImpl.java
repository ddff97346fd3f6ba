/*
 * Binds the days screen layout to a DaysViewModel by filling five text views from six LiveData
 * sources: rest time, service time, service distance, start day, end day and a no-data flag. A
 * LiveData change or a new view model sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits under the object lock, re-reads only the sources
 * whose bits are set, re-registers them under local field ids 0 to 5, and writes the views. Bits:
 * 0x1 rest time, 0x2 service time, 0x4 distance, 0x8 start day, 0x10 no data, 0x20 end day, 0x40
 * view model, 0x80 full invalidation.
 */
package com.ralterix.dtg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.ralterix.dtg.ui.days.DaysViewModel;

import java.util.Date;

/**
 * Concrete binding for the days layout; it finds each view by slot index and hands them to the
 * superclass constructor, which stores them in its public view fields.
 */
public class FragmentDaysBindingImpl extends FragmentDaysBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 20 are views found only by id. Slots 0 to 5 are the root and the five views
        // written by expressions, so they are not in this table. Every slot number here must match
        // the index read for it in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_info, 6);
        sViewsWithIds.put(R.id.info_title, 7);
        sViewsWithIds.put(R.id.line_service_interval, 8);
        sViewsWithIds.put(R.id.image_service_interval, 9);
        sViewsWithIds.put(R.id.title_service_interval, 10);
        sViewsWithIds.put(R.id.line_service_time, 11);
        sViewsWithIds.put(R.id.image_service_time, 12);
        sViewsWithIds.put(R.id.title_service_time, 13);
        sViewsWithIds.put(R.id.line_service_distance, 14);
        sViewsWithIds.put(R.id.image_service_distance, 15);
        sViewsWithIds.put(R.id.title_service_distance, 16);
        sViewsWithIds.put(R.id.line_rest_time, 17);
        sViewsWithIds.put(R.id.image_rest_time, 18);
        sViewsWithIds.put(R.id.title_rest_time, 19);
        sViewsWithIds.put(R.id.rv_days, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // State
    private long mDirtyFlags = -1L;

    public FragmentDaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots are allocated because the highest slot index is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentDaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the LiveData registration ids 0 to 5. Each cast must
        // match the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 6
                , (ImageView) bindings[18]
                , (ImageView) bindings[15]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (RecyclerView) bindings[20]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags on the root and the five expression-bound views are cleared once their slots have
        // been read.
        this.mboundView0.setTag(null);
        this.noDataAvailable.setTag(null);
        this.restTime.setTag(null);
        this.serviceDistance.setTag(null);
        this.serviceInterval.setTag(null);
        this.serviceTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the views are filled before
        // any LiveData change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so this single bit recomputes
            // all five views. Assignment rather than OR is enough, because everything is dirty
            // anyway.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a bind pass is owed. executeBindings is the only place the
            // flags return to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Any other id is ignored, and false tells the caller that
        // this binding has no such variable. A value of another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DaysViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DaysViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every section mask, so a new view model, or null, makes the next
            // pass re-read all six sources and move the listeners to the new instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 0 rest
        // time, 1 service time, 2 distance, 3 start day, 4 no data, 5 end day. Returning true
        // tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRestTime((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelServiceTime((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelServiceDistance((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelStartDay((MutableLiveData<Date>) object, fieldId);
            case 4:
                return onChangeViewModelNoData((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelEndDay((MutableLiveData<Date>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRestTime(MutableLiveData<Integer> ViewModelRestTime, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks bit 0x1. Any other id leaves
        // the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelServiceTime(MutableLiveData<Integer> ViewModelServiceTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelServiceDistance(MutableLiveData<Integer> ViewModelServiceDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStartDay(MutableLiveData<Date> ViewModelStartDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoData(LiveData<Boolean> ViewModelNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndDay(MutableLiveData<Date> ViewModelEndDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Date viewModelStartDayGetValue = null;
        MutableLiveData<Date> viewModelEndDay = null;
        MutableLiveData<Date> viewModelStartDay = null;
        LiveData<Boolean> viewModelNoData = null;
        boolean safeUnboxViewModelNoDataGetValue = false;
        MutableLiveData<Integer> viewModelRestTime = null;
        int viewModelRestTimeGetValue = 0;
        MutableLiveData<Integer> viewModelServiceDistance = null;
        int viewModelServiceDistanceGetValue = 0;
        int viewModelServiceTimeGetValue = 0;
        MutableLiveData<Integer> viewModelServiceTime = null;
        java.util.Date viewModelEndDayGetValue = null;
        java.lang.Boolean viewModelNoDataGetValue = null;
        java.lang.String viewModelNoDataAvailableAndroidStringNoDataAvailableViewModelNoDataGetValueJavaLangStringEmpty = null;
        DaysViewModel viewModel = mViewModel;

        // 0xff covers all eight dirty bits. When none is set, nothing is read, and every
        // view-update block below is skipped as well.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a rest time change sets 0x1. Then 0x1 & 0xc1 is nonzero, so this block
            // runs, while the masks 0xc2, 0xc4, 0xe8 and 0xd0 give zero and those views keep their
            // text.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.restTime
                        viewModelRestTime = viewModel.getRestTime();
                    }
                    // Registration runs even when viewModel is null. In that case the listener on
                    // the previous view model's LiveData is dropped.
                    updateLiveDataRegistration(0, viewModelRestTime);


                // safeUnbox turns a null Integer into 0, so an unset rest time reaches
                // bindSecondFormat as 0.
                if (viewModelRestTime != null) {
                    // read viewModel.restTime.getValue()
                    viewModelRestTimeGetValue = ViewDataBinding.safeUnbox(viewModelRestTime.getValue());
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceTime
                        viewModelServiceTime = viewModel.getServiceTime();
                    }
                    updateLiveDataRegistration(1, viewModelServiceTime);


                if (viewModelServiceTime != null) {
                    // read viewModel.serviceTime.getValue()
                    viewModelServiceTimeGetValue = ViewDataBinding.safeUnbox(viewModelServiceTime.getValue());
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceDistance
                        viewModelServiceDistance = viewModel.getServiceDistance();
                    }
                    updateLiveDataRegistration(2, viewModelServiceDistance);


                if (viewModelServiceDistance != null) {
                    // read viewModel.serviceDistance.getValue()
                    viewModelServiceDistanceGetValue = ViewDataBinding.safeUnbox(viewModelServiceDistance.getValue());
                }
            }
            // Start day and end day have separate bits, 0x8 and 0x20, but share the mask 0xe8. A
            // change to either one re-reads both dates, because the interval text needs the pair.
            if ((dirtyFlags & 0xe8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDay
                        viewModelStartDay = viewModel.getStartDay();
                        // read viewModel.endDay
                        viewModelEndDay = viewModel.getEndDay();
                    }
                    updateLiveDataRegistration(3, viewModelStartDay);
                    updateLiveDataRegistration(5, viewModelEndDay);


                // A date stays null when its source or its value is null, and it is passed to
                // bindStartEndDateFormat as null.
                if (viewModelStartDay != null) {
                    // read viewModel.startDay.getValue()
                    viewModelStartDayGetValue = viewModelStartDay.getValue();
                }
                if (viewModelEndDay != null) {
                    // read viewModel.endDay.getValue()
                    viewModelEndDayGetValue = viewModelEndDay.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.getNoData();
                    }
                    updateLiveDataRegistration(4, viewModelNoData);


                if (viewModelNoData != null) {
                    // read viewModel.noData.getValue()
                    viewModelNoDataGetValue = viewModelNoData.getValue();
                }


                // A null flag unboxes to false, which selects the empty string. True selects the
                // no_data_available string from the view's resources.
                safeUnboxViewModelNoDataGetValue = ViewDataBinding.safeUnbox(viewModelNoDataGetValue);
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (safeUnboxViewModelNoDataGetValue) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read safeUnbox(viewModel.noData.getValue()) ? @string/no_data_available : ""
                viewModelNoDataAvailableAndroidStringNoDataAvailableViewModelNoDataGetValueJavaLangStringEmpty = ((safeUnboxViewModelNoDataGetValue) ? (noDataAvailable.getResources().getString(R.string.no_data_available)) : (""));
            }
        }
        // Writes happen only after all reads, using the same masks as the reads. A view is
        // therefore touched only when one of its sources, the view model, or a full invalidation
        // is dirty.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataAvailable, viewModelNoDataAvailableAndroidStringNoDataAvailableViewModelNoDataGetValueJavaLangStringEmpty);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Rest time and service time go through the same bindSecondFormat adapter, each under
            // its own mask.
            DataBindingAdapter.bindSecondFormat(this.restTime, viewModelRestTimeGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            DataBindingAdapter.bindDistance(this.serviceDistance, viewModelServiceDistanceGetValue);
        }
        if ((dirtyFlags & 0xe8L) != 0) {

            // Both dates come from the same pass, so the interval is built from one consistent
            // pair.
            DataBindingAdapter.bindStartEndDateFormat(this.serviceInterval, viewModelStartDayGetValue, viewModelEndDayGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            DataBindingAdapter.bindSecondFormat(this.serviceTime, viewModelServiceTimeGetValue);
        }
    }

}
