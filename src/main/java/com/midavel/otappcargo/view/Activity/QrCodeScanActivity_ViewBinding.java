/*
 * Fills the scan screen's back image and radio group fields and routes taps on the submit text to
 * its onClick, using the window's decor view as the lookup root when only the activity is given.
 * The submit view is kept only so its listener can be detached, since no field holds it. unbind
 * clears both fields and that listener once; a second call throws.
 */
package com.midavel.otappcargo.view.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
    private QrCodeScanActivity target;
    private View textViewSubmitView;

    public QrCodeScanActivity_ViewBinding(QrCodeScanActivity qrCodeScanActivity) {
        this(qrCodeScanActivity, qrCodeScanActivity.getWindow().getDecorView());
    }

    public QrCodeScanActivity_ViewBinding(final QrCodeScanActivity qrCodeScanActivity, View view) {
        this.target = qrCodeScanActivity;
        qrCodeScanActivity.imageViewBack = Utils.findRequiredViewAsType(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        qrCodeScanActivity.groupradio = Utils.findRequiredViewAsType(view, R.id.groupradio, "field 'groupradio'", RadioGroup.class);
        // The description names only the method, because no field is bound to this id;
        // findRequiredView uses it in the exception it throws when the id is absent.
        View submitView = Utils.findRequiredView(view, R.id.textViewSubmit, "method 'onClick'");
        this.textViewSubmitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                qrCodeScanActivity.onClick();
            }
        });
    }

    public void unbind() {
        QrCodeScanActivity qrCodeScanActivity = this.target;
        if (qrCodeScanActivity != null) {
            this.target = null;
            qrCodeScanActivity.imageViewBack = null;
            qrCodeScanActivity.groupradio = null;
            this.textViewSubmitView.setOnClickListener(null);
            this.textViewSubmitView = null;
            return;
        }
        // Reached only after an earlier unbind has nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
