// Stand-in for the label printer SDK's Printer (com.brother.ptouch.sdk), a device SDK that cannot
// be had. It stands for a Bluetooth label printer: it connects only when a MAC address is set,
// keeps every printed image and template in public static lists a run can read, and counts the
// connections not yet ended.
package com.brother.ptouch.sdk;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Printer {

    /** One printed template: its key, the encoding and the texts sent, in order. */
    public static class PrintedTemplate {
        public final int key;
        public final String encoding;
        /** Plain texts as sent; an indexed text as "index=text", a named one as "name=text". */
        public final List<String> texts = new ArrayList<>();

        PrintedTemplate(int key, String encoding) {
            this.key = key;
            this.encoding = encoding;
        }
    }

    /** Every image printed, one entry a label. */
    public static final List<Bitmap> printedImages = Collections.synchronizedList(new ArrayList<>());
    /** Every template printed, one entry a label. */
    public static final List<PrintedTemplate> printedTemplates = Collections.synchronizedList(new ArrayList<>());
    /** Connections started and not yet ended, over all printers. */
    public static final AtomicInteger openConnections = new AtomicInteger();

    private PrinterInfo printerInfo = new PrinterInfo();
    private BluetoothAdapter bluetoothAdapter;
    private boolean connected;
    private PrintedTemplate template;

    public PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public void setPrinterInfo(PrinterInfo printerInfo) {
        this.printerInfo = printerInfo;
    }

    public void setBluetooth(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    /** Connects when the MAC address is a valid one and Bluetooth, when given, is on. */
    public boolean startCommunication() {
        String mac = printerInfo.macAddress == null ? "" : printerInfo.macAddress.toUpperCase();
        connected = BluetoothAdapter.checkBluetoothAddress(mac)
                && (bluetoothAdapter == null || bluetoothAdapter.isEnabled());
        if (connected) {
            openConnections.incrementAndGet();
        }
        return connected;
    }

    public boolean endCommunication() {
        if (connected) {
            openConnections.decrementAndGet();
        }
        connected = false;
        return true;
    }

    public PrinterStatus printImage(Bitmap bitmap) {
        if (!connected) {
            return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR);
        }
        printedImages.add(bitmap);
        return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_NONE);
    }

    public void startPTTPrint(int key, String encoding) {
        template = new PrintedTemplate(key, encoding);
    }

    // Texts sent with no template started are dropped.
    public void replaceText(String text) {
        if (template != null) {
            template.texts.add(text);
        }
    }

    public void replaceTextIndex(String text, int index) {
        if (template != null) {
            template.texts.add(index + "=" + text);
        }
    }

    public void replaceTextName(String text, String objectName) {
        if (template != null) {
            template.texts.add(objectName + "=" + text);
        }
    }

    /** Prints the template started by startPTTPrint. */
    public PrinterStatus flushPTTPrint() {
        if (!connected) {
            return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_COMMUNICATION_ERROR);
        }
        if (template != null) {
            printedTemplates.add(template);
            template = null;
        }
        return new PrinterStatus(PrinterInfo.ErrorCode.ERROR_NONE);
    }
}
