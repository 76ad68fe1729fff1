package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import woyou.aidlservice.jiuiv5.ICallback;

// The Sunmi printer service, with the calls SunmiPrintHelper makes.
interface IWoyouService {
    // Raw ESC/POS bytes: SunmiPrintHelper sends the bold (ESC E n) and underline (ESC - n)
    // switches and line feeds (LF) this way.
    void sendRAWData(in byte[] data, ICallback callback);
    // 0 left, 1 centre, 2 right.
    void setAlignment(int alignment, ICallback callback);
    void printTextWithFont(String text, String typeface, float fontSize, ICallback callback);
    void printQRCode(String data, int moduleSize, int errorLevel, ICallback callback);
    void printBitmap(in Bitmap bitmap, ICallback callback);
}
