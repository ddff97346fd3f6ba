/*
 * Wraps the fragment_total_info layout, whose root is a FrameLayout, in a view binding that holds
 * no data variables. inflate creates the view tree and hands it to bind, which checks for null and
 * casts the root.
 */
package com.ralterix.dtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralterix.dtg.R;

public final class FragmentTotalInfoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private FragmentTotalInfoBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTotalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTotalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand below. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_total_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTotalInfoBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so null is rejected explicitly,
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a FrameLayout.
        return new FragmentTotalInfoBinding((FrameLayout) rootView);
    }
}
