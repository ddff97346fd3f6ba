/*
 * executeBindings reads all six fields of the record whenever any flag is set and pushes them into
 * the value views in one batch. Nothing is observed (zero local fields), so a record changed in
 * place shows its new values only after setUploadHistory or invalidateAll runs again. Five values
 * pass through DataBindingAdapter helpers, and the filename goes straight to setText.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;

/**
 * Binds an UploadHistory into the item_upload row: file name, upload time, send type, result,
 * error message and size. 0x1 marks a new value, 0x2 a full invalidation.
 */
public class ItemUploadBindingImpl extends ItemUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The 14 views listed here have no binding expression and take slots 7 to 20; the root and
        // six value views in slots 0 to 6 are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_filename, 7);
        sViewsWithIds.put(R.id.image_filename, 8);
        sViewsWithIds.put(R.id.line_1dp, 9);
        sViewsWithIds.put(R.id.line_upload_time, 10);
        sViewsWithIds.put(R.id.image_upload_time, 11);
        sViewsWithIds.put(R.id.title_upload_time, 12);
        sViewsWithIds.put(R.id.line_send_type, 13);
        sViewsWithIds.put(R.id.title_send_type, 14);
        sViewsWithIds.put(R.id.line_send_status, 15);
        sViewsWithIds.put(R.id.title_send_status, 16);
        sViewsWithIds.put(R.id.line_error_message, 17);
        sViewsWithIds.put(R.id.title_error_message, 18);
        sViewsWithIds.put(R.id.line_file_size, 19);
        sViewsWithIds.put(R.id.title_file_size, 20);
    }

    public ItemUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 7 tagged bound views plus 14 views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the UploadHistory is stored, not watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used by mapBindings are cleared once the views are held in fields.
        this.errorMessage.setTag(null);
        this.fileSize.setTag(null);
        this.filename.setTag(null);
        this.itemUploadContainer.setTag(null);
        this.sendStatus.setTag(null);
        this.sendType.setTag(null);
        this.uploadTime.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings fills the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, which also drops a pending 0x1; the 0x3 mask covers
                // 0x2 alone, so nothing is lost.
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
        // Only BR.uploadHistory is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.uploadHistory == variableId) {
            setUploadHistory((com.ralterix.dtg.db.UploadHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUploadHistory(@Nullable com.ralterix.dtg.db.UploadHistory UploadHistory) {
        // No updateRegistration here, unlike an observed variable, so setting a record does not
        // subscribe to it.
        this.mUploadHistory = UploadHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uploadHistory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with no registered fields this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock so bits set during the update wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int uploadHistoryErrorCode = 0;
        int uploadHistoryFileSize = 0;
        java.lang.String uploadHistoryFilename = null;
        int uploadHistoryResultCode = 0;
        java.util.Date uploadHistoryUploadDate = null;
        int uploadHistoryUploadType = 0;
        com.ralterix.dtg.db.UploadHistory uploadHistory = mUploadHistory;

        // 0x3 is 0x1 | 0x2, so any flag triggers the reads. With a null record the ints stay 0 and
        // the filename and date stay null, and those defaults still go to the views, e.g.
        // setText(filename, null) empties the name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (uploadHistory != null) {
                // read uploadHistory.errorCode
                uploadHistoryErrorCode = uploadHistory.getErrorCode();
                // read uploadHistory.fileSize
                uploadHistoryFileSize = uploadHistory.getFileSize();
                // read uploadHistory.filename
                uploadHistoryFilename = uploadHistory.getFilename();
                // read uploadHistory.resultCode
                uploadHistoryResultCode = uploadHistory.getResultCode();
                // read uploadHistory.uploadDate
                uploadHistoryUploadDate = uploadHistory.getUploadDate();
                // read uploadHistory.uploadType
                uploadHistoryUploadType = uploadHistory.getUploadType();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            DataBindingAdapter.bindErrorMessage(this.errorMessage, uploadHistoryErrorCode);
            // The int file size is passed as read; its display format is left to bindFileSize.
            DataBindingAdapter.bindFileSize(this.fileSize, uploadHistoryFileSize);
            // Plain TextViewBindingAdapter.setText: unchanged text is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filename, uploadHistoryFilename);
            // Result code and upload type are bound as raw ints; turning them into text is up to
            // the adapter methods.
            DataBindingAdapter.bindSendStatus(this.sendStatus, uploadHistoryResultCode);
            DataBindingAdapter.bindSendType(this.sendType, uploadHistoryUploadType);
            // The java.util.Date may be null here when no record is set.
            DataBindingAdapter.bindDateFormatWithWeekAndTime(this.uploadTime, uploadHistoryUploadDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uploadHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
