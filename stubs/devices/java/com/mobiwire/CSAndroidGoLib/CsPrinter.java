// Stands in for com.mobiwire.CSAndroidGoLib.CsPrinter, the printer of mobiwire MP3_Plus handsets
// (the CsPrinter path of PrintTicketActivity). It prints nothing: it keeps every line and image
// it is asked to print in the public lists below, in order, where a run can read them.
package com.mobiwire.CSAndroidGoLib;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CsPrinter {

    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());

    private CsPrinter() {
    }

    // The app passes (text, 0, 0, 1, 0, false, false) for plain lines and
    // (text, 1, 0, 1, 0, true, false) for bold ones.
    public static void printText_FullParm(String text, int size, int typeface, int align, int spacing,
                                          boolean bold, boolean underline) {
        printed.add(text);
    }

    public static void printBitmap(Context context, Bitmap bitmap) {
        bitmaps.add(bitmap);
    }
}
