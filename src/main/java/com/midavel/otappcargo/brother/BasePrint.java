package com.midavel.otappcargo.brother;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.brother.ptouch.sdk.Printer;
import com.brother.ptouch.sdk.PrinterInfo;

/**
 * A print job on the Bluetooth label printer. print connects to the printer whose MAC address the
 * label screen saved and runs doPrint on a worker thread, reporting through MsgHandle.
 */
public abstract class BasePrint {

    protected final Printer mPrinter = new Printer();
    protected final PrinterInfo mPrinterInfo = mPrinter.getPrinterInfo();
    private final MsgHandle mHandle;

    BasePrint(MsgHandle handle) {
        mHandle = handle;
    }

    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        mPrinter.setBluetooth(bluetoothAdapter);
    }

    public void print(Context context) {
        mPrinterInfo.macAddress = macAddress(context);
        mPrinterInfo.printerModel = PrinterInfo.Model.QL_820NWB;
        mPrinterInfo.port = PrinterInfo.Port.BLUETOOTH;
        mPrinter.setPrinterInfo(mPrinterInfo);

        mHandle.sendMessage(mHandle.obtainMessage(MsgHandle.PRINTING));
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrinterInfo.ErrorCode result = mPrinter.startCommunication()
                        ? doPrint() : PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR;
                mPrinter.endCommunication();
                mHandle.sendMessage(mHandle.obtainMessage(MsgHandle.PRINTED,
                        result == PrinterInfo.ErrorCode.ERROR_NONE ? null : result));
            }
        }).start();
    }

    /**
     * The printer's MAC address, saved by Activity_PrintTemplate's MAC address dialog.
     */
    static String macAddress(Context context) {
        return context.getSharedPreferences("MySpf", Context.MODE_PRIVATE).getString("macaddress", "");
    }

    /**
     * Sends the job to the connected printer; runs on the worker thread.
     */
    protected abstract PrinterInfo.ErrorCode doPrint();
}
