/*
 * Connects ActivityPrintTicketQR to its layout by finding the back image, the booking-id field and
 * the submit view under a root view. The first two are stored in the activity's fields. Clicks on
 * the back and submit views go to onBack and textViewSubmit through debouncing listeners. unbind
 * undoes this once by clearing the fields and listeners.
 */
package com.midavel.otappcargo.view.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class ActivityPrintTicketQR_ViewBinding implements Unbinder {
  private ActivityPrintTicketQR target;

  private View view2131362247;

  private View view2131362547;

  public ActivityPrintTicketQR_ViewBinding(ActivityPrintTicketQR target) {
    // Uses the window's decor view as root, so setContentView must run before binding, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPrintTicketQR_ViewBinding(final ActivityPrintTicketQR target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view2131362247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.editTextTP = Utils.findRequiredViewAsType(source, R.id.editTextTP, "field 'editTextTP'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textViewSubmit, "method 'textViewSubmit'");
    view2131362547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPrintTicketQR target = this.target;
    // A second call throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.editTextTP = null;

    view2131362247.setOnClickListener(null);
    view2131362247 = null;
    view2131362547.setOnClickListener(null);
    view2131362547 = null;
  }
}
