// Stands in for the Sunmi printer service app (package woyou.aidlservice.jiuiv5): the binder that
// its IWoyouService hands to a bound client. It prints nothing: it keeps the text, QR data and
// images it is asked to print in the public lists below, in order, where a run can read them.
// A run hands an instance to bindService for the intent with package "woyou.aidlservice.jiuiv5"
// and action "woyou.aidlservice.jiuiv5.IWoyouService".
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WoyouServiceStandIn extends IWoyouService.Stub {

    private static final byte ESC = 0x1B;
    private static final byte LF = 0x0A;

    // Text as asked, with "\n" for each raw line feed; QR data; images.
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> qrCodes = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Bitmap> bitmaps = Collections.synchronizedList(new ArrayList<Bitmap>());

    // The printer's current text style, as the last commands set it.
    public static volatile int alignment = 0;
    public static volatile boolean bold = false;
    public static volatile boolean underline = false;

    // Reads the ESC/POS commands it knows: ESC E n (bold), ESC - n (underline) and LF. Other bytes
    // are skipped.
    @Override
    public synchronized void sendRAWData(byte[] data, ICallback callback) throws RemoteException {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == ESC && i + 2 < data.length && data[i + 1] == 'E') {
                bold = data[i + 2] != 0;
                i += 2;
            } else if (data[i] == ESC && i + 2 < data.length && data[i + 1] == '-') {
                underline = data[i + 2] != 0;
                i += 2;
            } else if (data[i] == LF) {
                printed.add("\n");
            }
        }
        done(callback);
    }

    @Override
    public synchronized void setAlignment(int alignment, ICallback callback) throws RemoteException {
        WoyouServiceStandIn.alignment = alignment;
        done(callback);
    }

    @Override
    public synchronized void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) throws RemoteException {
        printed.add(text);
        done(callback);
    }

    @Override
    public synchronized void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback) throws RemoteException {
        qrCodes.add(data);
        done(callback);
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException {
        bitmaps.add(bitmap);
        done(callback);
    }

    private void done(ICallback callback) throws RemoteException {
        if (callback != null) {
            callback.onRunResult(true);
        }
    }
}
