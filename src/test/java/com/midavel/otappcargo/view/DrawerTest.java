/*
 * Robolectric tests that sign in against a stub API server, open entries in the cargo screen's
 * drawer and check what each entry produces. They check a dialog's text, a toast, the next started
 * activity or a stored preference. They cover the balance dialog, the coming-soon entries, the
 * language toggle, logout, refusals for an agent with fewer roles, navigation to the scan screens,
 * and the password change screen with its field checks and server replies. Each test starts from
 * the server assigned in setUp, and settle runs after every test.
 */
package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static com.midavel.otappcargo.view.CargoActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.service.helper.DB.DBHelper;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.ChangePasswordActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.QrCodeScanActivity;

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
public class DrawerTest {

    /**
     * Kept in a field so a test can switch the server to HTTP error replies partway through, as
     * the password field test does.
     */
    private CargoApiServer server;

    @Before
    public void setUp() throws Exception {
        server = server();
    }

    @After
    public void tearDown() {
        // JUnit runs @After methods even when the test fails, so settle runs after every test.
        settle();
    }

    @Test
    public void balanceDialogListsEachCurrency() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDBalance);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One line per currency, as "code : amount" followed by a newline, so the text also ends
        // with a newline after the last currency.
        assertEquals("TZS : 250000\nUSD : 120\n",
                ((TextView) dialog.findViewById(R.id.textViewBalance)).getText().toString());
        // The back control closes the dialog rather than just hiding its contents; the next
        // assertion checks that.
        dialog.findViewById(R.id.textViewBack).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tPesaBalanceAndTransactionPasswordAreComingSoon() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        String comingSoon = app().getString(R.string.coming_soon);
        click(cargo, R.id.linearLayoutNDTPesaBalance);
        assertEquals(comingSoon, ShadowToast.getTextOfLatestToast());
        // Cleared between the two clicks; otherwise the second assertion could pass on the toast
        // left by the first entry.
        ShadowToast.reset();
        click(cargo, R.id.linearLayoutNDChangeTPassword);
        assertEquals(comingSoon, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void languageToggleStoresTheCodeAndRestartsTheCargoScreen() {
        // Runs the start-up path before signing in; the restarted screen below is checked for its
        // 4 sender codes.
        startUp();
        CargoActivity cargo = signIn("agent01", "pass1234");
        // While the app is in English the label reads "Badili lugha" and after the switch it reads
        // "Change language", so the label is worded in the language it switches to.
        assertEquals("Badili lugha", text(cargo, R.id.textViewChangeLanguage));

        click(cargo, R.id.linearLayoutNDChangeLanguage);
        assertEquals("sw", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.SELECTED_LANGUAGE));
        // Restarted without the agent extra: the agent is read back from the database.
        CargoActivity swahili = next(cargo, CargoActivity.class);
        assertEquals("Change language", text(swahili, R.id.textViewChangeLanguage));
        // The restarted screen still fills its sender spinner, with 4 entries, even though it was
        // started without the agent extra.
        assertEquals(4, swahili.<android.widget.Spinner>findViewById(R.id.spinnerSenderCode).getCount());

        // A second click stores "en" and restarts again, so the entry flips between the two codes.
        click(swahili, R.id.linearLayoutNDChangeLanguage);
        assertEquals("en", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.SELECTED_LANGUAGE));
        next(swahili, CargoActivity.class);
    }

    @Test
    public void logoutReturnsToLoginWithTheSessionCleared() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDLogout);
        // Logout asks first; only the dialog's submit control continues to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewSubmit).performClick();
        next(cargo, LoginActivity.class);
        // The cargo screen finishes, so it is not left on the back stack behind the login screen.
        assertTrue(cargo.isFinishing());
        // The stored credentials are cleared to empty strings, not removed, and the stored agent
        // id reads back as null.
        assertEquals("", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.LOGIN_USERNAME));
        assertEquals("", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.LOGIN_PASSWORD));
        assertNull(new DBHelper(app()).getAllAccessRoles().getsAgentId());
    }

    @Test
    public void entriesDeniedByTheRolesShowTheirRefusal() {
        // agent02 is signed in with roles that deny the entries checked below.
        CargoActivity cargo = signIn("agent02", "pass5678");
        // The balance entry is hidden for this agent, but performClick still runs its listener, so
        // its refusal toast is checked in the loop too.
        assertEquals(View.GONE, cargo.findViewById(R.id.linearLayoutNDBalance).getVisibility());
        // Parallel arrays: entries[i] is refused with refusals[i]. Both ticket entries share the
        // duplicate-ticket message.
        int[] entries = {R.id.linearLayoutNDBalance, R.id.linearLayoutNDPrintTicket, R.id.linearLayoutNDPrintTicketQr,
                R.id.linearLayoutNDTrackUpdate, R.id.linearLayoutNDOnboarding, R.id.linearLayoutNDOffboarding,
                R.id.linearLayoutNDtrack_order, R.id.linearLayoutNDscan_order};
        int[] refusals = {R.string.you_dont_have_permission_to_show_balance,
                R.string.you_dont_have_permission_to_print_duplicate_ticket,
                R.string.you_dont_have_permission_to_print_duplicate_ticket, R.string.Pre_print_msg,
                R.string.on_boarding_msg, R.string.off_boarding_msg, R.string.track_order_msg, R.string.scan_order_msg};
        for (int i = 0; i < entries.length; i++) {
            click(cargo, entries[i]);
            assertEquals(app().getString(refusals[i]), ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity removes the intent it returns, so null here means this click
            // started nothing.
            assertNull(shadowOf(cargo).getNextStartedActivity());
        }
    }

    @Test
    public void cargoEntriesReachTheCargoScreen() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDtrack_order);
        // Each getNextStartedActivity call removes the intent it returns, so every assertion sees
        // only the intent from the click just before it.
        assertEquals(QrCodeScanActivity.class.getName(), shadowOf(cargo).getNextStartedActivity().getComponent().getClassName());
        click(cargo, R.id.linearLayoutNDOffboarding);
        assertEquals(QrCodeScanActivity.class.getName(), shadowOf(cargo).getNextStartedActivity().getComponent().getClassName());
        click(cargo, R.id.linearLayoutNDscan_order);
        // The scan entry launches the ZXing scanner for a result, identified by the
        // IntentIntegrator request code.
        assertEquals(IntentIntegrator.REQUEST_CODE, shadowOf(cargo).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDChangePassword);
        ChangePasswordActivity change = next(cargo, ChangePasswordActivity.class);
        type(change, R.id.editTextOldPassword, "pass1234");
        type(change, R.id.editTextNewPassword, "kilima77");
        type(change, R.id.editTextConfirmPassword, "kilima77");
        click(change, R.id.buttonChangePassword);
        // The change goes through the server, so the test waits until the screen finishes instead
        // of checking at once.
        waitUntil(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());

        assertNotNull(signIn("agent01", "kilima77"));
        // A fresh login screen is built directly to try the old password after the change.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextUserName, "agent01");
        type(login, R.id.editTextPassword, "pass1234");
        click(login, R.id.buttonLogin);
        waitUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        click(cargo, R.id.linearLayoutNDChangePassword);
        ChangePasswordActivity change = next(cargo, ChangePasswordActivity.class);
        type(change, R.id.editTextOldPassword, "pass1234");
        // "abc" is refused with the enter_password error, and "abcd" is accepted on the next try,
        // so three characters are too few and four pass.
        type(change, R.id.editTextNewPassword, "abc");
        click(change, R.id.buttonChangePassword);
        assertEquals(app().getString(R.string.enter_password),
                String.valueOf(change.<TextView>findViewById(R.id.editTextNewPassword).getError()));

        type(change, R.id.editTextNewPassword, "abcd");
        type(change, R.id.editTextConfirmPassword, "abce");
        click(change, R.id.buttonChangePassword);
        assertEquals(app().getString(R.string.change_password_mismatch),
                String.valueOf(change.<TextView>findViewById(R.id.editTextConfirmPassword).getError()));

        // With valid new fields, the wrong old password reaches the server, and the server's
        // refusal keeps the screen open.
        type(change, R.id.editTextOldPassword, "wrong-old");
        type(change, R.id.editTextConfirmPassword, "abcd");
        click(change, R.id.buttonChangePassword);
        waitUntil(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        // A server that answers with an HTTP error status.
        server.setHttpError(503);
        // The correct old password is typed again, so only the 503 status can make this attempt
        // fail.
        type(change, R.id.editTextOldPassword, "pass1234");
        click(change, R.id.buttonChangePassword);
        waitUntil(() -> app().getString(R.string.something_went_wrong_try_again).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }
}
