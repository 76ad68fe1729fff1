package com.midavel.otappcargo.view;

import static com.midavel.otappcargo.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;
import com.midavel.otappcargo.view.Activity.CargoActivity;
import com.midavel.otappcargo.view.Activity.LoginActivity;
import com.midavel.otappcargo.view.Activity.SelectLanguageActivity;
import com.midavel.otappcargo.view.Activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws Exception {
        server();
    }

    @After
    public void tearDown() {
        idle();
    }

    @Test
    public void firstStartAsksForTheLanguageThenShowsLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The storage permissions are never granted on API 33 and up: start-up goes on anyway.
        splash.onRequestPermissionsResult(1111, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        SelectLanguageActivity language = next(splash, SelectLanguageActivity.class);
        click(language, R.id.buttonEnglish);
        next(language, LoginActivity.class);
        assertEquals("en", AppConstants.Preferences.getStringPreference(app(), AppConstants.Keys.SELECTED_LANGUAGE));
    }

    @Test
    public void rightPasswordOpensTheCargoScreen() {
        CargoActivity cargo = signIn("agent01", "pass1234");
        assertNotNull(cargo);
    }
}
