package com.midavel.otappcargo.brother;

import android.bluetooth.BluetoothAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.midavel.otappcargo.R;

/**
 * Base of the label printer screen: its dialogs, the message handler and the print job, which the
 * subclass creates in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected MsgDialog mDialog;
    protected MsgHandle mHandle;
    protected BasePrint myPrint;

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Shows the printer settings in use; the MAC address is changed through btnConfigure.
     */
    public void printerSettingsButtonOnClick() {
        mDialog.showAlertDialog(getString(R.string.label_printer_settings),
                getString(R.string.label_printer_mac_address, BasePrint.macAddress(this)));
    }

    /**
     * The printer is reached over Bluetooth only, so there is no USB permission to wait for and
     * printing may always go on.
     */
    protected boolean checkUSB() {
        return true;
    }

    public abstract void selectFileButtonOnClick();

    public abstract void printButtonOnClick();
}
