/*
 * Connects a FragmentDrawer to its inflated drawer layout through ButterKnife's helper calls. The
 * constructor finds each required view under source, writes it into the target's fields, and
 * attaches click handlers that call the target's menu methods. It also copies a set of localized
 * strings into the target. Every clickable view is kept in a private field so that unbind can
 * later remove its listener. unbind must run once, after the constructor: it nulls the target's
 * view fields and detaches all listeners, and a second call throws.
 */
package com.midavel.otappcargo.view.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class FragmentDrawer_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FragmentDrawer target;

  /**
   * This field and the view fields after it each keep one clickable view found in the constructor,
   * so that unbind can detach its listener afterwards.
   */
  private View view7f0a01f1;

  private View view7f0a01fb;

  private View view7f0a01fc;

  private View view7f0a01f3;

  private View view7f0a01f4;

  private View view7f0a01f2;

  private View view7f0a01f6;

  private View view7f0a01f9;

  private View view7f0a01fa;

  private View view7f0a01f8;

  private View view7f0a01f7;

  private View view7f0a01fe;

  private View view7f0a01fd;

  /**
   * source is the root view that is searched. target must already exist because its fields are
   * written directly. Any id missing from source makes the find calls throw IllegalStateException,
   * with the description text in the message.
   */
  public FragmentDrawer_ViewBinding(final FragmentDrawer target, View source) {
    this.target = target;

    View view;
    target.linearLayoutNDHome = Utils.findRequiredViewAsType(source, R.id.linearLayoutNDHome, "field 'linearLayoutNDHome'", LinearLayout.class);
    // Views that are both stored and clickable are fetched untyped first and then cast with
    // castView, so one lookup serves both the field and the listener. A view of the wrong class
    // fails in castView with an exception naming the field.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDBalance, "field 'linearLayoutNDBalance' and method 'onBalance'");
    target.linearLayoutNDBalance = Utils.castView(view, R.id.linearLayoutNDBalance, "field 'linearLayoutNDBalance'", LinearLayout.class);
    // Kept only for unbind; without this reference the listener could not be removed later.
    view7f0a01f1 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a fast double tap on this row calls onBalance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDTPesaBalance, "field 'linearLayoutNDTPesaBalance' and method 'onTPesaBalance'");
    target.linearLayoutNDTPesaBalance = Utils.castView(view, R.id.linearLayoutNDTPesaBalance, "field 'linearLayoutNDTPesaBalance'", LinearLayout.class);
    view7f0a01fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTPesaBalance();
      }
    });
    // These two rows are stored but get no listener, so unbind only nulls them.
    target.tableRowTPesa = Utils.findRequiredViewAsType(source, R.id.tableRowTPesa, "field 'tableRowTPesa'", TableRow.class);
    target.tableRowFloat = Utils.findRequiredViewAsType(source, R.id.tableRowFloat, "field 'tableRowFloat'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutNDTrackUpdate, "field 'linearLayoutNDTrackUpdate' and method 'onTrackUpdate'");
    target.linearLayoutNDTrackUpdate = Utils.castView(view, R.id.linearLayoutNDTrackUpdate, "field 'linearLayoutNDTrackUpdate'", LinearLayout.class);
    view7f0a01fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDChangePassword, "field 'linearLayoutNDChangePassword' and method 'onChangePassword'");
    target.linearLayoutNDChangePassword = Utils.castView(view, R.id.linearLayoutNDChangePassword, "field 'linearLayoutNDChangePassword'", LinearLayout.class);
    view7f0a01f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDChangeTPassword, "field 'linearLayoutNDChangeTPassword' and method 'onChangeTransactionPassword'");
    target.linearLayoutNDChangeTPassword = Utils.castView(view, R.id.linearLayoutNDChangeTPassword, "field 'linearLayoutNDChangeTPassword'", LinearLayout.class);
    view7f0a01f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeTransactionPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDChangeLanguage, "field 'linearLayoutNDChangeLanguage' and method 'onChangeLanguage'");
    target.linearLayoutNDChangeLanguage = Utils.castView(view, R.id.linearLayoutNDChangeLanguage, "field 'linearLayoutNDChangeLanguage'", LinearLayout.class);
    view7f0a01f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDLogout, "field 'linearLayoutNDLogout' and method 'onLogout'");
    target.linearLayoutNDLogout = Utils.castView(view, R.id.linearLayoutNDLogout, "field 'linearLayoutNDLogout'", LinearLayout.class);
    view7f0a01f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // The text views are bound for display only and get no click handling.
    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.textViewUserName, "field 'textViewUserName'", TextView.class);
    target.textViewAppVersion = Utils.findRequiredViewAsType(source, R.id.textViewAppVersion, "field 'textViewAppVersion'", TextView.class);
    target.textViewChangeLanguage = Utils.findRequiredViewAsType(source, R.id.textViewChangeLanguage, "field 'textViewChangeLanguage'", TextView.class);
    // This row and the ones after it only get a click handler. The target has no field for them,
    // so only the local reference is kept, and unbind nulls nothing on the target for them.
    view = Utils.findRequiredView(source, R.id.linearLayoutNDPrintTicket, "method 'onPrintTicket'");
    view7f0a01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintTicket();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDPrintTicketQr, "method 'onPrintTicketQr'");
    view7f0a01fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrintTicketQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDOnboarding, "method 'onClickOnBoarding'");
    view7f0a01f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnBoarding();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDOffboarding, "method 'onClickOffBoarding'");
    view7f0a01f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOffBoarding();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDtrack_order, "method 'onTrackOrder'");
    view7f0a01fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutNDscan_order, "method 'onScanOrder'");
    view7f0a01fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanOrder();
      }
    });
    // The strings are read through the source view's context, so they match that context's
    // configuration at bind time. They are plain values, and unbind leaves them set on the target.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yourBalanceIs = res.getString(R.string.your_balance_is);
    target.you_dont_have_permission = res.getString(R.string.you_dont_have_permission);
    target.youDontHavePermssionToshowBalance = res.getString(R.string.you_dont_have_permission_to_show_balance);
    target.permissionToPrintDuplicateTicket = res.getString(R.string.you_dont_have_permission_to_print_duplicate_ticket);
    target.synchTicketPleaseWait = res.getString(R.string.it_may_take_time_synch_ticket_please_wait);
    target.noInternetConnection = res.getString(R.string.no_internet_connection);
    target.ticketSynchSuccessfully = res.getString(R.string.ticket_synch_successfully);
    target.permissionGetPassengerList = res.getString(R.string.permission_get_passenger_list);
    target.permissionCargoListl = res.getString(R.string.permission_get_cargo_list);
    target.permissionGetActiveAgent = res.getString(R.string.permission_get_active_agent);
    target.comingSoon = res.getString(R.string.coming_soon);
    target.loading = res.getString(R.string.loading);
    target.somethingWentWrong = res.getString(R.string.something_went_wrong_try_again);
  }

  /**
   * Releases the bindings in order: first the target reference, then the target's view fields,
   * then each stored view's listener.
   */
  @Override
  public void unbind() {
    FragmentDrawer target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutNDHome = null;
    target.linearLayoutNDBalance = null;
    target.linearLayoutNDTPesaBalance = null;
    target.tableRowTPesa = null;
    target.tableRowFloat = null;
    target.linearLayoutNDTrackUpdate = null;
    target.linearLayoutNDChangePassword = null;
    target.linearLayoutNDChangeTPassword = null;
    target.linearLayoutNDChangeLanguage = null;
    target.linearLayoutNDLogout = null;
    target.textViewUserName = null;
    target.textViewAppVersion = null;
    target.textViewChangeLanguage = null;

    // Clearing each listener means the view no longer references the anonymous listener, which
    // holds the fragment. The stored view reference is then dropped as well.
    view7f0a01f1.setOnClickListener(null);
    view7f0a01f1 = null;
    view7f0a01fb.setOnClickListener(null);
    view7f0a01fb = null;
    view7f0a01fc.setOnClickListener(null);
    view7f0a01fc = null;
    view7f0a01f3.setOnClickListener(null);
    view7f0a01f3 = null;
    view7f0a01f4.setOnClickListener(null);
    view7f0a01f4 = null;
    view7f0a01f2.setOnClickListener(null);
    view7f0a01f2 = null;
    view7f0a01f6.setOnClickListener(null);
    view7f0a01f6 = null;
    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
    view7f0a01fa.setOnClickListener(null);
    view7f0a01fa = null;
    view7f0a01f8.setOnClickListener(null);
    view7f0a01f8 = null;
    view7f0a01f7.setOnClickListener(null);
    view7f0a01f7 = null;
    view7f0a01fe.setOnClickListener(null);
    view7f0a01fe = null;
    view7f0a01fd.setOnClickListener(null);
    view7f0a01fd = null;
  }
}
