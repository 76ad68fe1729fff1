/*
 * Binds a CargoActivity to its inflated layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, attaches click handlers that call the activity's handler
 * methods, and copies strings from resources into the activity's String fields. The activity's
 * fields and the six listener views are state shared between the constructor and unbind(), which
 * may run at most once per binding. The track order and scan order buttons only carry a click
 * handler: they are held here but not assigned to any activity field.
 */
package com.midavel.otappcargo.view.Activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class CargoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and cleared by unbind(), whose null check
   * uses it to detect a second unbind call.
   */
  private CargoActivity target;

  /**
   * Views that received click listeners, kept so unbind() can detach those listeners; each is
   * assigned exactly once in the constructor, before its listener is set.
   */
  private View view7f0a02de;

  private View view7f0a02ef;

  private View view7f0a02ee;

  private View view7f0a0130;

  private View view7f0a0131;

  private View view7f0a012f;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * window, for example by setContentView, or the required lookups below fail.
   */
  public CargoActivity_ViewBinding(CargoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: ButterKnife's Utils throws an IllegalStateException when an id
   * is absent from source or has the wrong view type, and the message uses the description string.
   * A layout change that drops or retypes one of these ids therefore fails at bind time rather
   * than later.
   */
  public CargoActivity_ViewBinding(final CargoActivity target, View source) {
    this.target = target;

    View view;
    target.cardViewErrorCargo = Utils.findRequiredViewAsType(source, R.id.cardViewErrorCargo, "field 'cardViewErrorCargo'", CardView.class);
    target.linearLayoutCargo = Utils.findRequiredViewAsType(source, R.id.linearLayoutCargo, "field 'linearLayoutCargo'", LinearLayout.class);
    target.linearLayoutCargoTicket = Utils.findRequiredViewAsType(source, R.id.linearLayoutCargoTicket, "field 'linearLayoutCargoTicket'", LinearLayout.class);
    // For views that are both a field and a click target, the view is fetched once untyped, cast
    // for the field and kept in a listener field; the description names both uses so an error
    // message points at each.
    view = Utils.findRequiredView(source, R.id.textViewRefresh, "field 'textViewRefresh' and method 'onRefresh'");
    target.textViewRefresh = Utils.castView(view, R.id.textViewRefresh, "field 'textViewRefresh'", TextView.class);
    view7f0a02ee = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // quick double tap calls onRefresh once. The anonymous class captures target, which is why
    // unbind() later removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefresh();
      }
    });
    target.spinnerRoute = Utils.findRequiredViewAsType(source, R.id.spinnerRoute, "field 'spinnerRoute'", Spinner.class);
    target.spinnerSubRoute = Utils.findRequiredViewAsType(source, R.id.spinnerSubRoute, "field 'spinnerSubRoute'", Spinner.class);
    target.actFrom = Utils.findRequiredViewAsType(source, R.id.actFrom, "field 'actFrom'", AutoCompleteTextView.class);
    target.actTo = Utils.findRequiredViewAsType(source, R.id.actTo, "field 'actTo'", AutoCompleteTextView.class);
    // Tapping the date view calls onSelectDate through the same kind of debouncing listener.
    view = Utils.findRequiredView(source, R.id.textViewDate, "field 'textViewDate' and method 'onSelectDate'");
    target.textViewDate = Utils.castView(view, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.textViewCurrency = Utils.findRequiredViewAsType(source, R.id.textViewCurrency, "field 'textViewCurrency'", TextView.class);
    target.textViewError1 = Utils.findRequiredViewAsType(source, R.id.textViewError1, "field 'textViewError1'", TextView.class);
    // textViewRetry is both a bound field and the trigger for onRetry.
    view = Utils.findRequiredView(source, R.id.textViewRetry, "field 'textViewRetry' and method 'onRetry'");
    target.textViewRetry = Utils.castView(view, R.id.textViewRetry, "field 'textViewRetry'", TextView.class);
    view7f0a02ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    target.textViewError2 = Utils.findRequiredViewAsType(source, R.id.textViewError2, "field 'textViewError2'", TextView.class);
    target.editTextItemName = Utils.findRequiredViewAsType(source, R.id.editTextItemName, "field 'editTextItemName'", EditText.class);
    target.editTextItemValue = Utils.findRequiredViewAsType(source, R.id.editTextItemValue, "field 'editTextItemValue'", EditText.class);
    target.editTextItemWeight = Utils.findRequiredViewAsType(source, R.id.editTextItemWeight, "field 'editTextItemWeight'", EditText.class);
    target.editTextItemSize = Utils.findRequiredViewAsType(source, R.id.editTextItemSize, "field 'editTextItemSize'", EditText.class);
    target.editTextSenderName = Utils.findRequiredViewAsType(source, R.id.editTextSenderName, "field 'editTextSenderName'", EditText.class);
    target.editTextSenderEmailId = Utils.findRequiredViewAsType(source, R.id.editTextSenderEmailId, "field 'editTextSenderEmailId'", EditText.class);
    target.editTextReceiverEmailId = Utils.findRequiredViewAsType(source, R.id.editTextReceiverEmailId, "field 'editTextReceiverEmailId'", EditText.class);
    target.spinnerSenderCode = Utils.findRequiredViewAsType(source, R.id.spinnerSenderCode, "field 'spinnerSenderCode'", Spinner.class);
    target.editTextSenderPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextSenderPhoneNumber, "field 'editTextSenderPhoneNumber'", EditText.class);
    target.editTextReceiverName = Utils.findRequiredViewAsType(source, R.id.editTextReceiverName, "field 'editTextReceiverName'", EditText.class);
    target.spinnerReceiverCode = Utils.findRequiredViewAsType(source, R.id.spinnerReceiverCode, "field 'spinnerReceiverCode'", Spinner.class);
    target.editTextReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextReceiverPhoneNumber, "field 'editTextReceiverPhoneNumber'", EditText.class);
    target.editTextAmount = Utils.findRequiredViewAsType(source, R.id.editTextAmount, "field 'editTextAmount'", EditText.class);
    // A burst of taps on the submit button before the main thread runs again produces a single
    // onSubmit call.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'onSubmit'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    view7f0a0130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The toolbar field is bound from the id toolBar, whose spelling differs from the field name;
    // the description string uses the field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.txt_display_cmpname = Utils.findRequiredViewAsType(source, R.id.txt_display_cmpname, "field 'txt_display_cmpname'", TextView.class);
    target.txt_scanid = Utils.findRequiredViewAsType(source, R.id.txt_scanid, "field 'txt_scanid'", TextView.class);
    target.imgCancle = Utils.findRequiredViewAsType(source, R.id.imgCancle, "field 'imgCancle'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // imageViewError is bound from the id imageViewErrorStanding, so renaming either side means
    // updating this line.
    target.imageViewError = Utils.findRequiredViewAsType(source, R.id.imageViewErrorStanding, "field 'imageViewError'", ImageView.class);
    // Looked up only to attach onClickTrackOrder; no activity field receives it, and the reference
    // kept in view7f0a0131 is what lets unbind() detach the listener.
    view = Utils.findRequiredView(source, R.id.buttonTrackOrder, "method 'onClickTrackOrder'");
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTrackOrder();
      }
    });
    // Same pattern for buttonScanOrder and onClickScanOrder, held in view7f0a012f.
    view = Utils.findRequiredView(source, R.id.buttonScanOrder, "method 'onClickScanOrder'");
    view7f0a012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScanOrder();
      }
    });

    // Strings are resolved once, through the context of source, so they reflect that context's
    // configuration at bind time; a later locale change does not update these fields.
    Resources res = source.getContext().getResources();
    // sInvalidTo and sInvalidFrom both read the same resource, so the two validation messages are
    // identical text.
    target.sInvalidTo = res.getString(R.string.please_enter_station_name);
    target.sInvalidFrom = res.getString(R.string.please_enter_station_name);
    target.sOnlyAlphabets = res.getString(R.string.only_alphabets_are_allowed);
    target.sSelectStationError = res.getString(R.string.please_select_station_form_list);
    target.sNoInternet = res.getString(R.string.no_internet_connection);
    target.sInvalidAmount = res.getString(R.string.please_enter_amount);
    target.sInvalidReceiverPhoneNumber = res.getString(R.string.please_enter_receiver_phone_number);
    target.sInvalidReceiverName = res.getString(R.string.please_enter_receiver_name);
    target.sInvalidSenderPhoneNumber = res.getString(R.string.please_enter_sender_phone_number);
    target.sInvalidSenderName = res.getString(R.string.please_enter_sender_name);
    target.sInvalidWeight = res.getString(R.string.please_enter_weight);
    target.sInvalidValue = res.getString(R.string.please_enter_value);
    target.sInvalidItemName = res.getString(R.string.please_enter_item_name);
    target.sSpeicalCharacter = res.getString(R.string.special_character_not_allowed);
    target.sSelectDate = res.getString(R.string.select_date);
    target.sValidTransactionPassword = res.getString(R.string.please_enter_valid_transction_password);
    target.sVoltageError = res.getString( R.string.voltage_error);
    target.sIsPrinterOperation = res.getString(R.string.isprinter_operation);
    target.sNoPaper = res.getString(R.string.noPaper);
    target.sLowPower = res.getString(R.string.low_power);
    target.sNoReaction = res.getString(R.string.no_reaction);
    target.sGetFail = res.getString(R.string.get_fail);
    target.sLoading = res.getString(R.string.Loading);
    target.cargo_receipt = res.getString(R.string.cargo_receipt);
    target.print_end_message = res.getString(R.string.print_end_message);
    target.bus_company = res.getString(R.string.bus_company);
    target.company_phone = res.getString(R.string.company_phone);
    target.sMobError = res.getString(R.string.mob_error);
    target.TicketBookedSuccessfully = res.getString(R.string.TicketBookedSuccessfully);
    target.sPrinting = res.getString(R.string.printing);
    target.sCargoBusName = res.getString(R.string.cargo_bus_name_colon);
    target.sCargoBusNo = res.getString(R.string.cargo_bus_no_colon);
    target.sTicketNoL = res.getString(R.string.booking_id);
    target.sJourneyRoute = res.getString(R.string.journey_route_colon);
    target.sTravelDate = res.getString(R.string.shipping_date);
    target.sDepartureTime = res.getString(R.string.departuretime);
    target.sNumbeOfCargo = res.getString(R.string.number_of_cargo_colon);
    target.sPaidAmount = res.getString(R.string.paid_amount_colon);
    target.Number_of_cargo = res.getString(R.string.Number_of_cargo);
    target.Paid_amount = res.getString(R.string.Paid_amount);
    target.Sender_details = res.getString(R.string.Sender_details);
    target.Sender_name = res.getString(R.string.Sender_name);
    target.receiver_name = res.getString(R.string.receiver_name);
    target.Total_Seats_Amount = res.getString(R.string.Total_Seats_Amount);
    target.Total_Cargo_Amount = res.getString(R.string.Total_Cargo_Amount);
    target.Grand_Total_Amount = res.getString(R.string.Grand_Total_Amount);
    target.Booking_date = res.getString(R.string.Booking_date);
    target.cargo = res.getString(R.string.cargo);
    target.Sender_Phone_No = res.getString(R.string.Sender_Phone_No);
    target.Receiver_Phone_No = res.getString(R.string.Receiver_Phone_No);
    target.cargo_name = res.getString(R.string.cargo_name);
    target.cargo_weight = res.getString(R.string.cargo_weight);
    target.agent_name = res.getString(R.string.agent_name);
    target.agent_phone = res.getString(R.string.agent_phone);
    target.cargo_value = res.getString(R.string.cargo_value);
  }

  /**
   * Clears the activity reference first, then nulls every view field on the activity and detaches
   * each stored listener, so no listener keeps the activity reachable through its captured target.
   * String fields assigned from resources are left as they are.
   */
  @Override
  public void unbind() {
    CargoActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity sees null, while the views
    // themselves can be released with the layout.
    target.cardViewErrorCargo = null;
    target.linearLayoutCargo = null;
    target.linearLayoutCargoTicket = null;
    target.textViewRefresh = null;
    target.spinnerRoute = null;
    target.spinnerSubRoute = null;
    target.actFrom = null;
    target.actTo = null;
    target.textViewDate = null;
    target.textViewCurrency = null;
    target.textViewError1 = null;
    target.textViewRetry = null;
    target.textViewError2 = null;
    target.editTextItemName = null;
    target.editTextItemValue = null;
    target.editTextItemWeight = null;
    target.editTextItemSize = null;
    target.editTextSenderName = null;
    target.editTextSenderEmailId = null;
    target.editTextReceiverEmailId = null;
    target.spinnerSenderCode = null;
    target.editTextSenderPhoneNumber = null;
    target.editTextReceiverName = null;
    target.spinnerReceiverCode = null;
    target.editTextReceiverPhoneNumber = null;
    target.editTextAmount = null;
    target.buttonSubmit = null;
    target.scrollView = null;
    target.toolbar = null;
    target.relativeLayout = null;
    target.txt_display_cmpname = null;
    target.txt_scanid = null;
    target.imgCancle = null;
    target.progressbar = null;
    target.imageViewError = null;

    // Each listener view is detached and then dropped. All six fields are non-null here, because
    // the constructor either sets each one or throws before a binding object exists.
    view7f0a02ee.setOnClickListener(null);
    view7f0a02ee = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a02ef.setOnClickListener(null);
    view7f0a02ef = null;
    view7f0a0130.setOnClickListener(null);
    view7f0a0130 = null;
    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
    view7f0a012f.setOnClickListener(null);
    view7f0a012f = null;
  }
}
