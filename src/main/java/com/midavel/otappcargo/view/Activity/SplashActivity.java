package com.midavel.otappcargo.view.Activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.viewmodel.SplashViewModel;

/**
 * Launcher screen. SplashViewModel does the start-up work: its constructor checks the
 * permissions and, once they are settled, loads the stations and roles and routes to language
 * selection, login or the cargo screen.
 */
public class SplashActivity extends AppCompatActivity {

    /** Same request code as SplashViewModel uses for its permission request. */
    private static final int PERMISSION_REQUEST_CODE = 1111;

    private SplashViewModel splashViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The constructor starts the flow and may request permissions. Their result arrives
        // after onCreate returns, when the field is already set.
        splashViewModel = new SplashViewModel(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Start-up goes on whatever was granted: the storage permissions are never granted on
        // API 33 and up.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            splashViewModel.checkTime();
        }
    }
}
