package com.midavel.otappcargo.view.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.service.helper.AppConstants;

import java.util.Locale;

/**
 * Shown on the first start: the agent picks English or Swahili, the choice is stored and applied,
 * and the login screen follows.
 */
public class SelectLanguageActivity extends AppCompatActivity {

    private Button buttonEnglish;
    private Button buttonSwahili;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        buttonEnglish = (Button) findViewById(R.id.buttonEnglish);
        buttonSwahili = (Button) findViewById(R.id.buttonSwahili);

        buttonEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectLanguage("en");
            }
        });
        buttonSwahili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectLanguage("sw");
            }
        });
    }

    private void onSelectLanguage(String sLanguage) {
        // Both the flag and the code are stored: SplashViewModel reads the code only when the
        // flag is true.
        AppConstants.Preferences.setBooleanPreferences(getApplicationContext(), AppConstants.Keys.LANGUAGE, true);
        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.SELECTED_LANGUAGE, sLanguage);
        setLocale(sLanguage);

        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Changes the locale on the Resources configuration, so screens inflated from now on use
     * the chosen language.
     */
    private void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
