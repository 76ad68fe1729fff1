// Stands in for the IPos printer service app (package com.iposprinter.iposprinterservice): the
// binder that its printer service hands to a bound client. Like the printer, it queues text, QR
// codes and images and puts them out at printerPerformPrint; what was put out is kept in the
// public lists below, in order, where a run can read it. A run hands an instance to bindService
// for the intent with package "com.iposprinter.iposprinterservice" and action
// "com.iposprinter.iposprinterservice.IPosPrintService".
package com.iposprinter.iposprinterservice;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.midavel.otappcargo.iposprinter.IPosPrinterCallback;
import com.midavel.otappcargo.iposprinter.IPosPrinterService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IPosPrinterServiceStandIn extends IPosPrinterService.Stub {

    // getPrinterStatus codes: 0 normal (ready), 1 out of paper.
    private static final int STATUS_NORMAL = 0;
    private static final int STATUS_NO_PAPER = 1;

    // The device's state; a run may change it.
    public static volatile boolean paperLoaded = true;

    // What printerPerformPrint put out: text, QR data, images.
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> qrCodes = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());

    // Queued since the last printerPerformPrint or printerInit, in call order.
    private final List<Runnable> queue = new ArrayList<>();

    @Override
    public int getPrinterStatus() throws RemoteException {
        return paperLoaded ? STATUS_NORMAL : STATUS_NO_PAPER;
    }

    // Resets the printer: anything queued is dropped.
    @Override
    public synchronized void printerInit(IPosPrinterCallback callback) throws RemoteException {
        queue.clear();
        done(callback);
    }

    @Override
    public synchronized void printSpecifiedTypeText(String text, String typeface, int fontSize, IPosPrinterCallback callback) throws RemoteException {
        queue.add(() -> printed.add(text));
        done(callback);
    }

    @Override
    public synchronized void printBitmap(int alignment, int bitmapSize, Bitmap bitmap, IPosPrinterCallback callback) throws RemoteException {
        queue.add(() -> bitmaps.add(bitmap));
        done(callback);
    }

    @Override
    public synchronized void printQRCode(String data, int moduleSize, int errorCorrectionLevel, IPosPrinterCallback callback) throws RemoteException {
        queue.add(() -> qrCodes.add(data));
        done(callback);
    }

    @Override
    public synchronized void printerPerformPrint(int feedLines, IPosPrinterCallback callback) throws RemoteException {
        for (Runnable entry : queue) {
            entry.run();
        }
        queue.clear();
        done(callback);
    }

    private void done(IPosPrinterCallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }
}
