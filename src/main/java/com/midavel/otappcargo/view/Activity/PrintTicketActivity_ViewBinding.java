/*
 * Binds a print-ticket screen's views, click handlers and label strings to the activity's fields
 * when it is constructed, and undoes the view part in unbind. The constructor looks up the submit
 * text, the back image and the ticket-number input under a root view. It keeps the two clickable
 * views so their listeners can be removed later, and sends their clicks to the activity's
 * textViewSubmit and onBack methods. It then copies several dozen string resources into the
 * activity's label fields in one pass. unbind works once: it nulls the view fields and listeners
 * but leaves the strings set.
 */
package com.midavel.otappcargo.view.Activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midavel.otappcargo.R;

public class PrintTicketActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats a null target as proof of an earlier
     * call.
     */
    private PrintTicketActivity target;
    /**
     * Kept only so unbind can detach the click listener, which holds the activity through the
     * final constructor parameter; imageViewBackView serves the same purpose for the back image.
     */
    private View textViewSubmitView;
    private View imageViewBackView;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set
     * before this runs, or the required lookups below throw.
     */
    public PrintTicketActivity_ViewBinding(PrintTicketActivity printTicketActivity) {
        this(printTicketActivity, printTicketActivity.getWindow().getDecorView());
    }

    public PrintTicketActivity_ViewBinding(final PrintTicketActivity printTicketActivity, View view) {
        this.target = printTicketActivity;
        // findRequiredView throws when the id is absent under the root; the description string
        // only feeds that error message, and it names both the field and the method tied to this
        // id.
        View submitView = Utils.findRequiredView(view, R.id.textViewSubmit, "field 'textViewSubmit' and method 'textViewSubmit'");
        printTicketActivity.textViewSubmit = Utils.castView(submitView, R.id.textViewSubmit, "field 'textViewSubmit'", TextView.class);
        this.textViewSubmitView = submitView;
        // The debouncing listener ignores taps that arrive before the main thread returns to its
        // queue after a handled tap, so a fast double tap calls textViewSubmit once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                printTicketActivity.textViewSubmit();
            }
        });
        View backView = Utils.findRequiredView(view, R.id.imageViewBack, "field 'imageViewBack' and method 'onBack'");
        printTicketActivity.imageViewBack = Utils.castView(backView, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        this.imageViewBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                printTicketActivity.onBack();
            }
        });
        // Bound as a field only, with no listener, so unbind needs no stored view reference for
        // it.
        printTicketActivity.editTextTP = Utils.findRequiredViewAsType(view, R.id.editTextTP, "field 'editTextTP'", EditText.class);
        // Every label is resolved once, from the root view's context, so the values follow that
        // context's configuration at bind time and a later locale change shows up only after a new
        // binding.
        Resources resources = view.getContext().getResources();
        printTicketActivity.sLoading = resources.getString(R.string.Loading);
        printTicketActivity.sNoInternet = resources.getString(R.string.no_internet_connection);
        printTicketActivity.sTicketNoError = resources.getString(R.string._enter_ticket_number);
        printTicketActivity.sPrinting = resources.getString(R.string.printing);
        printTicketActivity.sCargoBusName = resources.getString(R.string.cargo_bus_name_colon);
        printTicketActivity.sCargoBusNo = resources.getString(R.string.cargo_bus_no_colon);
        printTicketActivity.sTicketNoL = resources.getString(R.string.ticket_no_colon);
        printTicketActivity.sJourneyRoute = resources.getString(R.string.journey_route_colon);
        printTicketActivity.sTravelDate = resources.getString(R.string.traveldate);
        printTicketActivity.sReportingTime = resources.getString(R.string.reporting_time);
        printTicketActivity.sDepartureTimeLabel = resources.getString(R.string.departuretime);
        printTicketActivity.sArrivalTimeLabel = resources.getString(R.string.arrival_date_time);
        printTicketActivity.sNumbeOfCargo = resources.getString(R.string.number_of_cargo_colon);
        printTicketActivity.sPaidAmountLabel = resources.getString(R.string.paid_amount_colon);
        printTicketActivity.Number_of_cargo = resources.getString(R.string.Number_of_cargo);
        printTicketActivity.Paid_amount = resources.getString(R.string.Paid_amount);
        printTicketActivity.Sender_details = resources.getString(R.string.Sender_details);
        printTicketActivity.Sender_name = resources.getString(R.string.Sender_name);
        printTicketActivity.Total_Seats_Amount = resources.getString(R.string.Total_Seats_Amount);
        printTicketActivity.Total_Cargo_Amount = resources.getString(R.string.Total_Cargo_Amount);
        printTicketActivity.Grand_Total_Amount = resources.getString(R.string.Grand_Total_Amount);
        printTicketActivity.Booking_date = resources.getString(R.string.Booking_date);
        printTicketActivity.cargo = resources.getString(R.string.cargo);
        printTicketActivity.Sender_Phone_No = resources.getString(R.string.Sender_Phone_No);
        printTicketActivity.Receiver_Phone_No = resources.getString(R.string.Receiver_Phone_No);
        printTicketActivity.cargo_name = resources.getString(R.string.cargo_name);
        printTicketActivity.cargo_weight = resources.getString(R.string.cargo_weight);
        printTicketActivity.agent_name = resources.getString(R.string.agent_name);
        printTicketActivity.booked_agent_name = resources.getString(R.string.booked_agent_name);
        printTicketActivity.sBusNameL = resources.getString(R.string.Bus_Name);
        printTicketActivity.sBusNoL = resources.getString(R.string.Bus_No);
        printTicketActivity.single_fare = resources.getString(R.string.Single_fare);
        printTicketActivity.total_fare = resources.getString(R.string.total_fare_colon);
        printTicketActivity.Passenger_Details = resources.getString(R.string.Passenger_Details);
        printTicketActivity.Phone_No = resources.getString(R.string.Phone_No);
        printTicketActivity.from = resources.getString(R.string.from);
        printTicketActivity.to = resources.getString(R.string.To);
        printTicketActivity.Seat_Numbers = resources.getString(R.string.Seat_Numbers);
        printTicketActivity.name = resources.getString(R.string.name);
        printTicketActivity.Duplicate_Copy = resources.getString(R.string.Duplicate_Copy);
        printTicketActivity.cargo_value = resources.getString(R.string.cargo_value);
        printTicketActivity.cargo_receipt = resources.getString(R.string.cargo_receipt);
        // bus_no reads the same resource as sCargoBusNo, and printing reads the same one as
        // sPrinting, so editing either resource changes both fields of its pair.
        printTicketActivity.bus_no = resources.getString(R.string.cargo_bus_no_colon);
        printTicketActivity.print_end_message = resources.getString(R.string.print_end_message);
        printTicketActivity.Number_of_passengers = resources.getString(R.string.Number_of_passengers);
        printTicketActivity.printing = resources.getString(R.string.printing);
        printTicketActivity.sVoltageError = resources.getString(R.string.voltage_error);
        printTicketActivity.sIsPrinterOperation = resources.getString(R.string.isprinter_operation);
        printTicketActivity.sNoPaper = resources.getString(R.string.noPaper);
        printTicketActivity.sLowPower = resources.getString(R.string.low_power);
        printTicketActivity.sNoReaction = resources.getString(R.string.no_reaction);
        printTicketActivity.sGetFail = resources.getString(R.string.get_fail);
        printTicketActivity.sPrinDuplicateTicket = resources.getString(R.string.Print_Duplicate_Ticket);
        printTicketActivity.booking_id = resources.getString(R.string.booking_id);
        printTicketActivity.bus_company = resources.getString(R.string.bus_company);
        printTicketActivity.company_phone = resources.getString(R.string.company_phone);
        printTicketActivity.bus_amenities = resources.getString(R.string.bus_amenities);
        printTicketActivity.company_address = resources.getString(R.string.company_address);
        printTicketActivity.company_tin = resources.getString(R.string.company_tin);
        printTicketActivity.boarding_point = resources.getString(R.string.boarding_point);
        printTicketActivity.dropping_point = resources.getString(R.string.dropping_point);
        printTicketActivity.tra_verification_id = resources.getString(R.string.tra_verification_id);
        printTicketActivity.sVia = resources.getString(R.string.via);
    }

    /**
     * Clears the three view fields and detaches both listeners so the views stop calling into the
     * activity; the string fields keep their values.
     */
    public void unbind() {
        PrintTicketActivity printTicketActivity = this.target;
        if (printTicketActivity != null) {
            this.target = null;
            printTicketActivity.textViewSubmit = null;
            printTicketActivity.imageViewBack = null;
            printTicketActivity.editTextTP = null;
            this.textViewSubmitView.setOnClickListener(null);
            this.textViewSubmitView = null;
            this.imageViewBackView.setOnClickListener(null);
            this.imageViewBackView = null;
            return;
        }
        // Reached only on a second call, after the first one nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
