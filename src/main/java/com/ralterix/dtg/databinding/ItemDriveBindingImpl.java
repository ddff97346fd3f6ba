/*
 * Fills one drive row's views from a TripFile, using the androidx data binding base class. The
 * constructor resolves every view into a 21-slot array through mapBindings, passes the slots to
 * the superclass constructor and calls invalidateAll so that the first frame binds. setTripFile,
 * or setVariable with the tripFile id, stores the trip and raises dirty bit 0x1, and invalidateAll
 * raises bit 0x2. executeBindings later takes and clears those bits under the object lock and,
 * when either bit is set, copies distance, service time and filename into the views. mDirtyFlags
 * is the state that the setters and the binding pass share.
 */
package com.ralterix.dtg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;
import com.ralterix.dtg.db.TripFile;

public class ItemDriveBindingImpl extends ItemDriveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views that have an id but no binding expression are found by id and put in slots 4 to 20.
    // Slots 0 to 3 hold the four views with binding expressions, which mapBindings finds by their
    // tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_filename, 4);
    sViewsWithIds.put(R.id.image_filename, 5);
    sViewsWithIds.put(R.id.line_1dp, 6);
    sViewsWithIds.put(R.id.line_drive_interval, 7);
    sViewsWithIds.put(R.id.image_drive_interval, 8);
    sViewsWithIds.put(R.id.title_drive_interval, 9);
    sViewsWithIds.put(R.id.drive_interval, 10);
    sViewsWithIds.put(R.id.line_drive_hour, 11);
    sViewsWithIds.put(R.id.image_drive_hour, 12);
    sViewsWithIds.put(R.id.title_drive_hour, 13);
    sViewsWithIds.put(R.id.line_drive_distance, 14);
    sViewsWithIds.put(R.id.image_drive_distance, 15);
    sViewsWithIds.put(R.id.title_drive_distance, 16);
    sViewsWithIds.put(R.id.line_upload_time, 17);
    sViewsWithIds.put(R.id.image_upload_time, 18);
    sViewsWithIds.put(R.id.title_upload_time, 19);
    sViewsWithIds.put(R.id.upload_time, 20);
  }

  public ItemDriveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the slot count, one more than the highest index used in sViewsWithIds (20).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ItemDriveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments must stay in the superclass parameter order, and many share a type, so a swapped
    // index still compiles but wires the wrong view to a field. The 0 means no observable local
    // fields, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
    );
    // These are the four views mapBindings found by tag (slots 0 to 3), so their tags are cleared
    // after lookup. setRootTag then attaches this binding to the root view.
    this.driveDistance.setTag(null);
    this.driveHour.setTag(null);
    this.filename.setTag(null);
    this.itemDriveContainer.setTag(null);
    setRootTag(root);
    // Schedules a full bind, so the views are filled even if setTripFile is never called; with no
    // trip they get the zero and null defaults from executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned, not ORed, so the initial all-ones value is replaced by the single
      // bit 0x2, which the 0x3 mask in executeBindings still catches.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true from construction until the first binding pass, because mDirtyFlags starts as
      // all ones and invalidateAll leaves 0x2 set.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the tripFile id is accepted. Any other id returns false, so a caller setting variables
    // generically can tell that this layout lacks it. A non-TripFile value under this id throws
    // ClassCastException.
    if (BR.tripFile == variableId) {
      setTripFile((TripFile) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTripFile(@Nullable TripFile TripFile) {
    // The field is written before the flag is raised, so a binding pass that sees bit 0x1 reads
    // this trip.
    this.mTripFile = TripFile;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // This notifies listeners on the binding object. The views change only when the rebind
    // requested next runs executeBindings.
    notifyPropertyChanged(BR.tripFile);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes made inside a TripFile are not seen; call
    // setTripFile again or invalidateAll to refresh the row.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags in one locked step means that a setter running during the pass
    // raises a fresh bit and schedules another rebind, so its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TripFile tripFile = mTripFile;
    int tripFileServiceDistance = 0;
    int tripFileServiceTime = 0;
    java.lang.String tripFileFilename = null;

    // Mask 0x3 matches the variable bit or the invalidate bit. A null trip leaves distance and
    // time at 0 and filename at null, so a reused row is overwritten rather than keeping the old
    // values.
    if ((dirtyFlags & 0x3L) != 0) {
      // read
      if (tripFile != null) {
        tripFileServiceDistance = tripFile.getServiceDistance();
        tripFileServiceTime = tripFile.getServiceTime();
        tripFileFilename = tripFile.getFilename();
      }
    }
    // dataBinding
    if ((dirtyFlags & 0x3L) != 0) {
      DataBindingAdapter.bindDistance(this.driveDistance, tripFileServiceDistance);
      // A service time of 0, including the null-trip case, is shown as the text "0".
      this.driveHour.setText(String.valueOf(tripFileServiceTime));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filename, tripFileFilename);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): tripFile
      flag 1 (0x2L): null
    flag mapping end*/
}
