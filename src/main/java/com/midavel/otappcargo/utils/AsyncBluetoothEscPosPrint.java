/*
 * Runs an ESC/POS print job over Bluetooth. The background step first makes sure the first printer
 * has a connection, then defers to the parent task for the printing itself.
 */
package com.midavel.otappcargo.utils;

import android.content.Context;

import com.midavel.otappcargo.escposprinter.connection.DeviceConnection;
import com.midavel.otappcargo.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.midavel.otappcargo.escposprinter.exceptions.EscPosConnectionException;

public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {
    public AsyncBluetoothEscPosPrint(Context context) {
        super(context);
    }

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // With no printer passed in, the task finishes at once with FINISH_NO_PRINTER and no
        // printer attached.
        if (printersData.length == 0) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }

        AsyncEscPosPrinter printer = printersData[0];
        DeviceConnection printerConnection = printer.getPrinterConnection();

        // progress 1: connecting to the printer
        publishProgress(1);
        // Without a connection, element 0 is replaced by a copy that uses the first paired
        // Bluetooth printer and keeps the same DPI, width, characters per line and texts. That
        // connection is not opened here.
        if (printerConnection == null) {
            printersData[0] = new AsyncEscPosPrinter(BluetoothPrintersConnections.selectFirstPaired(), printer.getPrinterDpi(), printer.getPrinterWidthMM(), printer.getPrinterNbrCharactersPerLine());
            printersData[0].setTextsToPrint(printer.getTextsToPrint());
        } else {
            // An existing connection is opened here. A failure is returned as a disconnected
            // printer.
            try {
                printerConnection.connect();
            } catch (EscPosConnectionException e) {
                return new PrinterStatus(printer, FINISH_PRINTER_DISCONNECTED);
            }
        }

        // The parent receives the same array, so it sees the replaced printer rather than the
        // original.
        return super.doInBackground(printersData);
    }
}
