/*
 * Runs one print job off the main thread. doInBackground takes the first AsyncEscPosPrinter, opens
 * its DeviceConnection if needed, writes each text as a UTF-8 line, sends, disconnects, and wraps
 * the printer and a result code in a PrinterStatus. onPostExecute receives that status on the main
 * thread and calls onSuccess for FINISH_SUCCESS, or onError with the code otherwise.
 */
package com.midavel.otappcargo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.midavel.otappcargo.escposprinter.connection.DeviceConnection;
import com.midavel.otappcargo.escposprinter.exceptions.EscPosConnectionException;

import java.nio.charset.StandardCharsets;

/**
 * Prints the texts of an AsyncEscPosPrinter on an ESC/POS printer in the background and reports
 * the result to an OnPrintFinished.
 */
public abstract class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, AsyncEscPosPrint.PrinterStatus> {

    /**
     * These are the result codes carried by PrinterStatus; onError only ever sees 2 or 3.
     */
    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_NO_PRINTER = 2;
    public static final int FINISH_PRINTER_DISCONNECTED = 3;

    private final OnPrintFinished onPrintFinished;

    /**
     * Without a callback, onPostExecute returns at once and the result is dropped.
     */
    public AsyncEscPosPrint(Context context) {
        this(context, null);
    }

    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.onPrintFinished = onPrintFinished;
    }

    /**
     * Connects when the connection is not open yet, sends each text as a line and disconnects. A
     * printer without a connection (no paired printer found) counts as no printer.
     */
    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // execute() with no argument yields FINISH_NO_PRINTER with a null printer, so an onError
        // callback must allow a null first argument.
        if (printersData.length == 0) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }
        AsyncEscPosPrinter printerData = printersData[0];
        DeviceConnection connection = printerData.getPrinterConnection();
        if (connection == null) {
            return new PrinterStatus(printerData, FINISH_NO_PRINTER);
        }
        try {
            // A connection that is already open is reused rather than reopened.
            if (!connection.isConnected()) {
                connection.connect();
            }
            for (String text : printerData.getTextsToPrint()) {
                // Each entry becomes its text plus a line feed, encoded as UTF-8; for example
                // "Total: 5000" is sent as those 11 bytes followed by 0x0A.
                connection.write((text + "\n").getBytes(StandardCharsets.UTF_8));
            }
            connection.send();
        } catch (EscPosConnectionException e) {
            return new PrinterStatus(printerData, FINISH_PRINTER_DISCONNECTED);
        } finally {
            // Runs on success and on failure alike, so the connection is closed after every job
            // and the next job connects again.
            connection.disconnect();
        }
        return new PrinterStatus(printerData, FINISH_SUCCESS);
    }

    @Override
    protected void onPostExecute(PrinterStatus printerStatus) {
        if (onPrintFinished == null) {
            return;
        }
        if (printerStatus.getPrinterStatus() == FINISH_SUCCESS) {
            onPrintFinished.onSuccess(printerStatus.getAsyncEscPosPrinter());
        } else {
            onPrintFinished.onError(printerStatus.getAsyncEscPosPrinter(), printerStatus.getPrinterStatus());
        }
    }

    public static class PrinterStatus {
        private final AsyncEscPosPrinter asyncEscPosPrinter;
        private final int printerStatus;

        public PrinterStatus(AsyncEscPosPrinter asyncEscPosPrinter, int printerStatus) {
            this.asyncEscPosPrinter = asyncEscPosPrinter;
            this.printerStatus = printerStatus;
        }

        public AsyncEscPosPrinter getAsyncEscPosPrinter() {
            return asyncEscPosPrinter;
        }

        public int getPrinterStatus() {
            return printerStatus;
        }
    }

    public abstract static class OnPrintFinished {
        public abstract void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        public abstract void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
