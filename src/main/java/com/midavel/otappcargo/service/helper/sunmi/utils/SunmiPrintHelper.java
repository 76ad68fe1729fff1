package com.midavel.otappcargo.service.helper.sunmi.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Prints through the Sunmi printer service. initSunmiPrinterService binds the service; until it
 * is connected, and after it disconnects, every print call does nothing.
 */
public class SunmiPrintHelper {

    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";

    // ESC/POS switches: ESC E n turns bold on (1) or off (0), ESC - n underline on (1) or off (0).
    private static final byte ESC = 0x1B;
    private static final byte LF = 0x0A;

    private IWoyouService woyouService;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    public SunmiPrintHelper() {
    }

    public void initSunmiPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    // align: 0 left, 1 centre, 2 right.
    public void printText(String content, float size, boolean bold, boolean underline, int align) {
        if (woyouService == null) {
            return;
        }
        try {
            woyouService.setAlignment(align, null);
            woyouService.sendRAWData(new byte[]{ESC, 0x45, (byte) (bold ? 1 : 0)}, null);
            woyouService.sendRAWData(new byte[]{ESC, 0x2D, (byte) (underline ? 1 : 0)}, null);
            woyouService.printTextWithFont(content, null, size, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printQr(String data, int modulesize, int errorlevel) {
        if (woyouService == null) {
            return;
        }
        try {
            woyouService.printQRCode(data, modulesize, errorlevel, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // orientation 0 puts what follows below the image (a line feed after it); 1 lets what follows
    // continue beside it.
    public void printBitmap(Bitmap bitmap, int orientation) {
        if (woyouService == null) {
            return;
        }
        try {
            woyouService.printBitmap(bitmap, null);
            if (orientation == 0) {
                woyouService.sendRAWData(new byte[]{LF}, null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
