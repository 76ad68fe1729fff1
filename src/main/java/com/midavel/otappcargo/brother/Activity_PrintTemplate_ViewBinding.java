/*
 * Binds an Activity_PrintTemplate to its layout: the constructor finds the back image view and the
 * configure button under a source view and keeps the button so unbind can detach its click
 * listener. Unbinding nulls these references and is allowed once.
 */
package com.midavel.otappcargo.brother;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class Activity_PrintTemplate_ViewBinding implements Unbinder {
    private Activity_PrintTemplate target;

    private View view7f0a010e;

    public Activity_PrintTemplate_ViewBinding(Activity_PrintTemplate target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public Activity_PrintTemplate_ViewBinding(final Activity_PrintTemplate target, View source) {
        this.target = target;

        View view;
        target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnConfigure, "method 'onClick'");
        view7f0a010e = view;
        // A debounced listener forwards each accepted click to onClick with no arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        Activity_PrintTemplate target = this.target;
        // A second unbind throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewBack = null;

        view7f0a010e.setOnClickListener(null);
        view7f0a010e = null;
    }
}
