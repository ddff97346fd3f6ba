/*
 * Keeps the item_details views in step with one TripFile: setTripFile stores the model, sets a
 * dirty bit and asks for a rebind, and executeBindings later copies the model's values into the
 * text views through DataBindingAdapter and TextViewBindingAdapter. The constructor maps the
 * inflated views into a 25-slot array, passes them up, and calls invalidateAll so the first pass
 * runs even with no model set. The mDirtyFlags word, read and written only under
 * synchronized(this), carries what changed from the request to the pass.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

public class ItemDetailsBindingImpl extends ItemDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot index for each view that has an id but no bound value; slots 0 to 6 are absent because
     * they hold the root container and the six text views that receive values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_filename, 7);
        sViewsWithIds.put(R.id.image_filename, 8);
        sViewsWithIds.put(R.id.line_1dp, 9);
        sViewsWithIds.put(R.id.line_start_date, 10);
        sViewsWithIds.put(R.id.image_start_date, 11);
        sViewsWithIds.put(R.id.title_start_date, 12);
        sViewsWithIds.put(R.id.line_end_date, 13);
        sViewsWithIds.put(R.id.image_end_date, 14);
        sViewsWithIds.put(R.id.title_end_date, 15);
        sViewsWithIds.put(R.id.line_service_time, 16);
        sViewsWithIds.put(R.id.image_service_time, 17);
        sViewsWithIds.put(R.id.title_service_time, 18);
        sViewsWithIds.put(R.id.line_service_distance, 19);
        sViewsWithIds.put(R.id.image_service_distance, 20);
        sViewsWithIds.put(R.id.title_service_distance, 21);
        sViewsWithIds.put(R.id.line_rest_time, 22);
        sViewsWithIds.put(R.id.image_rest_time, 23);
        sViewsWithIds.put(R.id.title_rest_time, 24);
    }

    public ItemDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each index selects the view for one base-constructor parameter, e.g. bindings[3] becomes
     * endDate and bindings[0] itemDetailsContainer; a shifted index gives a ClassCastException or
     * the wrong view. The local field count is 0 because no observable fields are watched.
     */
    private ItemDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags on the bound views and the root now that these views are reached through
        // the fields.
        this.endDate.setTag(null);
        this.filename.setTag(null);
        this.itemDetailsContainer.setTag(null);
        this.restTime.setTag(null);
        this.serviceDistance.setTag(null);
        this.serviceTime.setTag(null);
        this.startDate.setTag(null);
        // Attaches this binding to the root view so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs flag 1 (0x2), the full-refresh bit; since executeBindings tests 0x3,
     * this alone makes it rewrite every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tripFile == variableId) {
            setTripFile((com.ralterix.dtg.db.TripFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field before setting bit 0x1 so the pass that requestRebind schedules sees the
     * new model; OR-ing keeps a pending full-refresh bit.
     */
    public void setTripFile(@Nullable com.ralterix.dtg.db.TripFile TripFile) {
        this.mTripFile = TripFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tripFile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags in one locked step: a setTripFile arriving during the pass then
        // sets a fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: null for the filename and
        // dates, zero for the three int values.
        int tripFileServiceDistance = 0;
        java.util.Date tripFileEndDate = null;
        int tripFileServiceTime = 0;
        java.util.Date tripFileStartDate = null;
        int tripFileRestTime = 0;
        java.lang.String tripFileFilename = null;
        com.ralterix.dtg.db.TripFile tripFile = mTripFile;

        // Either bit selects the full read; e.g. after invalidateAll dirtyFlags is 0x2 and 0x2 &
        // 0x3 = 2, so all six getters run if a TripFile is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (tripFile != null) {
                // read tripFile.serviceDistance
                tripFileServiceDistance = tripFile.getServiceDistance();
                // read tripFile.endDate
                tripFileEndDate = tripFile.getEndDate();
                // read tripFile.serviceTime
                tripFileServiceTime = tripFile.getServiceTime();
                // read tripFile.startDate
                tripFileStartDate = tripFile.getStartDate();
                // read tripFile.restTime
                tripFileRestTime = tripFile.getRestTime();
                // read tripFile.filename
                tripFileFilename = tripFile.getFilename();
            }
        }
        // Same mask again: every bound view is rewritten on each pass, with the defaults above
        // when tripFile was null.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapter.bindDateFormatWithWeekAndTime(this.endDate, tripFileEndDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filename, tripFileFilename);
            DataBindingAdapter.bindDistance(this.restTime, tripFileServiceDistance);
            DataBindingAdapter.bindSecondFormat(this.restTime, tripFileRestTime);
            DataBindingAdapter.bindDistance(this.serviceDistance, tripFileServiceDistance);
            DataBindingAdapter.bindSecondFormat(this.serviceTime, tripFileServiceTime);
            DataBindingAdapter.bindDateFormatWithWeekAndTime(this.startDate, tripFileStartDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripFile
        flag 1 (0x2L): null
    flag mapping end*/
}
