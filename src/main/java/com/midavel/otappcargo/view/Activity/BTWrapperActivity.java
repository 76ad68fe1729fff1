/*
 * Opens Activity_PrintTemplate only once Bluetooth is on, and has no layout of its own. onCreate
 * either forwards at once or asks the system to enable Bluetooth; onActivityResult forwards on
 * consent and closes on refusal. openPrintTemplate copies the booking extras into the print
 * screen's extras and closes this screen.
 */
package com.midavel.otappcargo.view.Activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappcargo.brother.Activity_PrintTemplate;

/**
 * Makes sure Bluetooth is on, then opens the label printer screen: for a booking's QR label
 * ("bookingid", "bookingtime") or, with "PreTag", for pre-printed tags (booking_time "0").
 */
public class BTWrapperActivity extends AppCompatActivity {

    private static final int REQUEST_ENABLE_BT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            openPrintTemplate();
        } else {
            // The system's enable-Bluetooth dialog answers through onActivityResult with
            // REQUEST_ENABLE_BT.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                openPrintTemplate();
            } else {
                // Refusing closes this screen without setResult, so the caller receives
                // RESULT_CANCELED.
                finish();
            }
        }
    }

    private void openPrintTemplate() {
        Intent intent = new Intent(this, Activity_PrintTemplate.class);
        // With PreTag true, any bookingid extra is ignored and no booking_id is passed on.
        if (getIntent().getBooleanExtra("PreTag", false)) {
            intent.putExtra("booking_time", "0");
        } else {
            intent.putExtra("booking_id", getIntent().getStringExtra("bookingid"));
            intent.putExtra("booking_time", getIntent().getStringExtra("bookingtime"));
        }
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}
