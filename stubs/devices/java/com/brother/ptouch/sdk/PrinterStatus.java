// Stand-in for the label printer SDK's PrinterStatus (com.brother.ptouch.sdk): the result of one
// print job.
package com.brother.ptouch.sdk;

public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode;

    PrinterStatus(PrinterInfo.ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
