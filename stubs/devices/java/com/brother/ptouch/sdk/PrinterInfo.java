// Stand-in for the label printer SDK's PrinterInfo (com.brother.ptouch.sdk), a device SDK that
// cannot be had: the printer settings the app sets, with only the enum constants it names.
package com.brother.ptouch.sdk;

public class PrinterInfo {

    public enum Model { QL_820NWB }

    public enum Port { BLUETOOTH }

    public enum Orientation { LANDSCAPE }

    public enum PaperSize { CUSTOM }

    public enum Align { CENTER }

    public enum VAlign { MIDDLE }

    public enum PrintMode { FIT_TO_PAGE }

    public enum ErrorCode { ERROR_NONE, ERROR_COMMUNICATION_ERROR }

    public String macAddress = "";
    public String workPath = "";
    public Model printerModel;
    public Port port;
    public Orientation orientation;
    public PaperSize paperSize;
    public Align align;
    public VAlign valign;
    public PrintMode printMode;
    public int numberOfCopies = 1;
    public int labelNameIndex;
    public int labelMargin;
    public boolean isLabelEndCut;
    public boolean isAutoCut;
    public boolean isCutAtEnd;
}
