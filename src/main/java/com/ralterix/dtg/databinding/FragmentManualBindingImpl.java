/*
 * Binds the manual screen's layout to a ManualViewModel. It captures the layout's views, watches
 * nine LiveData values on the view model, and pushes their values into text, visibility and
 * adapter calls. Each LiveData and the view model itself own one bit in mDirtyFlags. Change
 * callbacks and setViewModel set those bits under the object's lock and ask for a rebind.
 * executeBindings later takes and clears the bits, re-reads and re-observes only the sources whose
 * bits are set, and rewrites only the views that depend on them. One extra bit above the view
 * model's, set by invalidateAll, forces every source and view to refresh.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

/**
 * The local field ids 0 to 8 used with updateLiveDataRegistration, the cases in onFieldChange and
 * the low nine bits of mDirtyFlags must all stay aligned. For example, slot 3 is noData everywhere
 * and owns bit 0x8.
 */
public class FragmentManualBindingImpl extends FragmentManualBinding {

    /**
     * The layout has no included sub-layouts, so there is nothing to map for includes.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression. These take slots 10 to 19, after the root in slot 0 and the nine bound views in
     * slots 1 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, status_layout is found by id and stored in slot 10, which the private
        // constructor passes as the last view argument.
        sViewsWithIds.put(R.id.status_layout, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.drive_interval_title, 12);
        sViewsWithIds.put(R.id.recycler_view_title, 13);
        sViewsWithIds.put(R.id.result_layout, 14);
        sViewsWithIds.put(R.id.result_title, 15);
        sViewsWithIds.put(R.id.filename_title, 16);
        sViewsWithIds.put(R.id.send_ratio_title, 17);
        sViewsWithIds.put(R.id.send_time_title, 18);
        sViewsWithIds.put(R.id.download_count_title, 19);
    }
    /**
     * Root ConstraintLayout from slot 0. It is kept here only so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy once and returns a 20-element array indexed by
        // slot number, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData slots this binding observes. The view arguments follow the
        // base constructor's parameter order, not slot order, which is why the slot indices appear
        // unsorted.
        super(bindingComponent, root, 9
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // These views were located through layout tags during mapping. The tags are cleared once
        // the views are captured.
        this.buttonSend.setTag(null);
        this.counter.setTag(null);
        this.downloadCount.setTag(null);
        this.driveInterval.setTag(null);
        this.filename.setTag(null);
        // The root is not one of the base class's fields, so it is taken from slot 0 here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noData.setTag(null);
        this.recyclerView.setTag(null);
        this.sendRatio.setTag(null);
        this.sendTime.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for the same view
        // finds this instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even before a view
        // model is set. With a null view model, every value takes its null, 0 or false default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is bit 10, above the flag map's bits 0 to 9, and every mask in
                // executeBindings includes it. For example, 0x400 & 0x605 is 0x400, which is not
                // zero, so all sources are re-read and all views are rewritten.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been applied. executeBindings clears the
            // field to 0 when it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. Any other id returns false, so the
        // caller can tell the variable was not accepted.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not a ManualViewModel. Null is
            // accepted and clears all bound values on the next pass.
            setViewModel((com.ralterix.dtg.ui.manual.ManualViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralterix.dtg.ui.manual.ManualViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 appears in every section mask (0x605, 0x602, ..., 0x700), so a new view model
            // causes each LiveData to be re-read and the observers to be moved to the new
            // instance.
            mDirtyFlags |= 0x200L;
        }
        // Notifies callbacks watching the binding's own viewModel property. This is separate from
        // scheduling the view refresh that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings.
        // Each case casts to that slot's LiveData type. An unknown id returns false, so no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondCounter((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelStartDate((androidx.lifecycle.MutableLiveData<java.util.Date>) object, fieldId);
            case 3 :
                return onChangeViewModelNoData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDownloadCounter((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSendRatio((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelFileCounter((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelFilename((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1. Every handler below follows the same pattern with its own bit.
     */
    private boolean onChangeViewModelEndDate(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelEndDate, int fieldId) {
        // Only BR._all, the whole-value change a LiveData reports, marks the slot dirty. Any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // A true result makes the base class request a rebind, which later runs
            // executeBindings with this bit set.
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. This bit is read by the 0x602 section, which drives sendTime.
     */
    private boolean onChangeViewModelSecondCounter(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSecondCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. This shares the 0x605 section with endDate, because driveInterval needs
     * both dates.
     */
    private boolean onChangeViewModelStartDate(androidx.lifecycle.MutableLiveData<java.util.Date> ViewModelStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. This drives both the noData text and the recycler view's visibility.
     */
    private boolean onChangeViewModelNoData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. This drives the send button through the 0x610 section.
     */
    private boolean onChangeViewModelDeviceState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDeviceState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. This is the downloadCount text.
     */
    private boolean onChangeViewModelDownloadCounter(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDownloadCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. This is the sendRatio text.
     */
    private boolean onChangeViewModelSendRatio(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSendRatio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. This is the counter text.
     */
    private boolean onChangeViewModelFileCounter(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFileCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. This is the filename text.
     */
    private boolean onChangeViewModelFilename(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFilename, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A change that arrives while the views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelEndDate = null;
        // The field is read once, so the whole pass uses a single view model even if setViewModel
        // runs meanwhile. All the locals start as null, 0 or false, and those are the values bound
        // when a source is missing.
        com.ralterix.dtg.ui.manual.ManualViewModel viewModel = mViewModel;
        java.util.Date viewModelEndDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFilename = null;
        java.lang.String viewModelFilenameGetValue = null;
        java.lang.String viewModelNoDataResourcesGetStringViewModelNoDataBoolean0NoDataAndroidStringNoSendingAvailable = null;
        java.lang.Boolean viewModelNoDataGetValue = null;
        java.util.Date viewModelStartDateGetValue = null;
        java.lang.Integer viewModelDeviceStateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDownloadCounter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNoData = null;
        int viewModelSecondCounterSafeUnbox = 0;
        java.lang.Integer viewModelSecondCounterGetValue = null;
        boolean viewModelNoDataBooleanSafeUnboxViewModelNoDataGetValue = false;
        int viewModelNoDataInt8 = 0;
        java.lang.String stringFormatViewModelFileCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDeviceState = null;
        int viewModelDeviceStateSafeUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFileCounter = null;
        androidx.lifecycle.MutableLiveData<java.util.Date> viewModelStartDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSecondCounter = null;
        java.lang.String stringFormatViewModelSendRatio = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSendRatio = null;
        java.lang.String stringFormatViewModelFileCountJavaLangString1 = null;
        java.lang.Integer viewModelSendRatioGetValue = null;
        java.lang.String stringFormatViewModelSendRatioJavaLangString1 = null;
        java.lang.String stringFormatViewModelDownloadCount = null;
        java.lang.String stringFormatViewModelDownloadCountGetValueJavaLangString1 = null;
        java.lang.Integer viewModelDownloadCounterGetValue = null;
        java.lang.Integer viewModelFileCounterGetValue = null;

        // 0x7ff covers bits 0 to 10, so this read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x605 is endDate (0x1), startDate (0x4), the view model (0x200) and a full
            // invalidate (0x400). Both dates are read together because a single adapter call
            // consumes both.
            if ((dirtyFlags & 0x605L) != 0) {

                    // With a null view model, the LiveData stays null and its value stays null
                    // below.
                    if (viewModel != null) {
                        // read viewModel.endDate
                        viewModelEndDate = viewModel.getEndDate();
                    }
                    // Moves the slot-0 observer onto the current LiveData, or removes it when the
                    // LiveData is null. Without this step, later value changes would not reach
                    // onFieldChange.
                    updateLiveDataRegistration(0, viewModelEndDate);


                    // getValue is read only after the observer is registered, so the value bound
                    // here and the one being watched come from the same LiveData.
                    if (viewModelEndDate != null) {
                        // read viewModel.endDate.getValue()
                        viewModelEndDateGetValue = viewModelEndDate.getValue();
                    }
                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate = viewModel.getStartDate();
                    }
                    updateLiveDataRegistration(2, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.startDate.getValue()
                        viewModelStartDateGetValue = viewModelStartDate.getValue();
                    }
            }
            // 0x602 combines secondCounter (0x2) with the view model and invalidate bits.
            // safeUnbox turns a null value into 0.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondCounter
                        viewModelSecondCounter = viewModel.getSecondCounter();
                    }
                    updateLiveDataRegistration(1, viewModelSecondCounter);


                    if (viewModelSecondCounter != null) {
                        // read viewModel.secondCounter.getValue()
                        viewModelSecondCounterGetValue = viewModelSecondCounter.getValue();
                    }


                    // read safeUnbox(viewModel.secondCounter.getValue())
                    viewModelSecondCounterSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondCounterGetValue);
            }
            // 0x608 combines noData (0x8) with the view model and invalidate bits. A null value
            // unboxes to false. When the value is true, the noData text is the
            // no_sending_available string and the recycler view gets 8 (View.GONE). When it is
            // false, the text is empty and the recycler view gets 0 (View.VISIBLE).
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.getNoData();
                    }
                    updateLiveDataRegistration(3, viewModelNoData);


                    if (viewModelNoData != null) {
                        // read viewModel.noData.getValue()
                        viewModelNoDataGetValue = viewModelNoData.getValue();
                    }


                    // read safeUnbox(viewModel.noData.getValue())
                    viewModelNoDataBooleanSafeUnboxViewModelNoDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoDataGetValue);
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelNoDataBooleanSafeUnboxViewModelNoDataGetValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read safeUnbox(viewModel.noData.getValue()) ? @string/no_sending_available : ""
                    viewModelNoDataResourcesGetStringViewModelNoDataBoolean0NoDataAndroidStringNoSendingAvailable = ((viewModelNoDataBooleanSafeUnboxViewModelNoDataGetValue) ? (noData.getResources().getString(R.string.no_sending_available)) : (""));


                    // read safeUnbox(viewModel.noData.getValue()) ? 8 : 0
                    viewModelNoDataInt8 = ((viewModelNoDataBooleanSafeUnboxViewModelNoDataGetValue) ? (8) : (0));
            }
            // 0x610 combines deviceState (0x10) with the view model and invalidate bits. A null
            // state unboxes to 0 before it reaches the button adapter.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceState
                        viewModelDeviceState = viewModel.getDeviceState();
                    }
                    updateLiveDataRegistration(4, viewModelDeviceState);


                    if (viewModelDeviceState != null) {
                        // read viewModel.deviceState.getValue()
                        viewModelDeviceStateGetValue = viewModelDeviceState.getValue();
                    }


                    // read safeUnbox(viewModel.deviceState.getValue())
                    viewModelDeviceStateSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDeviceStateGetValue);
            }
            // 0x620 is for downloadCounter. The integer is turned into text and a fixed suffix is
            // appended; for example, a value of 12 becomes "12" followed by the suffix.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadCounter
                        viewModelDownloadCounter = viewModel.getDownloadCounter();
                    }
                    updateLiveDataRegistration(5, viewModelDownloadCounter);


                    if (viewModelDownloadCounter != null) {
                        // read viewModel.downloadCounter.getValue()
                        viewModelDownloadCounterGetValue = viewModelDownloadCounter.getValue();
                    }


                    // read ("") + (viewModel.downloadCounter.getValue())
                    stringFormatViewModelDownloadCount = ("") + (viewModelDownloadCounterGetValue);


                    // read (("") + (viewModel.downloadCounter.getValue())) + (" 건")
                    stringFormatViewModelDownloadCountGetValueJavaLangString1 = (stringFormatViewModelDownloadCount) + (" 건");
            }
            // 0x640 is for sendRatio. For example, a value of 75 becomes "75 %".
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendRatio
                        viewModelSendRatio = viewModel.getSendRatio();
                    }
                    updateLiveDataRegistration(6, viewModelSendRatio);


                    if (viewModelSendRatio != null) {
                        // read viewModel.sendRatio.getValue()
                        viewModelSendRatioGetValue = viewModelSendRatio.getValue();
                    }


                    // read ("") + (viewModel.sendRatio.getValue())
                    stringFormatViewModelSendRatio = ("") + (viewModelSendRatioGetValue);


                    // read (("") + (viewModel.sendRatio.getValue())) + (" %")
                    stringFormatViewModelSendRatioJavaLangString1 = (stringFormatViewModelSendRatio) + (" %");
            }
            // 0x680 is for fileCounter. It builds the counter text the same way as
            // downloadCounter, with the same fixed suffix.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fileCounter
                        viewModelFileCounter = viewModel.getFileCounter();
                    }
                    updateLiveDataRegistration(7, viewModelFileCounter);


                    if (viewModelFileCounter != null) {
                        // read viewModel.fileCounter.getValue()
                        viewModelFileCounterGetValue = viewModelFileCounter.getValue();
                    }


                    // read ("") + (viewModel.fileCounter.getValue())
                    stringFormatViewModelFileCount = ("") + (viewModelFileCounterGetValue);


                    // read (("") + (viewModel.fileCounter.getValue())) + (" 건")
                    stringFormatViewModelFileCountJavaLangString1 = (stringFormatViewModelFileCount) + (" 건");
            }
            // 0x700 is for filename. The string is bound as is, with no formatting.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filename
                        viewModelFilename = viewModel.getFilename();
                    }
                    updateLiveDataRegistration(8, viewModelFilename);


                    if (viewModelFilename != null) {
                        // read viewModel.filename.getValue()
                        viewModelFilenameGetValue = viewModelFilename.getValue();
                    }
            }
        }
        // This is the apply phase. Each view is written only when one of the bits its value
        // depends on is set. Each mask here must equal the mask of the read section that computed
        // the value; otherwise the view would receive that value's default instead.
        if ((dirtyFlags & 0x610L) != 0) {

            // Passes the unboxed device state, which is 0 when the LiveData or its value is null.
            DataBindingAdapter.bindButtonVisible(this.buttonSend, viewModelDeviceStateSafeUnbox);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counter, stringFormatViewModelFileCountJavaLangString1);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadCount, stringFormatViewModelDownloadCountGetValueJavaLangString1);
        }
        if ((dirtyFlags & 0x605L) != 0) {

            // Passes both dates as they are; either may be null when the view model or its
            // LiveData is absent.
            DataBindingAdapter.bindStartEndDateFormat(this.driveInterval, viewModelStartDateGetValue, viewModelEndDateGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filename, viewModelFilenameGetValue);
        }
        // The text and the recycler visibility come from the same noData value, so they are
        // updated together under the same mask.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noData, viewModelNoDataResourcesGetStringViewModelNoDataBoolean0NoDataAndroidStringNoSendingAvailable);
            this.recyclerView.setVisibility(viewModelNoDataInt8);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendRatio, stringFormatViewModelSendRatioJavaLangString1);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Passes the unboxed second count, which is 0 when it is missing.
            DataBindingAdapter.bindSecondFormat(this.sendTime, viewModelSecondCounterSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.endDate
        flag 1 (0x2L): viewModel.secondCounter
        flag 2 (0x4L): viewModel.startDate
        flag 3 (0x8L): viewModel.noData
        flag 4 (0x10L): viewModel.deviceState
        flag 5 (0x20L): viewModel.downloadCounter
        flag 6 (0x40L): viewModel.sendRatio
        flag 7 (0x80L): viewModel.fileCounter
        flag 8 (0x100L): viewModel.filename
        flag 9 (0x200L): viewModel
    flag mapping end*/
}
