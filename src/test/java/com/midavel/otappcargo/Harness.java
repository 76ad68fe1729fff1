package com.midavel.otappcargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.midavel.otappcargo.service.model.TicketDetails;
import com.midavel.otappcargo.service.repository.OtappCargoApiInstance;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.CargoTicketDetailsActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.SelectLanguageActivity;
import com.midavel.otappcargo.view.Activity.SplashActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.CargoApiServer;

/** Runs the app against the stand-in server: a fresh, seeded server for each test. */
public final class Harness {

    private static CargoApiServer server;
    private static int port;

    private Harness() {
    }

    /** Starts the stand-in server anew (same port, seeded state) and points the app at it. */
    public static CargoApiServer server() throws IOException {
        if (server == null) {
            // As on a device: Retrofit and OkHttp take the Android platform (replies on the main
            // looper) only on a VM that calls itself Dalvik.
            System.setProperty("java.vm.name", "Dalvik");
            server = CargoApiServer.start();
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
            System.setProperty("cargo.api.url", server.baseUrl());
        } else {
            server.stop();
            server = CargoApiServer.start(port);
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what start-up asks for, so that the splash screen goes on without the dialog. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the requests still out and runs their replies, so that none arrives in the next
     * test.
     */
    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) OtappCargoApiInstance.getRetrofitInsance().callFactory()).dispatcher();
        do {
            waitUntil(() -> dispatcher.runningCallsCount() == 0);
            idle();
        } while (dispatcher.runningCallsCount() > 0);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start the next screen, checks which it is and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        // A permission request is recorded as a started intent too; it names no component.
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** A first start's splash screen, the permission dialog answered. */
    public static SplashActivity firstSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(1111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        return splash;
    }

    /**
     * First start as on a device: the splash screen (which stores the stations), then English on
     * the language screen, up to the login screen.
     */
    public static LoginActivity startUp() {
        return startUp(R.id.buttonEnglish);
    }

    /** First start, choosing the language behind the button. */
    public static LoginActivity startUp(int languageButton) {
        SelectLanguageActivity language = next(firstSplash(), SelectLanguageActivity.class);
        click(language, languageButton);
        return next(language, LoginActivity.class);
    }

    /**
     * Signs in through the login screen, as the app does after start-up, and waits for the cargo
     * screen's first requests.
     */
    public static CargoActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextUserName, username);
        type(login, R.id.editTextPassword, password);
        click(login, R.id.buttonLogin);
        CargoActivity cargo = next(login, CargoActivity.class);
        settle();
        return cargo;
    }

    /** Fills the cargo form beside the route and fare the screen shows. */
    public static void fillCargoForm(CargoActivity cargo) {
        type(cargo, R.id.editTextItemName, "Maize flour");
        type(cargo, R.id.editTextItemValue, "60000");
        type(cargo, R.id.editTextItemWeight, "25");
        type(cargo, R.id.editTextSenderName, "Juma");
        type(cargo, R.id.editTextSenderPhoneNumber, "712345678");
        type(cargo, R.id.editTextReceiverName, "Neema");
        type(cargo, R.id.editTextReceiverPhoneNumber, "713000111");
    }

    /** Books a cargo on the route the form opens with, as the agent does; returns its booking id. */
    public static String bookCargo(CargoActivity cargo) {
        waitUntil(() -> ((TextView) cargo.findViewById(R.id.editTextAmount)).getText().length() > 0);
        fillCargoForm(cargo);
        click(cargo, R.id.buttonSubmit);
        CargoTicketDetailsActivity details = next(cargo, CargoTicketDetailsActivity.class);
        return ((TicketDetails) details.getIntent().getParcelableExtra("TICKET_DETAILS")).getTicketNO();
    }

    /** Hands the code back from the zxing scanner that the activity opened last, as a scan does. */
    public static void scan(Activity activity, String code) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("the scanner is not open", started);
        } while (started.requestCode != IntentIntegrator.REQUEST_CODE);
        // The scanner is a started screen too: it is not the next one that the app opens.
        if (started.intent.filterEquals(shadowOf(activity).peekNextStartedActivity())) {
            shadowOf(activity).getNextStartedActivity();
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        idle();
    }
}
