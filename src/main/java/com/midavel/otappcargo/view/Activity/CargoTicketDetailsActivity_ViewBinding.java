/*
 * Binds CargoTicketDetailsActivity to its layout. The constructor fetches ten display text views
 * and two clickable views, wires the home text and the back image to the activity's back and
 * onBack through debouncing listeners, and reads the Loading string into the activity's loading
 * field. unbind() reverses this once, nulling the view fields and detaching both listeners.
 */
package com.midavel.otappcargo.view.Activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class CargoTicketDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released, and a second unbind
   * then throws.
   */
  private CargoTicketDetailsActivity target;

  /**
   * The two clickable views, kept only so unbind() can remove their listeners.
   */
  private View view7f0a02e6;

  private View view7f0a01c7;

  public CargoTicketDetailsActivity_ViewBinding(CargoTicketDetailsActivity target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CargoTicketDetailsActivity_ViewBinding(final CargoTicketDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when its id is missing from
    // source or has another view type, so layout changes surface here at bind time.
    target.txtBusName = Utils.findRequiredViewAsType(source, R.id.textViewBusName, "field 'txtBusName'", TextView.class);
    target.txtTicketNo = Utils.findRequiredViewAsType(source, R.id.textViewTicketNo, "field 'txtTicketNo'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'txtDate'", TextView.class);
    target.txtDepartureTime = Utils.findRequiredViewAsType(source, R.id.textViewDepartureTime, "field 'txtDepartureTime'", TextView.class);
    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.textViewFrom, "field 'txtFrom'", TextView.class);
    target.txtTo = Utils.findRequiredViewAsType(source, R.id.textViewTo, "field 'txtTo'", TextView.class);
    target.txtCargoName = Utils.findRequiredViewAsType(source, R.id.textViewCargoName, "field 'txtCargoName'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'txtAmount'", TextView.class);
    target.txtNumberOfCargo = Utils.findRequiredViewAsType(source, R.id.textViewNumberOfCargo, "field 'txtNumberOfCargo'", TextView.class);
    target.txtCargoWeight = Utils.findRequiredViewAsType(source, R.id.textViewCargoWeight, "field 'txtCargoWeight'", TextView.class);
    // textViewHome is fetched once, cast into txtBackToHome and kept in view7f0a02e6; taps go
    // through the debouncer, so a quick double tap calls back once.
    view = Utils.findRequiredView(source, R.id.textViewHome, "field 'txtBackToHome' and method 'back'");
    target.txtBackToHome = Utils.castView(view, R.id.textViewHome, "field 'txtBackToHome'", TextView.class);
    view7f0a02e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view7f0a01c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });

    // The string is resolved through the context of source at bind time, so loading keeps the text
    // for that configuration.
    Resources res = source.getContext().getResources();
    target.loading = res.getString(R.string.Loading);
  }

  @Override
  public void unbind() {
    CargoTicketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBusName = null;
    target.txtTicketNo = null;
    target.txtDate = null;
    target.txtDepartureTime = null;
    target.txtFrom = null;
    target.txtTo = null;
    target.txtCargoName = null;
    target.txtAmount = null;
    target.txtNumberOfCargo = null;
    target.txtCargoWeight = null;
    target.txtBackToHome = null;
    target.imageViewBack = null;

    // Both listener fields are non-null here because the constructor sets them or throws; clearing
    // the listeners releases the captured target.
    view7f0a02e6.setOnClickListener(null);
    view7f0a02e6 = null;
    view7f0a01c7.setOnClickListener(null);
    view7f0a01c7 = null;
  }
}
