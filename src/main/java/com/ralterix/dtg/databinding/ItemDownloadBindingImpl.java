/*
 * Shows one DownloadHistory in the item_download views: setDownloadHistory stores it, sets a dirty
 * bit and asks for a rebind, and executeBindings later writes its dates, file size and filename
 * through DataBindingAdapter and TextViewBindingAdapter. The constructor fills a 21-slot array
 * from the inflated layout, passes those views to ItemDownloadBinding, clears tags on the bound
 * views and calls invalidateAll so the first pass runs without a model. mDirtyFlags, touched only
 * inside synchronized(this), carries pending changes from a request to the next pass.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

public class ItemDownloadBindingImpl extends ItemDownloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot positions for views with ids but no bound value; slots 0 to 5 are missing here, as they
     * hold the root container and the five text views that receive values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_filename, 6);
        sViewsWithIds.put(R.id.image_filename, 7);
        sViewsWithIds.put(R.id.line_1dp, 8);
        sViewsWithIds.put(R.id.line_download_time, 9);
        sViewsWithIds.put(R.id.image_download_time, 10);
        sViewsWithIds.put(R.id.title_download_time, 11);
        sViewsWithIds.put(R.id.line_start_date, 12);
        sViewsWithIds.put(R.id.image_start_date, 13);
        sViewsWithIds.put(R.id.title_start_date, 14);
        sViewsWithIds.put(R.id.line_end_date, 15);
        sViewsWithIds.put(R.id.image_end_date, 16);
        sViewsWithIds.put(R.id.title_end_date, 17);
        sViewsWithIds.put(R.id.line_file_size, 18);
        sViewsWithIds.put(R.id.image_file_size, 19);
        sViewsWithIds.put(R.id.title_file_size, 20);
    }

    public ItemDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indexes 0 to 20, the highest being title_file_size at 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type the base constructor expects at that position; slot 0 is cast
     * to ConstraintLayout, and 0 observable fields are tracked.
     */
    private ItemDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            );
        this.downloadTime.setTag(null);
        this.endDate.setTag(null);
        this.fileSize.setTag(null);
        this.filename.setTag(null);
        this.itemDownloadContainer.setTag(null);
        this.startDate.setTag(null);
        // Stores this binding on the root view so binding lookups on it return this instance.
        setRootTag(root);
        invalidateAll();
    }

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
        if (BR.downloadHistory == variableId) {
            setDownloadHistory((com.ralterix.dtg.db.DownloadHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Field first, then bit 0x1, so a scheduled pass reads the new object; the OR keeps a pending
     * refresh bit set.
     */
    public void setDownloadHistory(@Nullable com.ralterix.dtg.db.DownloadHistory DownloadHistory) {
        this.mDownloadHistory = DownloadHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.downloadHistory);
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
        // Copy and zero the flags together under the lock, so a change arriving mid-pass sets a
        // new bit and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date downloadHistoryDownloadDate = null;
        java.util.Date downloadHistoryEndDate = null;
        int downloadHistoryFileSize = 0;
        java.util.Date downloadHistoryStartDate = null;
        com.ralterix.dtg.db.DownloadHistory downloadHistory = mDownloadHistory;
        java.lang.String downloadHistoryFilename = null;

        // Flag 0 or flag 1 triggers the read; with a null downloadHistory the defaults stay: null
        // dates and filename, and a fileSize of 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (downloadHistory != null) {
                // read downloadHistory.downloadDate
                downloadHistoryDownloadDate = downloadHistory.getDownloadDate();
                // read downloadHistory.endDate
                downloadHistoryEndDate = downloadHistory.getEndDate();
                // read downloadHistory.fileSize
                downloadHistoryFileSize = downloadHistory.getFileSize();
                // read downloadHistory.filename
                downloadHistoryFilename = downloadHistory.getFilename();
                // read downloadHistory.startDate
                downloadHistoryStartDate = downloadHistory.getStartDate();
            }
        }
        // All five values go out on every pass where either bit was set; downloadTime is filled
        // from getDownloadDate.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapter.bindDateFormatWithWeekAndTime(this.downloadTime, downloadHistoryDownloadDate);
            DataBindingAdapter.bindDateFormatWithWeekAndTime(this.endDate, downloadHistoryEndDate);
            DataBindingAdapter.bindFileSize(this.fileSize, downloadHistoryFileSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filename, downloadHistoryFilename);
            DataBindingAdapter.bindDateFormatWithWeekAndTime(this.startDate, downloadHistoryStartDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
