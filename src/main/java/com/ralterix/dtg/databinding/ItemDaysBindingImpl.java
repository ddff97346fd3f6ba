/*
 * Implements the item_days binding: it finds the layout's 22 views once and, on each binding pass,
 * reads five values from the current DayInfo and writes them into five text views. Nothing is
 * observed, so the views change only when setDayInfo or invalidateAll marks the binding dirty and
 * a pass runs. Edits made to the DayInfo object after binding stay invisible until that happens.
 * The dirty state is a single long guarded by the instance lock; those two methods set it, and
 * executeBindings takes and clears it.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

public class ItemDaysBindingImpl extends ItemDaysBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the ids of unbound views with their slot indices 6 to 21. Slot 0 is the root
     * container, and slots 1 to 5 are the text views found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_drive_date, 6);
        sViewsWithIds.put(R.id.image_drive_date, 7);
        sViewsWithIds.put(R.id.arrow_right, 8);
        sViewsWithIds.put(R.id.line_1dp, 9);
        sViewsWithIds.put(R.id.line_car_number, 10);
        sViewsWithIds.put(R.id.image_car_number, 11);
        sViewsWithIds.put(R.id.title_car_number, 12);
        sViewsWithIds.put(R.id.line_drive_hour, 13);
        sViewsWithIds.put(R.id.image_drive_hour, 14);
        sViewsWithIds.put(R.id.title_drive_hour, 15);
        sViewsWithIds.put(R.id.line_drive_distance, 16);
        sViewsWithIds.put(R.id.image_drive_distance, 17);
        sViewsWithIds.put(R.id.title_drive_distance, 18);
        sViewsWithIds.put(R.id.line_rest_hour, 19);
        sViewsWithIds.put(R.id.image_rest_hour, 20);
        sViewsWithIds.put(R.id.title_rest_hour, 21);
    }

    public ItemDaysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange has no
        // cases. Slot 0, the root, is also stored as itemDayInfoContainer.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            );
        this.carNumber.setTag(null);
        this.driveDate.setTag(null);
        this.driveDistance.setTag(null);
        this.driveHour.setTag(null);
        this.itemDayInfoContainer.setTag(null);
        this.restHour.setTag(null);
        // The tags used to locate bound views are cleared, and the root is tagged with this
        // binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 mask, so the first pass and any later invalidation
                // refresh all five text views.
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
        // Returns false for any id other than dayInfo, which tells generic callers that this
        // layout has no such variable.
        if (BR.dayInfo == variableId) {
            setDayInfo((com.ralterix.dtg.db.DayInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayInfo(@Nullable com.ralterix.dtg.db.DayInfo DayInfo) {
        this.mDayInfo = DayInfo;
        synchronized(this) {
            // Setting bit 0x1 and requesting a rebind refreshes the row on the next pass, and
            // setting the same object twice still triggers a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dayInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so there is nothing to react to and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setDayInfo that arrives mid-pass
            // schedule a new pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String dayInfoCarNumber = null;
        int dayInfoServiceDistance = 0;
        java.util.Date dayInfoDriveDate = null;
        int dayInfoRestTime = 0;
        com.ralterix.dtg.db.DayInfo dayInfo = mDayInfo;
        int dayInfoServiceTime = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null DayInfo leaves the defaults in place: null for the car number and date,
                // and 0 for distance, service time and rest time. These defaults are still passed
                // on to the adapters.
                if (dayInfo != null) {
                    // read dayInfo.serviceDistance
                    dayInfoServiceDistance = dayInfo.getServiceDistance();
                    // read dayInfo.driveDate
                    dayInfoDriveDate = dayInfo.getDriveDate();
                    // read dayInfo.restTime
                    dayInfoRestTime = dayInfo.getRestTime();
                    // read dayInfo.carNumber
                    dayInfoCarNumber = dayInfo.getCarNumber();
                    // read dayInfo.serviceTime
                    dayInfoServiceTime = dayInfo.getServiceTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carNumber, dayInfoCarNumber);
            // Service time and rest time both go through bindSecondFormat, so the two fields are
            // formatted the same way.
            com.ralterix.dtg.databinding.DataBindingAdapter.bindDateFormatWithWeek(this.driveDate, dayInfoDriveDate);
            com.ralterix.dtg.databinding.DataBindingAdapter.bindDistance(this.driveDistance, dayInfoServiceDistance);
            com.ralterix.dtg.databinding.DataBindingAdapter.bindSecondFormat(this.driveHour, dayInfoServiceTime);
            com.ralterix.dtg.databinding.DataBindingAdapter.bindSecondFormat(this.restHour, dayInfoRestTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dayInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
