/*
 * Drives the cargo screen against CargoApiServer, restarted with its seeded state before each test
 * and drained by settle after it. Each test starts up and signs in through signedIn, works the
 * widgets with the Harness helpers, then checks both the screen and the server's own records: the
 * booking, the issued tags and the sessions. Requests run on OkHttp threads, so every check that
 * depends on a reply waits with waitUntil instead of asserting at once. The local scan helper
 * opens the scanner through the screen's scan button and expects it as the very next
 * started-for-result intent.
 */
package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.brother.Activity_PrintTemplate;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.view.Activity.BTWrapperActivity;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.CargoTicketDetailsActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.CargoApiServer;

@RunWith(RobolectricTestRunner.class)
public class CargoActivityTest {

    private CargoApiServer server;

    @Before
    public void setUp() throws Exception {
        // Harness.server restarts on the same port, so the base URL the app read on the first call
        // stays valid.
        server = server();
    }

    @After
    public void tearDown() {
        // Waits for the outstanding calls and runs their replies, so that none reaches the next
        // test's screens.
        settle();
    }

    @Test
    public void bookingWithoutTagOpensItsDetails() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        fillCargoForm(cargo);
        click(cargo, R.id.buttonSubmit);

        // 500003 is the id the seeded server gives the first new booking. Later tests check that
        // it is absent when no booking must happen.
        CargoTicketDetailsActivity details = next(cargo, CargoTicketDetailsActivity.class);
        assertEquals(app().getString(R.string.TicketBookedSuccessfully), ShadowToast.getTextOfLatestToast());
        assertEquals("500003", text(details, R.id.textViewTicketNo));
        assertEquals("Dar - Dodoma Express", text(details, R.id.textViewBusName));
        assertEquals("Dar es Salaam", text(details, R.id.textViewFrom));
        assertEquals("Morogoro", text(details, R.id.textViewTo));
        assertEquals("07:00:00", text(details, R.id.textViewDepartureTime));
        assertEquals("15000", text(details, R.id.textViewAmount));
        assertEquals("Maize flour", text(details, R.id.textViewCargoName));
        // A successful booking clears the form on the cargo screen.
        assertEquals("", text(cargo, R.id.editTextItemName));

        JsonObject booking = server.booking("500003");
        assertEquals("Morogoro", booking.get("to_name").getAsString());
        assertEquals("Maize flour", booking.get("cargo_name").getAsString());
        assertEquals("25", booking.get("cargo_weight").getAsString());
        // The typed number 712345678 is sent with the country code 255 in front: 255712345678.
        assertEquals("255712345678", booking.get("sender_mob").getAsString());
        assertEquals("Neema", booking.get("receiver_name").getAsString());
        assertEquals("1", booking.get("comp_id").getAsString());
        assertEquals("Float", booking.get("pay_mode").getAsString());
        String stored = AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.LOGIN_PASSWORD);
        assertFalse(stored.isEmpty());
        // The transaction password sent equals the value stored under LOGIN_PASSWORD, which must
        // not be empty.
        assertEquals(stored, booking.get("tran_pswd").getAsString());
        // No tag was scanned, yet the ticket id sent is still 25 characters long.
        assertEquals(25, booking.get("tkt_id").getAsString().length());
    }

    @Test
    public void bookingBindsATagPrePrintedFromTheDrawer() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        // With Bluetooth enabled, the drawer's print item goes through BTWrapperActivity to the
        // label screen, which asks the server for a tag.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A device always has a primary external volume; the label screen asks about it.
        ShadowEnvironment.addExternalDir("sdcard");
        click(cargo, R.id.linearLayoutNDTrackUpdate);
        next(next(cargo, BTWrapperActivity.class), Activity_PrintTemplate.class);
        waitUntil(() -> !server.issuedTags().isEmpty());
        String tag = server.issuedTags().get(0);

        scan(cargo, tag);
        waitUntil(() -> tag.equals(text(cargo, R.id.txt_scanid)));
        // Cancel hides the ticket card, and the same tag can then be scanned and accepted again.
        click(cargo, R.id.imgCancle);
        assertEquals(View.GONE, cargo.findViewById(R.id.linearLayoutCargoTicket).getVisibility());
        scan(cargo, tag);
        waitUntil(() -> tag.equals(text(cargo, R.id.txt_scanid)));
        fillCargoForm(cargo);
        click(cargo, R.id.buttonSubmit);
        next(cargo, CargoTicketDetailsActivity.class);
        // The server binds the tag to booking 500003, and the screen clears the scanned id
        // afterwards.
        assertEquals("500003", server.booking(tag).get("booking_id").getAsString());
        assertEquals("", text(cargo, R.id.txt_scanid));
    }

    @Test
    public void scansThatAreNotFreeIssuedTagsAreRefused() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        // A string that is not a tag is refused without a request, so the toast is checked at
        // once. The two scans after it need server replies, so they are waited for.
        scan(cargo, "not-a-tag");
        assertEquals(app().getString(R.string.cargo_invalid_tag), ShadowToast.getTextOfLatestToast());

        String unissued = "ABCDEFGHJKLMNPQRSTUVWXYZ0";
        scan(cargo, unissued);
        // A well-formed 25-character code that was never issued: the server's message is shown in
        // the toast as it stands.
        waitUntil(() -> ("QR tag " + unissued + " was never issued").equals(ShadowToast.getTextOfLatestToast()));
        // Seed booking 500001 already uses this tag.
        scan(cargo, "K9P34Y6N3WD25RQ4F5ZR37E3P");
        waitUntil(() -> ShadowToast.getTextOfLatestToast().endsWith("is already used"));
        assertEquals("", text(cargo, R.id.txt_scanid));
        assertEquals(View.GONE, cargo.findViewById(R.id.linearLayoutCargoTicket).getVisibility());
    }

    /**
     * Each submit reports only the first failing check. The test fixes that field and submits
     * again, so the order checked is from, to, date, then the eight fields. An empty station name
     * and a name missing from the list give different messages.
     */
    @Test
    public void submitShowsEachEmptyFieldsMessageInOrder() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        EditText from = cargo.findViewById(R.id.actFrom);
        EditText to = cargo.findViewById(R.id.actTo);
        TextView date = cargo.findViewById(R.id.textViewDate);
        type(cargo, R.id.editTextAmount, "");
        from.setText("");
        to.setText("Nowhere");
        date.setText("");

        assertError(cargo, from, R.string.please_enter_station_name);
        from.setText("Nowhere");
        assertError(cargo, from, R.string.please_select_station_form_list);
        from.setText("Dodoma");
        assertError(cargo, to, R.string.please_select_station_form_list);
        to.setText("");
        assertError(cargo, to, R.string.please_enter_station_name);
        to.setText("Mbeya");
        assertError(cargo, date, R.string.select_date);
        date.setText("2030-01-01");
        int[] fields = {R.id.editTextItemName, R.id.editTextItemValue, R.id.editTextItemWeight,
                R.id.editTextSenderName, R.id.editTextSenderPhoneNumber, R.id.editTextReceiverName,
                R.id.editTextReceiverPhoneNumber, R.id.editTextAmount};
        int[] messages = {R.string.please_enter_item_name, R.string.please_enter_value, R.string.please_enter_weight,
                R.string.please_enter_sender_name, R.string.please_enter_sender_phone_number,
                R.string.please_enter_receiver_name, R.string.please_enter_receiver_phone_number,
                R.string.please_enter_amount};
        for (int i = 0; i < fields.length; i++) {
            EditText field = cargo.findViewById(fields[i]);
            // Three spaces count as empty, so the check must trim the text.
            field.setText("   ");
            assertError(cargo, field, messages[i]);
            field.setText("7");
        }
        // None of these submits reached the server.
        assertNull(server.booking("500003"));
    }

    @Test
    public void routesThatFailToLoadShowTheErrorCardUntilRetried() throws Exception {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        Spinner buses = cargo.findViewById(R.id.spinnerRoute);
        // The bus at index 2 has no routes, so the error card replaces the form.
        buses.setSelection(2);
        waitUntil(() -> cargo.findViewById(R.id.cardViewErrorCargo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cargo.findViewById(R.id.linearLayoutCargo).getVisibility());
        assertEquals(app().getString(R.string.cargo_routes_error), text(cargo, R.id.textViewError1));
        assertEquals("No routes found", text(cargo, R.id.textViewError2));

        // The server is down while bus 12 is picked; retry reloads it once it is back.
        server.stop();
        buses.setSelection(1);
        // Waiting for the second error line to change shows that the failed reload was reported
        // while the card stayed up.
        waitUntil(() -> !"No routes found".equals(text(cargo, R.id.textViewError2)));
        assertEquals(View.VISIBLE, cargo.findViewById(R.id.cardViewErrorCargo).getVisibility());
        // After the restart on the same port, retry reloads bus 12's first route: Dar es Salaam to
        // Moshi for 32000.
        server = server();
        click(cargo, R.id.textViewRetry);
        waitUntil(() -> cargo.findViewById(R.id.linearLayoutCargo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cargo.findViewById(R.id.cardViewErrorCargo).getVisibility());
        assertEquals("Dar es Salaam", text(cargo, R.id.actFrom));
        assertEquals("Moshi", text(cargo, R.id.actTo));
        assertEquals("32000", text(cargo, R.id.editTextAmount));

        // Refresh loads the picked bus's routes again over what was typed.
        type(cargo, R.id.editTextAmount, "1");
        click(cargo, R.id.textViewRefresh);
        waitUntil(() -> "32000".equals(text(cargo, R.id.editTextAmount)));

        // A server that answers with an HTTP error status: the card says so.
        server.setHttpError(503);
        click(cargo, R.id.textViewRefresh);
        waitUntil(() -> app().getString(R.string.something_went_wrong_try_again).equals(text(cargo, R.id.textViewError2)));
    }

    @Test
    public void rolesGateTheFareAndTheDatePicker() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        assertTrue(cargo.findViewById(R.id.editTextAmount).isEnabled());
        click(cargo, R.id.textViewDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The milliseconds from now to the picker's maximum date, divided by 86,400,000 and
        // rounded: about 7.0 days gives 7.
        double days = (picker.getDatePicker().getMaxDate() - System.currentTimeMillis()) / (24.0 * 60 * 60 * 1000);
        assertEquals(7, Math.round(days));

        // signIn is called directly because start-up has already stored the language.
        CargoActivity other = signIn("agent02", "pass5678");
        waitUntil(() -> !text(other, R.id.editTextAmount).isEmpty());
        // Clears the first dialog, so a null afterwards means the date click opened no picker for
        // agent02.
        ShadowDialog.reset();
        assertFalse(other.findViewById(R.id.editTextAmount).isEnabled());
        click(other, R.id.textViewDate);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void httpErrorStatusOnTagCheckAndBookingIsShown() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        String failed = app().getString(R.string.something_went_wrong_try_again);
        server.setHttpError(503);
        // A 503 on the tag check gives a toast and leaves the card hidden. The booking then fails
        // the same way, with no next screen and the form kept.
        scan(cargo, "ABCDEFGHJKLMNPQRSTUVWXYZ0");
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, cargo.findViewById(R.id.linearLayoutCargoTicket).getVisibility());
        ShadowToast.reset();
        fillCargoForm(cargo);
        click(cargo, R.id.buttonSubmit);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(cargo).getNextStartedActivity());
        assertEquals("Maize flour", text(cargo, R.id.editTextItemName));
    }

    @Test
    public void bookingAfterTheSessionEndedSignsOut() {
        CargoActivity cargo = signedIn("agent01", "pass1234");
        // Ends agent 101's session on the server. The booking reply then sends the app to login,
        // clears the stored password and the roles, and creates no booking.
        server.endSession("101");
        fillCargoForm(cargo);
        click(cargo, R.id.buttonSubmit);
        next(cargo, LoginActivity.class);
        assertTrue(cargo.isFinishing());
        assertEquals("", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.LOGIN_PASSWORD));
        assertNull(new DBHelper(app()).getAllAccessRoles().getsAgentId());
        assertNull(server.booking("500003"));
    }

    /** Starts up, signs in and waits for the first bus's routes (bus 11: Dar es Salaam → Morogoro first). */
    private static CargoActivity signedIn(String user, String password) {
        startUp();
        CargoActivity cargo = signIn(user, password);
        // Waits for the form to show and the fare to be filled, which means bus 11's first route
        // has arrived.
        waitUntil(() -> cargo.findViewById(R.id.linearLayoutCargo).getVisibility() == View.VISIBLE
                && !text(cargo, R.id.editTextAmount).isEmpty());
        return cargo;
    }

    /** Starts a scan from the screen and hands back the scanner's result. */
    private static void scan(CargoActivity cargo, String contents) {
        click(cargo, R.id.buttonScanOrder);
        ShadowActivity.IntentForResult started = shadowOf(cargo).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, started.requestCode);
        // The scanner is also recorded as a started activity. Consuming it here lets next() later
        // see the app's own next screen.
        shadowOf(cargo).getNextStartedActivity();
        shadowOf(cargo).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        idle();
    }

    private static void assertError(CargoActivity cargo, TextView field, int message) {
        click(cargo, R.id.buttonSubmit);
        // getError returns a CharSequence, so it is turned into a String before comparing.
        // Resetting it to null keeps a stale error from passing the next check.
        assertEquals(app().getString(message), String.valueOf(field.getError()));
        field.setError(null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
