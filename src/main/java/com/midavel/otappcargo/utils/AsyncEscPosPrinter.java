/*
 * Describes one print job: the printer size settings held by the parent, the connection to print
 * through, and the ordered texts. The texts start empty and grow through the chaining setters.
 */
package com.midavel.otappcargo.utils;

import com.midavel.otappcargo.escposprinter.EscPosPrinterSize;
import com.midavel.otappcargo.escposprinter.connection.DeviceConnection;

/**
 * Define the printer to use for printing
 */
public class AsyncEscPosPrinter extends EscPosPrinterSize {
    private String[] textsToPrint = new String[]{};
    private DeviceConnection printerConnection;

    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        this.printerConnection = printerConnection;
    }

    public DeviceConnection getPrinterConnection() {
        return printerConnection;
    }

    public AsyncEscPosPrinter setTextsToPrint(String[] textsToPrint) {
        this.textsToPrint = textsToPrint;
        return this;
    }

    /**
     * Copies the texts into a new array one slot longer and puts the new text last, leaving the
     * old array unchanged. For example, two texts become three, with the new one at index 2.
     */
    public AsyncEscPosPrinter addTextToPrint(String textToPrint) {
        String[] newTextsToPrint = new String[textsToPrint.length + 1];
        System.arraycopy(textsToPrint, 0, newTextsToPrint, 0, textsToPrint.length);
        newTextsToPrint[textsToPrint.length] = textToPrint;
        textsToPrint = newTextsToPrint;

        return this;
    }

    public String[] getTextsToPrint() {
        return textsToPrint;
    }
}
