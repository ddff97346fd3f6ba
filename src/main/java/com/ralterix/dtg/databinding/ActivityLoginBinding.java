/*
 * Abstract binding for the activity_login layout: it holds the six view fields and the two
 * bindable variables, while a subclass implements the setters. All inflate and bind overloads end
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_login, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.login.LoginActivity;
import com.ralterix.dtg.ui.login.LoginViewModel;

/**
 * The login screen (activity_login): two-way eTAS id, password and auto-login on LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final CheckBox checkAutoLogin;

  @NonNull
  public final EditText editEtasId;

  @NonNull
  public final EditText editEtasPw;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textTitle;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected LoginActivity mLoginActivity;

  /**
   * Views arrive in this parameter order from the subclass; _localFieldCount is how many
   * observable objects that subclass tracks, 1 in ActivityLoginBindingImpl.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonLogin, CheckBox checkAutoLogin, EditText editEtasId, EditText editEtasPw,
      ImageView imageLogo, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.checkAutoLogin = checkAutoLogin;
    this.editEtasId = editEtasId;
    this.editEtasPw = editEtasPw;
    this.imageLogo = imageLogo;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLoginActivity(@Nullable LoginActivity loginActivity);

  @Nullable
  public LoginActivity getLoginActivity() {
    return mLoginActivity;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_login; bind(component, view, layoutId) then
   * returns its binding, cast to this type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
