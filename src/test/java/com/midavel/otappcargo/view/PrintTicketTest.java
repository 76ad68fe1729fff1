/*
 * Robolectric tests of the duplicate-ticket screen on several kinds of device, picked by the
 * manufacturer and model set through ShadowBuild. Each printer path records its printed lines in
 * its own static list, and two of them are reached through printer services that setUp binds by
 * intent. A test submits a ticket number, waits until the progress dialog closes, then checks the
 * printed lines, the toasts and whether the number field was cleared. tearDown restores the static
 * paper and power flags that some tests change.
 */
package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iposprinter.iposprinterservice.IPosPrinterServiceStandIn;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.PrintTicketActivity;
import com.mobiwire.CSAndroidGoLib.CsPrinter;
import com.sagereal.api.Printer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CargoApiServer;
import woyou.aidlservice.jiuiv5.WoyouServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class PrintTicketTest {

    private CargoApiServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        // The four printed lists are static, so they are cleared before each test to keep one
        // test's output out of the next.
        for (List<?> printed : Arrays.asList(WoyouServiceStandIn.printed, IPosPrinterServiceStandIn.printed,
                Printer.printed, CsPrinter.printed)) {
            printed.clear();
        }
        // Binding to an intent with this action and package now returns the given binder, so the
        // screen's print service connects inside the test.
        bindPrinter("woyou.aidlservice.jiuiv5.IWoyouService", "woyou.aidlservice.jiuiv5", new WoyouServiceStandIn());
        bindPrinter("com.iposprinter.iposprinterservice.IPosPrintService", "com.iposprinter.iposprinterservice",
                new IPosPrinterServiceStandIn());
    }

    @After
    public void tearDown() {
        settle();
        // Restored after every test, since the paper and power test changes these static flags and
        // later tests expect a loaded, normally powered printer.
        Printer.paperLoaded = true;
        Printer.lowPower = false;
    }

    @Test
    public void bookedCargoPrintsOnSunmi() {
        printsBookedCargo("SUNMI", "V2", WoyouServiceStandIn.printed, false);
    }

    @Test
    public void bookedCargoPrintsOnMobiwireMp3Plus() {
        printsBookedCargo("mobiwire", "MP3_Plus", CsPrinter.printed, false);
    }

    @Test
    public void bookedCargoPrintsOnOtherMobiwire() {
        printsBookedCargo("mobiwire", "MP4", Printer.printed, false);
    }

    @Test
    public void bookedCargoPrintsOnAlps() {
        // The one path with ipos set: its receipt carries the ticket id, and its field is not
        // checked for clearing.
        printsBookedCargo("alps", "Q2", IPosPrinterServiceStandIn.printed, true);
    }

    @Test
    public void seatedBookingPrintsItsPassengersThenOffersItsReturnLeg() {
        PrintTicketActivity print = openPrint(signedIn("SUNMI", "V2"));
        submit(print, "500001");
        List<String> printed = WoyouServiceStandIn.printed;
        assertPrinted(printed, "500001", "K9L02C7A4WR86DY6T0EX74F6J", "A1 - Neema Mollel", "A2 - Joseph Mollel");
        // The return leg's code is not printed with the first leg.
        assertFalse(all(printed).contains("3E2Z8IQ9Y7JZB6CN6Z43DVYRK"));

        // Close leaves the return leg unprinted; the offer comes again with the next print.
        Dialog offer = ShadowDialog.getLatestDialog();
        // Closing the offer prints nothing more; the same offer comes back when the ticket is
        // printed again.
        offer.findViewById(R.id.textViewBack).performClick();
        assertFalse(offer.isShowing());
        assertFalse(all(printed).contains("3E2Z8IQ9Y7JZB6CN6Z43DVYRK"));
        submit(print, "500001");
        offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.textViewSubmit).performClick();
        // Lets the work queued by the submit click run before the return leg's lines are checked.
        idle();
        assertPrinted(printed, "3E2Z8IQ9Y7JZB6CN6Z43DVYRK", "Arusha", "B3 - Neema Mollel", "B4 - Joseph Mollel");
        assertFalse(offer.isShowing());
        // The number field is empty once the return leg has printed.
        assertEquals("", text(print, R.id.editTextTP));
    }

    @Test
    public void standingBookingPrints() {
        PrintTicketActivity print = openPrint(signedIn("mobiwire", "MP4"));
        // The booking is looked up by this 25-character code, not by its number, and prints as
        // booking 500002.
        submit(print, "TTNJFBF5JXVLSI47WQAL9VQ24");
        assertPrinted(Printer.printed, "500002", "Dar es Salaam", "Morogoro", "STND - Halima Said");
        assertEquals("", text(print, R.id.editTextTP));
    }

    @Test
    public void printerWithoutPaperPrintsNothingAndOnLowPowerPrintsWithAWarning() {
        PrintTicketActivity print = openPrint(signedIn("mobiwire", "MP4"));
        // With no paper, the noPaper toast is shown and nothing at all is printed.
        Printer.paperLoaded = false;
        submit(print, "500002");
        assertTrue(ShadowToast.showedToast(app().getString(R.string.noPaper)));
        assertTrue(Printer.printed.isEmpty());

        Printer.paperLoaded = true;
        // Low power only adds a warning toast; the ticket still prints.
        Printer.lowPower = true;
        submit(print, "500002");
        assertTrue(ShadowToast.showedToast(app().getString(R.string.low_power)));
        assertPrinted(Printer.printed, "STND - Halima Said");
    }

    @Test
    public void emptyTicketNumberShowsItsFieldErrorAndSendsNothing() {
        PrintTicketActivity print = openPrint(signedIn("SUNMI", "V2"));
        click(print, R.id.textViewSubmit);
        assertEquals(app().getString(R.string._enter_ticket_number),
                String.valueOf(((TextView) print.findViewById(R.id.editTextTP)).getError()));
        // An empty number is caught on the screen, so no progress dialog opens and no request is
        // sent.
        assertFalse(AppConstants.isProgressDialogShowing());
    }

    @Test
    public void unknownTicketNumberShowsTheServersMessage() {
        PrintTicketActivity print = openPrint(signedIn("SUNMI", "V2"));
        submit(print, "999999");
        assertEquals("Ticket not found", ShadowToast.getTextOfLatestToast());
        assertTrue(WoyouServiceStandIn.printed.isEmpty());
        // After a failed lookup the typed number stays in the field.
        assertEquals("999999", text(print, R.id.editTextTP));
    }

    @Test
    public void httpErrorStatusClosesTheProgressAndSaysSo() {
        PrintTicketActivity print = openPrint(signedIn("SUNMI", "V2"));
        server.setHttpError(503);
        submit(print, "500001");
        assertEquals(app().getString(R.string.something_went_wrong_try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(WoyouServiceStandIn.printed.isEmpty());
        assertEquals("500001", text(print, R.id.editTextTP));
    }

    @Test
    public void endedSessionSignsOut() {
        PrintTicketActivity print = openPrint(signedIn("SUNMI", "V2"));
        // The server ends the session it holds under "101", so the next request is answered as
        // signed out.
        server.endSession("101");
        submit(print, "500001");
        assertEquals("Your session has ended, please sign in again", ShadowToast.getTextOfLatestToast());
        next(print, LoginActivity.class);
        // Signing out clears the stored username, and the screen moves to login without printing.
        assertEquals("", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.LOGIN_USERNAME));
        assertTrue(WoyouServiceStandIn.printed.isEmpty());
    }

    /** Books a cargo on the device, prints its duplicate and checks the ticket. */
    private void printsBookedCargo(String manufacturer, String model, List<String> printed, boolean ipos) {
        startUp(); // stores the stations the booking form checks (before the grant: it asks for them)
        CargoActivity cargo = signedIn(manufacturer, model);
        // bookCargo returns the key the server uses to fetch the booking's details.
        JsonObject booking = server.booking(bookCargo(cargo));
        PrintTicketActivity print = openPrint(cargo);
        submit(print, booking.get("booking_id").getAsString());
        // The IPos receipt names the booking by its ticket id, the others by the booking id.
        assertPrinted(printed, booking.get(ipos ? "tkt_id" : "booking_id").getAsString(), "Dar es Salaam", "Morogoro",
                "Juma", "Neema", "Maize flour", booking.get("travel_date_time").getAsString());
        if (!ipos) {
            // The field is cleared only when the ticket printed to its end.
            assertEquals("", text(print, R.id.editTextTP));
        }
    }

    /**
     * Device identity is set before signing in, so every screen opened after it sees this
     * manufacturer and model.
     */
    private static CargoActivity signedIn(String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        grantPermissions(); // READ_PHONE_STATE: without it every ticket stops before its serial line
        return signIn("agent01", "pass1234");
    }

    /** The drawer's print entry, as the app opens the screen. */
    private static PrintTicketActivity openPrint(CargoActivity cargo) {
        click(cargo, R.id.linearLayoutNDPrintTicket);
        return next(cargo, PrintTicketActivity.class);
    }

    /** Enters the number, submits and waits until the reply has been handled. */
    private static void submit(PrintTicketActivity print, String ticketNo) {
        // Reset first, so toast checks after a submit see only that submit's toasts.
        ShadowToast.reset();
        type(print, R.id.editTextTP, ticketNo);
        click(print, R.id.textViewSubmit);
        // The progress dialog stays up until the reply is handled (a toast may come before it).
        waitUntil(() -> !AppConstants.isProgressDialogShowing());
    }

    /**
     * Registers binder as the service returned for an intent with this action and package.
     */
    private static void bindPrinter(String action, String pkg, IBinder binder) {
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(pkg),
                new ComponentName(pkg, action), binder);
    }

    /** Waits until the printer has put out every part (the IPos receipt prints on a background task). */
    private static void assertPrinted(List<String> printed, String... parts) {
        // waitUntil throws an AssertionError when it runs out of time; it is replaced here by a
        // failure that lists the expected parts and everything printed.
        try {
            waitUntil(() -> Arrays.stream(parts).allMatch(all(printed)::contains));
        } catch (AssertionError e) {
            fail("the ticket lacks one of " + Arrays.toString(parts) + ":\n" + all(printed));
        }
    }

    private static String all(List<String> printed) {
        // Joins a copy of the list, since the receipt can still be printing on a background task
        // while this runs.
        return String.join("\n", new ArrayList<>(printed));
    }

    /**
     * Reads a TextView's current text as a string; used to check whether the number field was
     * cleared.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
