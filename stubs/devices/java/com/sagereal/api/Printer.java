// Stands in for com.sagereal.api.Printer, the API of the built-in thermal printer on mobiwire
// handsets (the Printer path of PrintTicketActivity). It prints nothing: it keeps every line and
// image it is asked to print in the public lists below, in order, where a run can read them.
package com.sagereal.api;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Printer {

    // getCurrentPrinterStatus codes, as the app's CurrentPrinterStatusEnum reads them.
    private static final int STATUS_OK = 0;
    private static final int STATUS_NO_PAPER = 1;
    private static final int STATUS_LOW_POWER = 4;

    // getPaperStatus codes: 0 no paper, 1 paper loaded (2 would be a paper error).
    private static final int PAPER_NONE = 0;
    private static final int PAPER_LOADED = 1;

    // The device's state; a run may change it. A ready printer has paper and enough power.
    public static volatile boolean paperLoaded = true;
    public static volatile boolean lowPower = false;

    // Text lines as asked (printEndLine adds "\n"), and images, in print order.
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());

    private static Printer instance;

    private Printer() {
    }

    public static synchronized Printer getInstance() {
        if (instance == null) {
            instance = new Printer();
        }
        return instance;
    }

    public int getPaperStatus() {
        return paperLoaded ? PAPER_LOADED : PAPER_NONE;
    }

    public int getCurrentPrinterStatus() {
        if (!paperLoaded) {
            return STATUS_NO_PAPER;
        }
        return lowPower ? STATUS_LOW_POWER : STATUS_OK;
    }

    // Every print call here finishes before it returns, so no print is under way when asked.
    public boolean isPrinterOperation() {
        return false;
    }

    public boolean voltageCheck() {
        return !lowPower;
    }

    public void printText(String text) {
        printed.add(text);
    }

    // size 1 normal, 2 large.
    public void printText(String text, int size, boolean bold) {
        printed.add(text);
    }

    public void printBitmap(Bitmap bitmap, int align) {
        bitmaps.add(bitmap);
    }

    public void print32Bitmap(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }

    // Feeds the paper out to the tear line.
    public void printEndLine() {
        printed.add("\n");
    }
}
