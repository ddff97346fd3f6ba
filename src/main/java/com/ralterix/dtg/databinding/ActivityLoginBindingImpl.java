/*
 * Each setter or observed property change ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * bits are set. The three InverseBindingListeners carry user edits the other way, and mCallback1
 * routes clicks through _internalCallbackOnClick. Flag 0x20 stands for a full rebind and is the
 * only path that attaches the listeners to the views.
 */
package com.ralterix.dtg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.BR;
import com.ralterix.dtg.R;
import com.ralterix.dtg.generated.callback.OnClickListener;

/**
 * Binds LoginViewModel two ways: the id and password fields and the auto-login box write back to
 * the view model, and the view model's property changes (BR etasId, etasPw, autoLogin) refresh
 * them. The login button calls LoginActivity.onClickLogin.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.ralterix.dtg.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without a binding expression are listed here, in slots 5 and 6; the bound
        // views in slots 0 to 4 are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_logo, 5);
        sViewsWithIds.put(R.id.text_title, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkAutoLoginandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.autoLogin
            //         is viewModel.setAutoLogin((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = checkAutoLogin.isChecked();
            // mViewModel is read when the edit happens, so an edit made while no view model is set
            // is dropped rather than stored.
            com.ralterix.dtg.ui.login.LoginViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                viewModel.setAutoLogin(((java.lang.Boolean) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener editEtasIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etasId
            //         is viewModel.setEtasId((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editEtasId);
            // Same pattern as the auto-login listener: the current field text goes to setEtasId,
            // or nowhere when mViewModel is null.
            com.ralterix.dtg.ui.login.LoginViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                viewModel.setEtasId(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener editEtasPwandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.etasPw
            //         is viewModel.setEtasPw((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editEtasPw);
            // Password edits follow the same rule and go to setEtasPw.
            com.ralterix.dtg.ui.login.LoginViewModel viewModel = mViewModel;
            if ((viewModel) != (null)) {
                viewModel.setEtasPw(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in 0, the four bound views in 1 to 4 and the two id-only views in 5
        // and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model itself (local id 0).
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The tags that mapBindings used to find the bound views are cleared once the views are in
        // hand.
        this.buttonLogin.setTag(null);
        this.checkAutoLogin.setTag(null);
        this.editEtasId.setTag(null);
        this.editEtasPw.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Starts with a full rebind so the first executeBindings attaches the listeners and reads
        // all three values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x20 alone is enough because every read and update mask
                // (0x25, 0x29, 0x31) contains it.
                mDirtyFlags = 0x20L;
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
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // it was ignored.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralterix.dtg.ui.login.LoginViewModel) variable);
        }
        else if (BR.loginActivity == variableId) {
            setLoginActivity((com.ralterix.dtg.ui.login.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the property observer from any previous view model to this one, so
     * only the current model's changes reach onFieldChange.
     */
    public void setViewModel(@Nullable com.ralterix.dtg.ui.login.LoginViewModel ViewModel) {
        // The view model is observable, so it is registered under local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in all three masks 0x25, 0x29 and 0x31, so a new view model refreshes the id,
            // the password and the checkbox.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setLoginActivity(@Nullable com.ralterix.dtg.ui.login.LoginActivity LoginActivity) {
        this.mLoginActivity = LoginActivity;
        synchronized(this) {
            // 0x2 is in no mask of executeBindings, so this only stores the activity; the click
            // callback reads mLoginActivity when the button is pressed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loginActivity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.ralterix.dtg.ui.login.LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.ralterix.dtg.ui.login.LoginViewModel ViewModel, int fieldId) {
        // BR._all, a change of every property, maps to 0x1 and so refreshes all three views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.etasId) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.etasPw) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.autoLogin) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other properties of the view model return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset under the lock, so bits set while the views are being
            // updated stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEtasId = null;
        java.lang.String viewModelEtasPw = null;
        java.lang.Boolean viewModelAutoLogin = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAutoLogin = false;
        com.ralterix.dtg.ui.login.LoginViewModel viewModel = mViewModel;

        // 0x3d is 0x1, 0x4, 0x8, 0x10 and 0x20 together; when only 0x2 (a new LoginActivity) is
        // set, nothing is read.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Example: a change of etasId alone sets 0x4; 0x4 & 0x25 is nonzero so the id is
            // reread, while 0x4 & 0x29 and 0x4 & 0x31 are zero, so the password and checkbox are
            // left alone.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etasId
                        viewModelEtasId = viewModel.getEtasId();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etasPw
                        viewModelEtasPw = viewModel.getEtasPw();
                    }
            }
            // safeUnbox turns a null autoLogin, or the null left when viewModel is null, into
            // false, so the box ends up unchecked.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.autoLogin
                        viewModelAutoLogin = viewModel.getAutoLogin();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.autoLogin)
                    androidxDatabindingViewDataBindingSafeUnboxViewModelAutoLogin = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutoLogin);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 1

            this.buttonLogin.setOnClickListener(mCallback1);
            // Only the inverse listeners are attached, with no plain change listeners, and this
            // happens on full rebinds only.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkAutoLogin, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkAutoLoginandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEtasId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editEtasIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEtasPw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editEtasPwandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkAutoLogin, androidxDatabindingViewDataBindingSafeUnboxViewModelAutoLogin);
        }
        // TextViewBindingAdapter.setText leaves the field untouched when the text is already
        // equal, so the value written back by the inverse listener does not start another round.
        if ((dirtyFlags & 0x25L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEtasId, viewModelEtasId);
        }
        // Same rule for the password field, under mask 0x29.
        if ((dirtyFlags & 0x29L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEtasPw, viewModelEtasPw);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // loginActivity
        com.ralterix.dtg.ui.login.LoginActivity loginActivity = mLoginActivity;
        // loginActivity != null
        boolean loginActivityJavaLangObjectNull = false;

        // A click before setLoginActivity, or after it was set to null, is ignored.
        loginActivityJavaLangObjectNull = (loginActivity) != (null);
        if (loginActivityJavaLangObjectNull) {

            // sourceId is not checked, since mCallback1 with id 1 is the only callback.
            loginActivity.onClickLogin(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): loginActivity
        flag 2 (0x4L): viewModel.etasId
        flag 3 (0x8L): viewModel.etasPw
        flag 4 (0x10L): viewModel.autoLogin
        flag 5 (0x20L): null
    flag mapping end*/
}
