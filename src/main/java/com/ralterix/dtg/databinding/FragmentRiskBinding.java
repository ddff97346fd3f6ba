/*
 * Declares the typed view references for the fragment_risk layout and its single RiskViewModel
 * variable, leaving the value binding to a concrete subclass. The static inflate and bind methods
 * create an instance for that layout through the data binding library, either with the default
 * binding component or with one supplied by the caller.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralterix.dtg.R;
import com.ralterix.dtg.ui.risk.RiskViewModel;

/**
 * Every view field is final and assigned once by the constructor from the subclass's mapped views.
 */
public abstract class FragmentRiskBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layoutSearch;

    @NonNull
    public final ConstraintLayout lineDangerType;

    @NonNull
    public final ConstraintLayout lineRiskInterval;

    @NonNull
    public final TextView noDataAvailable;

    @NonNull
    public final TextView riskInterval;

    @NonNull
    public final RecyclerView rvRisk;

    @NonNull
    public final AppCompatSpinner spinnerDangerType;

    @NonNull
    public final TextView titleDangerType;

    @NonNull
    public final TextView titleRiskInterval;

    /**
     * Written by the subclass's setViewModel, which also schedules the refresh.
     */
    @Bindable
    protected RiskViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected FragmentRiskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutSearch, ConstraintLayout lineDangerType,
            ConstraintLayout lineRiskInterval, TextView noDataAvailable, TextView riskInterval,
            RecyclerView rvRisk, AppCompatSpinner spinnerDangerType, TextView titleDangerType,
            TextView titleRiskInterval) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.lineDangerType = lineDangerType;
        this.lineRiskInterval = lineRiskInterval;
        this.noDataAvailable = noDataAvailable;
        this.riskInterval = riskInterval;
        this.rvRisk = rvRisk;
        this.spinnerDangerType = spinnerDangerType;
        this.titleDangerType = titleDangerType;
        this.titleRiskInterval = titleRiskInterval;
    }

    public abstract void setViewModel(@Nullable RiskViewModel viewModel);

    @Nullable
    public RiskViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is used only when attachToRoot is true or to supply layout parameters.
        return ViewDataBinding.<FragmentRiskBinding>inflateInternal(inflater, R.layout.fragment_risk, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRiskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRiskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return ViewDataBinding.<FragmentRiskBinding>inflateInternal(inflater, R.layout.fragment_risk, null, false, component);
    }

    public static FragmentRiskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRiskBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_risk layout for the lookup to produce this binding
        // type.
        return (FragmentRiskBinding)bind(component, view, R.layout.fragment_risk);
    }
}
