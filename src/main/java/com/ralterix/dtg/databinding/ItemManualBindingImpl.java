/*
 * Fills one upload-history row from an UploadHistory, building on ItemManualBinding. The
 * constructor maps 13 slots, hands twelve views to the superclass, keeps the root in mboundView0
 * and schedules a first bind. setUploadHistory and invalidateAll set dirty bits, and
 * executeBindings takes and clears them under the lock. It then reads error code, filename, file
 * size and result code, and shows the error-code layout only when the error code is nonzero.
 */
package com.ralterix.dtg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;
import com.ralterix.dtg.db.UploadHistory;

public class ItemManualBindingImpl extends ItemManualBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 6 to 12 hold views found by id. Slots 0 to 5 are the root and the five views with
    // binding expressions, which are found by tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filename_layout, 6);
    sViewsWithIds.put(R.id.filename_icon, 7);
    sViewsWithIds.put(R.id.error_code_icon, 8);
    sViewsWithIds.put(R.id.status_layout, 9);
    sViewsWithIds.put(R.id.status_icon, 10);
    sViewsWithIds.put(R.id.file_size_layout, 11);
    sViewsWithIds.put(R.id.file_size_icon, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemManualBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots, indices 0 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ItemManualBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order. Slot 0, the root, is not among them and is
    // kept in mboundView0 instead.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
    );
    // Tags are cleared on the six tagged views (slots 0 to 5) after mapBindings has used them for
    // lookup.
    this.errorCode.setTag(null);
    this.errorCodeLayout.setTag(null);
    this.fileSize.setTag(null);
    this.filename.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.status.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so with no history the row shows the zero and null defaults and
    // the error-code layout is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial all-ones value with bit 0x2 alone, which the 0x3 mask still matches.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until the first executeBindings clears the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Accepts only the uploadHistory id and returns false for any other id; a value of the wrong
    // type under this id throws ClassCastException.
    if (BR.uploadHistory == variableId) {
      setUploadHistory((UploadHistory) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUploadHistory(@Nullable UploadHistory UploadHistory) {
    // The field is written before the flag, so a pass that sees bit 0x1 reads this history.
    this.mUploadHistory = UploadHistory;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.uploadHistory);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so edits inside an UploadHistory appear only after setUploadHistory
    // is called again or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The snapshot and reset happen together under the lock, so a set made during the pass
      // raises a new bit and triggers another bind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UploadHistory uploadHistory = mUploadHistory;
    int errorCodeValue = 0;
    java.lang.String filenameValue = null;
    boolean errorCodeIsZero = false;
    int fileSizeValue = 0;
    int statusValue = 0;
    int errorCodeLayoutVisibility = 0;

    // When either bit is set, values come from the history, or stay at 0 and null when the history
    // is null.
    if ((dirtyFlags & 0x3L) != 0) {
      // read
      if (uploadHistory != null) {
        // The error code also decides whether errorCodeLayout is shown.
        errorCodeValue = uploadHistory.getErrorCode();
        filenameValue = uploadHistory.getFilename();
        fileSizeValue = uploadHistory.getFileSize();
        statusValue = uploadHistory.getResultCode();
      }


      // errorCode == 0
      errorCodeIsZero = ((errorCodeValue) == (0));
      if((dirtyFlags & 0x3L) != 0) {
        if(errorCodeIsZero) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


        // errorCode == 0 ? View.GONE : View.VISIBLE
        errorCodeLayoutVisibility = ((errorCodeIsZero) ? (View.GONE) : (View.VISIBLE));
    }
    // dataBinding
    if ((dirtyFlags & 0x3L) != 0) {
      // The error code is still passed to its adapter when it is 0, even though its layout is
      // hidden.
      DataBindingAdapter.bindErrorCode(this.errorCode, errorCodeValue);
      // GONE, which takes no space, when the error code is 0, including a null history; VISIBLE
      // for any other value, for example 5 or -1.
      this.errorCodeLayout.setVisibility(errorCodeLayoutVisibility);
      DataBindingAdapter.bindFileSize(this.fileSize, fileSizeValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filename, filenameValue);
      // The status view is fed from getResultCode, not from getErrorCode.
      DataBindingAdapter.bindSendStatus(this.status, statusValue);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): uploadHistory
      flag 1 (0x2L): null
    flag mapping end*/
}
