/*
 * Robolectric tests of the scan screens a signed-in agent reaches from the cargo screen's drawer:
 * marking cargo delivered on QrCodeScanActivity, loading cargo onto a bus on Activity_OnBoarding,
 * dropping GPS listeners when either screen is left, and drawer entries refused to an agent
 * without the cargo right. Each test gets a fresh stub server and granted permissions in setUp,
 * and settle runs after it. Results are read from the latest toast or alert dialog and from the
 * booking fields stored on the server.
 */
package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.gson.JsonObject;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.view.Activity.Activity_OnBoarding;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.QrCodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.CargoApiServer;

@RunWith(RobolectricTestRunner.class)
public class TrackCargoTest {

    /**
     * Toast for a submit with no usable scan held, also expected after a successful submit has
     * used the scan up.
     */
    private static final String NOT_SCANNED = "Booking Detail Not Found please scan again";

    private CargoApiServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        grantPermissions();
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void deliveredBookingCodeIsRecordedOnTheServer() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDtrack_order);
        QrCodeScanActivity track = next(cargo, QrCodeScanActivity.class);
        // A code of the form "<id>*<time>"; the booking then holds is_delivered "1" and the remark
        // that submit typed.
        assertEquals("Cargo 500001 is delivered", submit(track, "500001*2024-05-10 08:15:00"));
        JsonObject booking = server.booking("500001");
        assertEquals("1", booking.get("is_delivered").getAsString());
        assertEquals("At the receiver's door", booking.get("remarks").getAsString());
    }

    @Test
    public void deliveredTagIsRecordedOnTheServer() {
        QrCodeScanActivity track = trackScreen();
        // A 25-character tag rather than a booking id; the server resolves it to booking 500002.
        assertEquals("Cargo 500002 is delivered", submit(track, "TTNJFBF5JXVLSI47WQAL9VQ24"));
        assertEquals("1", server.booking("500002").get("is_delivered").getAsString());
        // The scan is used up: a second submit asks for a new one.
        click(track, R.id.textViewSubmit);
        assertEquals(NOT_SCANNED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithoutAValidScanAsksToScanAgain() {
        QrCodeScanActivity track = trackScreen();
        click(track, R.id.textViewSubmit);
        assertEquals(NOT_SCANNED, ShadowToast.getTextOfLatestToast());
        // Neither "<id>*<time>" nor a 25-character tag.
        scan(track, "K9P34Y6N3WD25RQ4F5ZR37E3");
        assertEquals("in valid Qrcode Please Try Again", ShadowToast.getTextOfLatestToast());
        click(track, R.id.textViewSubmit);
        assertEquals(NOT_SCANNED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownBookingShowsTheServersError() {
        QrCodeScanActivity track = trackScreen();
        // For an unknown id, the server's error text comes back as the dialog message.
        assertEquals("No cargo found for this ticket", submit(track, "999999*2024-05-10 08:15:00"));
    }

    @Test
    public void failedTrackSubmitSaysSoAndKeepsTheScan() {
        QrCodeScanActivity track = trackScreen();
        String failed = track.getString(R.string.something_went_wrong_try_again);
        scan(track, "500001*2024-05-10 08:15:00");
        // The first failure is an error status and the second, after stop, a failed connection;
        // both must show the same generic toast.
        server.setHttpError(503);
        click(track, R.id.textViewSubmit);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was recorded, so the same scan goes again; now the server can't be reached.
        ShadowToast.reset();
        server.stop();
        click(track, R.id.textViewSubmit);
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onboardingRecordsScannedCargoOnThePickedBus() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDOnboarding);
        Activity_OnBoarding board = next(cargo, Activity_OnBoarding.class);
        // Position 1 in the plate list is T 456 DEF, and boarding onto it stores pb_id "22" on the
        // booking.
        assertEquals("T 456 DEF", pickPlate(board, 1));

        // No submit click follows: the scan alone records the cargo on the bus.
        scan(board, "500002*2024-05-11 06:40:00");
        waitUntil(() -> "Cargo 500002 is on board bus T 456 DEF".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("22", server.booking("500002").get("pb_id").getAsString());
        // The scanner opens again for the next cargo; a tag is taken as well.
        scan(board, "K9P34Y6N3WD25RQ4F5ZR37E3P");
        waitUntil(() -> "Cargo 500001 is on board bus T 456 DEF".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("22", server.booking("500001").get("pb_id").getAsString());
    }

    @Test
    public void onboardingRejectsACodeOfAnotherForm() {
        signIn("agent01", "pass1234");
        // Built directly after sign-in instead of through the drawer.
        Activity_OnBoarding board = Robolectric.buildActivity(Activity_OnBoarding.class).setup().get();
        pickPlate(board, 0);
        // A bare id without "*<time>" must raise the error_msg_usecard alert and leave pb_id unset
        // on the booking.
        scan(board, "500002");
        assertEquals(board.getString(R.string.error_msg_usecard),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(server.booking("500002").has("pb_id"));
    }

    @Test
    public void failedOnboardingSaysSo() {
        signIn("agent01", "pass1234");
        Activity_OnBoarding board = Robolectric.buildActivity(Activity_OnBoarding.class).setup().get();
        String failed = board.getString(R.string.something_went_wrong_try_again);
        // The progress bar must be hidden again after each kind of failure.
        View progress = board.findViewById(R.id.progressbar);
        pickPlate(board, 1);
        server.setHttpError(503);
        scan(board, "500002*2024-05-11 06:40:00");
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, progress.getVisibility());
        ShadowToast.reset();
        server.stop();
        // The plate is picked again before the second scan.
        pickPlate(board, 1);
        scan(board, "500002*2024-05-11 06:40:00");
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void leftScanScreensStopAskingForGps() {
        signIn("agent01", "pass1234");
        ActivityController<Activity_OnBoarding> board = Robolectric.buildActivity(Activity_OnBoarding.class).setup();
        ShadowLocationManager boardGps = gps(board.get());
        // Six seconds of main-looper time lets the onboarding screen register itself for location
        // updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(boardGps.getLocationUpdateListeners().contains(board.get()));
        // The onboarding screen is left after its polls began, the track screen before.
        ActivityController<QrCodeScanActivity> track = Robolectric.buildActivity(QrCodeScanActivity.class).setup();
        ShadowLocationManager trackGps = gps(track.get());
        // Both screens are destroyed and the looper then idles another ten seconds, so any delayed
        // request would have run before the listeners are checked.
        board.pause().stop().destroy();
        track.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(boardGps.getLocationUpdateListeners().contains(board.get()));
        assertFalse(trackGps.getLocationUpdateListeners().contains(track.get()));
    }

    @Test
    public void drawerEntriesNeedTheCargoRight() {
        // agent02 lacks the cargo right, so each of the four entries must show its own refusal
        // toast and no activity may start.
        CargoActivity cargo = signIn("agent02", "pass5678");
        int[][] entries = {
                {R.id.linearLayoutNDPrintTicketQr, R.string.you_dont_have_permission_to_print_duplicate_ticket},
                {R.id.linearLayoutNDTrackUpdate, R.string.Pre_print_msg},
                {R.id.linearLayoutNDOnboarding, R.string.on_boarding_msg},
                {R.id.linearLayoutNDtrack_order, R.string.track_order_msg}};
        for (int[] entry : entries) {
            click(cargo, entry[0]);
            assertEquals(cargo.getString(entry[1]), ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(cargo).getNextStartedActivity());
    }

    /**
     * Signs in, then builds the track screen directly instead of through the drawer.
     */
    private QrCodeScanActivity trackScreen() {
        signIn("agent01", "pass1234");
        return Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
    }

    /**
     * Shadow of the activity's LocationManager, used to read which listeners are registered for
     * updates.
     */
    private static ShadowLocationManager gps(Context context) {
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Picks the plate at the position in the drop-down, as a tap does; returns the plate shown there. */
    private static String pickPlate(Activity_OnBoarding board, int position) {
        AutoCompleteTextView plates = board.findViewById(R.id.selectBusPlateNumber);
        // Calls the drop-down's item listener directly, with null parent and view and the position
        // also as the row id; idle then runs the work it posted.
        plates.getOnItemClickListener().onItemClick(null, null, position, position);
        idle();
        return plates.getAdapter().getItem(position).toString();
    }

    /** Scans the code, picks Delivered with a remark, submits; returns the reply dialog's message. */
    private static String submit(QrCodeScanActivity track, String code) {
        scan(track, code);
        click(track, R.id.radioDelivered);
        type(track, R.id.edt_remark, "At the receiver's door");
        // The dialog shown before the submit is kept, so the wait ends only once a new reply
        // dialog has replaced it.
        Object before = ShadowAlertDialog.getLatestAlertDialog();
        click(track, R.id.textViewSubmit);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
