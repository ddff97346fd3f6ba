/*
 * Implements the upload screen binding: it locates the layout's views once, observes four LiveData
 * values of the view model, and copies their current values into the views on each binding pass.
 * Every change sets a bit in mDirtyFlags and requests a rebind, whether it is a new view model, a
 * LiveData update or a full invalidation. executeBindings then takes and clears those bits under
 * the instance lock. It refreshes only the view groups whose mask contains a set bit: the success
 * percent, the start and end dates, and the no-data state.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

public class FragmentUploadBindingImpl extends FragmentUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array.
     * Slots 0 to 4 hold the root and the four bound views, which are found through their binding
     * tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.box_search, 5);
        sViewsWithIds.put(R.id.line_upload_interval, 6);
        sViewsWithIds.put(R.id.title_upload_interval, 7);
        sViewsWithIds.put(R.id.line_send_result, 8);
        sViewsWithIds.put(R.id.title_send_result, 9);
        sViewsWithIds.put(R.id.spinner_send_result, 10);
        sViewsWithIds.put(R.id.line_success_percent, 11);
        sViewsWithIds.put(R.id.title_success_percent, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    /**
     * Collects 13 view slots, indices 0 to 12, from the inflated root before handing them to the
     * private constructor.
     */
    public FragmentUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes: 0 successPercent, 1
        // startDay, 2 noData and 3 endDay, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags used to locate views frees them after mapping, and setRootTag tags the
        // root with this binding so it can be looked up from the view.
        this.boundRoot.setTag(null);
        this.noDataAvailable.setTag(null);
        this.rvUpload.setTag(null);
        this.successPercent.setTag(null);
        this.uploadInterval.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, but every mask tested in executeBindings includes it, so
                // all three view groups are recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change recorded since the last executeBindings is still
            // waiting to be applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here, so any other id returns false and leaves the
        // binding unchanged. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralterix.dtg.ui.upload.UploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralterix.dtg.ui.upload.UploadViewModel ViewModel) {
        // Bit 0x10 also appears in every mask, so replacing the view model, even with null,
        // re-reads all four LiveData fields and moves the observers to the new ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an observed LiveData in a registered slot changes. Returning
        // true means a bit was set and a rebind is wanted; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSuccessPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelStartDay((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 2 :
                return onChangeViewModelNoData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEndDay((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSuccessPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSuccessPercent, int fieldId) {
        // LiveData changes arrive with BR._all as the field id. Any other id is ignored and does
        // not trigger a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartDay(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelStartDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndDay(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelEndDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNoDataUnboxed = false;
        com.ralterix.dtg.ui.upload.UploadViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSuccessPercent = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelStartDay = null;
        java.util.Date viewModelEndDayValue = null;
        int viewModelNoDataViewGONEViewVISIBLE = 0;
        java.lang.String stringValueOfViewModelSuccessPercentGetValue = null;
        java.util.Date viewModelStartDayValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoData = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelEndDay = null;
        java.lang.Integer viewModelSuccessPercentGetValue = null;
        java.lang.Boolean viewModelNoDataGetValue = null;
        java.lang.String viewModelNoDataNoDataAvailableString = null;
        java.lang.String stringValueOfViewModelSuccessPercentGetValuePercent = null;

        // 0x3f covers bits 0 to 5; when none of them is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines successPercent, viewModel and full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.successPercent
                        viewModelSuccessPercent = viewModel.getSuccessPercent();
                    }
                    // Registering the LiveData just read replaces any observer on a previous one,
                    // and passing null, as with a null view model, removes it. Updates are
                    // observed only after a lifecycle owner has been set on the binding.
                    updateLiveDataRegistration(0, viewModelSuccessPercent);


                    // A value of 85 becomes the text "85 %". Because string concatenation turns
                    // null into the word null, a missing view model or unset value shows "null %".
                    if (viewModelSuccessPercent != null) {
                        // read viewModel.successPercent.getValue()
                        viewModelSuccessPercentGetValue = viewModelSuccessPercent.getValue();
                    }


                    // read ("") + (viewModel.successPercent.getValue())
                    stringValueOfViewModelSuccessPercentGetValue = ("") + (viewModelSuccessPercentGetValue);
                    // read (("") + (viewModel.successPercent.getValue())) + (" %")
                    stringValueOfViewModelSuccessPercentGetValuePercent = (stringValueOfViewModelSuccessPercentGetValue) + (" %");
            }
            // 0x3a joins the startDay and endDay bits, so a change to either date re-reads and
            // re-registers both, and the interval text is rebuilt from the pair.
            if ((dirtyFlags & 0x3aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.startDay
                        viewModelStartDay = viewModel.getStartDay();
                    }
                    updateLiveDataRegistration(1, viewModelStartDay);

                        if (viewModel != null) {
                            // read viewModel.endDay
                            viewModelEndDay = viewModel.getEndDay();
                        }
                        updateLiveDataRegistration(3, viewModelEndDay);


                    if (viewModelStartDay != null) {
                        // read viewModel.startDay.getValue()
                        viewModelStartDayValue = viewModelStartDay.getValue();
                    }

                        if (viewModelEndDay != null) {
                            // read viewModel.endDay.getValue()
                            viewModelEndDayValue = viewModelEndDay.getValue();
                        }
            }
            // 0x34 combines noData, viewModel and full invalidation.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.getNoData();
                    }
                    updateLiveDataRegistration(2, viewModelNoData);


                    if (viewModelNoData != null) {
                        // read viewModel.noData.getValue()
                        viewModelNoDataGetValue = viewModelNoData.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so with no view model or no value
                    // yet, the message is empty and the list stays visible.
                    viewModelNoDataUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDataGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelNoDataUnboxed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.noData.getValue() ? @string/no_data_available : ""
                    viewModelNoDataNoDataAvailableString = ((viewModelNoDataUnboxed) ? (noDataAvailable.getResources().getString(R.string.no_data_available)) : (""));
                    // the list is hidden while there is no data
                    viewModelNoDataViewGONEViewVISIBLE = ((viewModelNoDataUnboxed) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Views are written only after all reads, and each write uses the same mask that computed
        // its values, so views outside the changed group keep their contents.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noDataAvailable, viewModelNoDataNoDataAvailableString);
            this.rvUpload.setVisibility(viewModelNoDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.successPercent, stringValueOfViewModelSuccessPercentGetValuePercent);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Both dates go to one adapter call, and either one may be null when the view model or
            // its LiveData value is missing.
            com.ralterix.dtg.databinding.DataBindingAdapter.bindStartEndDateFormat(this.uploadInterval, viewModelStartDayValue, viewModelEndDayValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.successPercent
        flag 1 (0x2L): viewModel.startDay
        flag 2 (0x4L): viewModel.noData
        flag 3 (0x8L): viewModel.endDay
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): branches of viewModel.noData.getValue()
    flag mapping end*/
}
