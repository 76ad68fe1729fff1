/*
 * Builds the login screen and hands every interaction to a LoginViewModel created with this
 * activity. Text watchers pass the username and password to the view model after each edit, so its
 * copies follow the fields. The login button passes the clicked view and both fields, the eye icon
 * passes itself and the password field, and the forgot-password link passes the root layout. No
 * validation or network work happens in this class.
 */
package com.midavel.otappcargo.view.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappcargo.R;
import com.midavel.otappcargo.viewmodel.LoginViewModel;

/**
 * Login form. LoginViewModel does the work; this screen only passes the typed text and the
 * clicks on to it.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Kept only to be handed to onForgotPassword.
     */
    private RelativeLayout relativeLayoutLogin;
    private EditText editTextUserName;
    private EditText editTextPassword;
    private ImageView imageViewPassword;
    private Button buttonLogin;
    private TextView textViewForgotPassword;

    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        relativeLayoutLogin = (RelativeLayout) findViewById(R.id.relativeLayoutLogin);
        editTextUserName = (EditText) findViewById(R.id.editTextUserName);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        imageViewPassword = (ImageView) findViewById(R.id.imageViewPassword);
        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        textViewForgotPassword = (TextView) findViewById(R.id.textViewForgotPassword);

        // Must be assigned before the listeners below are registered, since each of them calls
        // through this field.
        loginViewModel = new LoginViewModel(this);

        // The view model keeps its own copy of both fields; it checks those copies on login.
        editTextUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires after every edit, including pastes and deletions; the other two watcher
            // callbacks are left empty.
            @Override
            public void afterTextChanged(Editable s) {
                loginViewModel.afterUserNameTextChanged(s);
            }
        });
        editTextPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginViewModel.afterPasswordTextChanged(s);
            }
        });

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view and both fields alongside the copies the watchers
                // already sent.
                loginViewModel.onLogin(v, editTextUserName, editTextPassword);
            }
        });
        imageViewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen keeps no visibility state of its own; the icon and field are handed
                // over as they are.
                loginViewModel.onVisiblePassword(imageViewPassword, editTextPassword);
            }
        });
        textViewForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginViewModel.onForgotPassword(relativeLayoutLogin);
            }
        });
    }
}
