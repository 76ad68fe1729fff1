/*
 * Robolectric tests of label printing, reached from the drawer, from a ticket number, or by
 * building the Bluetooth wrapper screen directly, which hands over to the print template screen.
 * The Printer class collects the printed images and templates in static lists and keeps a counter
 * of open connections, so setUp resets all three. A MAC address must be saved through the
 * configure dialog before a print reaches the printer. Printed QR images are decoded with ZXing
 * and fed back to the scan screens, so a label is checked end to end from booking to delivery or
 * to acceptance at booking.
 */
package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brother.ptouch.sdk.Printer;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.brother.Activity_PrintTemplate;
import com.midavel.otappcargo.view.Activity.ActivityPrintTicketQR;
import com.midavel.otappcargo.view.Activity.BTWrapperActivity;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.QrCodeScanActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CargoApiServer;

@RunWith(RobolectricTestRunner.class)
public class LabelPrintTest {

    private CargoApiServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
        // A device always has its primary external storage, where the label screen looks.
        ShadowEnvironment.addExternalDir("sdcard");
        // Printer's records are static and outlive a test; clearing them lets checks such as
        // size() == 1 count only this test's prints.
        Printer.printedImages.clear();
        Printer.printedTemplates.clear();
        // The counter is reset to 0 because each test waits for it to fall back to 0 once its
        // labels are printed.
        Printer.openConnections.set(0);
    }

    @After
    public void tearDown() {
        settle();
    }

    @Test
    public void cargoLabelPrintsOnceTheMacAddressIsSaved() throws Exception {
        CargoActivity cargo = start();
        bookCargo(cargo);
        // The booking made just before, fetched from the server so the label can be compared with
        // its booking_time.
        JsonObject booking = server.booking("500003");
        // With Bluetooth already on, the wrapper goes straight to the template screen without the
        // enable request seen in the tests further down.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        click(cargo, R.id.linearLayoutNDPrintTicketQr);
        ActivityPrintTicketQR ticket = next(cargo, ActivityPrintTicketQR.class);
        type(ticket, R.id.editTextTP, "500003");
        click(ticket, R.id.textViewSubmit);
        // The path runs from the ticket screen through BTWrapperActivity to
        // Activity_PrintTemplate; next is applied twice to follow both steps.
        Activity_PrintTemplate print = next(next(ticket, BTWrapperActivity.class), Activity_PrintTemplate.class);

        // Printing before any MAC address is saved only shows this toast, and nothing is printed.
        click(print, R.id.btnPrint);
        assertEquals("Please Configure Mac Address.. ", ShadowToast.getTextOfLatestToast());
        saveMacAddress(print);
        // The template key typed here, 7, comes back as the printed template's key below.
        type(print, R.id.edtTemplateKey, "7");
        type(print, R.id.edtTextForReplace, "Maize 500003");
        click(print, R.id.btnPrint);
        waitUntil(() -> Printer.printedImages.size() == 1);
        // The label's QR code: the booking id and the booking time joined by "*", as on the tickets.
        String label = decode(Printer.printedImages.get(0));
        assertEquals("500003*" + booking.get("booking_time").getAsString(), label);

        // The template print is seen only after the main looper's clock moves on; 10 seconds are
        // advanced here before waiting for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> Printer.printedTemplates.size() == 1);
        assertEquals(7, Printer.printedTemplates.get(0).key);
        // In the default text mode the entry is printed as given, so the texts list holds the
        // single string "Maize 500003".
        assertEquals("ENG", Printer.printedTemplates.get(0).encoding);
        assertEquals("[Maize 500003]", Printer.printedTemplates.get(0).texts.toString());
        // The label's and the template's Bluetooth connections are ended once they are printed.
        waitUntil(() -> Printer.openConnections.get() == 0);

        // The track screen reads the label back.
        QrCodeScanActivity track = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        // The decoded label text, fed to the track screen as a scan, is enough to find the booking
        // and mark it delivered.
        scan(track, label);
        click(track, R.id.radioDelivered);
        click(track, R.id.textViewSubmit);
        waitUntil(() -> "Cargo 500003 is delivered".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void onlyAKnownCargoBookingOpensThePrinter() {
        // Only signs in; looking up a ticket number needs no stored stations.
        signIn("agent01", "pass1234");
        ActivityPrintTicketQR ticket = Robolectric.buildActivity(ActivityPrintTicketQR.class).setup().get();
        type(ticket, R.id.editTextTP, "999999");
        click(ticket, R.id.textViewSubmit);
        // An unknown number shows the server's own message.
        waitUntil(() -> "Ticket not found".equals(ShadowToast.getTextOfLatestToast()));
        // A seated booking is found but is no cargo: its message only.
        type(ticket, R.id.editTextTP, "500001");
        click(ticket, R.id.textViewSubmit);
        waitUntil(() -> "Ticket 500001 found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ticket).getNextStartedActivity());
        // A server that answers with an HTTP error: the agent is told, and no printer opens.
        server.setHttpError(503);
        type(ticket, R.id.editTextTP, "500003");
        click(ticket, R.id.textViewSubmit);
        waitUntil(() -> "Something went wrong, try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ticket).getNextStartedActivity());
    }

    @Test
    public void anObjectNameEntryPrintsIntoThatObject() {
        signIn("agent01", "pass1234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Built directly with the booking extras, skipping the ticket lookup; the booking time "1"
        // is passed as given.
        BTWrapperActivity wrapper = Robolectric.buildActivity(BTWrapperActivity.class,
                new Intent().putExtra("bookingid", "500003").putExtra("bookingtime", "1")).setup().get();
        Activity_PrintTemplate print = next(wrapper, Activity_PrintTemplate.class);
        saveMacAddress(print);
        type(print, R.id.edtTemplateKey, "7");
        // radio2 switches the entry to object-name mode, which pairs the object name with the
        // replacement text.
        click(print, R.id.radio2);
        type(print, R.id.edtObjectName, "weight");
        type(print, R.id.edtTextForReplace, "12 kg");
        click(print, R.id.btnPrint);
        // The screen echoes what it sends in tvInputData: the start line with the key, one line
        // with object name and text, then the end line.
        assertEquals("Start template key:7\nObjectName:weight Text:12 kg\nEnd \n",
                ((TextView) print.findViewById(R.id.tvInputData)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> Printer.printedTemplates.size() == 1);
        // In object-name mode the template text is recorded as name=text, unlike the plain text of
        // the first test.
        assertEquals("[weight=12 kg]", Printer.printedTemplates.get(0).texts.toString());
    }

    @Test
    public void preTagsPrintOneALabelAndAreAcceptedAtBooking() throws Exception {
        CargoActivity cargo = start();
        // Bluetooth is off, so opening the wrapper first starts the system request to enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(cargo, R.id.linearLayoutNDTrackUpdate);
        BTWrapperActivity wrapper = next(cargo, BTWrapperActivity.class);
        Intent enable = shadowOf(wrapper).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is turned on before the OK result is delivered, so the wrapper sees it enabled
        // when it continues.
        shadowOf(wrapper).receiveResult(enable, Activity.RESULT_OK, null);
        Activity_PrintTemplate print = next(wrapper, Activity_PrintTemplate.class);
        // The pre-tag path opens the template screen with booking_time "0".
        assertEquals("0", print.getIntent().getStringExtra("booking_time"));

        // The screen asks the server for tags as it opens, and the toast reports how many came
        // back: 5 here.
        waitUntil(() -> "5 QR tags issued".equals(ShadowToast.getTextOfLatestToast()));
        saveMacAddress(print);
        click(print, R.id.btnPrint);
        waitUntil(() -> "Print All Tag SuccessFully..".equals(ShadowToast.getTextOfLatestToast()));
        // Each label's Bluetooth connection is ended once it is printed.
        assertEquals(0, Printer.openConnections.get());
        List<String> printed = new ArrayList<>();
        for (Bitmap label : Printer.printedImages) {
            // Decoded in print order, so the comparison below also checks that each tag has its
            // own label, in the order the server issued them.
            printed.add(decode(label));
        }
        assertEquals(server.issuedTags(), printed);

        // The cargo screen scans a printed tag, the server checks it, and the booking carries it.
        String tag = printed.get(2);
        click(cargo, R.id.buttonScanOrder);
        scan(cargo, tag);
        waitUntil(() -> tag.equals(((TextView) cargo.findViewById(R.id.txt_scanid)).getText().toString()));
        bookCargo(cargo);
        // After booking, the server finds the booking under the scanned tag, so the tag was sent
        // with the booking.
        assertEquals("500003", server.booking(tag).get("booking_id").getAsString());
    }

    @Test
    public void aFailedTagRequestIsReportedAndPrintIsNoSuccess() {
        signIn("agent01", "pass1234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Errors are switched on before the wrapper opens, so the tag request made as the template
        // screen opens fails.
        server.setHttpError(503);
        BTWrapperActivity wrapper = Robolectric.buildActivity(BTWrapperActivity.class,
                new Intent().putExtra("PreTag", true)).setup().get();
        Activity_PrintTemplate print = next(wrapper, Activity_PrintTemplate.class);
        waitUntil(() -> "Something went wrong, try again".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so the next assertion sees only the toast shown by the print click.
        ShadowToast.reset();
        saveMacAddress(print);
        click(print, R.id.btnPrint);
        // With no tags to print, the print click shows the same error at once and prints no image.
        assertEquals("Something went wrong, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(Printer.printedImages.isEmpty());
    }

    @Test
    public void refusingBluetoothOpensNoPrinter() {
        signIn("agent01", "pass1234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BTWrapperActivity wrapper = Robolectric.buildActivity(BTWrapperActivity.class,
                new Intent().putExtra("bookingid", "500003").putExtra("bookingtime", "x")).setup().get();
        Intent enable = shadowOf(wrapper).getNextStartedActivity();
        // A cancelled enable request finishes the wrapper without opening the template screen.
        shadowOf(wrapper).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertTrue(wrapper.isFinishing());
        assertNull(shadowOf(wrapper).getNextStartedActivity());
    }

    /** Starts the app as a device does (the splash screen stores the stations), then signs in. */
    private static CargoActivity start() {
        startUp();
        return signIn("agent01", "pass1234");
    }

    /**
     * Saves a MAC address through the configure dialog, which every print here needs; saving
     * closes the dialog.
     */
    private static void saveMacAddress(Activity_PrintTemplate print) {
        click(print, R.id.btnConfigure);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtMacAddress)).setText("00:80:77:31:01:07");
        dialog.findViewById(R.id.btnsave).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Reads the bitmap's ARGB pixels row by row (stride w) into ZXing. decode throws if no QR code
     * is found, which fails the calling test.
     */
    private static String decode(Bitmap label) throws Exception {
        int w = label.getWidth();
        int h = label.getHeight();
        int[] pixels = new int[w * h];
        label.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
