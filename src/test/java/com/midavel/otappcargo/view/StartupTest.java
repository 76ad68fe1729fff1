/*
 * Robolectric tests of the app's start-up path against a stub Cargo API server: the splash screen,
 * the language choice, login form checks, sign-in and what it stores, the same-day and next-day
 * restart rules, the app-version dialog and HTTP error handling. Each test gets a fresh server in
 * setUp and calls settle in tearDown. Tests drive the screens through the shared Harness helpers.
 * They confirm each step by the next activity started, the latest toast or dialog, the saved
 * preferences and the agent tables read through DBHelper.
 */
package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.AppConstants.Keys;
import com.midavel.otappcargo.service.helper.AppConstants.Preferences;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.service.model.Agent;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.SelectLanguageActivity;
import com.midavel.otappcargo.view.Activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CargoApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * A fresh stub server for each test; tests change its app version and HTTP error status to
     * steer what the app gets back.
     */
    private CargoApiServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() {
        settle();
    }

    /** A later start, the permissions granted on the first one. */
    private SplashActivity laterStart() {
        // Permissions are granted before the splash is built, so this start does not repeat the
        // first start's permission step; setup() takes the activity through create, start and
        // resume.
        grantPermissions();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String date(int daysFromToday) {
        // Today shifted by the given number of days, in the app's DATE_FORMAT, which is the form
        // checked under LOGIN_HISTORY; date(-1) gives yesterday and is used to age a stored login.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT).format(calendar.getTime());
    }

    private static Dialog updateDialog() {
        // One-element array so the lambda can keep the dialog it found, since a lambda cannot
        // assign a local variable.
        Dialog[] dialog = new Dialog[1];
        // Requiring textViewSubmit keeps a progress dialog or other dialog shown first from
        // passing as the update dialog.
        waitUntil(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && dialog[0].isShowing() && dialog[0].findViewById(R.id.textViewSubmit) != null);
        return dialog[0];
    }

    @Test
    public void firstStartAsksForTheLanguageThenShowsLogin() {
        startUp();
        // After the first start, English is expected as the stored language.
        assertEquals("en", Preferences.getStringPreference(app(), Keys.SELECTED_LANGUAGE));
    }

    @Test
    public void shortUsernameOrPasswordShowsTheFieldErrors() {
        LoginActivity login = startUp();
        EditText username = login.findViewById(R.id.editTextUserName);
        EditText password = login.findViewById(R.id.editTextPassword);
        // A three-character username is rejected while an eight-character password passes, so only
        // the username field carries an error.
        type(login, R.id.editTextUserName, "abc");
        type(login, R.id.editTextPassword, "pass1234");
        click(login, R.id.buttonLogin);
        assertEquals(login.getString(R.string.enter_username), String.valueOf(username.getError()));
        assertNull(password.getError());
        assertEquals(login.getString(R.string.enter_valid_details), ShadowToast.getTextOfLatestToast());

        // Second round: a valid username with a three-character password moves the error to the
        // password field.
        type(login, R.id.editTextUserName, "agent01");
        type(login, R.id.editTextPassword, "abc");
        click(login, R.id.buttonLogin);
        assertEquals(login.getString(R.string.enter_password), String.valueOf(password.getError()));
    }

    @Test
    public void wrongUsernameShowsTheServersMessageAndARetryWithItCorrectedSignsIn() {
        LoginActivity login = startUp();
        type(login, R.id.editTextUserName, "agent09");
        type(login, R.id.editTextPassword, "pass1234");
        click(login, R.id.buttonLogin);
        // The toast carries the server's own message; the screen stays open and no agent is
        // stored.
        waitUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(new DBHelper(app()).getAgentInfo());
        // The password as typed is the input of the next attempt too.
        type(login, R.id.editTextUserName, "agent01");
        click(login, R.id.buttonLogin);
        next(login, CargoActivity.class);
    }

    @Test
    public void kiswahiliShowsOnLoginAndTicketDetailsOpenWithoutTheLanguageSettings() {
        // startUp is given the Swahili button's id, and the login button is then expected to read
        // "Ingia".
        LoginActivity login = startUp(R.id.buttonSwahili);
        assertEquals("Ingia", ((TextView) login.findViewById(R.id.buttonLogin)).getText().toString());
        bookCargo(signIn("agent01", "pass1234"));
        // Booking a cargo in Kiswahili must not bring up the English-only language notice.
        assertFalse(ShadowToast.showedToast("This app supports only english language, Please select english language"));
    }

    @Test
    public void rightPasswordStoresTheAgentAndRolesAndOpensTheCargoScreen() {
        startUp();
        CargoActivity cargo = signIn("agent02", "pass5678");
        // agent02 has agent id 102 and the cargo-ticket right "0"; the same agent is expected in
        // the intent extra and in the database.
        Agent sent = cargo.getIntent().getParcelableExtra(AppConstants.IntentKeys.AGENT);
        assertEquals("102", sent.getAccessRoles().getsAgentId());
        DBHelper db = new DBHelper(app());
        assertEquals("102", db.getAgentInfo().getAccessRoles().getsAgentId());
        assertEquals("0", db.getAllAccessRoles().getsIsGrantedForCargoTicket());
        assertEquals("agent02", db.getAllAccessRoles().getsAgentUsername());
        // The login flag, today's date and the username are expected in preferences.
        assertTrue(Preferences.getBooleanPreference(app(), Keys.LOGIN_STATUS, false));
        assertEquals(date(0), Preferences.getStringPreference(app(), Keys.LOGIN_HISTORY));
        assertEquals("agent02", Preferences.getStringPreference(app(), Keys.LOGIN_USERNAME));
    }

    @Test
    public void laterStartOnTheSameDayGoesStraightToTheCargoScreen() {
        startUp();
        signIn("agent01", "pass1234");
        // A restart on the day of the login goes to the cargo screen without asking to sign in.
        next(laterStart(), CargoActivity.class);
    }

    @Test
    public void laterStartAfterYesterdaysLoginClearsTheSessionAndShowsLogin() {
        startUp();
        signIn("agent01", "pass1234");
        // Backdating the saved login by one day makes the next start open login and clear the
        // stored agent, username and password.
        Preferences.setStringPreferences(app(), Keys.LOGIN_HISTORY, date(-1));
        next(laterStart(), LoginActivity.class);
        assertNull(new DBHelper(app()).getAgentInfo());
        assertEquals("", Preferences.getStringPreference(app(), Keys.LOGIN_USERNAME));
        assertEquals("", Preferences.getStringPreference(app(), Keys.LOGIN_PASSWORD));
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        startUp();
        signIn("agent01", "pass1234");
        // Server version 0.6 with the second argument "0"; the forced test below passes "1" and
        // expects the Later button hidden.
        server.setAppVersion("0.6", "0");
        SplashActivity splash = laterStart();
        Dialog dialog = updateDialog();
        assertTrue(dialog.findViewById(R.id.textViewSubmit).isShown());
        // Once the server has had time to answer any other call, it is still the only dialog.
        long settled = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > settled);
        // Dialogs holding tabRowButtons are counted as update dialogs; exactly one of them may
        // have been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tabRowButtons) != null).count());
        // "Later" goes on with start-up.
        dialog.findViewById(R.id.textViewBack).performClick();
        next(splash, CargoActivity.class);
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogOnAFirstStart() {
        // Set before the very first splash, so dismissing with Later must lead on to the language
        // screen.
        server.setAppVersion("0.6", "0");
        SplashActivity splash = firstSplash();
        updateDialog().findViewById(R.id.textViewBack).performClick();
        next(splash, SelectLanguageActivity.class);
    }

    @Test
    public void forcedUpdateStillShowsItsButton() {
        startUp();
        signIn("agent01", "pass1234");
        server.setAppVersion("0.6", "1");
        SplashActivity splash = laterStart();
        Dialog dialog = updateDialog();
        assertTrue(dialog.findViewById(R.id.textViewSubmit).isShown());
        assertFalse(dialog.findViewById(R.id.textViewBack).isShown());
        // With Later hidden, Submit is the only way on, and it starts an ACTION_VIEW intent.
        dialog.findViewById(R.id.textViewSubmit).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void serverErrorStatusIsReportedAtStartUpAndLoginAndARetrySignsIn() {
        String error = app().getString(R.string.something_went_wrong_try_again);
        // A 503 status makes the start-up call fail; the splash shows the generic error toast and
        // does not finish.
        server.setHttpError(503);
        SplashActivity splash = firstSplash();
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(splash.isFinishing());

        // Status 0 turns the error off again.
        server.setHttpError(0);
        LoginActivity login = startUp();
        type(login, R.id.editTextUserName, "agent01");
        type(login, R.id.editTextPassword, "pass1234");
        // The error is switched on only after the fields are filled, and toasts are reset so the
        // start-up toast cannot end the wait early.
        server.setHttpError(503);
        ShadowToast.reset();
        click(login, R.id.buttonLogin);
        waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        server.setHttpError(0);
        click(login, R.id.buttonLogin);
        next(login, CargoActivity.class);
    }
}
