/*
 * Binds the home screen layout to a HomeViewModel and a HomeFragment, keeping its text, colours,
 * icons and visibility in step with the view model's LiveData values and sending three row clicks
 * to the fragment. Each observed LiveData has a slot number 0–17 that matches one bit of
 * mDirtyFlags. A LiveData change or a setter call sets bits and requests a rebind. executeBindings
 * then takes the dirty bits, re-reads and re-registers only the LiveData whose bits are set,
 * derives display values, and writes only the views that depend on them. The constructor must
 * finish with invalidateAll so the first pass reads every value and attaches the click listeners.
 */
package com.ralterix.dtg.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;
import com.ralterix.dtg.generated.callback.OnClickListener;
import com.ralterix.dtg.ui.home.HomeFragment;
import com.ralterix.dtg.ui.home.HomeViewModel;

/**
 * Implementing the callback Listener interface lets each OnClickListener instance built in the
 * constructor call back into _internalCallbackOnClick with its own source id.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.ralterix.dtg.generated.callback.OnClickListener.Listener {

    /**
     * Left null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to bindings-array slots 27–40, so
     * mapBindings can still find them; slots 0–26 hold the root and the views found by their
     * layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once in the static initializer and shared by every instance, since it describes
        // the layout rather than any single binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 27);
        sViewsWithIds.put(R.id.line_day_distance, 28);
        sViewsWithIds.put(R.id.image_day_distance, 29);
        sViewsWithIds.put(R.id.line_speed, 30);
        sViewsWithIds.put(R.id.speed_unit, 31);
        sViewsWithIds.put(R.id.line_rpm, 32);
        sViewsWithIds.put(R.id.rpm_unit, 33);
        sViewsWithIds.put(R.id.line_long_high_speed, 34);
        sViewsWithIds.put(R.id.line_sudden_speed_up, 35);
        sViewsWithIds.put(R.id.line_sudden_speed_down, 36);
        sViewsWithIds.put(R.id.line_long_time_drive, 37);
        sViewsWithIds.put(R.id.line_device_state, 38);
        sViewsWithIds.put(R.id.line_slow_area, 39);
        sViewsWithIds.put(R.id.line_downloading, 40);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback wraps this binding with a source id (2, 1 and 3 here) that
     * _internalCallbackOnClick switches on; the ids must stay in step with the cases there.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills an array of 41 slots, which is the root plus
     * the 40 indexed views.
     */
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    
    /**
     * The array order passed to super must match the parameter order of FragmentHomeBinding's
     * constructor; a wrong slot index fails at run time with a ClassCastException or puts a view
     * in the wrong field.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable local fields, matching slot ids 0–17 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 18
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.naver.maps.map.MapView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on views with binding expressions are cleared once the views are mapped, so the
        // views no longer carry layout marker tags.
        this.carNumber.setTag(null);
        this.connectionTime.setTag(null);
        this.dayDistance.setTag(null);
        this.deviceState.setTag(null);
        this.downloading.setTag(null);
        this.highSpeed.setTag(null);
        this.imageBluetoothState.setTag(null);
        this.imageDeviceState.setTag(null);
        this.imageDownloading.setTag(null);
        this.imageHighSpeed.setTag(null);
        this.imageLongHighSpeed.setTag(null);
        this.imageLongTimeDrive.setTag(null);
        this.imageSlowArea.setTag(null);
        this.imageSuddenSpeedDown.setTag(null);
        this.imageSuddenSpeedUp.setTag(null);
        this.lineBluetoothState.setTag(null);
        this.lineHighSpeed.setTag(null);
        this.lineUbi.setTag(null);
        this.longHighSpeed.setTag(null);
        this.longTimeDrive.setTag(null);
        // Slot 0 is the root ConstraintLayout, held privately because no public field exposes it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rpm.setTag(null);
        this.slowArea.setTag(null);
        this.speed.setTag(null);
        this.suddenSpeedDown.setTag(null);
        this.suddenSpeedUp.setTag(null);
        this.ubi.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        // Source ids 1–3 decide which fragment method a click reaches, for example id 1 leads to
        // onClickUbiScore.
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // invalidate all and run bindings
        invalidateAll();
    }

    /**
     * mDirtyFlags bit layout: bits 0x1–0x20000 are the 18 LiveData slots, 0x40000 is the fragment,
     * 0x80000 is the view model and 0x100000 means everything. Higher bits are only used inside a
     * single executeBindings pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which replaces the all-ones starting value with
                // the single full-refresh bit; every update mask in executeBindings includes
                // 0x100000, so one bit is enough to redo all work.
                mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings rather than running it now, so several changes in a row share
        // a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-refresh bit, counts as pending; executeBindings clears
        // the field to zero at its start.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to its typed setter and returns false for ids this layout
     * does not declare. An object of the wrong type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.ralterix.dtg.ui.home.HomeFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralterix.dtg.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment bit 0x40000 is left out of executeBindings' 0x1bffff mask, so a new fragment
     * updates no views. The click callbacks read mFragment at click time instead, so they pick up
     * the new value right away.
     */
    public void setFragment(com.ralterix.dtg.ui.home.HomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Every update mask in executeBindings includes 0x80000, so a new view model makes the next
     * pass re-read and re-register all 18 LiveData and rewrite every bound view.
     */
    public void setViewModel(com.ralterix.dtg.ui.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration. Returning true tells the base binding to schedule a rebind, and
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHighSpeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCarNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpeed((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUbi((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDownloadingMode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDownloadingText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSlowArea((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelUbiAverage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelContinuityDrive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDayDistance((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDeviceState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelRpm((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelConnectTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelSuddenLowSpeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelDriverCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelLongHighSpeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelSuddenHighSpeed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelBlState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler follows this pattern: it reacts only to BR._all, which is what a
     * LiveData change reports, and sets the bit 1 << slot. For example, slot 0 sets 0x1 and slot 7
     * (ubiAverage) sets 0x80.
     */
    private boolean onChangeViewModelHighSpeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHighSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCarNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCarNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeed(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUbi(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUbi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadingMode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDownloadingMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadingText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDownloadingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSlowArea(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSlowArea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUbiAverage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUbiAverage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinuityDrive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelContinuityDrive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayDistance(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDayDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceState(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeviceState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRpm(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRpm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelConnectTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuddenLowSpeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuddenLowSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The driver code bit 0x4000 is part of the car-number mask 0x184002, because the car-number
     * text depends on both values.
     */
    private boolean onChangeViewModelDriverCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLongHighSpeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLongHighSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuddenHighSpeed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuddenHighSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets 0x20000, the highest LiveData bit; the bits from 0x40000 upward belong to the
     * setters and invalidateAll, so a new observed field would need the masks renumbered.
     */
    private boolean onChangeViewModelBlState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBlState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in three phases. It reads and registers the dirty LiveData, then
     * derives strings, colours and drawables, then writes the views. Each view write is guarded by
     * the same mask as the value it shows, so unchanged views are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, and the work runs outside it. A
        // LiveData change during the pass sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so the whole pass uses one fragment and one view model
        // even if a setter runs meanwhile.
        HomeFragment fragment = mFragment;
        HomeViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelHighSpeed = null;
        String highSpeedText = null;
        int highSpeedColor = 0;
        Drawable highSpeedDrawable = null;
        MutableLiveData<String> viewModelCarNumber = null;
        String viewModelCarNumberValue = null;
        boolean carNumberEmpty = false;
        MutableLiveData<String> viewModelSpeed = null;
        String viewModelSpeedValue = null;
        MutableLiveData<String> viewModelUbi = null;
        MutableLiveData<String> viewModelUbiAverage = null;
        String ubiText = null;
        MutableLiveData<Integer> viewModelDownloadingMode = null;
        int viewModelDownloadingModeValue = 0;
        MutableLiveData<String> viewModelDownloadingText = null;
        String viewModelDownloadingTextValue = null;
        MutableLiveData<Integer> viewModelSlowArea = null;
        int viewModelSlowAreaValue = 0;
        boolean slowAreaOne = false;
        Drawable slowAreaDrawable = null;
        int slowAreaVisibility = 0;
        MutableLiveData<Boolean> viewModelContinuityDrive = null;
        String longTimeDriveText = null;
        int longTimeDriveColor = 0;
        Drawable longTimeDriveDrawable = null;
        MutableLiveData<String> viewModelDayDistance = null;
        String viewModelDayDistanceValue = null;
        MutableLiveData<String> viewModelDeviceState = null;
        String viewModelDeviceStateValue = null;
        MutableLiveData<String> viewModelRpm = null;
        String viewModelRpmValue = null;
        MutableLiveData<String> viewModelConnectTime = null;
        String viewModelConnectTimeValue = null;
        MutableLiveData<Boolean> viewModelSuddenLowSpeed = null;
        String suddenSpeedDownText = null;
        int suddenSpeedDownColor = 0;
        Drawable suddenSpeedDownDrawable = null;
        MutableLiveData<Boolean> viewModelLongHighSpeed = null;
        String longHighSpeedText = null;
        int longHighSpeedColor = 0;
        Drawable longHighSpeedDrawable = null;
        MutableLiveData<Boolean> viewModelSuddenHighSpeed = null;
        String suddenSpeedUpText = null;
        int suddenSpeedUpColor = 0;
        Drawable suddenSpeedUpDrawable = null;
        MutableLiveData<Integer> viewModelBlState = null;
        int viewModelBlStateValue = 0;
        String slowAreaTwoText = null;
        String slowAreaText = null;
        MutableLiveData<String> viewModelDriverCode = null;
        String viewModelDriverCodeValue = null;
        boolean connectWaiting = false;
        String carNumberText = null;

        // 0x1bffff covers every LiveData bit plus the view-model and full-refresh bits, but not
        // the fragment bit.
        if ((dirtyFlags & 0x1bffffL) != 0) {

            // Each block's mask is its own slot bit plus 0x180000, so it runs when that LiveData
            // changed, when the view model was replaced or on a full refresh.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.highSpeed
                        viewModelHighSpeed = viewModel.getHighSpeed();
                    }
                    // The slot id here must match the case in onFieldChange. With a null view
                    // model the LiveData is null, and the slot is registered with null.
                    updateLiveDataRegistration(0, viewModelHighSpeed);

                    // safeUnbox turns a missing LiveData or a null value into false, so the row
                    // shows its inactive state.
                    boolean highSpeedValue = ViewDataBinding.safeUnbox(viewModelHighSpeed != null ? viewModelHighSpeed.getValue() : null);
                    dirtyFlags |= highSpeedValue ? 4611687392816922624L : 2305843696408461312L;

                    // A true value gives the label text, red text and the orange icon; false gives
                    // an empty label, black text and the blue icon.
                    highSpeedText = highSpeedValue ? "과속" : "";
                    highSpeedColor = getColorFromResource(this.highSpeed, highSpeedValue ? R.color.red : R.color.black);
                    highSpeedDrawable = AppCompatResources.getDrawable(this.imageHighSpeed.getContext(), highSpeedValue ? R.drawable.ic_outline_speed_orange_24 : R.drawable.ic_outline_speed_blue_24);
            }
            // The mask also holds the driver-code bit 0x4000, so a driver-code change re-runs this
            // block and recomputes the car-number text.
            if ((dirtyFlags & 0x184002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.carNumber
                        viewModelCarNumber = viewModel.getCarNumber();
                    }
                    updateLiveDataRegistration(1, viewModelCarNumber);

                    if (viewModelCarNumber != null) {
                        viewModelCarNumberValue = viewModelCarNumber.getValue();
                    }

                    // "".equals(null) is false, so a null car number counts as non-empty and goes
                    // to the combined-text path.
                    carNumberEmpty = "".equals(viewModelCarNumberValue);
                    // an empty car number also needs the driver code to decide the text
                    dirtyFlags |= carNumberEmpty ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.speed
                        viewModelSpeed = viewModel.getSpeed();
                    }
                    updateLiveDataRegistration(2, viewModelSpeed);

                    if (viewModelSpeed != null) {
                        viewModelSpeedValue = viewModelSpeed.getValue();
                    }
            }
            // 0x88 joins slots 3 (ubi) and 7 (ubiAverage); both are read together because they
            // form one text.
            if ((dirtyFlags & 0x180088L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ubi and viewModel.ubiAverage
                        viewModelUbi = viewModel.getUbi();
                        viewModelUbiAverage = viewModel.getUbiAverage();
                    }
                    updateLiveDataRegistration(3, viewModelUbi);
                    updateLiveDataRegistration(7, viewModelUbiAverage);

                    String ubiValue = viewModelUbi != null ? viewModelUbi.getValue() : null;
                    String ubiAverageValue = viewModelUbiAverage != null ? viewModelUbiAverage.getValue() : null;
                    // Example: ubi "80" and average "75" give "80/75". A null value is
                    // concatenated as the text "null".
                    ubiText = ubiValue + "/" + ubiAverageValue;
            }
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadingMode
                        viewModelDownloadingMode = viewModel.getDownloadingMode();
                    }
                    updateLiveDataRegistration(4, viewModelDownloadingMode);

                    // A missing mode is unboxed to 0 before it reaches showDownloadIcon.
                    viewModelDownloadingModeValue = ViewDataBinding.safeUnbox(viewModelDownloadingMode != null ? viewModelDownloadingMode.getValue() : null);
            }
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadingText
                        viewModelDownloadingText = viewModel.getDownloadingText();
                    }
                    updateLiveDataRegistration(5, viewModelDownloadingText);

                    if (viewModelDownloadingText != null) {
                        viewModelDownloadingTextValue = viewModelDownloadingText.getValue();
                    }
            }
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.slowArea
                        viewModelSlowArea = viewModel.getSlowArea();
                    }
                    updateLiveDataRegistration(6, viewModelSlowArea);

                    // A null slow-area value is unboxed to 0, which hides the slow-area text
                    // below.
                    viewModelSlowAreaValue = ViewDataBinding.safeUnbox(viewModelSlowArea != null ? viewModelSlowArea.getValue() : null);

                    boolean slowAreaNotZero = viewModelSlowAreaValue != 0;
                    boolean slowAreaZero = viewModelSlowAreaValue == 0;
                    slowAreaOne = viewModelSlowAreaValue == 1;
                    dirtyFlags |= slowAreaNotZero ? 17179869184L : 8589934592L;
                    dirtyFlags |= slowAreaZero ? 281474976710656L : 140737488355328L;
                    // The not-one bit 0x800000000 is what makes the later step test for the value
                    // 2.
                    dirtyFlags |= slowAreaOne ? 0x1000000000L : 0x800000000L;

                    // Any non-zero area value, not only 1 or 2, selects the orange traffic icon.
                    slowAreaDrawable = AppCompatResources.getDrawable(this.imageSlowArea.getContext(), slowAreaNotZero ? R.drawable.ic_outline_traffic_orange_24 : R.drawable.ic_outline_traffic_24);
                    // Only 0 hides the text view; every other value, including ones with no label,
                    // shows it.
                    slowAreaVisibility = slowAreaZero ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continuityDrive
                        viewModelContinuityDrive = viewModel.getContinuityDrive();
                    }
                    updateLiveDataRegistration(8, viewModelContinuityDrive);

                    // A null value counts as false and shows the inactive state: empty text, black
                    // and the blue icon.
                    boolean continuityDriveValue = ViewDataBinding.safeUnbox(viewModelContinuityDrive != null ? viewModelContinuityDrive.getValue() : null);
                    dirtyFlags |= continuityDriveValue ? 5699868278390784L : 2849934139195392L;

                    longTimeDriveText = continuityDriveValue ? "연속운전" : "";
                    longTimeDriveColor = getColorFromResource(this.longTimeDrive, continuityDriveValue ? R.color.red : R.color.black);
                    longTimeDriveDrawable = AppCompatResources.getDrawable(this.imageLongTimeDrive.getContext(), continuityDriveValue ? R.drawable.ic_outline_departure_board_orange_24 : R.drawable.ic_outline_departure_board_blue_24);
            }
            if ((dirtyFlags & 0x180200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dayDistance
                        viewModelDayDistance = viewModel.getDayDistance();
                    }
                    updateLiveDataRegistration(9, viewModelDayDistance);

                    if (viewModelDayDistance != null) {
                        viewModelDayDistanceValue = viewModelDayDistance.getValue();
                    }
            }
            if ((dirtyFlags & 0x180400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceState
                        viewModelDeviceState = viewModel.getDeviceState();
                    }
                    updateLiveDataRegistration(10, viewModelDeviceState);

                    if (viewModelDeviceState != null) {
                        viewModelDeviceStateValue = viewModelDeviceState.getValue();
                    }
            }
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rpm
                        viewModelRpm = viewModel.getRpm();
                    }
                    updateLiveDataRegistration(11, viewModelRpm);

                    if (viewModelRpm != null) {
                        viewModelRpmValue = viewModelRpm.getValue();
                    }
            }
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.connectTime
                        viewModelConnectTime = viewModel.getConnectTime();
                    }
                    updateLiveDataRegistration(12, viewModelConnectTime);

                    if (viewModelConnectTime != null) {
                        viewModelConnectTimeValue = viewModelConnectTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.suddenLowSpeed
                        viewModelSuddenLowSpeed = viewModel.getSuddenLowSpeed();
                    }
                    updateLiveDataRegistration(13, viewModelSuddenLowSpeed);

                    // The down-speed row uses the same pattern: a true value gives its label, red
                    // text and the orange south-east icon.
                    boolean suddenLowSpeedValue = ViewDataBinding.safeUnbox(viewModelSuddenLowSpeed != null ? viewModelSuddenLowSpeed.getValue() : null);
                    dirtyFlags |= suddenLowSpeedValue ? 1152925902720466944L : 576462951360233472L;

                    suddenSpeedDownDrawable = AppCompatResources.getDrawable(this.imageSuddenSpeedDown.getContext(), suddenLowSpeedValue ? R.drawable.ic_baseline_south_east_orange_24 : R.drawable.ic_baseline_south_east_blue_24);
                    suddenSpeedDownText = suddenLowSpeedValue ? "급감속" : "";
                    suddenSpeedDownColor = getColorFromResource(this.suddenSpeedDown, suddenLowSpeedValue ? R.color.red : R.color.black);
            }
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.longHighSpeed
                        viewModelLongHighSpeed = viewModel.getLongHighSpeed();
                    }
                    updateLiveDataRegistration(15, viewModelLongHighSpeed);

                    // A null value is unboxed to false, so the row falls back to an empty label,
                    // black text and the blue icon.
                    boolean longHighSpeedValue = ViewDataBinding.safeUnbox(viewModelLongHighSpeed != null ? viewModelLongHighSpeed.getValue() : null);
                    dirtyFlags |= longHighSpeedValue ? 378302368699121664L : 189151184349560832L;

                    longHighSpeedText = longHighSpeedValue ? "장기과속" : "";
                    longHighSpeedColor = getColorFromResource(this.longHighSpeed, longHighSpeedValue ? R.color.red : R.color.black);
                    longHighSpeedDrawable = AppCompatResources.getDrawable(this.imageLongHighSpeed.getContext(), longHighSpeedValue ? R.drawable.ic_outline_more_time_orange_24 : R.drawable.ic_outline_more_time_blue_24);
            }
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.suddenHighSpeed
                        viewModelSuddenHighSpeed = viewModel.getSuddenHighSpeed();
                    }
                    updateLiveDataRegistration(16, viewModelSuddenHighSpeed);

                    // The up-speed row reads its own slot 16; its views are rewritten only under
                    // the 0x190000 mask.
                    boolean suddenHighSpeedValue = ViewDataBinding.safeUnbox(viewModelSuddenHighSpeed != null ? viewModelSuddenHighSpeed.getValue() : null);
                    dirtyFlags |= suddenHighSpeedValue ? 17596749447168L : 8798374723584L;

                    suddenSpeedUpText = suddenHighSpeedValue ? "급가속" : "";
                    suddenSpeedUpDrawable = AppCompatResources.getDrawable(this.imageSuddenSpeedUp.getContext(), suddenHighSpeedValue ? R.drawable.ic_baseline_north_east_orange_24 : R.drawable.ic_baseline_north_east_blue_24);
                    suddenSpeedUpColor = getColorFromResource(this.suddenSpeedUp, suddenHighSpeedValue ? R.color.red : R.color.black);
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blState
                        viewModelBlState = viewModel.getBlState();
                    }
                    updateLiveDataRegistration(17, viewModelBlState);

                    // A null Bluetooth state becomes 0 before it is passed to the bluetoothState
                    // adapter.
                    viewModelBlStateValue = ViewDataBinding.safeUnbox(viewModelBlState != null ? viewModelBlState.getValue() : null);
            }
        }
        // Runs only when the slow-area value was read as something other than 1. Example: 2 gives
        // "50 km/h", and 3 gives "".
        if ((dirtyFlags & 0x800000000L) != 0) {

                boolean slowAreaTwo = viewModelSlowAreaValue == 2;
                dirtyFlags |= slowAreaTwo ? 1073741824L : 536870912L;

                slowAreaTwoText = slowAreaTwo ? "50 km/h" : "";
        }
        // Set only when the car number is the empty string, so the driver code is read here only
        // to test whether it is empty too.
        if ((dirtyFlags & 0x400000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.driverCode
                    viewModelDriverCode = viewModel.getDriverCode();
                }
                updateLiveDataRegistration(14, viewModelDriverCode);

                if (viewModelDriverCode != null) {
                    viewModelDriverCodeValue = viewModelDriverCode.getValue();
                }

                // connectWaiting first holds only "driver code is empty"; the next step ANDs in
                // the car-number test.
                connectWaiting = "".equals(viewModelDriverCodeValue);
        }
        // Example: car number "" and driver code "" give true, which leads to the waiting text.
        // Any non-empty or null value gives false and sets 0x800000 for the combined text.
        if ((dirtyFlags & 0x184002L) != 0) {

                // waiting for a connection only when both car number and driver code are empty
                connectWaiting = carNumberEmpty && connectWaiting;
                dirtyFlags |= connectWaiting ? 0x1000000L : 0x800000L;
        }
        else {
                // Without a car-number change, connectWaiting is reset so a stale value from the
                // driver-code step is not used.
                connectWaiting = false;
        }
        if ((dirtyFlags & 0x180040L) != 0) {

                // Example: 1 gives "30 km/h", and 2 gives the "50 km/h" from the step above. 0
                // gives "" but the view is hidden anyway.
                slowAreaText = slowAreaOne ? "30 km/h" : slowAreaTwoText;
        }
        // The driver code is read again here because the earlier read runs only when the car
        // number is empty; this path covers the non-empty case.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.driverCode
                    viewModelDriverCode = viewModel.getDriverCode();
                }
                updateLiveDataRegistration(14, viewModelDriverCode);

                if (viewModelDriverCode != null) {
                    viewModelDriverCodeValue = viewModelDriverCode.getValue();
                }

                // Example: car number "A" and driver code "B" give "A,B". An empty car number with
                // driver code "B" gives ",B".
                carNumberText = viewModelCarNumberValue + "," + viewModelDriverCodeValue;
        }
        // When both values are empty, the connect_waiting string resource replaces the combined
        // text.
        if ((dirtyFlags & 0x184002L) != 0) {

                if (connectWaiting) {
                    carNumberText = this.carNumber.getResources().getString(R.string.connect_waiting);
                }
        }
        else {
                carNumberText = null;
        }
        // The car-number view is written under the same mask that computed its text, so it is not
        // reset on unrelated changes.
        if ((dirtyFlags & 0x184002L) != 0) {

            TextViewBindingAdapter.setText(this.carNumber, carNumberText);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            TextViewBindingAdapter.setText(this.connectionTime, viewModelConnectTimeValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {

            TextViewBindingAdapter.setText(this.dayDistance, viewModelDayDistanceValue);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            // The same raw device-state string feeds both the text adapter and the icon adapter,
            // so the two always reflect one value.
            DataBindingAdapter.bindStateText(this.deviceState, viewModelDeviceStateValue);
            DataBindingAdapter.bindDeviceState(this.imageDeviceState, viewModelDeviceStateValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            TextViewBindingAdapter.setText(this.downloading, viewModelDownloadingTextValue);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            TextViewBindingAdapter.setText(this.highSpeed, highSpeedText);
            this.highSpeed.setTextColor(highSpeedColor);
            ImageViewBindingAdapter.setImageDrawable(this.imageHighSpeed, highSpeedDrawable);
        }
        // 0x1a0000 is slot 17 plus the view-model and full-refresh bits.
        if ((dirtyFlags & 0x1a0000L) != 0) {

            DataBindingAdapter.bluetoothState(this.imageBluetoothState, viewModelBlStateValue);
        }
        if ((dirtyFlags & 0x180010L) != 0) {

            // The unboxed mode value, 0 when missing, decides the download icon.
            DataBindingAdapter.showDownloadIcon(this.imageDownloading, viewModelDownloadingModeValue);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageLongHighSpeed, longHighSpeedDrawable);
            TextViewBindingAdapter.setText(this.longHighSpeed, longHighSpeedText);
            this.longHighSpeed.setTextColor(longHighSpeedColor);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageLongTimeDrive, longTimeDriveDrawable);
            TextViewBindingAdapter.setText(this.longTimeDrive, longTimeDriveText);
            this.longTimeDrive.setTextColor(longTimeDriveColor);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageSlowArea, slowAreaDrawable);
            TextViewBindingAdapter.setText(this.slowArea, slowAreaText);
            // Visibility is written together with the text, so a change to 0 hides the view in the
            // same pass that clears its label.
            this.slowArea.setVisibility(slowAreaVisibility);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageSuddenSpeedDown, suddenSpeedDownDrawable);
            TextViewBindingAdapter.setText(this.suddenSpeedDown, suddenSpeedDownText);
            this.suddenSpeedDown.setTextColor(suddenSpeedDownColor);
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageSuddenSpeedUp, suddenSpeedUpDrawable);
            TextViewBindingAdapter.setText(this.suddenSpeedUp, suddenSpeedUpText);
            this.suddenSpeedUp.setTextColor(suddenSpeedUpColor);
        }
        // Listeners are attached only on a full refresh, since the callback objects never change;
        // the fragment they reach is looked up at click time.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.lineBluetoothState.setOnClickListener(mCallback3);
            this.lineHighSpeed.setOnClickListener(mCallback2);
            this.lineUbi.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            TextViewBindingAdapter.setText(this.rpm, viewModelRpmValue);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            TextViewBindingAdapter.setText(this.speed, viewModelSpeedValue);
        }
        if ((dirtyFlags & 0x180088L) != 0) {

            // Rewritten when either slot 3 or slot 7 changed, because ubiText joins both values.
            TextViewBindingAdapter.setText(this.ubi, ubiText);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the callback's source id; an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.ralterix.dtg.ui.home.HomeFragment fragment = mFragment;
                // With no fragment set, the click is silently ignored.
                if (fragment != null) {
                    fragment.onClickUbiScore();
                }
                break;
            }
            case 2: {
                // Source id 2 is the high-speed row; a null fragment ignores the click.
                com.ralterix.dtg.ui.home.HomeFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClickHighSpeed();
                }
                break;
            }
            case 3: {
                // Source id 3 is the Bluetooth-state row; a null fragment ignores the click.
                com.ralterix.dtg.ui.home.HomeFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClickBluetoothState();
                }
                break;
            }
        }
    }
}
