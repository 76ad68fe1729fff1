/*
 * Binds the onboarding screen's views to the activity's fields and routes clicks on the back image
 * to onBack; unbind clears them again. The constructor looks up each required view in source and
 * fails if one is missing or has the wrong type. unbind nulls the fields and the click listener
 * and can run only once.
 */
package com.midavel.otappcargo.view.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class Activity_OnBoarding_ViewBinding implements Unbinder {
    private Activity_OnBoarding target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View backView;

    public Activity_OnBoarding_ViewBinding(Activity_OnBoarding target) {
        this(target, target.getWindow().getDecorView());
    }

    public Activity_OnBoarding_ViewBinding(Activity_OnBoarding target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
        target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so one double
        // tap does not run onBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.selectBusPlateNumber = Utils.findRequiredViewAsType(source, R.id.selectBusPlateNumber, "field 'selectBusPlateNumber'", AutoCompleteTextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    }

    @Override
    public void unbind() {
        Activity_OnBoarding target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBack = null;
        target.selectBusPlateNumber = null;
        target.progressbar = null;
        target.imgView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
