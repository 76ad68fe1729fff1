package com.midavel.otappcargo.iposprinter;

import android.graphics.Bitmap;
import com.midavel.otappcargo.iposprinter.IPosPrinterCallback;

// The IPos printer service as PrintTicketActivity calls it. Print calls are queued by the service
// and come out of the printer at printerPerformPrint.
interface IPosPrinterService {
    int getPrinterStatus();
    void printerInit(IPosPrinterCallback callback);
    void printSpecifiedTypeText(String text, String typeface, int fontSize, IPosPrinterCallback callback);
    void printBitmap(int alignment, int bitmapSize, in Bitmap bitmap, IPosPrinterCallback callback);
    void printQRCode(String data, int moduleSize, int errorCorrectionLevel, IPosPrinterCallback callback);
    void printerPerformPrint(int feedLines, IPosPrinterCallback callback);
}
